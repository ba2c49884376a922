package com.lanrerex.ad.game.adnetwork

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Handler
import com.lanrerex.ad.game.AdPolicy
import com.lanrerex.ad.game.R
import com.lanrerex.ad.game.common.lan.LanHelper
import com.lanrerex.ad.game.data.api.ApiService
import com.lanrerex.ad.game.data.api.createApiService
import com.lanrerex.ad.game.log.AnalyticsLogger
import com.lanrerex.ad.game.log.LogTag
import com.facebook.stetho.Stetho

object AppContainer {
    lateinit var res: Resources
    lateinit var pref: SharedPreferences
    var connectivityManager: ConnectivityManager? = null
        private set
    lateinit var packageName: String
    lateinit var handler: Handler

    val configStore: EventStreams by lazy { EventStreams() }
    val userManager: AppConfig by lazy { AppConfig() }
    val firebaseManager: GoogleLoginManager by lazy { GoogleLoginManager() }
    val navigator: StartupLoader by lazy { StartupLoader() }
    val analytics: GameRepository by lazy { GameRepository() }
    val languageManager: PlayerRepository by lazy { PlayerRepository() }
    val networkMonitor: DeepLinkHandler by lazy { DeepLinkHandler() }
    val repository: TapjoyNetwork by lazy { TapjoyNetwork() }
    val sessionStore: IronSourceNetwork by lazy { IronSourceNetwork() }
    val cacheStore: FyberNetwork by lazy { FyberNetwork() }
    val apiService: ApiService by lazy { createApiService() }

    /**
     * Must run before any lateinit field is read. The no-argument Handler binds to the calling
     * thread's Looper, so this thread needs one.
     */
    fun init(context: Application) {
        res = context.resources
        pref = context.getSharedPreferences(res.getString(R.string.app_name), Activity.MODE_PRIVATE)
        packageName = context.packageName
        handler = Handler()

        if (AdPolicy.instance.isAdsDisabled()) {
            p.a.a.a(p.a.a.b())
        }

        if (AdPolicy.instance.isVideoAllowed()) {
            Stetho.initializeWithDefaults(context)
        }

        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // A failed Firebase setup is only logged, so the rest of startup still runs.
        try {
            val option = e.c.c.h_2.b()
                .b(ResourceStrings.getResourceString(R.string.fb_app_id))
                .c(ResourceStrings.getResourceString(R.string.fb_prj_id))
                .a(ResourceStrings.getResourceString(R.string.fb_api_key))
                .a()
            e.c.c.d_2.a(context, option, ResourceStrings.getResourceString(R.string.fb_name))
        } catch (th: Throwable) {
            AnalyticsLogger.logError(LogTag.TagFirebase, "1", "firebase_init")
        }

        // This is the first access to navigator, which creates it through its lazy delegate.
        navigator.fetchInstallReferrer(context)

        LanHelper.instance.initialize(context)
    }
}

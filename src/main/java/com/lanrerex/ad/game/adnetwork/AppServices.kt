/*
 * Application-wide service holder, filled once by init and then read from anywhere. init copies
 * resources, preferences, package name and a Handler into lateinit fields, then sets up Timber and
 * Stetho according to AdPolicy. It then fetches the system services and sets up a named Firebase
 * app before starting the install referrer fetch and LanHelper. The lazy fields build each
 * repository, ad network and the API service only on first access.
 */
package com.lanrerex.ad.game.adnetwork

import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Handler
import com.lanrerex.ad.game.AdPolicy
import com.lanrerex.ad.game.R
import com.lanrerex.ad.game.common.lan.LanHelper
import com.lanrerex.ad.game.data.api.ApiService
import com.lanrerex.ad.game.data.api.ApiServiceKt.createApiService
import com.lanrerex.ad.game.log.AnalyticsLogger
import com.lanrerex.ad.game.log.LogTag
import com.facebook.stetho.Stetho
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import timber.log.Timber
import androidx.core.util.Supplier

object AppServices {
    /**
     * Reading a lateinit field before init throws UninitializedPropertyAccessException;
     * Environment.isAdFree reads resources this way.
     */
    lateinit var resources: Resources
    lateinit var preferences: SharedPreferences
    /**
     * Null until init, and only this object can assign it because the setter is private.
     */
    var connectivityManager: ConnectivityManager? = null
        private set
    var clipboardManager: ClipboardManager? = null
        private set
    lateinit var packageName: String
    lateinit var handler: Handler

    /**
     * Kotlin's default lazy is synchronized, so each object is created once even when two threads
     * reach it first at the same time.
     */
    val eventStreams: EventStreams by lazy { EventStreams() }
    val appConfig: AppConfig by lazy { AppConfig() }
    val firebaseManager: GoogleLoginManager by lazy { GoogleLoginManager() }
    val startupLoader: StartupLoader by lazy { StartupLoader() }
    val gameRepository: GameRepository by lazy { GameRepository() }
    val playerRepository: PlayerRepository by lazy { PlayerRepository() }
    val deepLinkHandler: DeepLinkHandler by lazy { DeepLinkHandler() }
    val tapjoyNetwork: TapjoyNetwork by lazy { TapjoyNetwork() }
    val ironSourceNetwork: IronSourceNetwork by lazy { IronSourceNetwork() }
    val fyberNetwork: FyberNetwork by lazy { FyberNetwork() }
    val apiService: ApiService by lazy { createApiService() }
    /**
     * Reads playerRepository.countryId on every get rather than once, and the first get creates
     * playerRepository.
     */
    val countryIdPreference = Supplier<String?> { playerRepository.countryId }

    /**
     * Must run before any lateinit field is read. The no-argument Handler binds to the calling
     * thread's Looper, so this thread needs one.
     */
    fun init(context: Application) {
        resources = context.resources
        // Private preferences file named after the app_name string, so changing that string points
        // to a different, empty file.
        preferences = context.getSharedPreferences(resources.getString(R.string.app_name), Activity.MODE_PRIVATE)
        packageName = context.packageName
        handler = Handler()

        if (AdPolicy.instance.isAdsDisabled()) {
            // Each init call plants another tree, and every planted tree receives each log line.
            Timber.plant(Timber.DebugTree())
        }

        if (AdPolicy.instance.isStethoEnabled()) {
            Stetho.initializeWithDefaults(context)
        }

        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // A failed Firebase setup is only logged, so the rest of startup still runs.
        try {
            val option = FirebaseOptions.Builder()
                .setApplicationId(ResourceHelper.getResourceString(R.string.fb_app_id))
                .setProjectId(ResourceHelper.getResourceString(R.string.fb_prj_id))
                .setApiKey(ResourceHelper.getResourceString(R.string.fb_api_key))
                .build()
            // The name makes this a named FirebaseApp, not the default one. A second initializeApp
            // with the same name throws IllegalStateException, which the catch turns into the
            // logged error.
            FirebaseApp.initializeApp(context, option, ResourceHelper.getResourceString(R.string.fb_name))
        } catch (th: Throwable) {
            AnalyticsLogger.logError(LogTag.TagFirebase, "1", "firebase_init")
        }

        // This is the first access to startupLoader, which creates it through its lazy delegate.
        startupLoader.fetchInstallReferrer(context)

        // Runs last, after every field above and the Firebase app are set.
        LanHelper.instance.initialize(context)
    }
}

/*
 * Fragment extensions that build the view model factory and detect a lost user session.
 * checkAppIntegrity tests AppServices.firebaseManager.userId. When it is null, the function either
 * ends the process or restarts MainActivity, depending on the isLowMemory flag in
 * AppServices.appConfig.
 */
@file:JvmName("FragmentExtKt")

package com.lanrerex.ad.game.binding2

import android.content.Intent
import androidx.fragment.app.Fragment
import com.lanrerex.ad.game.adnetwork.AppServices
import com.lanrerex.ad.game.view.main.MainActivity

/**
 * Returns true when userId is missing, after the process has been ended or MainActivity restarted.
 * The caller should then stop its own setup.
 */
fun Fragment.checkAppIntegrity(): Boolean {
    if (AppServices.firebaseManager.userId == null) {
        // Logged for every missing userId, whichever branch follows.
        AppServices.appConfig.logEvent("low_memory")
        if (AppServices.appConfig.isLowMemory) {
            // The flag is reset before exiting because System.exit does not return.
            AppServices.appConfig.isLowMemory = false
            requireActivity().finish()
            System.exit(0)
        } else {
            // requireContext and requireActivity throw if the fragment is not attached, so this
            // must run while it is.
            val intent = Intent(requireContext(), MainActivity::class.java)
            // CLEAR_TASK only takes effect together with NEW_TASK. Together they replace the whole
            // task with a fresh MainActivity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(intent)
        }
        return true
    }
    return false
}

fun Fragment.getViewModelFactory(): ViewModelFactory {
    // A new factory is built on each call, bound to this fragment.
    return ViewModelFactory(this)
}

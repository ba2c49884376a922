/*
 * Builds the debug menu as LiveData, where each row pairs a label with an action that takes the
 * current Activity. The list is rebuilt only when param emits. The labels therefore capture the
 * AppConfig flags, user ids and log buffer at that moment, and they stay stale after a tap until
 * setParam is called again. The actions flip AppConfig flags, edit cached buffer entries, post
 * notifications, copy ids to the clipboard or open an alert dialog. The emitted list has the
 * element type that submitDebugItems wraps into cells.
 */
package com.lanrerex.ad.game.view.debug

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.lanrerex.ad.game.NotificationHelper
import com.lanrerex.ad.game.R
import com.lanrerex.ad.game.adnetwork.AppServices
import com.lanrerex.ad.game.adnetwork.ResourceHelper
import com.lanrerex.ad.game.cache.BufferRegistry
import com.lanrerex.ad.game.ui.cell.CellEvents
import com.lanrerex.ad.game.dialog.AlertFragment
import com.lanrerex.ad.game.log.LogBuffer

class DebugViewModel : ViewModel() {
    val adapter = CellEvents()
    /**
     * Only changes to this value matter, because the mapping lambda never reads the value itself.
     */
    private val param = MutableLiveData<String>()

    /**
     * Until setParam is first called, param has no value, so items emits nothing.
     */
    val items: LiveData<List<DebugMenuItem>> = param.map {
        mutableListOf<DebugMenuItem>().apply {
            add(DebugMenuItem("debugMenu: ${AppServices.appConfig.isDebugMenu}", ToggleDebugMenuAction::execute))
            add(DebugMenuItem("debugToggle1: ${AppServices.appConfig.isDebugToggle1}", ToggleDebugToggle1Action::execute))
            add(DebugMenuItem("debugToggle2: ${AppServices.appConfig.isDebugToggle2}", ToggleDebugToggle2Action::execute))
            add(DebugMenuItem("use stetho: ${AppServices.appConfig.isDebugUseStetho}", ToggleStethoAction::execute))
            add(DebugMenuItem("use debugToast: ${AppServices.appConfig.isDebugToast}", ToggleDebugToastAction::execute))
            add(DebugMenuItem("use short bgReload: ${AppServices.appConfig.isDebugShortReload}", ToggleShortBgReloadAction::execute))
            add(DebugMenuItem("show me the money", GiveMoneyAction::execute))
            add(DebugMenuItem("userId: ${AppServices.firebaseManager.userId}", CopyUserIdAction::execute))
            // A null idToken renders as "userId2: null..."; otherwise the label shows only its
            // first four characters.
            add(DebugMenuItem("userId2: ${AppServices.firebaseManager.idToken?.substring(0, 4)}...", CopyUserId2Action::execute))
            add(DebugMenuItem("fcm", ShowAlertAction::execute))
            add(DebugMenuItem("fcm PointHistoryActivity", OpenPointHistoryAction::execute))
            add(DebugMenuItem("fcm PointHistoryActivity 18832", OpenPointHistory18832Action::execute))
            add(DebugMenuItem("alert test", ShowErrorDialogAction::execute))
            add(DebugMenuItem("simple mission", SimpleMissionAction::execute))
            // The log dump itself is the label, captured at rebuild time, and NoOpAction makes
            // tapping it do nothing.
            add(DebugMenuItem(LogBuffer.instance.dump(), NoOpAction::execute))
        }
    }

    /**
     * Equal values are skipped unless forced: after setParam("x"), another setParam("x") does
     * nothing, while setParam("x", true) re-emits and rebuilds every label.
     */
    fun setParam(newParam: String, force: Boolean = false) {
        if (!force && newParam == param.value) return
        param.value = newParam
    }

    /**
     * Each toggle action inverts one AppConfig flag; activity is unused but keeps the (Activity)
     * -> Unit shape that every row needs.
     */
    object ToggleDebugMenuAction {
        fun execute(activity: Activity) {
            AppServices.appConfig.isDebugMenu = !AppServices.appConfig.isDebugMenu
        }
    }
    object ToggleDebugToggle1Action {
        fun execute(activity: Activity) {
            AppServices.appConfig.isDebugToggle1 = !AppServices.appConfig.isDebugToggle1
        }
    }
    object ToggleDebugToggle2Action {
        fun execute(activity: Activity) {
            AppServices.appConfig.isDebugToggle2 = !AppServices.appConfig.isDebugToggle2
        }
    }
    object ToggleStethoAction {
        fun execute(activity: Activity) {
            AppServices.appConfig.isDebugUseStetho = !AppServices.appConfig.isDebugUseStetho
        }
    }
    object ToggleDebugToastAction {
        fun execute(activity: Activity) {
            AppServices.appConfig.isDebugToast = !AppServices.appConfig.isDebugToast
        }
    }
    object NoOpAction {
        fun execute(activity: Activity) {
        }
    }
    object ToggleShortBgReloadAction {
        fun execute(activity: Activity) {
            AppServices.appConfig.isDebugShortReload = !AppServices.appConfig.isDebugShortReload
        }
    }
    /**
     * Only acts when userBuffer has an entry. refresh() re-emits it, so the new points show.
     */
    object GiveMoneyAction {
        fun execute(activity: Activity) {
            BufferRegistry.getUserBuffer().findById("")?.let {
                // Converting the Long to Int keeps its low 32 bits, so point becomes
                // 1,410,065,407.
                it.point = 9_999_999_999.toInt()
                BufferRegistry.getUserBuffer().refresh()
            }
        }
    }

    object ShowAlertAction {
        fun execute(activity: Activity) {
            NotificationHelper.show(activity, "title", "content")
        }
    }

    object OpenPointHistoryAction {
        fun execute(activity: Activity) {
            // The counter is bumped before use, so the first tap sends 1 as both the content and
            // the pointHistoryId.
            DebugState.notificationCount++
            NotificationHelper.show(activity, "title", "${DebugState.notificationCount}", mapOf("activityName" to "PointHistoryActivity", "pointHistoryId" to "${DebugState.notificationCount}"))
        }
    }

    object OpenPointHistory18832Action {
        fun execute(activity: Activity) {
            // This shares the counter with OpenPointHistoryAction but always sends 18832, so a tap
            // here makes that action's next id skip ahead: it sends 1, then this tap, then 3.
            DebugState.notificationCount++
            NotificationHelper.show(activity, "title", "18832", mapOf("activityName" to "PointHistoryActivity", "pointHistoryId" to "18832"))
        }
    }

    object CopyUserIdAction {
        fun execute(activity: Activity) {
            AppServices.eventStreams.copyToClipboard(AppServices.firebaseManager.userId)
        }
    }

    object CopyUserId2Action {
        fun execute(activity: Activity) {
            // Copies the whole idToken, not the four-character prefix that the label shows.
            AppServices.eventStreams.copyToClipboard(AppServices.firebaseManager.idToken)
        }
    }

    object ShowErrorDialogAction {
        /**
         * Does nothing when activity is not a FragmentActivity.
         */
        fun execute(activity: Activity) {
            (activity as? FragmentActivity)?.run {
                // Shows the sorry and ironsrc-open error texts with three buttons: retry,
                // terminate app and close.
                AlertFragment.show(
                    this,
                    ResourceHelper.getResourceString(R.string.err_sorry_comma),
                    ResourceHelper.getResourceString(R.string.err_ironsrc_open),
                    listOf(
                        ResourceHelper.getResourceString(R.string.alert_retry),
                        ResourceHelper.getResourceString(R.string.alert_terminate_app),
                        ResourceHelper.getResourceString(R.string.alert_close)),
                    ErrorDialogCallback::onButtonClick
                )
            }
        }

        object ErrorDialogCallback {
            /**
             * Receives the tapped button's index but ignores it, so no button triggers any action
             * from here.
             */
            fun onButtonClick(alertFragment: AlertFragment, buttonIndex: Int) {
            }
        }
    }

    object SimpleMissionAction {
        fun execute(activity: Activity) {
            // Only changes the in-memory entry; nothing is re-emitted, unlike GiveMoneyAction.
            BufferRegistry.getHomeBuffer().findById("")?.let {
                it.simpleMissions[0].clickable = true
            }
        }
    }
}

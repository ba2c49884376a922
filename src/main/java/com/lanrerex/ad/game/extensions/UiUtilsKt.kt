/*
 * Small view and input helpers: converting dp to pixels, hiding the soft keyboard from an activity
 * or a view, shaking a view, and deciding whether an editor action counts as a submit.
 */
@file:JvmName("UiUtilsKt")

package com.lanrerex.ad.game.extensions

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.lanrerex.ad.game.adnetwork.AppServices

fun Context.dpToPixel(dp: Float): Float {
    // Scales by densityDpi over the 160 dpi baseline, so 10dp at 480 dpi gives 10 * 3 = 30 pixels;
    // it reads AppServices.resources, not this context's metrics.
    return dp * (AppServices.resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())
}

fun Activity.hideKeyboard() {
    (getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
        // With nothing focused, a new View stands in so the call still has a view to take a token
        // from.
        hideSoftInputFromWindow((currentFocus ?: View(this@hideKeyboard)).windowToken, 0)
    }
}

/**
 * Shakes the view sideways, the alert shown for a rejected input.
 */
fun View.animateView() {
    ObjectAnimator.ofFloat(this, View.TRANSLATION_X, 0f, 20f, -20f, 15f, -15f, 6f, -6f, 0f).setDuration(400).start()
}

fun View.hideKeyboard() {
    val inputMethodManager = this.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(this.windowToken, 0)
}

fun isSubmitAction(actionId: Int, event: KeyEvent?): Boolean {
    // Returns true for the Done, Send or Go actions, or for an Enter key on its down event only,
    // so the following up event does not submit a second time.
    return if (actionId == EditorInfo.IME_ACTION_DONE
            || actionId == EditorInfo.IME_ACTION_SEND
            || actionId == EditorInfo.IME_ACTION_GO
            || (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)) {
        true
    } else {
        false
    }
}

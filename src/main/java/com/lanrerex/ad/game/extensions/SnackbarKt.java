/*
 * Shows a snackbar on a view with a localized retry action and returns it already shown, so the
 * caller keeps a handle to dismiss it.
 */
package com.lanrerex.ad.game.extensions;

import android.view.View;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.adnetwork.ResourceHelper;
import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SnackbarKt {
    public static final Snackbar sBarRetry(View $this$sBarRetry, String text, final Function0<Unit> onOk) {
        Intrinsics.checkParameterIsNotNull($this$sBarRetry, "$this$sBarRetry");
        Intrinsics.checkParameterIsNotNull(text, "text");
        Intrinsics.checkParameterIsNotNull(onOk, "onOk");
        // LENGTH_INDEFINITE: the bar stays until the retry action runs or the returned
        // Snackbar is dismissed.
        final Snackbar snackbar = Snackbar.make($this$sBarRetry, text, Snackbar.LENGTH_INDEFINITE);
        Intrinsics.checkExpressionValueIsNotNull(snackbar, "Snackbar.make(this, text…ackbar.LENGTH_INDEFINITE)");
        snackbar.setAction(ResourceHelper.getResourceString(R.string.alert_retry), new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The bar is dismissed before onOk runs, so it is already closing when the retry
                // starts and cannot be tapped again.
                snackbar.dismiss();
                onOk.invoke();
            }
        });
        snackbar.show();
        return snackbar;
    }
}

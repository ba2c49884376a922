/*
 * Turns an HTML string into a styled Spanned, using the newer fromHtml overload where the platform
 * has it and the older one otherwise.
 */
package com.lanrerex.ad.game.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;

public final class HtmlKt {
    public static final Spanned toHtml(String str) {
        Intrinsics.checkParameterIsNotNull(str, "$this$toHtml");
        // fromHtml(String, int) exists only from API 24.
        if (Build.VERSION.SDK_INT >= 24) {
            return Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(str);
    }
}

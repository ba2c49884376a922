package com.lanrerex.ad.game.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;

public final class HtmlKt {
    public static final Spanned toHtml(String str) {
        Intrinsics.checkParameterIsNotNull(str, "$this$toHtml");
        // fromHtml(String, int) exists only from API 24. Flag 0 is legacy mode.
        if (Build.VERSION.SDK_INT >= 24) {
            return Html.fromHtml(str, 0);
        }
        return Html.fromHtml(str);
    }
}

/*
 * Bundle helpers: one renders a bundle as log text, the other builds a bundle of string extras
 * from pairs.
 */
package com.lanrerex.ad.game.extensions;

import android.os.Bundle;

import java.util.Set;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class BundleKt {
    public static final String logStr(Bundle $this$logStr) {
        Intrinsics.checkParameterIsNotNull($this$logStr, "$this$logStr");
        StringBuffer sb = new StringBuffer();
        // Any exception while reading keys or values is swallowed, leaving the text built so far.
        // Keys a and b give "a : 1, b : 2", and an empty bundle gives an empty string.
        try {
            Set<String> keys = $this$logStr.keySet();
            Intrinsics.checkExpressionValueIsNotNull(keys, "this.keySet()");
            for (String it : keys) {
                if (0 < sb.length()) {
                    sb.append(", ");
                }
                sb.append(it + " : " + $this$logStr.get(it));
            }
        } catch (Throwable th) {
        }
        String result = sb.toString();
        Intrinsics.checkExpressionValueIsNotNull(result, "sb.toString()");
        return result;
    }

    public static final Bundle bundleOf(Pair<String, String>... pairs) {
        Intrinsics.checkParameterIsNotNull(pairs, "pairs");
        Bundle bundle = new Bundle();
        for (Pair<String, String> pair : pairs) {
            String first = pair.getFirst();
            String value = pair.getSecond();
            // Pairs with a null value are left out, and a repeated key keeps the later value; e.g.
            // (a,"1"),(b,null) yields only a.
            if (value != null) {
                bundle.putString(first, value);
            }
        }
        return bundle;
    }
}

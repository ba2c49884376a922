/*
 * Parses a decimal int and gives the fallback for null, malformed or out-of-range text; for
 * example, "12x" yields the fallback.
 */
package com.lanrerex.ad.game.util;

public final class IntParser {
    public static final int parseIntOrDefault(String str, int i) {
        if (str == null) {
            return i;
        }
        try {
            return Integer.parseInt(str);
        } catch (Throwable unused) {
            return i;
        }
    }
}

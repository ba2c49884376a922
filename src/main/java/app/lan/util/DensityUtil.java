/*
 * Converts dp to physical pixels, rounding half up: 10 dp at density 2.625 gives 26.
 */
package app.lan.util;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DensityUtil {
    public static int dpToPx(Context context, double dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) ((displayMetrics.density * dp) + 0.5d);
    }
}

// Stand-in for the Tapjoy SDK (com.tapjoy, an ad service: not served here, not rebuilt). Connecting
// succeeds; a placement's content is requested, becomes ready, shows and is dismissed a moment
// later, each reported to the listener on the main thread as the SDK does. A test can make the
// next connect or content request fail with the failNext switch.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public final class Tapjoy {
    /** Test switch: the next connect or requestContent fails, then the switch clears. Default: succeed. */
    public static volatile boolean failNext;

    private static volatile boolean connected;

    private Tapjoy() {
    }

    public static boolean isConnected() {
        return connected;
    }

    /**
     * Any SDK key connects here, whereas the real SDK reports a connect failure for an invalid
     * one.
     */
    public static boolean connect(Context context, String sdkKey, Hashtable<String, ?> connectFlags, TJConnectListener listener) {
        boolean fail = takeFailure();
        post(() -> {
            if (fail) {
                listener.onConnectFailure();
            } else {
                connected = true;
                listener.onConnectSuccess();
            }
        }, 0);
        return true;
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(placementName, listener);
    }

    /**
     * Empty here, whereas the real SDK uses these calls for session tracking.
     */
    public static void onActivityStart(Activity activity) {
    }

    public static void onActivityStop(Activity activity) {
    }

    static boolean takeFailure() {
        boolean fail = failNext;
        failNext = false;
        return fail;
    }

    static void post(Runnable callback, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(callback, delayMillis);
    }
}

/*
 * Writes a message to logcat under the tag "LAN", then to AppConfig's log callback if one is set.
 * Outside debug mode the message is dropped entirely, logcat included.
 */
package app.log;

import android.util.Log;

import app.AppConfig;
import vendor.lan.sdk.core.board.LogCallback;

/**
 * Debug lines of the notice SDK. In debug mode they also reach the app's log callback.
 */
public final class DebugLog {
    public static void log(String message) {
        if (!AppConfig.isDebug()) {
            return;
        }
        Log.d("LAN", message);
        LogCallback callback = AppConfig.getLogCallback();
        if (callback != null) {
            callback.onMessage(message);
        }
    }
}

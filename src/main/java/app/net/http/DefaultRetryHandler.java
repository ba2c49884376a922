/*
 * Decides retries from AppConfig. It stops when the policy is off or the count is used up.
 * Otherwise it checks the exception's exact class, first against the no-retry list and then
 * against the retry list. A class on neither list stops.
 */
package app.net.http;

import android.util.Log;

import java.io.IOException;

import app.AppConfig;

public class DefaultRetryHandler implements RetryHandler {
    @Override
    public boolean shouldRetry(IOException exception, int retryCount) {
        // These diagnostics use error level, but they appear only in debug builds.
        if (AppConfig.isDebug()) {
            Log.e("retry", "exception:" + exception);
            Log.e("retry", "retryCount:" + retryCount);

            Log.e("retry", "isUseRetryPolicy:" + AppConfig.isUseRetryPolicy());
            Log.e("retry", "getRetryCount:" + AppConfig.getRetryCount());
        }

        if (!AppConfig.isUseRetryPolicy()) {
            return false;
        }

        // With a retry count of 3, retryCount values 0, 1 and 2 may retry; 3 and above stop.
        if (retryCount >= AppConfig.getRetryCount()) {
            return false;
        }

        // Matching is by exact class, so a subclass of a listed exception does not match. A class
        // that appears on both lists never retries.
        if (AppConfig.getNoRetryExceptions().contains(exception.getClass())) {
            return false;
        }

        if (AppConfig.getRetryExceptions().contains(exception.getClass())) {
            return true;
        }

        return false;
    }
}

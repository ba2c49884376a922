package app.net.http;

import android.util.Log;

import java.io.IOException;

import app.AppConfig;

public class DefaultRetryHandler implements RetryHandler {
    @Override
    public boolean shouldRetry(IOException arg0, int arg1) {
        if (AppConfig.isDebug()) {
            Log.e("retry", "arg0:" + arg0);
            Log.e("retry", "arg1:" + arg1);

            Log.e("retry", "isUseRetryPolicy:" + AppConfig.isUseRetryPolicy());
            Log.e("retry", "getRetryCount:" + AppConfig.getRetryCount());
        }

        if (!AppConfig.isUseRetryPolicy()) {
            return false;
        }

        // With a retry count of 3, arg1 values 0, 1 and 2 may retry; 3 and above stop.
        if (arg1 >= AppConfig.getRetryCount()) {
            return false;
        }

        // Classes must match exactly, so subclasses are not covered. This list wins over the retry
        // list below.
        if (AppConfig.getNoRetryExceptions().contains(arg0.getClass())) {
            return false;
        }

        if (AppConfig.getRetryExceptions().contains(arg0.getClass())) {
            return true;
        }

        return false;
    }
}

/*
 * Reports whether this app is running in the foreground or has the top task, using the
 * ActivityManager from AppConfig's context. It also checks whether a stored millisecond timestamp
 * is still inside a window given in minutes, which PreferenceStore uses for cache expiry.
 */
package app.lan.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.util.List;

import app.AppConfig;

public class AppStateUtil {
    public static boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager) AppConfig.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        String packageName = AppConfig.getContext().getPackageName();
        // A null process list from getRunningAppProcesses counts as not in the foreground.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // startsWith also matches this app's extra processes named "package:suffix".
            if (info.processName.startsWith(packageName) && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public static boolean isWithinTimeLimit(long timestamp, long minutes) {
        long currentTime = System.currentTimeMillis();
        // Minutes become milliseconds. For timestamp T and 5 minutes the result is true until T +
        // 300000 and false from that instant on.
        return currentTime < (60000 * minutes) + timestamp;
    }

    public static boolean isAppOnTop() {
        ActivityManager activityManager = (ActivityManager) AppConfig.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(100);
        String packageName = AppConfig.getContext().getPackageName();
        // The first task whose top activity is in this package decides the result. On API P and
        // above any such match returns true. On older releases a match with zero running
        // activities keeps the scan going.
        for (ActivityManager.RunningTaskInfo info : runningTaskInfo) {
            if (info.topActivity.getPackageName().equals(packageName)) {
                if (info.numRunning > 0) {
                    return true;
                }
                // Newer platforms do not report numRunning reliably
                if (!isLegacySdk()) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isLegacySdk() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
    }
}

/*
 * One process-wide flag with only a static getter here; volatile makes every thread read its
 * latest written value.
 */
package jp.quatenex.common.android.notice.notification;

/**
 * Switches of the notice filters.
 */
public class NoticeSettings {
    /**
     * While true, only opened (and, unless immediate, startup-only) notices show; false inverts both checks.
     */
    private static volatile boolean statusEnabled = true;

    public static boolean isStatusEnabled() {
        return statusEnabled;
    }
}

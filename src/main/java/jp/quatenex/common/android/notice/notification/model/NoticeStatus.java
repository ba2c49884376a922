/*
 * Notice.setStatus matches these constant names exactly, including case.
 */
package jp.quatenex.common.android.notice.notification.model;

/**
 * The JSON "status" values; any other value is UNKNOWN.
 */
public enum NoticeStatus {
    OPENED, CLOSED, UNKNOWN
}

/*
 * Notice.setType matches these lower-case names exactly, so "Update" becomes undefined.
 */
package jp.quatenex.common.android.notice.notification.model;

/**
 * The JSON "type" values; any other value is undefined.
 */
public enum NoticeType {
    page, banner, bannerlg, banner2, update, forceupdate, maintenance, undefined
}

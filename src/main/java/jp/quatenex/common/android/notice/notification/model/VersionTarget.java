/*
 * NoticeCondition.setTarget selects appVer only for the exact name "appVer".
 */
package jp.quatenex.common.android.notice.notification.model;

/**
 * What a condition's version is compared with: the app version, or else the platform version.
 */
public enum VersionTarget {
    appVer, platformVer
}

/*
 * Fields are public and read directly; NotificationRequester uses notificationList in the
 * background step, and saves newCount and appInfo only when they are non-null.
 */
package jp.quatenex.common.android.notice.notification.model;

import app.board.model.NewCount;
import app.notice.model.NoticeErrorDto;
import app.settings.info.AppInfoData;

/**
 * The unified notices response. Each section holds either its data or its error.
 */
public class NotificationResponse {
    public NotificationList notificationList;
    public NoticeErrorDto notificationListError;
    public NewCount newCount;
    public NoticeErrorDto newCountError;
    public AppInfoData appInfo;
    public NoticeErrorDto appInfoError;
}

/*
 * Lombok supplies the accessors; NotificationRequester reads the notifications, lastRv and
 * timestamp after each successful request.
 */
package jp.quatenex.common.android.notice.notification.model;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The notifications section: the notices newer than the revision sent, the latest revision and the
 * server time.
 */
@Getter
@Setter
public class NotificationList {
    private long lastRv;
    private int count;
    private long timestamp;
    private boolean internal;
    private List<Notice> notifications;
}

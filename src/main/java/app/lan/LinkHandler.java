/*
 * AppConfig stores the app's implementation; each call carries the notice id and type along with
 * the URL.
 */
package app.lan;

import jp.quatenex.common.android.notice.notification.model.NoticeType;

/**
 * Told of each link opened from a notice popup, before the link is followed.
 */
public interface LinkHandler {
    void handleLink(long id, String url, NoticeType type);
}

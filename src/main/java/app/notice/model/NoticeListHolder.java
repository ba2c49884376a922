/*
 * Mutable holder for a list of Notice objects, null until assigned.
 */
package app.notice.model;

import java.util.List;

import jp.quatenex.common.android.notice.notification.model.Notice;

public class NoticeListHolder {
    public List<Notice> notices = null;

}

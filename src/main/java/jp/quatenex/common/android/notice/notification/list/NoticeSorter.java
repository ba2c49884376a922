/*
 * Sorts notices in place by descending id; NoticeListOrganizer uses it for its ordinary and page
 * notices.
 */
package jp.quatenex.common.android.notice.notification.list;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.quatenex.common.android.notice.notification.model.Notice;

public class NoticeSorter
{

    static class IdComparator implements Comparator<Notice> {
        @Override
        public int compare(Notice a, Notice b) {
            // Compares explicitly because subtracting long ids cannot give an int result safely
            // from overflow. Collections.sort is stable, so equal ids keep their order.
            if (a.getId() < b.getId()) {
                return 1;
            } else if (a.getId() > b.getId()) {
                return -1;
            }
            return 0;
        }
    }

    /**
     * 아이디순으로 역순 정렬.
     * @param noticeList
     */
    public static void sort(List<Notice> noticeList) {
        Collections.sort(noticeList, new IdComparator());
    }
}

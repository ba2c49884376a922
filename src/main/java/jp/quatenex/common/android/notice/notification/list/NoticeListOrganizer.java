/*
 * Splits a raw notice list into one ordered display list and a list of update notices that lost to
 * another update. Banner types are dropped from both lists, and only one update or forceupdate is
 * kept. Maintenance notices go to the top, and the rest follow by descending id with page notices
 * last. All the work happens in the constructor, and the getters return the internal lists
 * themselves.
 */
package jp.quatenex.common.android.notice.notification.list;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.common.android.notice.notification.model.Notice;
import jp.quatenex.common.android.notice.notification.model.NoticeType;

public class NoticeListOrganizer
{
	private List<Notice> primaryNotices = new ArrayList<Notice>();
	private List<Notice> discardedNotices = new ArrayList<Notice>();

    /**
     *  각 리스트를 Organizing.
     * @param rawNotices
     */
	public NoticeListOrganizer(List<Notice> rawNotices)
	{
		organize(rawNotices);
	}

    /**
     * organize
     * @param rawNotices
     */
    private void organize(List<Notice> rawNotices)
    {
        List<Notice> pageList = new ArrayList<Notice>();
        List<Notice> otherList = new ArrayList<Notice>();

        Notice selectedUpdate = null;
        // rawNotices must not be null. Each maintenance notice is inserted at index 0, so several
        // of them end up in reverse input order.
        for (Notice notice : rawNotices) {
            if (notice.getType() == NoticeType.page) {
                pageList.add(notice);
            } else if (notice.getType() == NoticeType.banner || notice.getType() == NoticeType.bannerlg || notice.getType() == NoticeType.banner2) {
                continue;
            } else if (notice.getType() == NoticeType.update || notice.getType() == NoticeType.forceupdate) {
                selectedUpdate = selectLatestUpdate(selectedUpdate, notice);
            } else if (notice.getType() == NoticeType.maintenance) {
                // maintenance는 최상위로 보여져야 함.
                primaryNotices.add(0, notice);
            } else {
                otherList.add(notice);
            }
        }


        NoticeSorter.sort(otherList);
        NoticeSorter.sort(pageList);


        if (selectedUpdate != null) {
            // A plain update goes just below a leading maintenance notice. A forceupdate, or any
            // update when there is no maintenance notice, takes index 0 above everything.
            if (primaryNotices.size() > 0 && primaryNotices.get(0).getType() == NoticeType.maintenance && selectedUpdate.getType() != NoticeType.forceupdate) {
                primaryNotices.add(1, selectedUpdate);
            } else {
                primaryNotices.add(0, selectedUpdate);
            }
        }

        // Final order: a forceupdate if present, then maintenance notices, then a plain update,
        // then other notices and finally pages, each of those two groups by descending id.
        if (otherList.size() > 0) {
            primaryNotices.addAll(otherList);
        }

        if (pageList.size() > 0) {
            primaryNotices.addAll(pageList);
        }
	}

    private boolean secondWins(Notice first, Notice second) {

        // A forceupdate always beats a plain update. Between notices of the same rank the larger
        // id wins, and equal ids favour the second. For example, update 5 against update 7 keeps
        // 7, and forceupdate 3 against update 7 keeps 3.
        if (first.getType() != NoticeType.forceupdate && second.getType() == NoticeType.forceupdate) {
            return true;
        } else if (first.getType() == NoticeType.forceupdate && second.getType() != NoticeType.forceupdate) {
            return false;
        }

        // second 의 id 가 더 작으면.
        if (second.getId() < first.getId()) {
            return false;
        }

        return true;
    }

    private Notice selectLatestUpdate(Notice selectedUpdate, Notice candidate) {
        // The loser of each comparison goes to discardedNotices, so n update notices leave n-1
        // discarded.
        if (selectedUpdate != null) {
            if (secondWins(selectedUpdate, candidate)) {
                discardedNotices.add(selectedUpdate);
            } else {
                discardedNotices.add(candidate);
                return selectedUpdate;
            }
        }

        return candidate;
    }

    /**
     * primaryNoticeList를 반환.
     * @return
     */
    public List<Notice> getPrimaryNotices()
    {
        return primaryNotices;
    }

    /**
     * skippedNoticeList를 반환.
     * @return
     */
    public List<Notice> getDiscardedNotices()
    {
        return discardedNotices;
    }

}

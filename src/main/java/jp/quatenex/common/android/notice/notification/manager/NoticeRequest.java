package jp.quatenex.common.android.notice.notification.manager;

import app.api.ApiRequester;
import app.net.http.HeaderList;

import java.util.ArrayList;

public class NoticeRequest<T> extends ApiRequester<T> {
    private ArrayList<String> boardIds;
    private String board;

    /**
     * Call this before the request is built; otherwise board and boardIds reach the param helpers
     * as null.
     */
    public void setParams(String board, ArrayList<String> boardIds) {
        this.board = board;
        this.boardIds = boardIds;
    }

    @Override
    protected void addDefaultParams(HeaderList params) {
        super.addDefaultParams(params);
        // Sends the revision last saved by mergeNotices, or 0 before any revision has been saved.
        params.addParam("notificationLocalRv", "" + NoticeManager.getLastRevision());
        addBoardTimestampParam(params, this.board, "noticeTimestamp");
        addTermParam(params, this.board, "noticeNewTerm");
        addLgCategoryParams(params, this.boardIds);
    }
}

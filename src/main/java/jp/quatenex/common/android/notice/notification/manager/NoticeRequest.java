package jp.quatenex.common.android.notice.notification.manager;

import app.api.ApiRequester;
import app.net.http.HeaderList;

import java.util.ArrayList;

public class NoticeRequest<UnifiedNoticesData> extends ApiRequester<UnifiedNoticesData> {
    private ArrayList<String> boardIds;
    private String locale;

    /**
     * Call this before the request is built; otherwise locale and boardIds reach the param helpers
     * as null.
     */
    public void setParams(String locale, ArrayList<String> boardIds) {
        this.locale = locale;
        this.boardIds = boardIds;
    }

    @Override // app.api.ApiRequester
    protected void addDefaultParams(HeaderList params) {
        super.addDefaultParams(params);
        // Sends the revision last saved by mergeNotices, or 0 before any revision has been saved.
        params.addParam("notificationLocalRv", "" + NoticeManager.getLastRevision());
        addBoardTimestampParam(params, this.locale, "noticeTimestamp");
        addTermParam(params, this.locale, "noticeNewTerm");
        addLgCategoryParams(params, this.boardIds);
    }
}

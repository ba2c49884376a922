/*
 * A NoticeTask that makes one request per instance. createRequest computes the due notices into an
 * instance field, and deliverResult then saves the side data and starts showing them. Showing
 * needs an activity, which only the watch callbacks supply, so watch must be registered on the
 * application first or nothing is ever shown. Notices are shown as a chain: each close or dismiss
 * shows the next index, so only one notice is up at a time.
 */
package jp.quatenex.common.android.notice.notification;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.AppConfig;
import app.api.ApiUrlBuilder;
import app.lan.util.LanLinkUtil;
import app.lan.util.PreferenceStore;
import app.log.DebugLog;
import app.net.http.StringUtil;
import app.net.json.JsonConverter;
import app.net.json.NoticeResponseConverter;
import app.notice.NoticeTask;
import app.notice.lan.LanSendLogTask;
import app.notice.model.NoticeBaseResult;
import app.notice.model.NoticeCallbackResult;
import app.notice.model.NoticeListHolder;
import app.notice.popup.NoticeLanguageStrings;
import jp.quatenex.common.android.notice.notification.list.NoticeFilters;
import jp.quatenex.common.android.notice.notification.manager.NoticeManager;
import jp.quatenex.common.android.notice.notification.manager.NoticeRequest;
import jp.quatenex.common.android.notice.notification.model.Notice;
import jp.quatenex.common.android.notice.notification.model.NoticeType;
import jp.quatenex.common.android.notice.notification.model.NotificationList;
import jp.quatenex.common.android.notice.notification.model.NotificationResponse;
import jp.quatenex.common.android.notice.notification.ui.AlertNoticeDialog;
import jp.quatenex.common.android.notice.notification.ui.BasePopupView;
import jp.quatenex.common.android.notice.notification.ui.WebPopupView;

/**
 * Requests the unified notices, stores, filters and orders them, keeps the new counts and the app
 * info, fetches the banner images, and shows the due notices over the resumed activity one after
 * another: a notice with a content URL in a WebPopupView, any other in an AlertNoticeDialog.
 */
public class NotificationRequester extends NoticeTask<NotificationResponse> {

    /**
     * STARTUP shows the notices just downloaded; POLLING only the immediate ones.
     */
    public enum RequestType {
        STARTUP, POLLING
    }

    /**
     * The board whose timestamp and new count travel with the request.
     */
    public static final String BOARD = "notice";

    /**
     * Held weakly so a paused or destroyed activity is not kept alive; null between a pause and
     * the next resume, so a result arriving then shows nothing.
     */
    private static WeakReference<Activity> host = new WeakReference<>(null);

    private final RequestType requestType;
    /**
     * Empty until a request yields a notice list, so a response without one still gets through
     * deliverResult but shows nothing.
     */
    private List<Notice> dueNotices = Collections.emptyList();

    public NotificationRequester(RequestType requestType) {
        super(null);
        this.requestType = requestType;
    }

    /**
     * Follows the application's resumed activity, over which notices are shown.
     */
    public static void watch(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                host = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                host = new WeakReference<>(null);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @Override
    protected NoticeCallbackResult<NotificationResponse> loadCachedResult() {
        return null;
    }

    /**
     * Runs in the background: the request, then merging, filtering and ordering the notices.
     */
    @Override
    protected NoticeBaseResult<NotificationResponse> createRequest() {
        NoticeRequest<NotificationResponse> request = new NoticeRequest<>();
        request.setParser(new JsonConverter<>(new NoticeResponseConverter()));
        // The board name is both the parameter key and its single value.
        request.setParams(BOARD, new ArrayList<>(Collections.singletonList(BOARD)));
        NoticeBaseResult<NotificationResponse> result = request.getData(ApiUrlBuilder.getLanApiUrl() + "/notices");
        // A failed request, or a response without the notice section, skips all list work and is
        // returned unchanged.
        NotificationList list = result.hasData() ? result.getData().notificationList : null;
        if (list != null) {
            // Server and local times are stored together from the same response, pairing the
            // server's clock with the device clock at arrival.
            NoticeManager.setServerTimestamp(list.getTimestamp());
            NoticeManager.setLocalTimestamp(System.currentTimeMillis());
            NoticeListHolder downloaded = new NoticeListHolder();
            downloaded.notices = list.getNotifications();
            // The merged store and the raw download are both handed to processNotices with the
            // request type; its result is what this task shows and what NoticeManager keeps.
            List<Notice> stored = NoticeManager.mergeNotices(list.getNotifications(), list.getLastRv());
            dueNotices = NoticeManager.processNotices(stored, downloaded, requestType);
            NoticeManager.setNoticeList(dueNotices);
        }
        return result;
    }

    @Override
    protected void deliverResult(NoticeCallbackResult<NotificationResponse> result) {
        // On failure nothing is saved and no notice shows; the error is only logged.
        if (!result.hasData()) {
            DebugLog.log("notices failed: " + result.getError());
            return;
        }
        NotificationResponse response = result.getData();
        if (response.newCount != null) {
            // The same new count is saved twice: once under this board and once as the general
            // counts.
            PreferenceStore.saveNewDocumentInfo(BOARD, response.newCount);
            PreferenceStore.saveNewDocumentCounts(response.newCount);
        }
        if (response.appInfo != null) {
            PreferenceStore.saveAppInfo(response.appInfo);
        }
        NoticeManager.checkBannerImages();
        DebugLog.log("notices due: " + dueNotices.size());
        Activity activity = host.get();
        // Counts and app info are already saved by here, so a missing activity only skips showing;
        // the log task runs only when at least one notice is about to show.
        if (activity != null && !dueNotices.isEmpty()) {
            show(activity, 0);
            new LanSendLogTask(AppConfig.getAppId(), AppConfig.getLanguage(), null).executeParallel();
        }
    }

    /**
     * Shows the due notice at index, then the next one when it is closed. The shown time is kept
     * for the notice's interval.
     */
    private void show(final Activity activity, final int index) {
        // Ends the chain past the last notice or when the activity is finishing, for example after
        // a blocking notice's terminate button called finish.
        if (index >= dueNotices.size() || activity.isFinishing()) {
            return;
        }
        final Notice notice = dueNotices.get(index);
        // Recorded before display, so the notice counts as shown even if the activity goes away
        // before it is closed.
        NoticeFilters.saveOrDeleteRecord(notice.getId(), true);
        if (StringUtil.isNotEmpty(notice.getContentUrl())) {
            final WebPopupView popup = new WebPopupView(activity);
            popup.setId(notice.getId());
            popup.setType(notice.getType());
            popup.setEventListener(new BasePopupView.PopupEventListener() {
                @Override
                public void onPopupTouched() {
                }

                @Override
                public void onCloseClicked() {
                    ((ViewGroup) popup.getParent()).removeView(popup);
                    show(activity, index + 1);
                }
            });
            activity.addContentView(popup, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            popup.showUrl(notice.getContentUrl());
            return;
        }
        // Update notices link to the market; forced updates and maintenance can only end the app.
        boolean update = notice.getType() == NoticeType.update || notice.getType() == NoticeType.forceupdate;
        final boolean blocking = notice.getType() == NoticeType.forceupdate || notice.getType() == NoticeType.maintenance;
        // For example a forceupdate notice with a market link uses that link and an update button,
        // while a maintenance notice uses its link URL with a go_link button.
        final String link = update && StringUtil.isNotEmpty(notice.getMarketAppLink()) ? notice.getMarketAppLink() : notice.getLinkUrl();
        AlertNoticeDialog dialog = new AlertNoticeDialog(activity);
        dialog.setTitle(notice.getTitle());
        dialog.setMessage(notice.getBody());
        // Blocking notices cannot be dismissed with back or an outside touch, so one of the
        // buttons must close them.
        dialog.setCancelable(!blocking);
        if (StringUtil.isNotEmpty(link)) {
            dialog.setPositiveButton(NoticeLanguageStrings.getString(update ? "update" : "go_link"), (d, which) -> openLink(activity, link));
        }
        dialog.setNegativeButton(NoticeLanguageStrings.getString(blocking ? "terminate" : "close"), (d, which) -> {
            if (blocking) {
                activity.finish();
            }
        });
        Dialog shown = dialog.create();
        // Any dismissal of the dialog continues with the next index.
        shown.setOnDismissListener(d -> show(activity, index + 1));
        shown.show();
    }

    /**
     * Market, web and LAN links are opened here; any other goes to the app's notice listener.
     */
    static void openLink(Context context, String url) {
        // Handlers are tried market, web, then LAN, stopping at the first that returns true, so a
        // URL two of them could take goes to the earlier one.
        if (!LanLinkUtil.handleMarketUrl(context, url) && !LanLinkUtil.handleHttpUrl(context, url)
                && !LanLinkUtil.handleLanUrl(context, url)) {
            LanLinkUtil.notifyNotice(url);
        }
    }
}

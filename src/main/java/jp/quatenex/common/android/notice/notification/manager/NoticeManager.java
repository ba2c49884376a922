/*
 * Keeps the notice state shared across the app: the notice list in memory, the last revision and
 * the server and local timestamps in PreferenceStore, and notice rows stored as NoticeParser JSON
 * in NotificationDatabase. Downloaded notices go through mergeNotices, which writes the valid
 * ones, prunes stale rows and then records the revision. processNotices filters and organizes a
 * list and deletes whatever the organizer discards. getBannerNotices reads banners back, and
 * checkBannerImages starts a download for each banner whose image is not stored yet. The setters
 * and list operations hold the NoticeManager class monitor, while the preference getters,
 * containsNoticeId and clearNotices take no lock.
 */
package jp.quatenex.common.android.notice.notification.manager;

import android.util.DisplayMetrics;

import app.AppConfig;
import app.lan.util.PreferenceStore;
import app.net.http.CustomLogger;
import app.net.json.JsonConverter;
import app.net.json.NoticeParser;
import app.notice.model.NoticeListHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.quatenex.common.android.notice.notification.BannerImageTask;
import jp.quatenex.common.android.notice.notification.NotificationRequester;
import jp.quatenex.common.android.notice.notification.db.NotificationDatabase;
import jp.quatenex.common.android.notice.notification.list.NoticeFilters;
import jp.quatenex.common.android.notice.notification.list.NoticeListOrganizer;
import jp.quatenex.common.android.notice.notification.model.Notice;
import jp.quatenex.common.android.notice.notification.model.NoticeType;

import org.json.JSONException;

public class NoticeManager {
    /**
     * Starts as an empty list. setNoticeList replaces the reference and getNoticeList hands out
     * that same object, so callers share it.
     */
    private static List<Notice> noticeList = new ArrayList<>();
    private static CustomLogger logger = new CustomLogger("LAN-NDManager");

    public static synchronized void setLastRevision(long revision) {
        // Re-enters the class monitor that the synchronized method already holds.
        synchronized (NoticeManager.class) {
            PreferenceStore.putLong("notice_last_revision", revision);
        }
    }

    public static long getLastRevision() {
        // 0 means no revision has been stored yet, and NoticeRequest sends this value as
        // notificationLocalRv.
        return PreferenceStore.getLong("notice_last_revision", 0L);
    }

    public static synchronized void setServerTimestamp(long timestamp) {
        synchronized (NoticeManager.class) {
            PreferenceStore.putLong("notice_server_timestamp", timestamp);
        }
    }

    public static long getServerTimestamp() {
        return PreferenceStore.getLong("notice_server_timestamp", 0L);
    }

    public static synchronized void setLocalTimestamp(long timestamp) {
        synchronized (NoticeManager.class) {
            PreferenceStore.putLong("notice_local_timestamp", timestamp);
        }
    }

    public static long getLocalTimestamp() {
        return PreferenceStore.getLong("notice_local_timestamp", 0L);
    }

    public static synchronized List<Notice> getNoticeList() {
        List<Notice> list;
        synchronized (NoticeManager.class) {
            list = noticeList;
        }
        return list;
    }

    public static synchronized void setNoticeList(List<Notice> list) {
        synchronized (NoticeManager.class) {
            noticeList = list;
        }
    }

    public static synchronized List<Notice> processNotices(List<Notice> noticeDataList, NoticeListHolder downloadedNoticeList, NotificationRequester.RequestType requestType) {
        List<Notice> resultNoticeList;
        synchronized (NoticeManager.class) {
            NoticeFilters.NoticeFilter filter = null;
            if (downloadedNoticeList.notices != null) {
                filter = new NoticeFilters.DownloadedCondition(downloadedNoticeList.notices);
            }
            // A POLLING request replaces any DownloadedCondition filter with ImmediatelyFilter.
            // For other request types the filter stays null when the holder has no notices list.
            if (requestType == NotificationRequester.RequestType.POLLING) {
                filter = new NoticeFilters.ImmediatelyFilter();
            }
            List<Notice> basicFilteredNoticeList = NoticeFilters.filterNotices(noticeDataList, filter);
            NoticeListOrganizer organizer = new NoticeListOrganizer(basicFilteredNoticeList);
            List<Notice> discarded = organizer.getDiscardedNotices();
            NotificationDatabase notificationDB = new NotificationDatabase(AppConfig.getContext());
            // Notices the organizer discards are deleted from the database by id, so they are gone
            // on the next read. Only the primary notices are returned.
            for (Notice data : discarded) {
                notificationDB.delete(data.getId());
            }
            resultNoticeList = organizer.getPrimaryNotices();
        }
        return resultNoticeList;
    }

    public static synchronized List<Notice> getBannerNotices(boolean fill) {
        String imgUrl;
        List<Notice> bannerList;
        synchronized (NoticeManager.class) {
            NotificationDatabase notificationDB = new NotificationDatabase(AppConfig.getContext());
            JsonConverter<Notice> jsonDataConverter = new JsonConverter<>(new NoticeParser());
            bannerList = new ArrayList<>();
            List<NotificationDatabase.Row> rows = notificationDB.getAllRows();
            logger.debug("getBannerNotificationListInDB");
            for (NotificationDatabase.Row row : rows) {
                try {
                    Notice data = jsonDataConverter.fromString(row.json);
                    // Rows of other types are left in the database untouched, while banner rows
                    // that fail isValidNotification are deleted here.
                    if (data != null && (data.getType() == NoticeType.banner2 || data.getType() == NoticeType.bannerlg)) {
                        if (NoticeFilters.isValidNotification(data)) {
                            bannerList.add(data);
                            if (fill) {
                                DisplayMetrics dm = AppConfig.getContext().getResources().getDisplayMetrics();
                                int densityDpi = dm.densityDpi;
                                HashMap<String, String> imgTable = data.getImageTable();
                                // With no density table the notice's own image URL is used as it
                                // is. Otherwise the entry for the device's exact densityDpi wins
                                // and is written back with setImageUrl.
                                if (imgTable == null || imgTable.size() <= 0) {
                                    imgUrl = data.getImageUrl();
                                } else {
                                    imgUrl = imgTable.get(String.valueOf(densityDpi));
                                    if (imgUrl == null) {
                                        // Fall back to the image whose density is closest to the device's
                                        int bestDpi = 0;
                                        int dpiDiff = 0;
                                        // bestDpi 0 marks that nothing is chosen yet. With
                                        // densityDpi 420 and keys 320, 480 and 640, 320 is taken
                                        // first at a difference of 100. Then 480 replaces it at
                                        // 60, and 640 at 220 does not. On a tie the key met first
                                        // in HashMap iteration order is kept.
                                        for (String key : imgTable.keySet()) {
                                            // Keys must be decimal dpi values, since parseInt
                                            // throws NumberFormatException for any other text.
                                            int dpi = Integer.parseInt(key);
                                            if (bestDpi == 0) {
                                                bestDpi = dpi;
                                                dpiDiff = Math.abs(dpi - densityDpi);
                                            } else {
                                                int diff = Math.abs(dpi - densityDpi);
                                                if (dpiDiff > diff) {
                                                    bestDpi = dpi;
                                                    dpiDiff = diff;
                                                }
                                            }
                                        }
                                        imgUrl = imgTable.get(String.valueOf(bestDpi));
                                    }
                                    data.setImageUrl(imgUrl);
                                }
                                // Image bytes are looked up by URL in the database. A null result
                                // leaves the notice without an image, which checkBannerImages
                                // treats as needing a download.
                                byte[] bannerImg = notificationDB.getBannerImage(imgUrl);
                                if (bannerImg != null) {
                                    data.setImage(bannerImg);
                                    logger.debug("bannerImg exist id : " + data.getId() + data.getTitle());
                                } else {
                                    logger.debug("bannerImg null id : " + data.getId() + " " + data.getTitle());
                                }
                            }
                        } else {
                            notificationDB.delete(row.id);
                        }
                    }
                } catch (JSONException e) {
                    logger.logError("NoticePrefData json", e);
                }
            }
        }
        return bannerList;
    }

    public static synchronized void checkBannerImages() {
        synchronized (NoticeManager.class) {
            logger.debug("checkBannerImage");
            // getBannerNotices(true) resolves image URLs and attaches stored images. It takes the
            // class monitor again, which Java allows because monitors are reentrant.
            List<Notice> bannerList = getBannerNotices(true);
            for (Notice banner : bannerList) {
                if (banner.getImage() == null) {
                    // One BannerImageTask is started for each banner that lacks an image, given
                    // its resolved URL and notice id.
                    BannerImageTask task = new BannerImageTask(banner.getImageUrl(), banner.getId());
                    task.execute();
                } else {
                    logger.debug("checkBannerImage image exist " + banner.getImageUrl());
                }
            }
        }
    }

    /**
     * Stores the valid incoming notices and returns every notice left in the database after
     * pruning. An incoming notice that fails isValidNotification is deleted instead of stored.
     */
    public static synchronized List<Notice> mergeNotices(List<Notice> notices, long revision) {
        NotificationDatabase notificationDB;
        boolean saveRevision;
        List<Notice> result;
        synchronized (NoticeManager.class) {
            notificationDB = new NotificationDatabase(AppConfig.getContext());
            JsonConverter<Notice> jsonDataConverter = new JsonConverter<>(new NoticeParser());
            List<Notice> showNoticeList = new ArrayList<>();
            saveRevision = true;
            for (Notice noticeData : notices) {
                if (NoticeFilters.isValidNotification(noticeData)) {
                    showNoticeList.add(noticeData);
                    try {
                        String jsonResponse = jsonDataConverter.toJsonString(noticeData);
                        // A failed insert stops the loop and leaves saveRevision false, so the
                        // revision is not recorded. A JSONException only skips that notice and
                        // does not block the revision.
                        saveRevision = notificationDB.insert(noticeData.getId(), jsonResponse, 0L);
                        if (!saveRevision) {
                            logger.error("mergeToNotificationListInDB insertRet:" + saveRevision);
                            break;
                        }
                    } catch (JSONException e) {
                        logger.logError("mergeToNotificationListInDB id:" + noticeData.getId(), e);
                    }
                } else {
                    notificationDB.delete(noticeData.getId());
                }
            }
            List<Notice> decodedNotices = new ArrayList<>();
            List<NotificationDatabase.Row> rows = notificationDB.getAllRows();
            logger.debug("notification db size : " + rows.size());
            for (NotificationDatabase.Row row : rows) {
                try {
                    Notice data = jsonDataConverter.fromString(row.json);
                    if (data != null) {
                        // Rows whose id was accepted in this call are kept without a new check.
                        // Any other row is kept only if it is still valid and is deleted
                        // otherwise.
                        if (containsNoticeId(showNoticeList, data.getId()) || NoticeFilters.isValidNotification(data)) {
                            decodedNotices.add(data);
                        } else {
                            notificationDB.delete(row.id);
                        }
                    } else {
                        logger.error("db data to notiData error JsonData : " + row.json);
                    }
                } catch (JSONException e2) {
                    logger.logError("NoticePrefData json", e2);
                }
            }
            result = decodedNotices;
        }
        // Runs after the monitor is released. A revision of 0 is never written, and saveRevision
        // stays true when nothing was inserted.
        if (revision != 0 && saveRevision) {
            logger.error("NoticePrefData saveLocalRvAtPreference data");
            setLastRevision(revision);
        }
        return result;
    }

    /**
     * A linear scan that compares ids; an empty list gives false.
     */
    public static boolean containsNoticeId(List<Notice> notices, long id) {
        for (Notice data : notices) {
            if (data.getId() == id) {
                return true;
            }
        }
        return false;
    }

    public static void clearNotices() {
        NotificationDatabase notificationDB = new NotificationDatabase(AppConfig.getContext());
        // PreferenceStore.clear wipes the whole preference file, not only the notice keys, so
        // cached app info and document counts are removed too.
        notificationDB.deleteAll();
        PreferenceStore.clear();
    }
}

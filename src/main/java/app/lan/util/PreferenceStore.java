/*
 * Wraps one private SharedPreferences file, line_notice_pref, with typed get and put helpers, and
 * builds caches on them: app info JSON and per-board new-document counts. Each cached value is
 * paired with a timestamp key. Readers that pass checkExpired test that timestamp against a
 * timeout in minutes through AppStateUtil.isWithinTimeLimit, and return null or false once it has
 * lapsed. A negative count, -1 by default, marks a count as absent. Every put commits
 * synchronously, one key per commit.
 */
package app.lan.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;

import app.AppConfig;
import app.board.ServerConfig;
import app.board.model.NewCount;
import app.net.http.StringUtil;
import app.net.json.JsonConverter;
import app.net.json.VersionInfoParser;
import app.settings.AppSettings;
import app.settings.info.AppInfoData;

public class PreferenceStore {
    public static long getLgBoardRequestTimestamp(String boardId) {
        // Returns -1 when no request time was stored for the board.
        return getLong("board_request_timestamp_" + boardId, -1L);
    }

    public static AppInfoData getAppInfo(boolean checkExpired) {
        AppInfoData appCheckData = null;
        JsonConverter<AppInfoData> parser = null;
        String data = getString("app_info", "");
        // An empty or missing entry skips parsing and yields null, and so does a JSONException
        // while parsing.
        if (!StringUtil.isEmpty(data)) {
            if (checkExpired) {
                // A missing timestamp defaults to 0, the epoch. The cache timeout is read as
                // minutes.
                long timestamp = getLong("appInfo_timestamp", 0L);
                long timeout = AppSettings.getCacheTimeout();
                if (!AppStateUtil.isWithinTimeLimit(timestamp, timeout)) {
                    return null;
                }
            }
            parser = new JsonConverter<>(new VersionInfoParser());
            try {
                appCheckData = parser.fromString(data);
            } catch (JSONException e) {
            }
        }
        return appCheckData;
    }

    public static void saveAppInfo(AppInfoData appInfo) {
        JsonConverter<AppInfoData> parser = new JsonConverter<>(new VersionInfoParser());
        try {
            String json = parser.toJsonString(appInfo);
            putString("app_info", json);
        } catch (JSONException e) {
        }
        // This runs outside the try, so the timestamp is refreshed even when toJsonString throws
        // and app_info keeps its previous JSON.
        putLong("appInfo_timestamp", System.currentTimeMillis());
    }

    public static NewCount getNewDocumentInfo(String boardId, boolean checkExpired) {
        // The -1 default tells a never-saved board apart from a saved count of zero.
        int newCount = getInt("new_document_count_" + boardId, -1);
        if (newCount < 0) {
            return null;
        }
        if (checkExpired) {
            long timestamp = getLong("new_count_timestamp_" + boardId, 0L);
            long timeout = ServerConfig.getTimeout();
            if (!AppStateUtil.isWithinTimeLimit(timestamp, timeout)) {
                return null;
            }
        }
        NewCount returnVal = new NewCount();
        returnVal.setNewCount(newCount);
        return returnVal;
    }

    public static void saveNewDocumentCounts(NewCount newCounts) {
        ArrayList<NewCount.CategoryCount> categories;
        if (newCounts != null && (categories = newCounts.getCategories()) != null) {
            // All categories from one response share a single timestamp, so they expire together.
            long timestamp = System.currentTimeMillis();
            for (int i = 0; i < categories.size(); i++) {
                NewCount.CategoryCount data = categories.get(i);
                // Entries that are null, have no category code or carry a negative count are
                // skipped, which leaves their earlier cached values in place.
                if (data != null && !StringUtil.isEmpty(data.categoryCode) && data.newCount >= 0) {
                    saveLgNewDocumentCount(data.categoryCode, data.newCount, timestamp);
                }
            }
        }
    }

    public static void saveNewDocumentInfo(String boardId, NewCount count) {
        // Count and timestamp are written in two separate commits.
        putInt("new_document_count_" + boardId, count.getNewCount());
        putLong("new_count_timestamp_" + boardId, System.currentTimeMillis());
    }

    /**
     * Fills counts from the lg_ cache entries written by saveNewDocumentCounts. It returns false
     * as soon as any board's timestamp has expired or a non-empty board id has no stored count. In
     * that case counts is left untouched, because setCategories runs only at the end. Null or
     * empty inputs return true without changing counts.
     */
    public static boolean fillNewDocumentCounts(ArrayList<String> boardIds, NewCount counts, boolean checkExpired) {
        if (boardIds != null && boardIds.size() > 0 && counts != null) {
            if (checkExpired) {
                long timeout = ServerConfig.getTimeout();
                Iterator<String> it = boardIds.iterator();
                while (it.hasNext()) {
                    // A board that was never saved reads timestamp 0, which counts as expired
                    // unless the timeout reaches back to the epoch.
                    long timestamp = getLong("lg_new_count_timestamp_" + it.next(), 0L);
                    if (!AppStateUtil.isWithinTimeLimit(timestamp, timeout)) {
                        return false;
                    }
                }
            }
            ArrayList<NewCount.CategoryCount> list = new ArrayList<>(6);
            for (String boardId : boardIds) {
                NewCount.CategoryCount data = new NewCount.CategoryCount();
                data.categoryCode = boardId;
                // Empty board ids are skipped rather than failing the whole fill.
                if (StringUtil.isNotEmpty(data.categoryCode)) {
                    data.newCount = getLgNewDocumentCount(data.categoryCode);
                    if (data.newCount < 0) {
                        return false;
                    }
                    list.add(data);
                }
            }
            counts.setCategories(list);
        }
        return true;
    }

    private static void saveLgNewDocumentCount(String boardId, int newCount, long timestamp) {
        putInt("lg_new_document_count_" + boardId, newCount);
        putLong("lg_new_count_timestamp_" + boardId, timestamp);
    }

    private static int getLgNewDocumentCount(String boardId) {
        return getInt("lg_new_document_count_" + boardId, -1);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        SharedPreferences settings = getPreferences();
        return settings.getBoolean(key, defValue);
    }

    public static String getString(String key, String defValue) {
        SharedPreferences settings = getPreferences();
        return settings.getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        SharedPreferences settings = getPreferences();
        return settings.getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        SharedPreferences settings = getPreferences();
        return settings.getLong(key, defValue);
    }

    public static void clear() {
        if (AppConfig.isDebug()) {
            Log.v("Lan-NoticePreferce", "share preferences clear");
        }
        SharedPreferences settings = getPreferences();
        SharedPreferences.Editor editor = settings.edit();
        // Removes every key in the file, including the notice revision and timestamps that
        // NoticeManager keeps here.
        editor.clear();
        editor.commit();
    }

    private static SharedPreferences getPreferences() {
        Context context = AppConfig.getContext();
        // Every accessor goes through here, so any get or put made before AppConfig has a context
        // throws RuntimeException.
        if (context == null) {
            throw new RuntimeException("getSharedPreferences context is null");
        }
        return context.getSharedPreferences("line_notice_pref", Context.MODE_PRIVATE);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences settings = getPreferences();
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void putInt(String key, int value) {
        SharedPreferences settings = getPreferences();
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putLong(String key, long value) {
        SharedPreferences settings = getPreferences();
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void putString(String key, String value) {
        SharedPreferences settings = getPreferences();
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }
}

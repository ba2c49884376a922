/*
 * Wraps the WebView cookie store. A single CookieManager is fetched lazily into a static field
 * with cookie acceptance turned on; setCookie and setCookies write secure cookies through it and
 * then flush with syncCookies. The legacy CookieSyncManager must be created with initCookieSync
 * before getInstance works. getCookieSyncManager retries that creation with AppConfig's context
 * when getInstance fails, and the start, stop and sync helpers do nothing when no manager can be
 * obtained. Before API 16, isWebViewCorrupt probes the WebView cache database and blocks creation
 * if it cannot be opened.
 */
package app.lan.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.HashMap;
import java.util.Map;

import app.AppConfig;
import app.lan.LanLog;

public class CookieUtil {

    private static CookieManager cookieManager = null;

    /**
     * Removes only cookies that have already expired. It then drops the cached reference, so the
     * next getCookieManager call fetches the instance again and re-enables acceptance.
     */
    public static void clearCookies() {
        if (cookieManager != null) {
            cookieManager.removeExpiredCookie();
        }
        cookieManager = null;

    }


    public static void setCookie(String uriString, String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        setCookies(uriString, map);
    }

    /**
     * Each entry becomes one cookie "key=value; secure"; for example, {A=1} gives "A=1; secure".
     * Values are not escaped, so a ';' in a value starts further attributes, and a null value is
     * written as "null". One sync follows all the writes.
     */
    public static void setCookies(String uriString, Map<String, String> map) {
        CookieManager cookieManager = getCookieManager();
        for (String key : map.keySet()) {
            String cookieString = key + "=" + map.get(key);
            cookieManager.setCookie(uriString, cookieString + "; secure");
        }
        syncCookies();
    }
    public static boolean initCookieSync(Context context) {
        boolean isCreate = false;
        if (!isWebViewCorrupt(context)) {
            try {
                CookieSyncManager.createInstance(context);
                isCreate = true;
            } catch (Exception e) {
                LanLog.logger.logError("createCookieSyncManager createInstance", e);
                isCreate = false;
            }
        }
        return isCreate;
    }

    public static CookieManager getCookieManager() {
        if (cookieManager == null) {
            cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
        }
        return cookieManager;
    }

    /**
     * Returns true only below API 16, when the private database "webviewCache.db" cannot be opened
     * or opening it throws. openOrCreateDatabase creates the file if it is absent, and it is
     * closed right away. On newer releases the method always returns false.
     */
    public static final boolean isWebViewCorrupt(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            try {
                SQLiteDatabase db = context.openOrCreateDatabase("webviewCache.db", Context.MODE_PRIVATE, null);
                if (db != null) {
                    db.close();
                    return false;
                }
            } catch (Throwable th) {
                LanLog.logger.logError("NoticeCookieManager isWebViewProbablyCorrupt", th);
            }
            return true;
        }
        return false;
    }

    /**
     * CookieSyncManager.getInstance throws when createInstance was never called. That failure
     * triggers one initCookieSync attempt, and null comes back if the WebView looks corrupt or
     * creation fails.
     */
    public static CookieSyncManager getCookieSyncManager() {
        CookieSyncManager cookieSyncManager = null;
        try {
            cookieSyncManager = CookieSyncManager.getInstance();
        } catch (Exception e) {
            if (initCookieSync(AppConfig.getContext())) {
                cookieSyncManager = CookieSyncManager.getInstance();
            }
        }
        return cookieSyncManager;
    }

    public static void startCookieSync() {
        CookieSyncManager cookieSyncManager = getCookieSyncManager();
        if (cookieSyncManager != null) {
            cookieSyncManager.startSync();
        }
    }

    public static void stopCookieSync() {
        CookieSyncManager cookieSyncManager = getCookieSyncManager();
        if (cookieSyncManager != null) {
            cookieSyncManager.stopSync();
        }
    }

    public static void syncCookies() {
        CookieSyncManager cookieSyncManager = getCookieSyncManager();
        if (cookieSyncManager != null) {
            cookieSyncManager.sync();
        }
    }


}

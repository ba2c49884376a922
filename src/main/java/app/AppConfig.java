/*
 * Process-wide static settings read by the notice SDK. Only a few values change: init stores the
 * context, locale and debug flag, and setters store the user id, the server URL and three
 * callbacks, while every other getter returns a fixed value. getContext throws
 * IllegalStateException until init has stored a non-null context, so getAppId, openResource and
 * checkContext throw too. The locale feeds getLanguage, getCountry and getLocale. A set server URL
 * reroutes every getServerUrl lookup.
 */
package app;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.lan.LinkHandler;
import app.net.http.StringUtil;
import app.notice.model.LineType;
import app.notice.model.ServerMode;
import sdk.common.android.notice.core.model.CsFormData;
import vendor.lan.sdk.core.board.LogCallback;

/**
 * Settings of the notice SDK. LanHelper fills the app's part (context, locale, user, server, listeners);
 * everything else keeps the defaults below.
 */
public class AppConfig {

    /**
     * Takes the links that no SDK handler opens.
     */
    public interface NoticeUrlListener {
        void handleUrl(String url);
    }

    private static Context context;
    /**
     * Until init runs, language and country come from the device default locale captured when the
     * class loads.
     */
    private static Locale locale = Locale.getDefault();
    /**
     * Empty rather than null, so callers can concatenate or compare it without a null check;
     * setUserId keeps this.
     */
    private static String userId = "";
    /**
     * Empty means no override, and getServerUrl then returns each caller's default.
     */
    private static String serverUrl = "";
    private static boolean debug = false;
    private static LogCallback logCallback;
    private static NoticeUrlListener noticeListener;
    private static LinkHandler linkHandler;
    /**
     * Immutable one-element list: SocketTimeoutException is the only class named as retryable, and
     * getNoRetryExceptions names none.
     */
    private static final List<Class<?>> retryExceptions = Collections.<Class<?>>singletonList(SocketTimeoutException.class);

    /**
     * Overwrites the context, locale and debug flag on every call, so a later call replaces what
     * an earlier one set.
     */
    public static void init(Context appContext, Locale appLocale, boolean debugMode) {
        context = appContext;
        locale = appLocale;
        debug = debugMode;
    }

    /**
     * Throws until init has run, so tasks can tell that the SDK is not set up.
     */
    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("notice sdk has no context");
        }
        return context;
    }

    /**
     * Calls getContext only for its exception and drops the result, so a caller fails early when
     * init has not run.
     */
    public static void checkContext() {
        getContext();
    }

    /**
     * Language tag, e.g. "en" or "zh-Hans".
     */
    public static String getLanguage() {
        return app.net.http.LocaleUtil.toLanguageTag(locale);
    }

    public static String getCountry() {
        return locale.getCountry();
    }

    /**
     * Path segment of the API URLs, e.g. "en_US".
     */
    public static String getLocale() {
        // Joins with an underscore; a locale with no country ends in a bare underscore, because
        // getCountry then returns an empty string.
        return getLanguage() + "_" + getCountry();
    }

    public static String getLanguageCode() {
        return getLanguage();
    }

    public static String getDefaultLanguageCode() {
        return "en";
    }

    public static String getMarketCode() {
        return "GOOGLE";
    }

    public static String getMarketId() {
        return "googleplay";
    }

    /**
     * Reads the package name through getContext, so it throws the same way before init.
     */
    public static String getAppId() {
        return getContext().getPackageName();
    }

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String id) {
        // Null is stored as an empty string, which keeps getUserId non-null.
        userId = id == null ? "" : id;
    }

    public static String getSim1() {
        return "";
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isNewlyMode() {
        return false;
    }

    public static boolean isUseRetryPolicy() {
        return true;
    }

    public static int getRetryCount() {
        return 1;
    }

    public static List<Class<?>> getRetryExceptions() {
        return retryExceptions;
    }

    public static List<Class<?>> getNoRetryExceptions() {
        return Collections.emptyList();
    }

    public static int getConnectTimeout() {
        return 10000;
    }

    public static Map<String, String> getExtraParams() {
        return Collections.emptyMap();
    }

    public static ServerMode getServerMode() {
        return ServerMode.REAL;
    }

    public static LineType getLineType() {
        return LineType.LINE3RD;
    }

    public static boolean isChina() {
        return false;
    }

    public static boolean isEncodingDisabled() {
        return false;
    }

    /**
     * A set server URL replaces the built-in hosts: each kind (help, notice, terms, lan) lives under it.
     */
    public static String getServerUrl(String kind, String defaultUrl) {
        // Appends kind straight onto the base with no separator, so any slash must already be in
        // serverUrl or kind. A null or empty base, including after setServerUrl(null), falls back
        // to defaultUrl.
        return StringUtil.isEmpty(serverUrl) ? defaultUrl : serverUrl + kind;
    }

    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    public static LogCallback getLogCallback() {
        return logCallback;
    }

    public static void setLogCallback(LogCallback callback) {
        logCallback = callback;
    }

    public static NoticeUrlListener getNoticeListener() {
        return noticeListener;
    }

    public static void setNoticeListener(NoticeUrlListener listener) {
        noticeListener = listener;
    }

    public static LinkHandler getLinkHandler() {
        return linkHandler;
    }

    public static void setLinkHandler(LinkHandler handler) {
        linkHandler = handler;
    }

    /**
     * Popup images and strings are assets under this folder.
     */
    public static String getResourceBasePath() {
        return "lan/";
    }

    /**
     * Opens path relative to the assets root, so popup files need getResourceBasePath in front,
     * e.g. "lan/" plus the file name. The caller must close the stream. A missing asset raises
     * IOException, and a missing context raises IllegalStateException.
     */
    public static InputStream openResource(String path) throws IOException {
        return getContext().getAssets().open(path);
    }

    public static boolean isCsFormEnabled() {
        return true;
    }

    /**
     * The app hands in no form data, so the contact form gets the user id and device info only.
     */
    public static CsFormData getCsFormData() {
        return null;
    }
}

/*
 * Collects app-wide settings from three sources: fixed values, Firebase Remote Config and the
 * shared preferences held by AppServices. buildRequestHeaders assembles per-request HTTP headers
 * from the device, locale, a stored device id and the current user and token held by the Firebase
 * manager. Remote Config values fall back to built-in defaults when they come back empty or zero.
 * Preference setters use apply, so the new value is readable at once while the disk write happens
 * later.
 */
package com.lanrerex.ad.game.adnetwork;

import android.os.Build;
import android.os.Bundle;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.config.ServerConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class AppConfig {
    private String extraData;
    /**
     * The Remote Config instance is first obtained when getRemoteConfig is called, so constructing
     * AppConfig does not touch Firebase.
     */
    private final Lazy<FirebaseRemoteConfig> remoteConfigLazy = LazyKt.lazy(FirebaseRemoteConfig::getInstance);
    /**
     * Both timeouts are fixed at 15 seconds in the constructor and have no setter.
     */
    private final long readTimeoutSec;
    private final long writeTimeoutSec;

    public AppConfig() {
        readTimeoutSec = 15L;
        writeTimeoutSec = 15L;
        extraData = "";
    }

    /**
     * Builds a new map on each call, so X-RequestId is a fresh random UUID every time, and locale,
     * time zone and device values are read again each time.
     */
    public final Map<String, String> buildRequestHeaders() {
        Locale locale = Locale.getDefault();
        Map headers = MapsKt.mutableMapOf(TuplesKt.to("User-Agent", ResourceHelper.getResourceString(R.string.app_name) + "/1.75.3 7503"), TuplesKt.to("X-AppVerNumber", "7503"), TuplesKt.to("X-Platform", "Android/" + Build.VERSION.SDK_INT), TuplesKt.to("X-Device", Build.MODEL), TuplesKt.to("X-DeviceId", getOrCreateDeviceId()), TuplesKt.to("X-Lang", locale.getLanguage()), TuplesKt.to("X-Country", locale.getCountry()), TuplesKt.to("X-Timezone", TimeZone.getDefault().getID()), TuplesKt.to("X-RequestId", UUID.randomUUID().toString()));
        // The map from mutableMapOf must accept put. When there is no user, X-UID is left out rather
        // than sent empty.
        String userId = AppServices.INSTANCE.getFirebaseManager().getUserId();
        if (userId != null) {
            headers.put("X-UID", userId);
        }
        // The token header follows the same rule as X-UID: it is present only when the Firebase
        // manager holds a non-null token.
        String idToken = AppServices.INSTANCE.getFirebaseManager().getIdToken();
        if (idToken != null) {
            headers.put("token", idToken);
        }
        return headers;
    }

    /**
     * On the first call, a random UUID is generated and stored under "deviceId". Later calls
     * return that stored value, so X-DeviceId stays the same across launches until preferences are
     * cleared.
     */
    private final String getOrCreateDeviceId() {
        String deviceId = AppServices.INSTANCE.getPreferences().getString("deviceId", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            AppServices.INSTANCE.getPreferences().edit().putString("deviceId", deviceId).apply();
        }
        return deviceId;
    }

    public final long getReadTimeoutSec() {
        return this.readTimeoutSec;
    }

    public final long getWriteTimeoutSec() {
        return this.writeTimeoutSec;
    }

    public final String getExtraData() {
        return this.extraData;
    }

    public final void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    /**
     * An empty remote value, as when the key was never set, falls back to ServerConfig's base URL.
     */
    public final String getApiEndpoint() {
        String endpoint = getRemoteConfig().getString("api_endpoint");
        return endpoint.length() == 0 ? ServerConfig.getBaseUrl() : endpoint;
    }

    public final void setNeloUrl(String value) {
        AppServices.INSTANCE.getPreferences().edit().putString("neloUrl", value).apply();
    }

    /**
     * Returns null when nothing was ever stored under "logExit".
     */
    public final String getLogExit() {
        return AppServices.INSTANCE.getPreferences().getString("logExit", null);
    }

    public final void setLogExit(String value) {
        AppServices.INSTANCE.getPreferences().edit().putString("logExit", value).apply();
    }

    public final boolean isDebugToggle1() {
        return AppServices.INSTANCE.getPreferences().getBoolean("debugToggle1", false);
    }

    public final void setDebugToggle1(boolean enabled) {
        AppServices.INSTANCE.getPreferences().edit().putBoolean("debugToggle1", enabled).apply();
    }

    public final boolean isDebugToggle2() {
        return AppServices.INSTANCE.getPreferences().getBoolean("debugToggle2", false);
    }

    public final void setDebugToggle2(boolean enabled) {
        AppServices.INSTANCE.getPreferences().edit().putBoolean("debugToggle2", enabled).apply();
    }

    public final boolean isDebugUseStetho() {
        return AppServices.INSTANCE.getPreferences().getBoolean("debugUseStetho", false);
    }

    public final void setDebugUseStetho(boolean enabled) {
        AppServices.INSTANCE.getPreferences().edit().putBoolean("debugUseStetho", enabled).apply();
    }

    public final boolean isDebugShortReload() {
        return AppServices.INSTANCE.getPreferences().getBoolean("debugShortReload", false);
    }

    public final void setDebugShortReload(boolean enabled) {
        AppServices.INSTANCE.getPreferences().edit().putBoolean("debugShortReload", enabled).apply();
    }

    public final boolean isDebugToast() {
        return AppServices.INSTANCE.getPreferences().getBoolean("debugToast", false);
    }

    public final void setDebugToast(boolean enabled) {
        AppServices.INSTANCE.getPreferences().edit().putBoolean("debugToast", enabled).apply();
    }

    public final boolean isDebugMenu() {
        return AppServices.INSTANCE.getPreferences().getBoolean("debugMenu", false);
    }

    public final void setDebugMenu(boolean enabled) {
        AppServices.INSTANCE.getPreferences().edit().putBoolean("debugMenu", enabled).apply();
    }

    public final String getDebugPassword() {
        return getRemoteConfig().getString("debug_password");
    }

    /**
     * Zero from Remote Config, including an unset key, becomes 50 seconds. Any other value passes
     * through unchanged, so remote 30 gives 30 and remote -5 gives -5.
     */
    public final long getSdkConnectTimeoutSec() {
        long timeout = getRemoteConfig().getLong("sdkConnectTimeoutSec");
        if (timeout == 0) {
            return 50;
        }
        return timeout;
    }

    /**
     * Same rule as the connect timeout, with 60 seconds as the fallback for zero.
     */
    public final long getSdkOpenTimeoutSec() {
        long timeout = getRemoteConfig().getLong("sdkOpenTimeoutSec");
        if (timeout == 0) {
            return 60;
        }
        return timeout;
    }

    private final FirebaseRemoteConfig getRemoteConfig() {
        return remoteConfigLazy.getValue();
    }

    public final boolean isUnderConstruction() {
        return getRemoteConfig().getBoolean("under_construction");
    }

    /**
     * An empty remote message is replaced by a fixed English notice.
     */
    public final String getUnderConstructionMessage() {
        String message = getRemoteConfig().getString("under_construction_message");
        return message.length() == 0 ? "The server is checking now. Please try again later" : message;
    }

    /**
     * Reads the same "helpCenterMenu" key that setHelpCenterMenu writes, and returns null until it
     * has been set.
     */
    public final String getHelpMenuJson() {
        return AppServices.INSTANCE.getPreferences().getString("helpCenterMenu", null);
    }

    public final void setHelpCenterMenu(String json) {
        AppServices.INSTANCE.getPreferences().edit().putString("helpCenterMenu", json).apply();
    }

    public final boolean isLowMemory() {
        return AppServices.INSTANCE.getPreferences().getBoolean("lowMemory", false);
    }

    public final void setLowMemory(boolean lowMemory) {
        AppServices.INSTANCE.getPreferences().edit().putBoolean("lowMemory", lowMemory).apply();
    }

    /**
     * Sends the name with an empty Bundle through EventStreams, which delivers it later on the
     * AppServices handler.
     */
    public final void logEvent(String name) {
        AppServices.INSTANCE.getEventStreams().postAnalyticsEvent(name, new Bundle());
    }

    public final boolean isIronSrcOpened() {
        return AppServices.INSTANCE.getPreferences().getBoolean("ironSrcOpened", false);
    }

    public final void setIronSrcOpened(boolean opened) {
        AppServices.INSTANCE.getPreferences().edit().putBoolean("ironSrcOpened", opened).apply();
    }
}

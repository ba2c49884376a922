/*
 * Builds the user-info string that LanLinkUtil stores in the LANUSERINFO cookie, from AppConfig
 * settings and VersionHolder values.
 */
package app.lan.util;

import java.net.URLEncoder;

import app.AppConfig;
import app.net.http.CustomLogger;

public class UserInfoUtil {

    private static CustomLogger logger = new CustomLogger("LAN-" + "NoticeCookieUtil");

    /**
     * Create LAN user information
     *
     * @return LAN User Information
     */
    public static String buildUserInfo() {
        // Ten key:value pairs are joined by commas in a fixed order, with no escaping of values,
        // for example "moduleVer:1.3.4,appId:...,platform:android,...". App and platform versions
        // pass through VersionUtil.truncateVersion with 3 first. A null value appears as the text
        // null.
        StringBuilder sb = new StringBuilder();
        String moduleVersion = VersionHolder.getModuleVersion();
        String appId = AppConfig.getAppId();
        String appVersion = VersionUtil.truncateVersion(VersionHolder.getAppVersion(), 3);
        String platformVersion = VersionUtil.truncateVersion(VersionHolder.getPlatformVersion(), 3);
        String deviceModel = VersionHolder.getDeviceModel();
        String marketId = AppConfig.getMarketId();
        String language = AppConfig.getLanguage();
        String country = AppConfig.getCountry();
        String userId = AppConfig.getUserId();
        sb.append("moduleVer").append(":").append(moduleVersion).append(",");
        sb.append("appId").append(":").append(appId).append(",");
        sb.append("appVer").append(":").append(appVersion).append(",");
        sb.append("platform").append(":").append("android").append(",");
        sb.append("platformVer").append(":").append(platformVersion).append(",");
        sb.append("device").append(":").append(deviceModel).append(",");
        sb.append("marketId").append(":").append(marketId).append(",");
        sb.append("language").append(":").append(language).append(",");
        sb.append("country").append(":").append(country).append(",");
        sb.append("userId").append(":").append(userId);

        // Unless AppConfig disables encoding, the whole string is URL-encoded, so ':' becomes %3A,
        // ',' becomes %2C and spaces become '+'.
        if (AppConfig.isEncodingDisabled()) {
            logger.debug("getLanUserInfo not encodeing");
            return sb.toString();
        } else {
            logger.debug("getLanUserInfo encodeing");
            return urlEncode(sb.toString());
        }
    }

    /**
     * The one-argument URLEncoder.encode uses the platform default charset.
     */
    private static String urlEncode(String str) {
        return URLEncoder.encode(str);
    }
}

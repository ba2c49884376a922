/*
 * Builds the server base URLs, page URLs, user agent and user hash that the API code sends. Each
 * base URL method picks an https host from the ServerMode and the line type, lets the isChina
 * region check override that host, and passes a key plus that URL to AppConfig.getServerUrl, whose
 * result is returned. Page and statistics URLs append locale-based paths to those bases.
 * getUserAgent combines module, app and platform versions with device, market, locale and user
 * hash values, and the hash comes from getUserHash.
 */
package app.api;

import android.util.Log;

import app.AppConfig;
import app.lan.util.PreferenceStore;
import app.lan.util.VersionHolder;
import app.lan.util.VersionUtil;
import app.net.http.StringUtil;
import app.notice.HashUtil;
import app.notice.model.LineType;
import app.notice.model.ServerMode;

public class ApiUrlBuilder {

    public static String getHelpUrl() {
        String host = null;
        ServerMode serverMode = AppConfig.getServerMode();

        // BETA and ALPHA each pick between two hosts by line type, SANDBOX uses one host for
        // either type, and any other mode, REAL included, falls through to the production hosts.
        if (serverMode == ServerMode.BETA) {
            if (AppConfig.getLineType() == LineType.LINE) {
                host = "help.beta.example";
            } else {
                host = "help2.beta.example";
            }
        } else if (serverMode == ServerMode.ALPHA) {
            if (AppConfig.getLineType() == LineType.LINE) {
                host = "help.alpha.example";
            } else {
                host = "help2.alpha.example";
            }
        } else if (serverMode == ServerMode.SANDBOX) {
            host = "sdbx-help3rd.sandbox.example";
        } else {
            if (AppConfig.getLineType() == LineType.LINE) {
                host = "help.prod.example";
            } else {
                host = "help2.prod.example";
            }
        }

        // This check runs after the mode branch and replaces its host: REAL gets the production
        // region host, and every other mode, SANDBOX included, gets the beta region host.
        if (isChinaRegion()) {
            if (serverMode == ServerMode.REAL) {
                host = "help2-cn.partner.example";
            } else {
                host = "help2-cn-beta.partner.example";
            }
        }

        // The key "help" and the computed https URL are both passed; the returned string is used
        // without further change.
        return AppConfig.getServerUrl("help", "https://" + host);
    }

    public static String getNoticeBaseUrl() {
        String host = null;
        ServerMode serverMode = AppConfig.getServerMode();

        // Same mode and line type selection as getHelpUrl, with notice hosts.
        if (serverMode == ServerMode.BETA) {
            if (AppConfig.getLineType() == LineType.LINE) {
                host = "notice.beta.example";
            } else {
                host = "notice2.beta.example";
            }
        } else if (serverMode == ServerMode.ALPHA) {
            if (AppConfig.getLineType() == LineType.LINE) {
                host = "notice.alpha.example";
            } else {
                host = "notice2.alpha.example";
            }
        } else if (serverMode == ServerMode.SANDBOX) {
            host = "sdbx-lan3rd.sandbox.example";
        } else {
            if (AppConfig.getLineType() == LineType.LINE) {
                host = "notice.prod.example";
            } else {
                host = "notice2.prod.example";
            }
        }

        if (isChinaRegion()) {
            if (serverMode == ServerMode.REAL) {
                host = "notice2-cn.partner.example";
            } else {
                host = "notice2-cn-beta.partner.example";
            }
        }

        // Document URLs are built on this base.
        return AppConfig.getServerUrl("notice", "https://" + host);
    }

    public static String getTermsBaseUrl() {
        String host = null;
        ServerMode serverMode = AppConfig.getServerMode();

        // Same selection pattern as the other base URLs, with terms hosts; terms page URLs are
        // built on this.
        if (serverMode == ServerMode.BETA) {
            if (AppConfig.getLineType() == LineType.LINE) {
                host = "terms.beta.example";
            } else {
                host = "terms2.beta.example";
            }
        } else if (serverMode == ServerMode.ALPHA) {
            if (AppConfig.getLineType() == LineType.LINE) {
                host = "terms.alpha.example";
            } else {
                host = "terms2.alpha.example";
            }
        } else if (serverMode == ServerMode.SANDBOX) {
            host = "sdbx-terms3rd.sandbox.example";
        } else {
            if (AppConfig.getLineType() == LineType.LINE) {
                host = "terms.prod.example";
            } else {
                host = "terms2.prod.example";
            }
        }

        if (isChinaRegion()) {
            if (serverMode == ServerMode.REAL) {
                host = "terms2-cn.partner.example";
            } else {
                host = "terms2-cn-beta.partner.example";
            }
        }

        return AppConfig.getServerUrl("terms", "https://" + host);
    }

    public static String getLanBaseUrl() {
        String host = null;
        ServerMode serverMode = AppConfig.getServerMode();

        // Same selection pattern, but the non-LINE hosts here use a different naming scheme, and
        // SANDBOX shares its host with the notice base.
        if (serverMode == ServerMode.BETA) {
            if (AppConfig.getLineType() == LineType.LINE) {
                host = "lan.beta.example";
            } else {
                host = "lan3rd.beta.example";
            }
        } else if (serverMode == ServerMode.ALPHA) {
            if (AppConfig.getLineType() == LineType.LINE) {
                host = "lan.alpha.example";
            } else {
                host = "lan3rd.alpha.example";
            }
        } else if (serverMode == ServerMode.SANDBOX) {
            host = "sdbx-lan3rd.sandbox.example";
        } else {
            if (AppConfig.getLineType() == LineType.LINE) {
                host = "lan.prod.example";
            } else {
                host = "lan3rd.prod.example";
            }
        }

        if (isChinaRegion()) {
            if (serverMode == ServerMode.REAL) {
                host = "lan3rd-cn.partner.example";
            } else {
                host = "lan3rd-cn-beta.partner.example";
            }
        }

        return AppConfig.getServerUrl("lan", "https://" + host);
    }

    public static String getLanApiUrl() {
        // For locale "ja_JP" this returns the lan base followed by "/v1/ja_JP/android".
        return getLanBaseUrl() + String.format("/v1/%s/android", AppConfig.getLocale());
    }

    public static String getUserAgent() {
        StringBuilder result = new StringBuilder();
        // The whole string is built inside the try, so an exception part way returns only the
        // segments appended up to that point.
        try {
            // LAN/<module version> (<locale>; <app version>; android; <platform version>; <device model>; <market code>; <language>; <country>; <user hash>)

            result.append("LAN").append("/").append(VersionHolder.getModuleVersion());
            result.append(" (").append(AppConfig.getLocale()).append("; ");
            // The version is cut to three parts by truncateVersion and then passed through
            // castVersion, and the platform version below is handled the same way.
            result.append(castVersion(VersionUtil.truncateVersion(VersionHolder.getAppVersion(), 3))).append("; ");
            result.append("android").append("; ");
            result.append(castVersion(VersionUtil.truncateVersion(VersionHolder.getPlatformVersion(), 3))).append("; ");
            result.append(VersionHolder.getDeviceModel()).append("; ");
            result.append(AppConfig.getMarketCode()).append("; ");
            result.append(AppConfig.getLanguage()).append("; ").append(AppConfig.getCountry()).append("; ");
            result.append(getUserHash()).append(")");
        } catch (Exception e) {
            return result.toString();
        }
        return result.toString();
    }

    public static String getUserHash() {
        StringBuilder sb = new StringBuilder();
        String locale = AppConfig.getLocale();
        String lineUserId = AppConfig.getUserId();
        String lineUserHash = "";
        // Without a user id, the hash stored under "pref_user_hash" is used.
        if (StringUtil.isEmpty(lineUserId)) {
            lineUserHash = PreferenceStore.getString("pref_user_hash", "");
        } else {
            // With a user id, the hash is HashUtil.sha1 of the id followed by the locale, for
            // example "u1" and "ja_JP" give the hash of "u1ja_JP"; a null hash leaves the value
            // empty.
            String hash = HashUtil.sha1(sb.append(lineUserId).append(locale).toString());
            if (hash != null) {
                lineUserHash = hash;
            }
        }
        // An empty result from either source becomes the literal "unknown", so the user agent
        // always has a value in this field.
        if (StringUtil.isEmpty(lineUserHash)) {
            return "unknown";
        }
        return lineUserHash;
    }

    public static String getDocumentUrl(String docId) {
        // docId is inserted into the path as given, with no encoding.
        return ApiUrlBuilder.getNoticeBaseUrl() + String.format("/%s/android/document/%s", AppConfig.getLocale(), docId);
    }

    public static String getPlatformUrl(boolean pcView) {
        // The pc flag chooses between the "/pc" and "/sp" page paths under the same help base and
        // locale.
        return pcView ? (ApiUrlBuilder.getHelpUrl() + String.format("/%s/android/pc", AppConfig.getLocale()))
                : ApiUrlBuilder.getHelpUrl() + String.format("/%s/android/sp", AppConfig.getLocale());
    }

    public static String getTermsPageUrl(String termFlag) {
        // Gives "<terms base>/<locale>/android/<termFlag>/sp".
        return ApiUrlBuilder.getTermsBaseUrl() + String.format("/%s/android/%s/sp", AppConfig.getLocale(), termFlag);
    }

    public static String getNotificationStatUrl(String notifyType, String notifyCategory) {
        // Builds the statistics path under the lan base as
        // "/v1/<locale>/android/notification/stat/<type>/<category>".
        return ApiUrlBuilder.getLanBaseUrl() + String.format("/v1/%s/android/notification/stat/%s/%s", AppConfig.getLocale(), notifyType, notifyCategory);
    }

    public static String castVersion(String version) {
        // Uses normalizeVersion's result when it is not null; otherwise the input comes back
        // unchanged.
        String castVersion = VersionUtil.normalizeVersion(version);
        if (castVersion != null) {
            Log.i("ApiHelper", "castVersion use castVersion");
            return castVersion;
        }
        return version;
    }

    private final static boolean isChinaRegion() {
        return AppConfig.isChina();
    }

}

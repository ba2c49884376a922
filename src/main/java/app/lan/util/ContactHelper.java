/*
 * Gathers device, carrier, network and account details and injects them as hidden inputs into a
 * support form shown in a WebView, and decides from a URL alone whether a page is one of these
 * inquiry forms. injectContactInfo is the entry point. It fills missing arguments from AppConfig
 * and has buildDeviceInfo assemble a tab-separated record from the telephony, connectivity,
 * package and network-interface helpers. It then Base64-encodes that record and runs one script
 * per field through buildLineInfoScript and runScript. All members are static and every field is
 * final, so the class keeps no mutable state.
 */
package app.lan.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.WebView;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.regex.Pattern;

import app.AppConfig;
import app.net.http.StringUtil;
import app.util.digest.Md5Util;

public class ContactHelper {

    private static final String TAG = "a";

    @Deprecated
    private static final Pattern BETA_URL_PATTERN = Pattern.compile(
            "^https://((line|line-web)[.]beta[.]naver[.]jp/cs/|"
                    + "contact[.]line-beta[.]me/|"
                    + "beta[.]m[.]help[.]naver[.]com/lineapp/).*");
    @Deprecated
    private static final Pattern URL_PATTERN = Pattern.compile(
            "^https://((line|line-web)[.]naver[.]jp/cs/|"
                    + "contact[.]line[.]me/|"
                    + "m[.]help[.]naver[.]com/lineapp/).*");

    /**
     * isContactUrl reads only the scheme and authority of these two URIs; their path is ignored.
     */
    private static final Uri BETA_CONTACT_URI = Uri.parse("https://contact-cc.line-beta.me/");
    private static final Uri CONTACT_URI = Uri.parse("https://contact-cc.line.me/");

    /**
     * Falls back to the IPv4 loopback literal when getLocalIpAddress finds nothing, so the IP
     * field of the device record is never empty.
     */
    private static String getLocalIpOrLoopback() {
        String localIp = getLocalIpAddress();
        if (TextUtils.isEmpty(localIp)) {
            localIp = "127.0.0.1";
        }
        return localIp;
    }

    /**
     * The carrier name is taken only when the SIM reports ready. An absent, locked or
     * still-loading SIM, or a blank operator name, yields "UNKNOWN". When isLineMobileNetwork
     * recognizes the active connection, a fixed label replaces the SIM operator name.
     */
    private static String getSimCarrierName(Context appContext) {
        TelephonyManager tMgr =(TelephonyManager)appContext.getSystemService(Context.TELEPHONY_SERVICE);
        String carrierName = null;
        if (tMgr.getSimState() == TelephonyManager.SIM_STATE_READY) {
            if (isLineMobileNetwork(appContext)) {
                carrierName = "LINE Mobile";
            } else {
                carrierName = tMgr.getSimOperatorName();
            }
        }

        if (TextUtils.isEmpty(carrierName)) {
            carrierName = "UNKNOWN";
        }
        return carrierName;
    }

    /**
     * @return userId \t 操作系统版本 \t 机型 \t 客户端版本 \t DeviceID \t PhoneNo \t Carrier \t NetworkInfo(CELLULAR, WIFI, UNKNOWN) \t IP地址
     */
    static String buildDeviceInfo(Context appContext, String userId, String sim1, String androidId) {
        // A null or empty number becomes an empty field, rather than the text "null" that
        // StringBuilder would write.
        String PHONE_NUMBER = TextUtils.isEmpty(sim1) ? "" : sim1;
        String OS_VERSION = Build.VERSION.RELEASE;
        String MODEL = Build.MODEL;

        // getAndroidId throws a RuntimeException when the system ID is empty, which aborts this
        // record and injectContactInfo before any script runs.
        if (TextUtils.isEmpty(androidId)) {
            androidId = getAndroidId(appContext);
        }

        // Stays empty if the package lookup fails; the exception is swallowed and the version
        // field is left blank.
        String CLIENT_VERSION = "";
        try {
            PackageManager pm = appContext.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(appContext.getPackageName(),
                    PackageManager.GET_META_DATA);
            CLIENT_VERSION = packageInfo.versionName;
        } catch(PackageManager.NameNotFoundException nameNotFoundException) {

        }

        String CARRIER = getSimCarrierName(appContext);
        // The carrier name is Base64-encoded on its own (UTF-8, no line breaks), so a name with
        // tabs or non-ASCII characters cannot split the tab-separated record. UTF-8 support is
        // required of every Java platform, so the rethrow is not expected to happen.
        try {
            byte[] bytes = CARRIER.getBytes("UTF-8");
            CARRIER = Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch(UnsupportedEncodingException unsupportedEncodingException) {
            throw new RuntimeException(unsupportedEncodingException);
        }
        // The first matching type wins, with Wi-Fi checked before mobile; no active connection or
        // any other type gives UNKNOWN.
        NetworkType networkType;
        if (isWifiConnected(appContext)) {
            networkType = NetworkType.WIFI;
        } else if (isCellularConnected(appContext)) {
            networkType = NetworkType.CELLULAR;
        } else {
            networkType = NetworkType.UNKNOWN;
        }

        String NETWORK_INFO = networkType.getLabel();
        String IP_ADDRESS = getLocalIpOrLoopback();
        String DEVICE_ID = androidId;

        // Nine fields are joined by single tabs in this fixed order, with no trailing tab. Only
        // the model has tabs stripped: a model "AB\tC" becomes "ABC". A null userId would be
        // written as the text "null".
        StringBuilder deviceInfo = new StringBuilder();
        deviceInfo.append(userId).append("\t")
                .append(OS_VERSION).append("\t")
                .append(MODEL.replaceAll("\t", "")).append("\t") // ※機種にタブが含まれる場合は除去
                .append(CLIENT_VERSION).append("\t")
                .append(DEVICE_ID).append("\t")
                .append(PHONE_NUMBER).append("\t")
                .append(CARRIER).append("\t")
                .append(NETWORK_INFO).append("\t")
                .append(IP_ADDRESS);
        return deviceInfo.toString();
    }

    /**
     * Each label equals its constant name; getLabel supplies the NETWORK_INFO field of the record.
     */
    enum NetworkType {
        CELLULAR("CELLULAR"),
        WIFI("WIFI"),
        UNKNOWN("UNKNOWN");

        private final String label;

        NetworkType(String label) {
            this.label = label;
        }

        String getLabel() {
            return label;
        }
    };

    /**
     * Builds a javascript: URL that adds a hidden input, named name and holding the escaped value,
     * to the first element named inquiryForm; the page must already contain such a form. Only
     * value is escaped, so name must be a literal without quotes or backslashes. Example: value
     * it's is written as it\'s inside the quotes. Callers pass an empty string instead of null,
     * because value.replace on null would throw.
     */
    private static String buildLineInfoScript(String name, String value) {
        // escape the value so it cannot break out of the JavaScript string literal
        String escapedValue = value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
        return "javascript:var i = document.createElement('input');i.type='hidden';i.name='"
                + name
                + "';i.value='"
                + escapedValue
                + "';var f = document.getElementsByName('inquiryForm')[0];f.appendChild(i);";
    }

    /**
     * From API 19 the script is evaluated directly, with no result callback; the leading
     * javascript: then parses as a statement label, so the same string works on both paths. Older
     * releases run it by loading it as a javascript: URL.
     */
    private static void runScript(WebView webView, String value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(value, null);
        } else {
            webView.loadUrl(value);
        }
    }

    public static void injectContactInfo(final WebView webView,
                                         String userId, String phone, String mail, String sim1, String androidId) {
        // Without a WebView there is no context or page to inject into, so nothing is gathered.
        if (webView == null) {
            return;
        }

        // user identifier
        String fallbackUserId = AppConfig.getUserId();
        // The fallback is resolved first. An empty userId argument takes AppConfig's user ID, and
        // if that is also empty, the literal "unknown", so userId is never empty below.
        if (TextUtils.isEmpty(fallbackUserId)) {
            fallbackUserId = "unknown";
        }
        if (TextUtils.isEmpty(userId)) {
            userId = fallbackUserId;
        }
        // sim1 feeds only the phone-number field of the device record; the separate phone input
        // comes from the phone argument.
        if (TextUtils.isEmpty(sim1)) {
            sim1 = AppConfig.getSim1();
        }
        // device info
        Context appContext = webView.getContext();
        String deviceInfo = buildDeviceInfo(appContext, userId, sim1, androidId);
        if (AppConfig.isDebug()) {
            Log.d(TAG, "Device Info: " + deviceInfo);
        }

        // The whole tab-separated record is Base64-encoded, so the form receives one value free of
        // tabs and quotes. Base64 output uses only letters, digits, '+', '/' and '=', which need
        // no escaping in buildLineInfoScript.
        String encodedDeviceInfo;
        try {
            byte[] bytes = deviceInfo.getBytes("UTF-8");
            encodedDeviceInfo = Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            throw new RuntimeException(unsupportedEncodingException);
        }
        String script = buildLineInfoScript("lineInfo", encodedDeviceInfo);
        // Each script appends a new input, so running injectContactInfo twice on the same page
        // leaves duplicate lineInfo, phone and mail inputs.
        runScript(webView, script);

        // Phone and mail are sent as plain text, escaped only for the script string; a null or
        // empty value becomes an empty input value.
        if (TextUtils.isEmpty(phone)) {
            phone = "";
        }
        if (AppConfig.isDebug()) {
            Log.v(TAG, "Phone number: " + phone);
        }
        script = buildLineInfoScript("phone", phone);
        runScript(webView, script);

        if (TextUtils.isEmpty(mail)) {
            mail = "";
        }
        if (AppConfig.isDebug()) {
            Log.v(TAG, "Mail address: " + mail);
        }
        script = buildLineInfoScript("mail", mail);
        runScript(webView, script);
    }

    /**
     * Matches when the scheme and authority equal those of CONTACT_URI or BETA_CONTACT_URI; path
     * and query are ignored. The comparison is case-sensitive, and the authority includes any port
     * or user info. So the same host written with :443 or in capitals does not match.
     */
    public static boolean isContactUrl(String url) {
        boolean b = false;
        Uri uri = Uri.parse(url);
        if (CONTACT_URI.getScheme().equals(uri.getScheme()) && CONTACT_URI.getAuthority().equals(uri.getAuthority())) {
            b = true;
        }
        else if (BETA_CONTACT_URI.getScheme().equals(uri.getScheme()) && BETA_CONTACT_URI.getAuthority().equals(uri.getAuthority())) {
            b = true;
        }
        return b;
    }

    /**
     * Walks the interfaces and their addresses in the order the system returns them. It returns
     * the first address that is not the wildcard, loopback or link-local address, which may be
     * IPv4 or IPv6. Returns null when no such address exists or when listing the interfaces fails
     * with a SocketException.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> is = NetworkInterface.getNetworkInterfaces(); is.hasMoreElements(); ) {
                final NetworkInterface ni = is.nextElement();
                for (final Enumeration<InetAddress> ds = ni.getInetAddresses(); ds.hasMoreElements(); ) {
                    final InetAddress address = ds.nextElement();
                    if (!address.isAnyLocalAddress() && !address.isLoopbackAddress() && !address.isLinkLocalAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (final SocketException exception) {
            if (AppConfig.isDebug()) {
                Log.w(TAG, exception);
            }
        }
        return null;
    }

    /**
     * Returns an MD5 digest from Md5Util rather than the raw Settings.Secure.ANDROID_ID. When
     * StringUtil.isNotEmpty reports the ID empty, it throws a RuntimeException instead of
     * returning a placeholder.
     */
    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (!StringUtil.isNotEmpty(androidId))
            throw new RuntimeException("device id is null...!!!");
        return Md5Util.md5(androidId);
    }

    /**
     * A URL counts if it matches either deprecated full-URL pattern or passes isContactUrl; the
     * patterns are tried first.
     */
    public static boolean isInquiryUrl(String url) {
        return BETA_URL_PATTERN.matcher(url).matches() ||
                URL_PATTERN.matcher(url).matches() ||
                isContactUrl(url);
    }

    /**
     * Recognizes the carrier only from the active connection, which must be a mobile or WiMAX
     * network. Its extra info string, on mobile networks usually the APN name, must equal a fixed
     * value. No active network, or any other network type, gives false.
     */
    private static boolean isLineMobileNetwork(Context appContext) {
        ConnectivityManager cm = (ConnectivityManager)appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            return false;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_WIMAX:
                if ("line.me".equals(info.getExtraInfo())) {
                    return true;
                }
        }
        return false;
    }

    /**
     * True when the active network is mobile or WiMAX; a missing ConnectivityManager or no active
     * network gives false.
     */
    public static final boolean isCellularConnected(Context context) {
        boolean returnValue = false;
        ConnectivityManager connectivityManager =  (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager != null) {
            NetworkInfo localNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if(localNetworkInfo != null) {
                if(localNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE
                        || localNetworkInfo.getType() == ConnectivityManager.TYPE_WIMAX) {
                    returnValue = true;
                }
            }
        }
        return returnValue;
    }

    /**
     * The same check as isCellularConnected, but for TYPE_WIFI; buildDeviceInfo tries it first
     * when choosing the network label.
     */
    public static boolean isWifiConnected(Context context) {
        boolean returnValue = false;
        ConnectivityManager connectivityManager =  (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager != null) {
            NetworkInfo localNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if(localNetworkInfo != null) {
                if (localNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    returnValue = true;
                }
            }
        }
        return returnValue;
    }
}

/*
 * Supplies localized popup and board strings read from strings.xml resources. getString reloads a
 * cached name-to-text map whenever the app's language code or default language code differs from
 * the codes of the last load. It then looks the key up and falls back to built-in English text.
 * The file is chosen from the language code, then the default language code, then the English
 * default file, and only a fixed set of codes maps to a values-<code> folder. The map and both
 * codes are static state shared by every caller.
 */
package app.notice.popup;

import app.AppConfig;
import app.net.http.CustomLogger;
import app.net.http.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class NoticeLanguageStrings {

    final static CustomLogger logger = new CustomLogger("LAN-NoticeLanguage");

    /**
     * Null before the first load, and after a load whose resource could not be opened.
     */
    static HashMap<String, String> stringMap;
    /**
     * Codes of the last load that did not throw; both start empty.
     */
    static String languageCode = "";
    static String defaultLanguageCode = "";

    private static String getDefaultStringsPath() {
        return "languages/values/strings.xml";
    }

    private static String getDefaultString(String key) {

        if (key.equals("ok"))
            return "OK";
        if (key.equals("close"))
            return "Close";
        if (key.equals("update"))
            return "Update";
        if (key.equals("terminate"))
            return "End";
        if (key.equals("do_not_show"))
            return "Don't show again";
        if (key.equals("go_link"))
            return "Check now";
        if (key.equals("later"))
            return "Later";
        if (key.equals("show_contents"))
            return "view";

        if (key.equals("board_title_notice"))
            return "Notices";
        if (key.equals("board_title_help"))
            return "Help";
        if (key.equals("board_title_terms_service"))
            return "Terms of Service";
        if (key.equals("board_title_legal_notice"))
            return "legal notices";

        // An unknown key yields a single space, not an empty string.
        return " ";
    }

    // multi-language 리소스의 위치를 참조함
    private static String resolveStringsPath() {
        String stringsPath;
        stringsPath = getPathFromLanguageCode(AppConfig.getLanguageCode());
        // 위 코드는 string 파일이 없을 경우 값을 ""로 리턴한다..

        if (StringUtil.isNotEmpty(stringsPath)) {
            // The path is picked by code alone; whether the file exists is only found out when it
            // is opened.
            return stringsPath;
        }
        else {
            // Example: language "fr" is unsupported, so a default of "ja" selects
            // languages/values-ja/strings.xml; if both codes are unsupported the English default
            // file is used.
            stringsPath = getPathFromLanguageCode(AppConfig.getDefaultLanguageCode());
            if (StringUtil.isNotEmpty(stringsPath)) {
                return stringsPath;
            }
        }

        // 기본 언어팩 = 영문
        return getDefaultStringsPath();
    }

    private static String getStringsPathForLanguage(String lan) {
        return "languages/values-" + lan + "/strings.xml";
    }

    static private InputStream openNoticeResourceStream(String resPath) {
        String fullPath = AppConfig.getResourceBasePath() + resPath;
        InputStream is;
        try {
            is = AppConfig.openResource(fullPath);
        } catch (Exception e) {
            logger.logError("getNoticeResourceAsStream " + fullPath, e);
            return null;
        }

        return is;
    }

    static private void refreshStringMap() {

        // A change to either code forces a reload.
        String currentDefaultLanguageCode = AppConfig.getDefaultLanguageCode();
        String currentLanguageCode = AppConfig.getLanguageCode();
        if (stringMap == null || !currentLanguageCode.equals(languageCode)
                || !currentDefaultLanguageCode.equals(defaultLanguageCode)) {
            try {
                // When the resource cannot be opened, the map becomes null while the codes still
                // update, so every later call reloads and getString uses the built-in strings.
                stringMap = getStringMapFromAsset(resolveStringsPath());
                languageCode = currentLanguageCode;
                defaultLanguageCode = currentDefaultLanguageCode;
            } catch (IOException e) {
                logger.logError("setDefaultMap IOException " + currentLanguageCode, e);
            } catch (XmlPullParserException e) {
                logger.logError("setDefaultMap XmlPullParserException " + currentLanguageCode, e);
            }

        }
    }

    /**
     * "en" in any case gives the default file; "zh-Hans" and "zh-Hant" become zh-rCN and zh-rTW,
     * and "id" becomes "in". The codes ko, ja, es, in, th, ar and de pass unchanged, and any other
     * code gives "". For example, "zh-Hant" yields languages/values-zh-rTW/strings.xml.
     */
    private static String getPathFromLanguageCode(String languageCode) {

        logger.debug("getPathFromLanguageCode " + languageCode);

        // EN으로 들어오면 디폴트 STRING XML을 사용한다.
        if (languageCode.equalsIgnoreCase("en")) {
            return getDefaultStringsPath();
        }

        // 간체
        if (languageCode.equalsIgnoreCase("zh-Hans")) {
            languageCode = "zh-rCN";
        }
        // 번체
        else if (languageCode.equalsIgnoreCase("zh-Hant")) {
            languageCode = "zh-rTW";
        }
        // android 에서는 id가 in으로 정의되어있다.
        else if (languageCode.equals("id")) {
            languageCode = "in";
        } else if (languageCode.equalsIgnoreCase("ko") || languageCode.equalsIgnoreCase("ja")
                || languageCode.equalsIgnoreCase("es") || languageCode.equalsIgnoreCase("in")
                || languageCode.equalsIgnoreCase("th") || languageCode.equalsIgnoreCase("ar")
                || languageCode.equalsIgnoreCase("de")) {

        } else {
            languageCode = "";
        }

        if (StringUtil.isNotEmpty(languageCode)) {
            return getStringsPathForLanguage(languageCode);
        }

        return "";
    }

    public static String getString(String key) {
        refreshStringMap();

        // A key found in the map wins even when its text is empty; only an absent key or a missing
        // map uses the fallback.
        if (stringMap != null) {
            String result = stringMap.get(key);
            if (result != null) {
                return result;
            }
        }

        return getDefaultString(key);
    }

    /**
     * 1.Asset 에 있는 string.xml 파일을 읽어서 HashMap 으로 변환한다. 2.Key 값은 Resource Id 값이 아니라 String 값이
     * 된다.
     */
    private static HashMap<String, String> getStringMapFromAsset(String assetName)
            throws IOException, XmlPullParserException {
        logger.debug("getStringMapFromAsset " + assetName);
        InputStream is = null;
        is = openNoticeResourceStream(assetName);

        // Returns null rather than an empty map, so getString falls back to the built-in strings.
        if (is == null) {
            logger.debug("resource stream null");
            return null;
        }

        HashMap<String, String> resultMap = new HashMap<String, String>();

        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser xpp = factory.newPullParser();

        xpp.setInput(is, "UTF-8");
        String tag = "";
        String nameAttribute = "";
        String text = "";

        // Trace for <resources><string name="ok">OK</string></resources>: whitespace under
        // <resources> is ignored, and the <string> start records the name "ok". Its text sets
        // "OK", and </string> stores ok -> OK; </resources> stores nothing because the name was
        // cleared.
        while (xpp.getEventType() != XmlPullParser.END_DOCUMENT) {
            if (xpp.getEventType() == XmlPullParser.START_TAG) {
                tag = xpp.getName();
                nameAttribute = xpp.getAttributeValue(null, "name");
            } else if (xpp.getEventType() == XmlPullParser.TEXT) {
                if (tag.equals("string")) {
                    String xml = xpp.getText();
                    // Only non-empty text is kept, so the last non-empty TEXT event before the
                    // closing tag wins.
                    if (xml != null && xml.length() > 0) {
                        text = xml;
                    }
                }
            } else if (xpp.getEventType() == XmlPullParser.END_TAG) {
                // Any closing tag with a name adds an entry. A named element other than <string>
                // maps to "", and an element without a name adds none.
                if (nameAttribute != null && nameAttribute.length() > 0) {
                    text = replaceNewlines(text);
                    resultMap.put(nameAttribute, text);
                }
                tag = "";
                nameAttribute = "";
                text = "";
            }

            xpp.next();
        }

        is.close();

        return resultMap;
    }

    private static String replaceNewlines(String text) {
        // Turns the two-character sequence backslash-n written in the file into the platform line
        // separator, so Line1\nLine2 becomes two lines.
        return text.replace("\\n", System.getProperty("line.separator"));
    }

}

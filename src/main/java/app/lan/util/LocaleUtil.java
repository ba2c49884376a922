package app.lan.util;

import java.util.Locale;

/**
 * Thin wrappers that use the default locale when given null.
 */
public class LocaleUtil {

    /**
     * @return 2-letter, uppercase ISO 3166-1 country code
     * from device settings.
     */
    public static String getCurrentCountry() {
        return getCountry(null);
    }

    /**
     * Return the country code for this locale, in upper case.
     *
     * @param locale : use default if null
     */
    public static String getCountry(Locale locale) {
        if (null == locale) {
            locale = Locale.getDefault();
        }
        // getCountry returns "" for a locale without a region, so the result can be empty.
        return locale.getCountry();
    }

    /**
     * @return A language or a combination of a language and a script.
     */
    public static String getCurrentLanguage() {
        return getLanguage(null);
    }

    /**
     * Return a language or a combination of a language and a script
     *
     * @param locale use default if null
     */
    public static String getLanguage(Locale locale) {
        if (null == locale) {
            locale = Locale.getDefault();
        }
        // The tag form comes from the network package's LocaleUtil, not this class.
        return app.net.http.LocaleUtil.toLanguageTag(locale);
    }
}

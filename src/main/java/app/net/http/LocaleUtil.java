/*
 * Builds a short language tag from a Locale: the language, with the legacy code "in" mapped to
 * "id", plus a script for Chinese only.
 */
package app.net.http;

import java.util.Locale;

public final class LocaleUtil {
    static String joinTag(final String language, final String script,
            final String region) {
        // No language gives an empty string. Otherwise the result is "language" or
        // "language-script", as in "zh-Hant".
        if (StringUtil.isEmpty(language)) {
            return "";
        }

        final StringBuilder sb = new StringBuilder(10);
        sb.append(language);
        if (StringUtil.isNotEmpty(script)) {
            sb.append('-');
            sb.append(script);
        }

        return sb.toString();
    }

    public static String toLanguageTag(final Locale locale) {
        // A null locale, or one without a language, gives an empty string.
        if (locale == null) {
            return "";
        }

        String language = locale.getLanguage();
        if (StringUtil.isEmpty(language)) {
            return "";
        }
        if ("in".equals(language)) {
            language = "id";
        }

        String script = null;
        // Chinese defaults to Hans. Any country other than Simplified Chinese's CN switches it to
        // Hant. So zh_TW gives "zh-Hant", while zh_CN and plain zh give "zh-Hans".
        if ("zh".equals(language)) {
            String country = locale.getCountry();
            script = "Hans";
            if (!StringUtil.isEmpty(country)) {
                if (!Locale.SIMPLIFIED_CHINESE.getCountry().equals(country)) {
                    script = "Hant";
                }
            }
        }

        return joinTag(language, script, null);
    }
}

/*
 * Form-encodes a value as UTF-8 with URLEncoder, so a space becomes "+". The checked exception is
 * rethrown unchecked, since every JVM must support UTF-8.
 */
package app.net.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class UrlEncoder {
    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

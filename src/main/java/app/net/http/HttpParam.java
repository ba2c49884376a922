/*
 * Immutable name and value pair, both set once in the constructor and passed through exactly as
 * given.
 */
package app.net.http;

/**
 * One query parameter; the value is encoded when the URL is built.
 */
public class HttpParam {
    private final String name;
    private final String value;

    public HttpParam(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}

package app.net.json;

import app.net.http.StringUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonConverter<T> {
    private JsonParser<T> parser;

    public JsonConverter(JsonParser<T> parseStrategy) {
        this.parser = parseStrategy;
    }

    /**
     * Joins lines without their terminators and decodes with the default charset, which is UTF-8
     * on Android. JSON needs no line breaks between tokens. A read error reaches the caller
     * instead of a truncated text.
     */
    private String readStream(InputStream is) throws IOException {
        BufferedReader reader;
        StringBuilder builder = new StringBuilder();

        reader = new BufferedReader(new InputStreamReader(is));
        String line = null;
        while ((line = reader.readLine()) != null) {
            builder.append(line);
        }

        return builder.toString();
    }

    public T fromStream(InputStream is) throws IOException, JSONException {
        return fromString(readStream(is));
    }

    public T fromString(String json) throws JSONException {
        // Null or empty input returns null without calling the parser.
        if (StringUtil.isEmpty(json)) {
            return null;
        } else {
            return parser.parse(json);
        }
    }

    public String toJsonString(T response) throws JSONException {
        JSONObject json = toJsonObject(response);
        return json == null ? null : json.toString();
    }

    public JSONObject toJsonObject(T object) throws JSONException {
        // A null object maps to null instead of reaching the parser.
        if (object == null) {
            return null;
        } else {
            return parser.toJson(object);
        }
    }

}

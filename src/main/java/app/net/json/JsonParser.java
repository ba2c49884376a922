/*
 * Converts one model type between JSON text and a JSONObject.
 */
package app.net.json;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonParser<T> {

    public abstract T parse(String jsonString);

    public abstract JSONObject toJson(T object) throws JSONException;

}

/*
 * Maps between AppInfoData and JSON. parse reads the required version and optional code and link
 * strings, either from the top level or from a "result" wrapper. extras arrives as JSON object
 * text stored inside a string and is decoded into a string map. toJson writes the same shape,
 * encoding the map back into a string. Both directions pass the JSON text to DebugLog.
 */
package app.net.json;

import app.log.DebugLog;
import app.net.http.StringUtil;
import app.settings.info.AppInfoData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class VersionInfoParser extends JsonParser<AppInfoData> {

    @Override
    public AppInfoData parse(final String responseJson) {
        try {
            DebugLog.log("parseToModel:" + responseJson);

            JSONObject root = new JSONObject(responseJson);

            if (root.has("result")) {
                root = root.getJSONObject("result");
            }

            AppInfoData info = new AppInfoData();
            // Only version is required. The other four strings default to "" when absent.
            info.version = root.getString("version");
            info.versionCode = root.optString("versionCode");
            info.marketAppLink = root.optString("marketAppLink");
            info.marketBrowserLink = root.optString("marketBrowserLink");
            info.marketShortUrl = root.optString("marketShortUrl");

            // extras is a string holding object text, such as "{\"k\":\"v\"}". An empty or missing
            // value leaves extras unset. Text that is not a JSON object makes new JSONObject
            // throw, and parse fails.
            String extrasJson = root.optString("extras");
            if (StringUtil.isNotEmpty(extrasJson)) {
                JSONObject extras = new JSONObject(extrasJson);
                Iterator<String> keys = extras.keys();

                Map<String, String> extrasMap = new HashMap<String, String>();
                String key = "";
                while (keys.hasNext()) {
                    key = keys.next();
                    // Each key is copied with its value as a string into a fresh map.
                    extrasMap.put(key, extras.getString(key));
                }

                info.setExtras(extrasMap);
            }

            return info;
        } catch (JSONException e) {
            // Rethrows the JSONException unchanged, even though parse declares none.
            throw propagate(e);
        }
    }

    @Override
    public JSONObject toJson(final AppInfoData data) throws JSONException {
        JSONObject root = new JSONObject();

        root.put("version", data.version);
        root.put("versionCode", data.versionCode);
        root.put("marketAppLink", data.marketAppLink);
        root.put("marketBrowserLink", data.marketBrowserLink);
        root.put("marketShortUrl", data.marketShortUrl);
        if (data.getExtras() != null) {
            // The map is turned into text first, so the output has the string form that parse
            // expects for extras.
            root.put("extras", new JSONObject(data.getExtras()).toString());
        }

        DebugLog.log("parseToJson:" + root.toString());

        return root;
    }

    // Rethrows checked exceptions unchanged, without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException propagate(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

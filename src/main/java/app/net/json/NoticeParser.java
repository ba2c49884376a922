/*
 * Maps between a Notice and its JSON form. parse reads the notice either at the top level or under
 * "result". Required fields use get, which throws JSONException when the key is absent, and
 * optional ones take opt defaults. Nested objects become display conditions, packed colors and a
 * string map. toJson writes the same keys in flat form, so parse can read its output again. It
 * leaves out targets, view, the colors and dpi when they are unset.
 */
package app.net.json;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import jp.quatenex.common.android.notice.notification.model.Notice;
import jp.quatenex.common.android.notice.notification.model.NoticeCondition;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NoticeParser extends JsonParser<Notice> {

    /**
     * Each element must be a JSON object. Anything else fails the cast with ClassCastException,
     * not JSONException.
     */
    private List<NoticeCondition> parseTargets(final JSONArray jsonArray, final Notice notice) throws JSONException {
        final List<NoticeCondition> targets = new ArrayList<NoticeCondition>();
        for (int i = 0; i < jsonArray.length(); i++) {
            targets.add(parseTarget(((JSONObject) jsonArray.get(i)).toString(), notice));
        }
        return targets;
    }

    /**
     * All three keys are required. The JSON names differ from the model's: type maps to target,
     * value to version, and condition to operator.
     */
    private NoticeCondition parseTarget(final String jsonString,
						   final Notice notice) throws JSONException {
        JSONObject object = new JSONObject(jsonString);
        NoticeCondition target = new NoticeCondition();
        target.setTarget(object.getString("type"));
        target.setVersion(object.getString("value"));
        target.setOperator(object.getString("condition"));
        return target;
    }

    private JSONObject targetToJson(NoticeCondition target) throws JSONException {
        JSONObject json = new JSONObject();
        // target is written as its toString text, which parse hands back to setTarget as a string.
        json.put("type", target.getTarget().toString());
        json.put("value", target.getVersion());
        json.put("condition", target.getOperator());
        return json;
    }

    /**
     * Builds one object per condition, in list order. The caller checks getConditions for null
     * first.
     */
    private JSONArray targetsToJson(Notice notice) throws JSONException {
        final List<JSONObject> objects = new ArrayList<JSONObject>();
        for (NoticeCondition target : notice.getConditions()) {
            objects.add(targetToJson(target));
        }
        return new JSONArray(objects);
    }

    @Override
    public Notice parse(final String jsonString) {
        try {
            JSONObject root = new JSONObject(jsonString);

			if (root.has("result")) {
				root = root.getJSONObject("result");
			}

            final Notice notice = new Notice();
            // id, revision, status, open, close, type and format are required, so a missing one
            // throws JSONException out of parse.
            notice.setId(root.getLong("id"));
            notice.setRevision(root.getLong("revision"));
            notice.setStatus(root.getString("status"));
            // Optional strings default to "", booleans to false and ints to 0.
            notice.setBody(root.optString("body"));
            notice.setTitle(root.optString("title"));
            notice.setContentUrl(root.optString("contentUrl"));
            notice.setOpenTime(root.getLong("open"));
            notice.setCloseTime(root.getLong("close"));
            notice.setImmediately(root.optBoolean("immediately"));
            notice.setStartupOnly(root.optBoolean("startupOnly"));
            notice.setRepeat(root.optBoolean("repeat"));
            notice.setType(root.getString("type"));
            notice.setFormat(root.getInt("format"));
            notice.setBtnType(root.optInt("btnType"));
            notice.setLinkUrl(root.optString("linkUrl"));
            notice.setMarketAppLink(root.optString("marketAppLink"));
            // The key "interval" fills intervalHours.
            notice.setIntervalHours(root.optInt("interval"));
            final JSONArray jsonArray = root.optJSONArray("targets");
            // Without a targets array, the conditions stay as the new Notice has them.
            if (jsonArray != null) {
                notice.setConditions(parseTargets(jsonArray, notice));
            }
            notice.setView(root.optString("view"));
            JSONObject jsonBgColor = root.optJSONObject("bgColor");
            if (jsonBgColor != null) {
                // Color.rgb sets alpha to 255, so {r:0,g:0,b:0} becomes 0xFF000000. That is a
                // non-zero int, so toJson still writes it. Inside a color object, r, g and b are
                // all required.
                notice.setBgColor(Color.rgb(jsonBgColor.getInt("r"), jsonBgColor.getInt("g"), jsonBgColor.getInt("b")));
            }
            notice.setBannerTitle(root.optString("bannerTitle"));
            JSONObject jsonBannerTitleColor = root.optJSONObject("bannerTitleColor");
            if (jsonBannerTitleColor != null) {
                notice.setBannerTitleColor(Color.rgb(jsonBannerTitleColor.getInt("r"), jsonBannerTitleColor.getInt("g"), jsonBannerTitleColor.getInt("b")));
            }
            notice.setBannerDescription(root.optString("bannerDescription"));
            JSONObject jsonBannerDescriptionColor = root.optJSONObject("bannerDescriptionColor");
            if (jsonBannerDescriptionColor != null) {
                notice.setBannerDescriptionColor(Color.rgb(jsonBannerDescriptionColor.getInt("r"), jsonBannerDescriptionColor.getInt("g"), jsonBannerDescriptionColor.getInt("b")));
            }
            notice.setBannerBtn1Text(root.optString("bannerBtn1Text"));
            JSONObject jsonBannerBtn1Color = root.optJSONObject("bannerBtn1Color");
            if (jsonBannerBtn1Color != null) {
                notice.setBannerBtn1Color(Color.rgb(jsonBannerBtn1Color.getInt("r"), jsonBannerBtn1Color.getInt("g"), jsonBannerBtn1Color.getInt("b")));
            }
            notice.setBannerBtn1Url(root.optString("bannerBtn1Url"));
            notice.setBannerBtn2Text(root.optString("bannerBtn2Text"));
            JSONObject jsonBannerBtn2Color = root.optJSONObject("bannerBtn2Color");
            if (jsonBannerBtn2Color != null) {
                notice.setBannerBtn2Color(Color.rgb(jsonBannerBtn2Color.getInt("r"), jsonBannerBtn2Color.getInt("g"), jsonBannerBtn2Color.getInt("b")));
            }
            notice.setBannerBtn2Url(root.optString("bannerBtn2Url"));
            notice.setBannerBtnType(root.optInt("bannerBtnType"));

			// Copies every key of the dpi object into a new string map used as the image table. An
			// empty object gives an empty map, while a missing one leaves the table unset.
			JSONObject dpiObject = root.optJSONObject("dpi");
			if (dpiObject != null) {
				HashMap<String, String> dpi = new HashMap<String, String>();
				Iterator<String> keys = dpiObject.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					dpi.put(key, dpiObject.getString(key));
				}
				notice.setImageTable(dpi);
			}
			
			// countOnType and weight are optional and default to "" and 0.
			notice.setCountOnType(root.optString("countOnType"));
			notice.setWeight(root.optInt("weight"));

            return notice;
        } catch (JSONException e) {
            // Rethrows the JSONException unchanged, even though parse declares none.
            throw propagate(e);
        }
    }

    @Override
    public JSONObject toJson(final Notice notice) throws JSONException {
        final JSONObject root = new JSONObject();

        // Scalars are written unconditionally, and a null getter value makes put drop that key.
        // status and type must be non-null for the output to parse again, because parse requires
        // both.
        root.put("id", notice.getId());
        root.put("revision", notice.getRevision());
        root.put("status", notice.getStatus());
        root.put("body", notice.getBody());
        root.put("title", notice.getTitle());
        root.put("contentUrl", notice.getContentUrl());
        root.put("open", notice.getOpenTime());
        root.put("close", notice.getCloseTime());
        root.put("immediately", notice.isImmediately());
        root.put("startupOnly", notice.isStartupOnly());
        root.put("repeat", notice.isRepeat());
        root.put("type", notice.getType());
        root.put("format", notice.getFormat());
        root.put("btnType", notice.getBtnType());
        root.put("linkUrl", notice.getLinkUrl());
        root.put("marketAppLink", notice.getMarketAppLink());
        root.put("interval", notice.getIntervalHours());
        if (notice.getConditions() != null) {
            root.put("targets", targetsToJson(notice));
        }
        if (notice.getView() != null) {
            root.put("view", notice.getView());
        }
        // Zero means unset, so a color of 0 is left out, while opaque black from parse,
        // 0xFF000000, is kept. Only r, g and b are written, so alpha is lost and parse restores it
        // as 255.
        if (notice.getBgColor() != 0) {
            final JSONObject jsonBgColor = new JSONObject();
            jsonBgColor.put("r", Color.red(notice.getBgColor()));
            jsonBgColor.put("g", Color.green(notice.getBgColor()));
            jsonBgColor.put("b", Color.blue(notice.getBgColor()));
            root.put("bgColor", jsonBgColor);
        }
        root.put("bannerTitle", notice.getBannerTitle());
        if (notice.getBannerTitleColor() != 0) {
            JSONObject jsonBannerTitleColor = new JSONObject();
            jsonBannerTitleColor.put("r", Color.red(notice.getBannerTitleColor()));
            jsonBannerTitleColor.put("g", Color.green(notice.getBannerTitleColor()));
            jsonBannerTitleColor.put("b", Color.blue(notice.getBannerTitleColor()));
            root.put("bannerTitleColor", jsonBannerTitleColor);
        }
        root.put("bannerDescription", notice.getBannerDescription());
        if (notice.getBannerDescriptionColor() != 0) {
            JSONObject jsonBannerDescriptionColor = new JSONObject();
            jsonBannerDescriptionColor.put("r", Color.red(notice.getBannerDescriptionColor()));
            jsonBannerDescriptionColor.put("g", Color.green(notice.getBannerDescriptionColor()));
            jsonBannerDescriptionColor.put("b", Color.blue(notice.getBannerDescriptionColor()));
            root.put("bannerDescriptionColor", jsonBannerDescriptionColor);
        }
        root.put("bannerBtn1Text", notice.getBannerBtn1Text());
        if (notice.getBannerBtn1Color() != 0) {
            JSONObject jsonBannerBtn1Color = new JSONObject();
            jsonBannerBtn1Color.put("r", Color.red(notice.getBannerBtn1Color()));
            jsonBannerBtn1Color.put("g", Color.green(notice.getBannerBtn1Color()));
            jsonBannerBtn1Color.put("b", Color.blue(notice.getBannerBtn1Color()));
            root.put("bannerBtn1Color", jsonBannerBtn1Color);
        }
        root.put("bannerBtn1Url", notice.getBannerBtn1Url());
        root.put("bannerBtn2Text", notice.getBannerBtn2Text());
        if (notice.getBannerBtn2Color() != 0) {
            JSONObject jsonBannerBtn2Color = new JSONObject();
            jsonBannerBtn2Color.put("r", Color.red(notice.getBannerBtn2Color()));
            jsonBannerBtn2Color.put("g", Color.green(notice.getBannerBtn2Color()));
            jsonBannerBtn2Color.put("b", Color.blue(notice.getBannerBtn2Color()));
            root.put("bannerBtn2Color", jsonBannerBtn2Color);
        }
        root.put("bannerBtn2Url", notice.getBannerBtn2Url());
        root.put("bannerBtnType", notice.getBannerBtnType());
		// Each image-table entry becomes a key of the dpi object. A null table omits dpi, which
		// parse also treats as unset.
		final HashMap<String, String> dpi = notice.getImageTable();
		if (dpi != null) {
			JSONObject jsonDpi = new JSONObject();
			Iterator<String> i = dpi.keySet().iterator();
			while (i.hasNext()) {
				String key = i.next();
				jsonDpi.put(key, dpi.get(key));
			}
			root.put("dpi", jsonDpi);
		}
		
		// These mirror the optional countOnType and weight that parse reads.
		root.put("countOnType", notice.getCountOnType());
		root.put("weight", notice.getWeight());

        return root;
    }

    // Rethrows checked exceptions unchanged, without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException propagate(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

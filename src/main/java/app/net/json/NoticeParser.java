package app.net.json;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import jp.quatenex.common.android.notice.notification.h.a;
import jp.quatenex.common.android.notice.notification.h.d_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keys id, revision, status, open, close, type and format are required, as are type, value and
 * condition in each target; a missing one throws JSONException. Other keys fall back to "", 0 or
 * false.
 */
public final class NoticeParser extends JsonParser<jp.quatenex.common.android.notice.notification.h.a> {

    private List<d_2> parseTargets(final JSONArray jsonArray, final jp.quatenex.common.android.notice.notification.h.a notice) throws JSONException {
        final List<d_2> targets = new ArrayList<d_2>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // Every element must be a JSON object. Anything else fails the cast with
            // ClassCastException, which parse does not catch.
            targets.add(parseTarget(((JSONObject) jsonArray.get(i)).toString(), notice));
        }
        return targets;
    }

    private d_2 parseTarget(final String jsonString,
						   final a notice) throws JSONException {
        JSONObject object = new JSONObject(jsonString);
        d_2 target = new d_2();
        target.b(object.getString("type"));
        target.c(object.getString("value"));
        target.a(object.getString("condition"));
        return target;
    }

    private JSONObject targetToJson(d_2 target) throws JSONException {
        JSONObject json = new JSONObject();
        // type is written through toString() of the stored value, and parseTarget reads it back as
        // a string.
        json.put("type", target.b().toString());
        json.put("value", target.c());
        json.put("condition", target.a());
        return json;
    }

    private JSONArray targetsToJson(a notice) throws JSONException {
        final List<JSONObject> objects = new ArrayList<JSONObject>();
        for (d_2 target : notice.D()) {
            objects.add(targetToJson(target));
        }
        return new JSONArray(objects);
    }

    @Override
    public jp.quatenex.common.android.notice.notification.h.a parse(final String jsonString) {
        try {
            JSONObject root = new JSONObject(jsonString);

			if (root.has("result")) {
				root = root.getJSONObject("result");
			}

            // Setters share names across types, so Java picks each one by argument type: notice.c
            // gets a long for open and a boolean for startupOnly. Changing an opt call's type
            // moves the value to another setter.
            final a notice = new a();
            notice.b(root.getLong("id"));
            notice.d(root.getLong("revision"));
            notice.m(root.getString("status"));
            notice.i(root.optString("body"));
            notice.n(root.optString("title"));
            notice.j(root.optString("contentUrl"));
            notice.c(root.getLong("open"));
            notice.a(root.getLong("close"));
            notice.a(root.optBoolean("immediately"));
            notice.c(root.optBoolean("startupOnly"));
            notice.b(root.optBoolean("repeat"));
            notice.o(root.getString("type"));
            notice.i(root.getInt("format"));
            notice.h(root.optInt("btnType"));
            notice.k(root.optString("linkUrl"));
            notice.l(root.optString("marketAppLink"));
            notice.j(root.optInt("interval"));
            final JSONArray jsonArray = root.optJSONArray("targets");
            if (jsonArray != null) {
                notice.a(parseTargets(jsonArray, notice));
            }
            notice.h(root.optString("view"));
            JSONObject jsonBgColor = root.optJSONObject("bgColor");
            if (jsonBgColor != null) {
                // Color.rgb sets alpha to 0xFF, so r=255, g=128, b=0 gives 0xFFFF8000 and a parsed
                // color is never 0. Each channel must be present as an int.
                notice.a(Color.rgb(jsonBgColor.getInt("r"), jsonBgColor.getInt("g"), jsonBgColor.getInt("b")));
            }
            notice.g(root.optString("bannerTitle"));
            JSONObject jsonBannerTitleColor = root.optJSONObject("bannerTitleColor");
            if (jsonBannerTitleColor != null) {
                notice.f(Color.rgb(jsonBannerTitleColor.getInt("r"), jsonBannerTitleColor.getInt("g"), jsonBannerTitleColor.getInt("b")));
            }
            notice.f(root.optString("bannerDescription"));
            JSONObject jsonBannerDescriptionColor = root.optJSONObject("bannerDescriptionColor");
            if (jsonBannerDescriptionColor != null) {
                notice.e(Color.rgb(jsonBannerDescriptionColor.getInt("r"), jsonBannerDescriptionColor.getInt("g"), jsonBannerDescriptionColor.getInt("b")));
            }
            notice.a(root.optString("bannerBtn1Text"));
            JSONObject jsonBannerBtn1Color = root.optJSONObject("bannerBtn1Color");
            if (jsonBannerBtn1Color != null) {
                notice.b(Color.rgb(jsonBannerBtn1Color.getInt("r"), jsonBannerBtn1Color.getInt("g"), jsonBannerBtn1Color.getInt("b")));
            }
            notice.b(root.optString("bannerBtn1Url"));
            notice.c(root.optString("bannerBtn2Text"));
            JSONObject jsonBannerBtn2Color = root.optJSONObject("bannerBtn2Color");
            if (jsonBannerBtn2Color != null) {
                notice.c(Color.rgb(jsonBannerBtn2Color.getInt("r"), jsonBannerBtn2Color.getInt("g"), jsonBannerBtn2Color.getInt("b")));
            }
            notice.d(root.optString("bannerBtn2Url"));
            notice.d(root.optInt("bannerBtnType"));

			// All dpi values are read with getString and stored as strings.
			JSONObject dpiObject = root.optJSONObject("dpi");
			if (dpiObject != null) {
				HashMap<String, String> dpi = new HashMap<String, String>();
				Iterator<String> keys = dpiObject.keys();
				while (keys.hasNext()) {
					String key = (String) keys.next();
					dpi.put(key, dpiObject.getString(key));
				}
				notice.a(dpi);
			}
			
			notice.e(root.optString("countOnType"));
			notice.g(root.optInt("weight"));

            return notice;
        } catch (JSONException e) {
            // Reaches callers unchecked and unwrapped, like the other parsers.
            throw propagate(e);
        }
    }

    @Override
    public JSONObject toJson(final a notice) throws JSONException {
        final JSONObject root = new JSONObject();

        // put with a null value leaves the key out, so null strings are omitted from the output.
        root.put("id", notice.w());
        root.put("revision", notice.B());
        root.put("status", notice.C());
        root.put("body", notice.q());
        root.put("title", notice.E());
        root.put("contentUrl", notice.t());
        root.put("open", notice.A());
        root.put("close", notice.s());
        root.put("immediately", notice.G());
        root.put("startupOnly", notice.I());
        root.put("repeat", notice.H());
        root.put("type", notice.F());
        root.put("format", notice.v());
        root.put("btnType", notice.r());
        root.put("linkUrl", notice.y());
        root.put("marketAppLink", notice.z());
        root.put("interval", notice.x());
        if (notice.D() != null) {
            root.put("targets", targetsToJson(notice));
        }
        if (notice.o() != null) {
            root.put("view", notice.o());
        }
        // 0 marks an unset color because parsed colors always carry alpha 0xFF, so even black
        // (0xFF000000) is written. Alpha itself is not written, and parse restores it as 0xFF.
        if (notice.a() != 0) {
            final JSONObject jsonBgColor = new JSONObject();
            jsonBgColor.put("r", Color.red(notice.a()));
            jsonBgColor.put("g", Color.green(notice.a()));
            jsonBgColor.put("b", Color.blue(notice.a()));
            root.put("bgColor", jsonBgColor);
        }
        root.put("bannerTitle", notice.m());
        if (notice.n() != 0) {
            JSONObject jsonBannerTitleColor = new JSONObject();
            jsonBannerTitleColor.put("r", Color.red(notice.n()));
            jsonBannerTitleColor.put("g", Color.green(notice.n()));
            jsonBannerTitleColor.put("b", Color.blue(notice.n()));
            root.put("bannerTitleColor", jsonBannerTitleColor);
        }
        root.put("bannerDescription", notice.j());
        if (notice.k() != 0) {
            JSONObject jsonBannerDescriptionColor = new JSONObject();
            jsonBannerDescriptionColor.put("r", Color.red(notice.k()));
            jsonBannerDescriptionColor.put("g", Color.green(notice.k()));
            jsonBannerDescriptionColor.put("b", Color.blue(notice.k()));
            root.put("bannerDescriptionColor", jsonBannerDescriptionColor);
        }
        root.put("bannerBtn1Text", notice.c());
        if (notice.b() != 0) {
            JSONObject jsonBannerBtn1Color = new JSONObject();
            jsonBannerBtn1Color.put("r", Color.red(notice.b()));
            jsonBannerBtn1Color.put("g", Color.green(notice.b()));
            jsonBannerBtn1Color.put("b", Color.blue(notice.b()));
            root.put("bannerBtn1Color", jsonBannerBtn1Color);
        }
        root.put("bannerBtn1Url", notice.d());
        root.put("bannerBtn2Text", notice.f());
        if (notice.e() != 0) {
            JSONObject jsonBannerBtn2Color = new JSONObject();
            jsonBannerBtn2Color.put("r", Color.red(notice.e()));
            jsonBannerBtn2Color.put("g", Color.green(notice.e()));
            jsonBannerBtn2Color.put("b", Color.blue(notice.e()));
            root.put("bannerBtn2Color", jsonBannerBtn2Color);
        }
        root.put("bannerBtn2Url", notice.g());
        root.put("bannerBtnType", notice.h());
		// Copies dpi entry by entry into a nested object, the same shape parse expects.
		final HashMap<String, String> dpi = notice.u();
		if (dpi != null) {
			JSONObject jsonDpi = new JSONObject();
			Iterator<String> i = dpi.keySet().iterator();
			while (i.hasNext()) {
				String key = (String) i.next();
				jsonDpi.put(key, dpi.get(key));
			}
			root.put("dpi", jsonDpi);
		}
		
		root.put("countOnType", notice.i());
		root.put("weight", notice.p());

        return root;
    }

    // Rethrows checked exceptions unchanged, without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException propagate(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

/*
 * Maps between a NewCount and JSON. parse accepts the fields either at the top level or inside a
 * "result" wrapper, and it reads the per-category list from "lgNewCount". toJson writes the flat
 * form, which parse reads back. A missing number becomes 0 and a missing code becomes an empty
 * string.
 */
package app.net.json;

import app.board.model.NewCount;
import app.board.model.NewCount.CategoryCount;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NewCountParser extends JsonParser<NewCount> {

    @Override
    public NewCount parse(String jsonString) {
        try {
            JSONObject root = new JSONObject(jsonString);

            // Unwrapping "result" lets the same parser take both the wrapped reply and the flat
            // text that toJson writes.
            if (root.has("result")) {
                root = root.getJSONObject("result");
            }

            NewCount newCount = new NewCount();
            // A missing or non-numeric newCount gives 0 rather than an error.
            newCount.setNewCount(root.optInt("newCount"));
            JSONArray categoryCounts = root.optJSONArray("lgNewCount");
            // An absent or empty list leaves categories null rather than empty, so readers must
            // check for null.
            if (categoryCounts != null && categoryCounts.length() > 0) {
                ArrayList<CategoryCount> categories = new ArrayList<NewCount.CategoryCount>();
                for (int i = 0; i < categoryCounts.length(); i++) {
                    // An element that is not an object yields null and is skipped, so [{…}, 5]
                    // gives one category.
                    JSONObject categoryObject = categoryCounts.optJSONObject(i);

                    if (categoryObject != null) {
                        CategoryCount categoryCount = new CategoryCount();
                        categoryCount.categoryCode = categoryObject.optString("categoryCode");
                        categoryCount.newCount = categoryObject.optInt("newCount");
                        categories.add(categoryCount);
                    }
                }
                newCount.setCategories(categories);
            }

            return newCount;
        } catch (JSONException e) {
            // Rethrows the JSONException unchanged, even though parse declares none.
            throw propagate(e);
        }
    }

    @Override
    public JSONObject toJson(NewCount newCount) throws JSONException {
        JSONObject json = new JSONObject();

        json.put("newCount", newCount.getNewCount());
        ArrayList<CategoryCount> categories = newCount.getCategories();
        // Null or empty categories omit lgNewCount entirely, and null entries are skipped. Parsing
        // the result then leaves categories null again.
        if (categories != null && categories.size() > 0) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < categories.size(); i++) {
                CategoryCount category = categories.get(i);

                if (category != null) {
                    JSONObject categoryJson = new JSONObject();
                    categoryJson.put("categoryCode", category.categoryCode);
                    categoryJson.put("newCount", category.newCount);
                    array.put(categoryJson);
                }
            }

            json.put("lgNewCount", array);
        }

        return json;
    }

    // Rethrows checked exceptions unchanged, without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException propagate(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

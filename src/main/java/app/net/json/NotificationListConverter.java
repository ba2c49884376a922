/*
 * Converts a NotificationList to and from JSON, handing each notice to a NoticeParser-backed
 * converter. parse accepts the list either bare or wrapped in a "result" object, reads the header
 * fields and the "notifications" array, and parses each element separately from its own text.
 * toJson writes the same fields back without the wrapper. Any exception during parse is rethrown
 * unchanged.
 */
package app.net.json;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.common.android.notice.notification.model.Notice;
import jp.quatenex.common.android.notice.notification.model.NotificationList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 공지 타입으로 변경
 */
public final class NotificationListConverter extends JsonParser<NotificationList> {

    JsonConverter<Notice> itemConverter = new JsonConverter<Notice>(new NoticeParser());

    private JSONObject itemToJson(Notice item) throws JSONException {
        return itemConverter.toJsonObject(item);
    }

    private Notice itemFromJson(final String json) throws JSONException {
        return itemConverter.fromString(json);
    }

    private List<Notice> parseNotifications(JSONArray notificationJsonArray) throws JSONException {
        List<Notice> notifications = new ArrayList<Notice>();
        for (int i = 0; i < notificationJsonArray.length(); i++) {
            // An element that is not a JSON object throws ClassCastException, which aborts the
            // whole parse; parsed notices keep their array order.
            JSONObject itemJson = (JSONObject) notificationJsonArray.get(i);
            Notice noticeData = itemFromJson(itemJson.toString());
            notifications.add(noticeData);
        }
        return notifications;
    }

    private JSONArray listToJson(NotificationList noticeList) throws JSONException {
        List<JSONObject> notificationJsonList = new ArrayList<JSONObject>();
        // Reached only when getNotifications is non-null; the output array keeps the list order.
        for (Notice item : noticeList.getNotifications()) {
            notificationJsonList.add(itemToJson(item));
        }
        return new JSONArray(notificationJsonList);
    }

    @Override
    public NotificationList parse(String json) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            if (jsonObject.has("result")) {
                jsonObject = jsonObject.getJSONObject("result");
            }
            NotificationList noticeList = new NotificationList();
            // lastRv, count and timestamp are required: getLong and getInt throw when a key is
            // missing or not numeric. internal is optional and becomes false when absent.
            noticeList.setLastRv(jsonObject.getLong("lastRv"));
            noticeList.setCount(jsonObject.getInt("count"));
            noticeList.setTimestamp(jsonObject.getLong("timestamp"));
            noticeList.setInternal(jsonObject.optBoolean("internal"));
            // getJSONArray throws when "notifications" is missing or not an array, so parse
            // requires this key.
            JSONArray notificationJsonArray = jsonObject.getJSONArray("notifications");
            if (notificationJsonArray != null) {
                noticeList.setNotifications(parseNotifications(notificationJsonArray));
            }
            return noticeList;
        } catch (Throwable e) { // NOSONAR Error,  Exception 모두 잡아서 호출한쪽에 통보
            throw rethrow(e);
        }
    }

    @Override
    public JSONObject toJson(NotificationList object) throws JSONException {
        JSONObject resultJsonObject = new JSONObject();
        resultJsonObject.put("lastRv", object.getLastRv());
        resultJsonObject.put("count", object.getCount());
        resultJsonObject.put("timestamp", object.getTimestamp());
        resultJsonObject.put("internal", object.isInternal());
        // A null list leaves the "notifications" key out instead of writing an empty array.
        if (object.getNotifications() != null) {
            resultJsonObject.put("notifications", listToJson(object));
        }
        return resultJsonObject;
    }

    // 검사 예외를 선언 없이 그대로 다시 던진다.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Same unchecked rethrow as in NoticeResponseConverter: the original Throwable propagates
        // without wrapping.
        throw (T) thrown;
    }
};

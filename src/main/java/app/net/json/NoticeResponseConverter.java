/*
 * Converts the notice API's combined response to a NotificationResponse and back. parse unwraps an
 * optional top-level "result" object and then requires three section objects: "notifications",
 * "noticeNewCount" and "app". A section holding a "result" key goes to its own converter, and any
 * other section goes to the shared error converter, so each section fills either its data field or
 * its matching error field. Sections are handed on as re-serialized text with the "result" key
 * still in place. Any exception ends parsing and is rethrown unchanged.
 */
package app.net.json;

import app.board.model.NewCount;
import app.notice.model.NoticeErrorDto;
import app.settings.info.AppInfoData;
import jp.quatenex.common.android.notice.notification.model.NotificationList;
import jp.quatenex.common.android.notice.notification.model.NotificationResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class NoticeResponseConverter extends JsonParser<NotificationResponse> {

    /**
     * Each converter wraps one JsonParser; errorConverter serves all three sections, so every
     * section's error is read into the same NoticeErrorDto shape.
     */
    JsonConverter<NotificationList> listConverter = new JsonConverter<NotificationList>(new NotificationListConverter());
    JsonConverter<NewCount> noticeCountConverter = new JsonConverter<NewCount>(new NewCountParser());
    JsonConverter<AppInfoData> appConverter = new JsonConverter<AppInfoData>(new VersionInfoParser());
    JsonConverter<NoticeErrorDto> errorConverter = new JsonConverter<NoticeErrorDto>(new ErrorInfoParser());

    @Override
    public NotificationResponse parse(String json) {
        JSONObject jsonObject;

        try {
            jsonObject = new JSONObject(json);
            // Both {"result":{"notifications":...}} and a bare {"notifications":...} are accepted;
            // without the wrapper the top-level object is read directly.
            if (jsonObject.has("result")) {
                jsonObject = jsonObject.getJSONObject("result");
            }

            NotificationResponse response = new NotificationResponse();

            // getJSONObject throws when the key is missing or not an object, so one absent section
            // fails the whole parse instead of leaving its fields null.
            JSONObject notificationsParseJson = jsonObject.getJSONObject("notifications");
            // Only the presence of the key matters, not its value; isResult is reused for the next
            // two sections.
            boolean isResult = notificationsParseJson.has("result");
            if (isResult) {
                response.notificationList = listConverter.fromString(notificationsParseJson.toString());
            } else {
                response.notificationListError = errorConverter.fromString(notificationsParseJson.toString());
            }

            JSONObject noticeNewCountParseJson = jsonObject.getJSONObject("noticeNewCount");
            isResult = noticeNewCountParseJson.has("result");
            if (isResult) {
                response.newCount = noticeCountConverter.fromString(noticeNewCountParseJson.toString());
            } else {
                response.newCountError = errorConverter.fromString(noticeNewCountParseJson.toString());
            }

            JSONObject infoParseJson = jsonObject.getJSONObject("app");
            isResult = infoParseJson.has("result");
            if (isResult) {
                response.appInfo = appConverter.fromString(infoParseJson.toString());
            } else {
                response.appInfoError = errorConverter.fromString(infoParseJson.toString());
            }

            return response;

        } catch (Throwable e) { // NOSONAR Error,  Exception 모두 잡아서 호출한쪽에 통보
            // rethrow throws e itself, so callers see the original JSONException or Error rather
            // than a wrapper.
            throw rethrow(e);
        }
    }

    /**
     * Exactly one of each data/error pair is written per section, chosen only by whether the data
     * field is null; when it is, the error converter is called with the error field as it stands.
     */
    @Override
    public JSONObject toJson(NotificationResponse result) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        NotificationList list = result.notificationList;
        // Each section is an object as parse reads it: its data under "result", or, when the data
        // field is null, its error field under "error".
        jsonObject.put("notifications", list != null ? new JSONObject().put("result", listConverter.toJsonObject(list)) : new JSONObject().put("error", errorConverter.toJsonObject(result.notificationListError)));
        NewCount count = result.newCount;
        jsonObject.put("noticeNewCount", count != null ? new JSONObject().put("result", noticeCountConverter.toJsonObject(count)) : new JSONObject().put("error", errorConverter.toJsonObject(result.newCountError)));
        AppInfoData app = result.appInfo;
        jsonObject.put("app", app != null ? new JSONObject().put("result", appConverter.toJsonObject(app)) : new JSONObject().put("error", errorConverter.toJsonObject(result.appInfoError)));
        return jsonObject;
    }

    // 검사 예외를 선언 없이 그대로 다시 던진다.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable propagates as is; the
        // RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}

/*
 * Sends one request to the notification stat URL for an app id and language and only logs what
 * comes back. createRequest installs a pass-through string converter so the response body stays
 * raw text. loadCachedResult returns null when AppConfig.checkContext succeeds, and an
 * ILLEGAL_PARAMETER error result when it throws. deliverResult writes the result to the debug log.
 */
package app.notice.lan;

import app.AppConfig;
import app.api.ApiRequester;
import app.api.ApiUrlBuilder;
import app.net.http.CustomLogger;
import app.net.json.JsonConverter;
import app.net.json.JsonParser;
import app.notice.NoticeTask;
import app.notice.model.NoticeBaseResult;
import app.notice.model.NoticeCallbackResult;
import app.notice.model.NoticeException;
import sdk.common.android.notice.core.NoticeListener;

import org.json.JSONException;
import org.json.JSONObject;

public class LanSendLogTask extends NoticeTask<String> {

    private String appId;
    private String language;

    public LanSendLogTask(String appId, String language, NoticeListener<String> callback) {
        super(callback);
        this.appId = appId;
        this.language = language;
    }

    private static final CustomLogger sendLogLogger = new CustomLogger("LAN-SendLogTask");


    @Override
    protected NoticeBaseResult<String> createRequest() {
        ApiRequester<String> requester = new ApiRequester<String>();
        // parse returns the body unchanged; toJson requires its argument to be JSON object text
        // and throws JSONException otherwise.
        JsonConverter<String> textConverter = new JsonConverter<String>(new JsonParser<String>() {

            @Override
            public String parse(String json) {
                return json;
            }

            @Override
            public JSONObject toJson(String param) throws JSONException {
                return new JSONObject(param);
            }

        });
        requester.setParser(textConverter);
        return requester.getData(ApiUrlBuilder.getNotificationStatUrl(appId, language));
    }

    @Override
    protected NoticeCallbackResult<String> loadCachedResult() {
        // context가 없으면 에러 처리
        try {
            AppConfig.checkContext();
            return null;
        } catch (Exception e) {
            sendLogLogger.error("AppInfoTask context is null");
            NoticeException exception = new NoticeException(NoticeException.NoticeErrorCode.ILLEGAL_PARAMETER,
                    "context is null");
            return new NoticeCallbackResult<String>(exception);
        }
    }

    @Override
    protected void deliverResult(NoticeCallbackResult<String> result) {
        // Only logs; the callback given to the constructor is not called from this method.
        sendLogLogger.debug(result);
    }
}

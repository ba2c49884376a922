/*
 * Converts between a NoticeErrorDto and JSON. parse reads the three fields from a nested "error"
 * object. toJson writes the same three keys at the top level, without that wrapper. parse declares
 * no checked exception but can still throw JSONException.
 */
package app.net.json;

import app.notice.model.NoticeErrorDto;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorInfoParser extends JsonParser<NoticeErrorDto> {

    @Override
    public NoticeErrorDto parse(String jsonString) {
        try {
            // A missing "error" object, or text that is not JSON, throws JSONException.
            JSONObject jsonObject = new JSONObject(jsonString).getJSONObject("error");

            NoticeErrorDto errorInfoDto = new NoticeErrorDto();
            // errorCode and timestamp are required and throw when absent. A missing errorMessage
            // becomes an empty string.
            errorInfoDto.setErrorCode(jsonObject.getString("errorCode"));
            errorInfoDto.setErrorMessage(jsonObject.optString("errorMessage"));
            errorInfoDto.setTimestamp(jsonObject.getLong("timestamp"));

            return errorInfoDto;
        } catch (JSONException e) {
            // Rethrows the JSONException unchanged, even though parse declares none.
            throw propagate(e);
        }
    }

    @Override
    public JSONObject toJson(NoticeErrorDto error) throws JSONException {
        JSONObject json = new JSONObject();

        // A null code or message makes put drop that key.
        json.put("errorCode", error.getErrorCode());
        json.put("errorMessage", error.getErrorMessage());
        json.put("timestamp", error.getTimestamp());

        return json;
    }

    // Rethrows checked exceptions unchanged, without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException propagate(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

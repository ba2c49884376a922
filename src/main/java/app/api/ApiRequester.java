/*
 * Fetches one API response over HTTP and turns it into a NoticeBaseResult that holds either parsed
 * data or a NoticeException. A caller first sets a JsonConverter with setParser, then calls
 * getData; getData checks the required AppConfig and VersionHolder values, builds a fresh client
 * and parameter list on each attempt, and reads the body with the parser on a 2xx status or with
 * the shared error parser otherwise. IOExceptions can start a new attempt through the client's
 * retry handler, and the retry count lives on the instance. Subclasses can use the protected
 * add*Param helpers to add board timestamps, term counts and category lists to the HeaderList.
 */
package app.api;

import android.util.Log;

import app.AppConfig;
import app.board.BoardManager;
import app.lan.util.PreferenceStore;
import app.lan.util.VersionHolder;
import app.net.http.CustomLogger;
import app.net.http.CustomSimpleHttpClient;
import app.net.http.DefaultRetryHandler;
import app.net.http.HeaderList;
import app.net.http.StringUtil;
import app.net.json.ErrorInfoParser;
import app.net.json.JsonConverter;
import app.notice.model.NoticeBaseResult;
import app.notice.model.NoticeErrorDto;
import app.notice.model.NoticeException;
import app.notice.model.NoticeException.NoticeErrorCode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;

public class ApiRequester<T> {

    /**
     * Logs under a fixed tag for every instance, whatever T is.
     */
    protected final CustomLogger logger = new CustomLogger("LAN-LineNoticeGetter");

    /**
     * Set only through setParser; if it is still null on a 2xx response, the resulting
     * NullPointerException is caught in getData and reported as UNKNOWN_ERROR.
     */
    private JsonConverter<T> parser;
    /**
     * Static, so every ApiRequester shares one converter for non-2xx bodies, whatever its own T
     * is.
     */
    private static JsonConverter<NoticeErrorDto> errorParser = new JsonConverter<NoticeErrorDto>(new ErrorInfoParser());
    /**
     * Counts the retries of the current getData call; each call starts again from 0.
     */
    private int retryCount = 0;

    public NoticeBaseResult<T> getData(String url) {
        logger.debug("getData url : " + url);

        NoticeBaseResult<T> result = new NoticeBaseResult<T>();
        // Resets the field because the count is instance state and would otherwise carry over from
        // the previous call.
        retryCount = 0;

        if (!isValidParams()) {
            // Returns before any network call, so a missing locale, version, device or market
            // value never reaches the server.
            return new NoticeBaseResult<T>(new NoticeException(NoticeErrorCode.ILLEGAL_PARAMETER));
        }

        boolean breakWhile;
        do {
            long startWhile = System.currentTimeMillis();
            breakWhile = true;
            logger.debug("getData while start breakWhile: " + breakWhile);
            logger.debug("getData while start retryCount: " + retryCount);

            // A new client is made on each pass because the finally block closes the previous one.
            CustomSimpleHttpClient httpClient = new CustomSimpleHttpClient(ApiUrlBuilder.getUserAgent());
            httpClient.setRetryHandler(new DefaultRetryHandler());

            HeaderList headers = new HeaderList(10);
            // Parameters are rebuilt each pass, so a retry sends the same defaults as the first
            // attempt.
            addDefaultParams(headers);

            try {
                InputStream responseData = httpClient.openStream(url, headers);

                int returnCode = httpClient.getStatusCode();
                logger.debug("getData return code:" + returnCode);
                if (200 <= returnCode && returnCode < 300) {
                    // 2xx : success
                    T data = parser.fromStream(responseData);
                    if (data != null) {
                        result.setData(data);
                    } else {
                        result.setError(new NoticeException(NoticeErrorCode.SERVER_ERROR, "api responseData null"));
                    }
                } else {
                    // A non-2xx body is read as an error description, and its message becomes the
                    // SERVER_ERROR text.
                    NoticeErrorDto errorInfo = errorParser.fromStream(responseData);
                    result.setError(new NoticeException(NoticeErrorCode.SERVER_ERROR, errorInfo.getErrorMessage()));
                }
            } catch (IOException e) {
                logger.logError("IOException", e);
                // Retries only when AppConfig enables the policy and a handler is set; otherwise
                // the IOException ends the loop as NETWORK_ERROR.
                if (AppConfig.isUseRetryPolicy() && httpClient.getRetryHandler() != null) {
                    // The handler sees the count before it is incremented, so the first failure is
                    // checked with 0, the second with 1, and so on.
                    if (httpClient.getRetryHandler().shouldRetry(e, retryCount)) {
                        retryCount++;
                        // Leaves no error on the result, so the next pass starts from a result
                        // with no error set.
                        breakWhile = false;
                    } else {
                        result.setError(new NoticeException(NoticeErrorCode.NETWORK_ERROR, e));
                    }
                } else {
                    result.setError(new NoticeException(NoticeErrorCode.NETWORK_ERROR, e));
                }
            } catch (JSONException e) {
                logger.logError("JSONException", e);
                result.setError(new NoticeException(NoticeErrorCode.SERVER_ERROR, e));
            } catch (Exception e) {
                logger.logError("Exception", e);
                result.setError(new NoticeException(NoticeErrorCode.UNKNOWN_ERROR, e));
            } finally {
                try {
                    // Runs after every attempt, including a failed one that will be retried.
                    httpClient.close();
                } catch (Exception e) {
                    Log.e("error", "getData e:" + e);
                }
            }

            logger.debug("getData while end breakWhile: " + breakWhile);
            logger.debug("getData while end time: " + (System.currentTimeMillis() - startWhile));
        } while (!breakWhile);

        return result;
    }

    public void setParser(JsonConverter<T> parser) {
        this.parser = parser;
    }

    /**
     * Checks six values in a fixed order and stops at the first empty one, logging which one
     * failed.
     */
    protected boolean isValidParams() {
        if (StringUtil.isEmpty(AppConfig.getLanguage())) {
            logger.debug("isValidParams language");
            return false;
        }

        if (StringUtil.isEmpty(AppConfig.getCountry())) {
            logger.debug("isValidParams country");
            return false;
        }

        if (StringUtil.isEmpty(VersionHolder.getAppVersion())) {
            logger.debug("isValidParams appVer");
            return false;
        }

        if (StringUtil.isEmpty(VersionHolder.getPlatformVersion())) {
            logger.debug("isValidParams platformVer");
            return false;
        }

        if (StringUtil.isEmpty(VersionHolder.getDeviceModel())) {
            logger.debug("isValidParams device");
            return false;
        }

        if (StringUtil.isEmpty(AppConfig.getMarketCode())) {
            logger.debug("isValidParams marketCode");
            return false;
        }

        return true;
    }

    protected void addDefaultParams(HeaderList headers) {
        // Adds the newly flag before the extra parameters.
        addNewlyParam(headers);
        addExtraParams(headers);
    }

    protected void addNewlyParam(HeaderList headers) {
        if (AppConfig.isNewlyMode()) {
            headers.addParam("isNewly", "true");
        }
    }

    protected void addExtraParams(HeaderList headers) {
        Map<String, String> extraParams = AppConfig.getExtraParams();
        if (extraParams != null) {
            for (String key : extraParams.keySet()) {
                // Copies every entry of the configured map; a null map adds nothing.
                headers.addParam(key, extraParams.get(key));
            }
        }
    }

    protected void addBoardTimestampParam(HeaderList headers, String boardType, String paramKey) {
        // A stored 0 is treated the same as no stored value, so no parameter is added. For
        // example, boardType "event" with 1500 stored under "board_request_timestamp_event" and a
        // null paramKey adds timestamp=1500.
        long timeStamp = PreferenceStore.getLong("board_request_timestamp_" + boardType, 0L);
        if (timeStamp != 0) {
            headers.addParam(paramKey == null ? "timestamp" : paramKey, "" + timeStamp);
        }
    }

    protected void addTermParam(HeaderList headers, String boardType, String paramKey) {
        // Only a positive term is sent; 0 or a negative value adds nothing.
        int termCount = BoardManager.getBoard(boardType).newMarkTerm;

        if (termCount > 0) {
            headers.addParam(paramKey == null ? "newTerm" : paramKey, "" + termCount);
        }
    }

    protected void addLgCategoryParams(HeaderList headers, ArrayList<String> categories) {
        // A null or empty list adds no parameter.
        if (categories == null || categories.size() <= 0) {
            logger.debug("lgCategorys not exits");
            return;
        }

        StringBuilder sb = new StringBuilder();
        boolean isLgCategoriesExist = false;

        for (int i = 0, iLen = categories.size(); i < iLen; i++) {
            String category = categories.get(i);

            if (StringUtil.isEmpty(category))
                continue;

            isLgCategoriesExist = true;

            sb.append(category);

            long timeStamp = PreferenceStore.getLgBoardRequestTimestamp(category);
            // A negative timestamp leaves the category without a suffix. For example, "a" with 100
            // and "b" with -1 build "a_100|b|", and the final separator stays in the value.
            if (timeStamp >= 0) {
                sb.append("_").append(timeStamp);
            }
            sb.append("|");
        }

        // Returns when every entry was empty, so no empty parameter is sent.
        if (!isLgCategoriesExist)
            return;

        headers.addParam("lgNoticeCategoryAndTimestamp", sb.toString());
        if (AppConfig.isDebug()) {
            logger.debug("setLgCategoryParameters " + sb.toString());
        }
    }
}

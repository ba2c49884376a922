/*
 * Runs a notice request off the main thread and reports it as a NoticeCallbackResult. The
 * background step checks the context, returns a cached result from the subclass if there is one,
 * and otherwise calls createRequest. It turns a null response into an UNKNOWN_ERROR result, and
 * any other response into its data or its error. On the main thread, deliverResult runs first and
 * the listener is called second.
 */
package app.notice;

import app.AppConfig;
import sdk.common.android.notice.core.NoticeListener;
import app.net.http.CustomAsyncTask;
import app.net.http.CustomLogger;
import app.notice.model.NoticeBaseResult;
import app.notice.model.NoticeCallbackResult;
import app.notice.model.NoticeException;

public abstract class NoticeTask<T> extends CustomAsyncTask<Void, Void, NoticeCallbackResult<T>> {

	protected static CustomLogger logger = new CustomLogger("NoticeAsyncTask");

	NoticeListener<T> listener;

	public NoticeTask(NoticeListener<T> listener) {
		this.listener = listener;
	}

	@Override
	protected NoticeCallbackResult<T> doInBackground(Void... params) {
		
		NoticeCallbackResult<T> result = null;

		try {
			// Called only to check that it does not throw; an exception becomes an
			// ILLEGAL_PARAMETER result instead of a request.
			AppConfig.getContext();
		} catch (Exception ignore) {
			logger.error("NoticeAsyncTask context is null");
			NoticeException e = new NoticeException(NoticeException.NoticeErrorCode.ILLEGAL_PARAMETER, "context is null");
			return new NoticeCallbackResult<T>(e);
		}

		
		result = loadCachedResult();
		if (null != result) {
			return result;
		}
		
		NoticeBaseResult<T> apiResult = createRequest();
		
		if(apiResult == null) {
			NoticeException e = new NoticeException(NoticeException.NoticeErrorCode.UNKNOWN_ERROR, "api result null");
			result = new NoticeCallbackResult<T>(e);
		}else {
			if(apiResult.hasData()) {
				result = new NoticeCallbackResult<T>(apiResult.getData());
			}else {
				result = new NoticeCallbackResult<T>(apiResult.getError());
			}
		}
		
		
		return result;
	}
	/**
	 * Returning null falls through to the network request.
	 */
	abstract protected NoticeCallbackResult<T> loadCachedResult();
    abstract protected NoticeBaseResult<T> createRequest();

	@Override
	protected void onPostExecute(NoticeCallbackResult<T> result) {
		super.onPostExecute(result);
		
		logger.debug("Notice result : " + result.toString());
		
        deliverResult(result);
		
		NoticeListener<T> listener = this.listener;
		
		if (listener != null) {
			// The first argument repeats result.hasData(), so the listener can branch without
			// checking the result again.
			listener.onResult(result.hasData(),result);
		}

	}
    abstract protected void deliverResult(NoticeCallbackResult<T> result);
}

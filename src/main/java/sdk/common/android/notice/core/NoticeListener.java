/*
 * Declares a generic one-method callback that takes a success flag together with a typed result.
 */
package sdk.common.android.notice.core;

import app.notice.model.NoticeCallbackResult;

/**
 * Gets the result of a notice task on the main thread.
 */
public interface NoticeListener<T> {
    void onResult(boolean success, NoticeCallbackResult<T> result);
}

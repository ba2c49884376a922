/*
 * Carries either the data or the NoticeException of an asynchronous notice call. Success is judged
 * by data alone: isFailure is true whenever data is null, even with no error set, and nothing
 * stops both fields from being set through the setters.
 */
package app.notice.model;

/**
 * notice sdk 비동기 실행 결과 클래스
 */
public class NoticeCallbackResult<T> {

    private T data;

    private NoticeException error;

    public NoticeCallbackResult() {

    }

    public NoticeCallbackResult(NoticeException t) {
        setError(t);
        this.data = null;
    }

    public NoticeCallbackResult(T result) {
        setData(result);
        this.error = null;
    }

    public T getData() {
        return data;
    }

    public void setError(NoticeException error) {
        this.error = error;
    }

    public void setData(T data) {
        this.data = data;
    }

    public NoticeException getError() {
        return error;
    }

    /**
     * A result built with the no-argument constructor counts as a failure until setData receives a
     * non-null value.
     */
    public boolean isFailure() {
        return !hasData();
    }

    public boolean hasData() {
        return this.data != null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NoticeCallbackResult").append(" {\n");
        sb.append("data:").append(this.data).append("\n");
        sb.append("error:").append(this.error).append("\n");
        sb.append("}");

        return sb.toString();
    }

}

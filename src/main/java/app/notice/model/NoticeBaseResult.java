package app.notice.model;

/**
 * Notice API 실행 결과 클래스
 */
public class NoticeBaseResult<T> extends NoticeCallbackResult<T> {

    /**
     * No data and no error, so isFailure() is true until data is set.
     */
    public NoticeBaseResult() {
    }

    public NoticeBaseResult(NoticeException t) {
        super(t);
    }
}

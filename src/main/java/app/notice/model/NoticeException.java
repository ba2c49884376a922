/*
 * Checked exception carrying a NoticeErrorCode together with an optional cause or message; the
 * code is fixed at construction and read through getCode.
 */
package app.notice.model;

public class NoticeException extends Exception {

    private final NoticeErrorCode code;

    public NoticeException(NoticeErrorCode code) {
        this.code = code;
    }

    public NoticeException(NoticeErrorCode code, Throwable e) {
        super(e);
        this.code = code;
    }

    public NoticeException(NoticeErrorCode code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * Returns null only if the constructor received null.
     */
    public NoticeErrorCode getCode() {
        return code;
    }

    public enum NoticeErrorCode {
        ILLEGAL_PARAMETER/* 입력 파라미터 오류 */
        , NETWORK_ERROR/* 네트워크 오류 */
        , SERVER_ERROR/* 서버 오류 */
        , UNKNOWN_ERROR/* 알수없는 오류 */
        , NO_DATA;
    }

}

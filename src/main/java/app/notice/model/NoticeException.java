package app.notice.model;

public class NoticeException extends Exception {

    public NoticeException(NoticeErrorCode code) {
    }

    public NoticeException(NoticeErrorCode code, Throwable e) {
    }

    /**
     * Only this constructor passes text to Exception; the others leave the message null.
     */
    public NoticeException(NoticeErrorCode code, String message) {
        super(message);
    }

    public enum NoticeErrorCode {
        ILLEGAL_PARAMETER/* 입력 파라미터 오류 */
        , NETWORK_ERROR/* 네트워크 오류 */
        , SERVER_ERROR/* 서버 오류 */
        , UNKNOWN_ERROR/* 알수없는 오류 */
        , NO_DATA;
    }

}

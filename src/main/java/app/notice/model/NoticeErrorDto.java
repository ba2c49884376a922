/*
 * Plain holder for an error code, message and timestamp, filled through setters. Unset fields stay
 * null, the timestamp stays 0, and toString prints all three.
 */
package app.notice.model;

public class NoticeErrorDto {
	private String errorCode;
	private String errorMessage;
	private long timestamp;

	public String getErrorCode() {
		return errorCode;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public long getTimestamp() {
		return timestamp;
	}

	@Override
	public String toString() {
		return "NoticeErrorDto [errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", timestamp=" + timestamp + "]";
	}

}

package app.net.http;

import java.io.IOException;

public interface RetryHandler {
	/**
	 * Return true to try again after exception. DefaultRetryHandler compares retryCount, the retries
	 * made so far, against the configured retry count.
	 */
	public boolean shouldRetry(IOException exception, int retryCount);
}

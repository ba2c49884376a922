package app.net.http;

import java.io.IOException;

public interface RetryHandler {
	/**
	 * Return true to try again after e. DefaultRetryHandler compares index against the configured
	 * retry count.
	 */
	public boolean shouldRetry(IOException e, int index);
}

/*
 * Wraps android.util.Log under one tag that is checked when the logger is built. debug output
 * depends on AppConfig.isDebug, while error, logError and info depend on Log.isLoggable for the
 * tag. A null message prints "null", and a Throwable passed as the message logs its own message
 * together with its stack trace.
 */
package app.net.http;

import android.util.Log;

import app.AppConfig;

public class CustomLogger {

	static {
		new CustomLogger("n");
	}

	protected final String tag;

	public CustomLogger(final String tag) {
		if (tag == null)
			throw new NullPointerException("tag is null.");
		// Android limits log tags to 23 characters, so a longer tag is rejected here with
		// IllegalArgumentException rather than accepted.
		final int MAX_TAG_LENGTH = 23;
		if (MAX_TAG_LENGTH < tag.length())
			throw new IllegalArgumentException("tag's length is over "
					+ MAX_TAG_LENGTH + ". : " + tag);
		this.tag = tag;
	}

	public void debug(Object aMsg) {
		if (AppConfig.isDebug()) {
			if (aMsg == null) {
				Log.d(tag, "null");
				return;
			}
			if (aMsg instanceof Throwable) {
				Throwable e = (Throwable) aMsg;
				Log.d(tag, e.getMessage(), e);
			} else {
				Log.d(tag, aMsg.toString());
			}
		}
	}

	/**
	 * Keeps a separate message and throwable together in one entry, where error takes only a
	 * single object.
	 */
	public void logError(Object aMsg, Throwable e) {
		if (Log.isLoggable(tag, Log.ERROR))
			Log.e(tag, aMsg == null ? "null" : aMsg.toString(), e);
	}

	public void error(Object aMsg) {
		if (Log.isLoggable(tag, Log.ERROR)) {
			if (aMsg == null) {
				Log.e(tag, "null");
				return;
			}
			if (aMsg instanceof Throwable) {
				Throwable e = (Throwable) aMsg;
				Log.e(tag, e.getMessage(), e);
			} else {
				Log.e(tag, aMsg.toString());
			}
		}
	}

	public void info(Object msg) {
		if (Log.isLoggable(tag, Log.INFO)) {
			if (msg == null) {
				Log.i(tag, "null");
				return;
			}
			if (msg instanceof Throwable) {
				Throwable e = (Throwable) msg;
				Log.i(tag, e.getMessage(), e);
			} else {
				Log.i(tag, msg.toString());
			}
		}
	}

}

/*
 * Holds one named log's settings and answers queries by falling back to LogConfig defaults, so a
 * null debugFlag yields false and a null policy yields SendPolicy.ALL. isAllowed simply reports
 * the enabled flag.
 */
package nelo.log.config;

import java.util.regex.Pattern;

public class LogSetting {
	private Settings settings = null;
	private boolean enabled = false;
	/**
	 * Boxed so that null can mean unset and trigger the LogConfig fallback in resolveDebugFlag.
	 */
	private Boolean debugFlag = null;
	private SendPolicy policy = null;
	
	public LogSetting() {
		Pattern.compile("[a-zA-Z]+[a-zA-Z0-9_-]*");
	}
	private boolean resolveDebugFlag() {
		if (debugFlag != null) {
			return debugFlag;
		} else {
			return LogConfig.defaultDebug;
		}
	}
	private SendPolicy resolvePolicy() {
		if (policy != null) {
			return policy;
		} else {
			return LogConfig.defaultPolicy;
		}
	}
	public boolean isDebug() {
		return resolveDebugFlag();
	}
	public Settings getSettings() {
		return settings;
	}
	public SendPolicy getPolicy() {
		return resolvePolicy();
	}
	public boolean isAllowed() {
		return isEnabled();
	}
	public boolean isEnabled() {
		return enabled;
	}
}

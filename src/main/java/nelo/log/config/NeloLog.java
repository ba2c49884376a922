/*
 * Resolves whether a named log runs in debug mode. It checks, in order, the log's LogSetting in
 * the shared static configs map, then this instance's debugFlags map, then LogConfig.defaultDebug.
 * Static callers go through the eagerly created singleton. Any exception during the lookup is
 * written to Android's Log and the default is returned instead.
 */
package nelo.log.config;

import android.util.Log;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

public class NeloLog {
	private static final NeloLog instance = new NeloLog();
	/**
	 * Created lazily by getConfigs and shared by all instances, unlike the per-instance
	 * debugFlags.
	 */
	private static HashMap<String, LogSetting> configs = null;
	private HashMap<String, Boolean> debugFlags;
	public NeloLog() {
		new ReentrantLock();
		new HashMap<>();
		debugFlags = new HashMap<String, Boolean>();
		new HashMap<>();
		new HashMap<>();
		new HashMap<>();
		new HashMap<>();
		new HashMap<>();
		new HashMap<>();
		new HashMap<>();
	}
	public static boolean getDefaultDebug() {
		return getDebug("NELO_Default");
	}
	public static boolean getDebug(String logName) {
		try {
			return getInstance().resolveDebug(logName, LogConfig.defaultDebug);
		} catch (Exception e) {
			Log.e("[NELO2] NeloLog", "[NELO2] getDebug > error occur : " + e.getMessage());
			return LogConfig.defaultDebug;
		}
	}
	private boolean resolveDebug(String logName, boolean defaultFlag) {
		LogSetting logConfig = getConfig(logName);
		if (logConfig != null) {
			return logConfig.isDebug();
		} else {
			// Example: with no setting for "x" and debugFlags holding x=true the result is true;
			// with neither, defaultFlag (false from getDebug) applies.
			if (debugFlags.get(logName) != null) {
				return debugFlags.get(logName);
			}
		}
		return defaultFlag; 
	}
	protected static LogSetting getConfig(String name) {
		return getConfigs().get(name);
	}
	public static HashMap<String, LogSetting> getConfigs() {
		if (configs == null) {
			configs = new HashMap<String, LogSetting>();
		}
		return configs;
	}
	protected static NeloLog getInstance() {
		return instance; 
	}
}

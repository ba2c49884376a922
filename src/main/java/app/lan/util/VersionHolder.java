package app.lan.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import app.AppConfig;
import app.lan.LanLog;
import app.net.http.CustomLogger;
import app.net.http.StringUtil;

public class VersionHolder {
	private volatile static String deviceModel = "";
	private volatile static String platformVersion = "";
	private volatile static String appVersion = "";
	private volatile static String moduleVersion = "";

	private final static CustomLogger logger = LanLog.logger;
	
	/**
	 * Common function for app
	 */
	public static String getAppVersion() {
		if (StringUtil.isEmpty(appVersion) || appVersion.equals("0.0.0.0")) {
			loadAppVersion();
		}
		return appVersion;
	}

	public static void setAppVersion(String version) {
		appVersion = version;
		logger.debug("setAppVer : " + appVersion);
	}

	public static String getDeviceModel() {
		if (StringUtil.isEmpty(deviceModel)) {
			loadDeviceModel();
		}
		return deviceModel;
	}

	public static void setPlatformVersion(String version) {
		platformVersion = version;
		logger.debug("setPlatfromVer : " + platformVersion);
	}

	public static String getModuleVersion() {
		if (StringUtil.isEmpty(moduleVersion)) {
			initModuleVersion();
		}
		return moduleVersion;
	}

	public static String getPlatformVersion() {
		if (StringUtil.isEmpty(platformVersion)) {
			loadPlatformVersion();
		}
		return platformVersion;
	}

	private static void loadAppVersion() {
		try {
			Context context = AppConfig.getContext();
			try {
				setAppVersion(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
			} catch (PackageManager.NameNotFoundException ex) {
				setAppVersion("0.0.0.0");
				logger.logError("setAppVer", ex);
			} catch (Exception ex) {
				setAppVersion("0.0.0.0");
				logger.logError("setAppVer", ex);
			}
		} catch (Exception ex) {
			setAppVersion("0.0.0.0");
			logger.logError("setAppVer", ex);
		}
	}

	private static void loadDeviceModel() {
		deviceModel = Build.MODEL;
		logger.debug("setDevice : " + deviceModel);
	}

	public static void initModuleVersion() {
		// This is a fixed value, not read from any package; getModuleVersion sets it on first use.
		moduleVersion = "1.3.4";
	}

	private static void loadPlatformVersion() {
		setPlatformVersion(Build.VERSION.RELEASE);
	}
}

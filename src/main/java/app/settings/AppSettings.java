package app.settings;

/**
 * 공지 설정 클래스 앱에서 사용할 configuration 설정 값
 * 
 */
public class AppSettings {
	/**
	 * Defaults to 60; it is private with no setter, so callers always read 60.
	 */
	private static long cacheTimeout = 60;

	public static long getCacheTimeout() {
		return cacheTimeout;
	}

}

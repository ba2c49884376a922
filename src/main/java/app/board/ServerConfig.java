/*
 * Holds process-wide settings for the board screen: which Activity to launch, a timeout value, a
 * requested screen orientation and a host list.
 */
package app.board;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 서버 설정관련 클래스.
 */
public class ServerConfig {
	/**
	 * Replaceable through setActivityClass; the open methods in BoardDelegate target this class.
	 */
	private static Class<?> activityClass = BoardActivity.class;
	private static volatile long timeout = 60L;
	/**
	 * -1 means unset, so applyOrientation leaves the activity's orientation as it is.
	 */
	private static volatile int screenOrientation = -1;
	private static volatile List<String> hosts = new ArrayList<String>(Arrays.asList("support.example", "support-alpha.example", "support-beta.example", "contact-beta.example", "contact.example"));	

	public static Class<?> getActivityClass() {
		return activityClass;
	}

	public static void setActivityClass(Class<?> boardActivityClass) {
		activityClass = boardActivityClass;
	}

	public static long getTimeout() {
		return timeout;
	}

	public static int getScreenOrientation() {
		return screenOrientation;
	}

	public static List<String> getHosts() {
		return hosts;
	}
}

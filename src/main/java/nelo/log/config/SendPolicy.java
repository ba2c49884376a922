/*
 * Four send policy constants; LogConfig uses ALL as the default.
 */
package nelo.log.config;

public enum SendPolicy {
	ALL, ONLY_WIFI_WITHOUT_FILE_SAVE, ONLY_WIFI_WITH_FILE_SAVE, SESSION_BASE
}

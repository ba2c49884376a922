package nelo.log.config;

/**
 * Log levels, lowest first.
 */
public enum LogLevel {
	DEBUG, INFO, WARN, ERROR, FATAL
}

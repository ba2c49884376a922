/*
 * Declares an enum whose single constant is DEBUG, with no other levels.
 */
package nelo.log.config;

/**
 * The log level that LogConfig sets by default.
 */
public enum LogLevel {
	DEBUG
}

/*
 * Three session send mode constants; LogConfig's static block names NONE.
 */
package nelo.log.config;

public enum SessionSendMode {
	NONE, SEND_SESSION_WITHOUT_SAVE, SEND_SESSION_WITH_SAVE
}

/*
 * Names four server modes: ALPHA, BETA, SANDBOX and REAL.
 */
package app.notice.model;

public enum ServerMode {
	ALPHA, BETA, SANDBOX, REAL
}

/*
 * Three alert mode constants; LogConfig's static initializer refers to SLIENT.
 */
package nelo.log.config;

public enum AlertMode {
	SLIENT, DIALOG, NONE
}

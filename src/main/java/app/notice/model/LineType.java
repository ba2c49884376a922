/*
 * Names two line types, LINE3RD and LINE, with no attached behavior.
 */
package app.notice.model;

public enum LineType {
    LINE3RD, LINE
}

/*
 * Declares a one-method callback that takes each message as a single string.
 */
package vendor.lan.sdk.core.board;

/**
 * Receives the notice SDK's debug lines.
 */
public interface LogCallback {
    void onMessage(String message);
}

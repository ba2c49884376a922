// Stand-in for Tapjoy's placement (com.tapjoy, not served here): see Tapjoy.
package com.tapjoy;

public class TJPlacement {
    /** How long shown content stays up before the user dismisses it. */
    static final long SHOWN_MILLIS = 1500;

    private final String name;
    private final TJPlacementListener listener;
    private volatile boolean contentReady;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public void requestContent() {
        boolean connected = Tapjoy.isConnected();
        if (!connected || Tapjoy.takeFailure()) {
            TJError error = connected ? new TJError(204, "No content available for " + name) : new TJError(-1, "Tapjoy is not connected");
            Tapjoy.post(() -> listener.onRequestFailure(this, error), 0);
            return;
        }
        Tapjoy.post(() -> {
            listener.onRequestSuccess(this);
            contentReady = true;
            listener.onContentReady(this);
        }, 0);
    }

    /**
     * Nothing is displayed here: onContentShow is posted at once and onContentDismiss SHOWN_MILLIS
     * later, whereas Tapjoy's showContent opens its content screen and dismisses when the user
     * closes it.
     */
    public void showContent() {
        if (!contentReady) {
            return;
        }
        contentReady = false;
        Tapjoy.post(() -> listener.onContentShow(this), 0);
        Tapjoy.post(() -> listener.onContentDismiss(this), SHOWN_MILLIS);
    }
}

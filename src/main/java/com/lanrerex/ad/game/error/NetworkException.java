/*
 * An alert with a fixed connectivity message that takes no arguments.
 */
package com.lanrerex.ad.game.error;

public final class NetworkException extends AlertException {
    public NetworkException() {
        super("Internet Error. Please check your internet connection or try again later.");
    }
}

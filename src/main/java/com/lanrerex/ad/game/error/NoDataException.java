/*
 * An alert with a fixed server error message ending in "(noData)".
 */
package com.lanrerex.ad.game.error;

public final class NoDataException extends AlertException {
    public NoDataException() {
        super("Server error. Please try it later. (noData)");
    }
}

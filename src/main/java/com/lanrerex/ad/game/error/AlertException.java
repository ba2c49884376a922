/*
 * An Exception that carries a user-facing alert text, which subclasses pass to the constructor and
 * may later replace through setAlertMessage.
 */
package com.lanrerex.ad.game.error;

import kotlin.jvm.internal.Intrinsics;

public class AlertException extends Exception {
    private String alertMessage;

    public final String getAlertMessage() {
        return this.alertMessage;
    }

    /**
     * Changes only alertMessage; getMessage() keeps the text given to the constructor.
     */
    public final void setAlertMessage(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.alertMessage = str;
    }

    public AlertException(String alertMessage) {
        super(alertMessage);
        Intrinsics.checkParameterIsNotNull(alertMessage, "alertMessage");
        this.alertMessage = alertMessage;
    }
}

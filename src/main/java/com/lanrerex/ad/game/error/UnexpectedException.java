/*
 * Alert for unexpected failures that also keeps its code for callers; code "7" yields a message
 * ending in "(xSkErr7)".
 */
package com.lanrerex.ad.game.error;

import kotlin.jvm.internal.Intrinsics;

public final class UnexpectedException extends AlertException {
    private final String code;

    public UnexpectedException(String code) {
        super("An unexpected error occurred. If the problem persists, please restart the app. (xSkErr" + code + ")");
        Intrinsics.checkParameterIsNotNull(code, "code");
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }
}

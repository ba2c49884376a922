/*
 * Wraps a failure code in a fixed login alert, e.g. code "12" gives "Failed to login. (x12)".
 */
package com.lanrerex.ad.game.error;

import kotlin.jvm.internal.Intrinsics;

public final class LoginException extends AlertException {
    public LoginException(String code) {
        super("Failed to login. (x" + code + ')');
        Intrinsics.checkParameterIsNotNull(code, "code");
    }
}

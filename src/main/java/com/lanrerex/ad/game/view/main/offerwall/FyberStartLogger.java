/*
 * Success callback for the offerwall fetch in openFyber. It ignores the string the fetch emits and
 * only records a success under LogTag.TagSdkFyber.
 */
package com.lanrerex.ad.game.view.main.offerwall;

import com.lanrerex.ad.game.log.AnalyticsLogger;
import com.lanrerex.ad.game.log.LogTag;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FyberStartLogger extends Lambda<Unit> implements Function1<String, Unit> {
    /**
     * It holds no state, so openFyber reuses this one instance on every call.
     */
    public static final FyberStartLogger instance = new FyberStartLogger();

    FyberStartLogger() {
        super(1);
    }

    @Override
    public Unit invoke(String arg) {
        logSdkStart(arg);
        return Unit.INSTANCE;
    }

    public final void logSdkStart(String str) {
        AnalyticsLogger.logSuccess(LogTag.TagSdkFyber);
    }
}

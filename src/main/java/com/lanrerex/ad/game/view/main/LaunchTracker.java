/*
 * Stateless RxJava success consumer, shared as one instance, that ignores the emitted string and
 * only records a launch success.
 */
package com.lanrerex.ad.game.view.main;

import com.lanrerex.ad.game.log.AnalyticsLogger;
import com.lanrerex.ad.game.log.LogTag;

import io.reactivex.functions.Consumer;

final class LaunchTracker implements Consumer<String> {
    public static final LaunchTracker INSTANCE = new LaunchTracker();

    LaunchTracker() {
    }

    @Override
    public final void accept(String str) {
        AnalyticsLogger.logSuccess(LogTag.TagLaunch);
    }
}

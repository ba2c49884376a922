package com.lanrerex.ad.game.view.main;

import com.lanrerex.ad.game.log.AnalyticsLogger;
import com.lanrerex.ad.game.log.LogTag;

import h.a.u.e_2;

/**
 * Stateless shared instance that records a successful launch and ignores the emitted string.
 */
final class LaunchTracker<T> implements e_2<String> {
    public static final LaunchTracker INSTANCE = new LaunchTracker();

    LaunchTracker() {
    }

    @Override
    public final void a(String str) {
        AnalyticsLogger.logSuccess(LogTag.TagLaunch);
    }
}

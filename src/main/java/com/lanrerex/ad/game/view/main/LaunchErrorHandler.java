package com.lanrerex.ad.game.view.main;

import com.lanrerex.ad.game.error.ErrorHandlerKt;
import com.lanrerex.ad.game.log.LogTag;

import h.a.u.e_2;

/**
 * Stateless shared instance that passes launch failures to the common error handler under the
 * launch tag.
 */
final class LaunchErrorHandler<T> implements e_2<Throwable> {
    public static final LaunchErrorHandler INSTANCE = new LaunchErrorHandler();

    LaunchErrorHandler() {
    }

    @Override
    public final void a(Throwable th) {
        // Mask 2 leaves the boolean parameter at its default value
        ErrorHandlerKt.handle$default(th, LogTag.TagLaunch.name(), false, 2, null);
    }
}

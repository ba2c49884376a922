/*
 * Stateless RxJava error consumer, shared as one instance, that passes each launch-time failure to
 * the app's error handler under the launch log tag.
 */
package com.lanrerex.ad.game.view.main;

import com.lanrerex.ad.game.error.ErrorHandlerKt;
import com.lanrerex.ad.game.log.LogTag;

import io.reactivex.functions.Consumer;

final class LaunchErrorHandler implements Consumer<Throwable> {
    public static final LaunchErrorHandler INSTANCE = new LaunchErrorHandler();

    LaunchErrorHandler() {
    }

    @Override
    public final void accept(Throwable error) {
        // true is the boolean parameter's default value
        ErrorHandlerKt.handle(error, LogTag.TagLaunch.name(), true);
    }
}

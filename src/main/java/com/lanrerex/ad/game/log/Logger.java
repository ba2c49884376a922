/*
 * Formats log text and posts the writing as a Runnable on the AppServices handler, so callers
 * return at once and output happens later in posting order. Each level writes the same text to
 * both Timber and LogBuffer. Errors and warnings also append a separator and the Diagnostics
 * report, built when the Runnable runs rather than at the call.
 */
package com.lanrerex.ad.game.log;

import com.lanrerex.ad.game.adnetwork.AppServices;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class Logger {
    public static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    // Runs the block on the app handler; any failure inside it is ignored.
    private final void postToMain(final Function0<Unit> function0) {
        AppServices.INSTANCE.getHandler().post(new Runnable() {
            public final void run() {
                try {
                    // Any Throwable from the block, including one from Timber, Diagnostics or
                    // LogBuffer, drops only that message.
                    function0.invoke();
                } catch (Throwable unused) {
                }
            }
        });
    }

    public final void error(final String msg, final String extra) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        // Both arguments are checked on the calling thread, so a null fails there, before anything
        // is posted.
        Intrinsics.checkParameterIsNotNull(extra, "extra");
        postToMain(new Function0<Unit>() {
            public Unit invoke() {
                String text = msg + " : " + extra + " \n----------------------------------------- \n" + Diagnostics.instance.report();
                Timber.e(text);
                LogBuffer.instance.error(text);
                return Unit.INSTANCE;
            }
        });
    }

    public final void info(final String msg, final String extra) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        Intrinsics.checkParameterIsNotNull(extra, "extra");
        postToMain(new Function0<Unit>() {
            public Unit invoke() {
                String text = msg + " : " + extra;
                Timber.i(text);
                LogBuffer.instance.info(text);
                return Unit.INSTANCE;
            }
        });
    }

    public final void warning(final String msg, final String extra) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        Intrinsics.checkParameterIsNotNull(extra, "extra");
        postToMain(new Function0<Unit>() {
            public Unit invoke() {
                String text = msg + " : " + extra + " \n----------------------------------------- \n" + Diagnostics.instance.report();
                Timber.w(text);
                LogBuffer.instance.warning(text);
                return Unit.INSTANCE;
            }
        });
    }
}

/*
 * Stateless callback for a confirmed sign-out. It first logs the confirmation and then asks the
 * shared event streams to emit a reset. One shared instance is reused.
 */
package com.lanrerex.ad.game.view.main;

import com.lanrerex.ad.game.log.AnalyticsLogger;
import com.lanrerex.ad.game.adnetwork.AppServices;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LogoutConfirmAction extends Lambda implements Function0 {
    public static final LogoutConfirmAction INSTANCE = new LogoutConfirmAction();

    @Override
    public Object invoke() {
        this.run();
        return Unit.INSTANCE;
    }

    public final void run() {
        AnalyticsLogger.pushAction$default("onMenuLogoutEvent_confirm", null, 2, null);
        AppServices.INSTANCE.getEventStreams().emitReset();
    }

    LogoutConfirmAction() {
        super(0);
    }


}

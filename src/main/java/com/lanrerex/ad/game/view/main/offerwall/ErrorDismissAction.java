/*
 * Dialog button callback that dismisses the AlertFragment it receives and ignores the button
 * index. openIronSrcInterstitialSuccess uses its shared instance when ErrorHandlerKt.handle leaves
 * a claim error unhandled.
 */
package com.lanrerex.ad.game.view.main.offerwall;

import com.lanrerex.ad.game.dialog.AlertFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ErrorDismissAction extends Lambda<Unit> implements Function2<AlertFragment, Integer, Unit> {
    /**
     * It holds no state, so one instance serves every caller.
     */
    public static final ErrorDismissAction instance = new ErrorDismissAction();

    ErrorDismissAction() {
        super(2);
    }

    @Override
    public Unit invoke(AlertFragment arg, Integer arg2) {
        dismissDialog(arg, arg2.intValue());
        return Unit.INSTANCE;
    }

    public final void dismissDialog(AlertFragment alertFragment, int index) {
        alertFragment.dismiss();
    }
}

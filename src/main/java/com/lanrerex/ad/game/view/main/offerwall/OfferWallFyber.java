/*
 * Opens the offerwall from the network that AppServices returns from getFyberNetwork. openFyber
 * starts an AdType.OfferWall fetch and passes it to RxLifecycleKt.subscribe, with the fragment
 * itself as the lifecycle owner and FyberStartLogger as the success callback. On failure,
 * OnFyberError logs the throwable and shows a two-button dialog. That dialog's RetryAction
 * dismisses it and, for the first button, calls openFyber again, which starts a fresh fetch and
 * subscription. Unlike the other offerwall openers, this one never changes the view model's icon
 * or loading values.
 */
package com.lanrerex.ad.game.view.main.offerwall;

import android.annotation.SuppressLint;

import androidx.fragment.app.FragmentActivity;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.log.AnalyticsLogger;
import com.lanrerex.ad.game.log.LogTag;
import com.lanrerex.ad.game.event.RxLifecycleKt;
import com.lanrerex.ad.game.adnetwork.AdNetworkBase;
import com.lanrerex.ad.game.adnetwork.AdType;
import com.lanrerex.ad.game.adnetwork.ResourceHelper;
import com.lanrerex.ad.game.adnetwork.AppServices;
import com.lanrerex.ad.game.dialog.AlertFragment;
import com.lanrerex.ad.game.view.main.MainFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Fyber open offerwall related operations
 */
public final class OfferWallFyber {
    @SuppressLint("CheckResult")
    public static final void openFyber(final MainFragment mainFragment) {
        AdNetworkBase fyber = AppServices.INSTANCE.getFyberNetwork();
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // openFyber must be called while mainFragment is added.
        FragmentActivity requireActivity = mainFragment.requireActivity();
        final class OnFyberError extends Lambda<Unit> implements Function1<Throwable, Unit> {
            OnFyberError() {
                super(1);
            }

            @Override
            public Unit invoke(Throwable arg) {
                onError(arg);
                return Unit.INSTANCE;
            }

            public final void onError(Throwable it) {
                AnalyticsLogger.logErrorException(LogTag.TagSdkFyber, "1", it);
                AlertFragment.Companion companion = AlertFragment.companion;
                // The activity is looked up again because the error arrives after the fetch was
                // started. This call throws if the fragment has detached by then.
                FragmentActivity requireActivity = mainFragment.requireActivity();
                final class RetryAction extends Lambda<Unit> implements Function2<AlertFragment, Integer, Unit> {
                    RetryAction() {
                        super(2);
                    }

                    @Override
                    public Unit invoke(AlertFragment arg, Integer arg2) {
                        onButtonClick(arg, arg2.intValue());
                        return Unit.INSTANCE;
                    }

                    public final void onButtonClick(AlertFragment alertFragment, int index) {
                        alertFragment.dismiss();
                        // The buttons are [retry, close], so index 0 retries. The dialog is
                        // dismissed first for every index, and a retry that fails again opens a
                        // new dialog.
                        if (index == 0) {
                            OfferWallFyber.openFyber(mainFragment);
                        }
                    }
                }
                companion.show(requireActivity, ResourceHelper.getResourceString(R.string.err_sorry_comma),
                        ResourceHelper.getResourceString(R.string.err_fyber_open),
                        kotlin.collections.CollectionsKt.listOf(new String[]{ResourceHelper.getResourceString(R.string.alert_retry),
                                ResourceHelper.getResourceString(R.string.alert_close)}),
                        new RetryAction());
            }
        }
        RxLifecycleKt.subscribe(fyber.fetchAd(requireActivity, AdType.OfferWall), mainFragment, FyberStartLogger.instance,
                new OnFyberError());
    }
}

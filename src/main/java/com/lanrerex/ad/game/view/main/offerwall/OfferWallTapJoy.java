/*
 * Opens the offerwall from the network that AppServices returns from getTapjoyNetwork. Each call
 * switches between two loading icons. openTapJoy flips the static useAltIcon flag, sets the icon
 * and the loading value, then subscribes to an AdType.OfferWall fetch with the fragment itself as
 * the lifecycle owner. On success it logs and clears loading one second later on the app handler.
 * On failure it clears loading at once and shows a three-button dialog whose retry calls
 * openTapJoy again.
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
 * Tapjoy open offerwall related operations
 */
public final class OfferWallTapJoy {

    /**
     * This toggle is static, so every fragment in the process shares it. It starts at true and is
     * flipped before use, so the first open shows tapjoy_1, the second tapjoy_2, the third
     * tapjoy_1 again, and so on.
     */
    private static boolean useAltIcon = true;

    @SuppressLint("CheckResult")
    public static final void openTapJoy(final MainFragment mainFragment) {
        // alternate between the two TapJoy loading icons on each open
        useAltIcon = !useAltIcon;
        mainFragment.getViewModel().getIcon().setValue(useAltIcon ? Integer.valueOf(R.drawable.tapjoy_2) : Integer.valueOf(R.drawable.tapjoy_1));
        mainFragment.getViewModel().getLoading().setValue(Boolean.TRUE);
        AdNetworkBase tapJoy = AppServices.INSTANCE.getTapjoyNetwork();
        FragmentActivity requireActivity = mainFragment.requireActivity();
        final class OnTapJoySuccess extends Lambda<Unit> implements Function1<String, Unit> {
            OnTapJoySuccess() {
                super(1);
            }

            @Override
            public Unit invoke(String arg) {
                onResult(arg);
                return Unit.INSTANCE;
            }

            public final void onResult(String it) {
                AnalyticsLogger.logSuccess(LogTag.TagSdkTapJoy);
                // Loading stays on for 1000 ms after success before the app handler clears it. The
                // success has already been logged by this point.
                AppServices.INSTANCE.getHandler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        mainFragment.getViewModel().getLoading().setValue(Boolean.FALSE);
                    }
                }, 1000L);
            }
        }
        final class OnTapJoyError extends Lambda<Unit> implements Function1<Throwable, Unit> {
            OnTapJoyError() {
                super(1);
            }

            @Override
            public Unit invoke(Throwable arg) {
                onError(arg);
                return Unit.INSTANCE;
            }

            public final void onError(Throwable it) {
                // The network's errorLog is logged, not the throwable, and loading is cleared at
                // once before the dialog is shown.
                AnalyticsLogger.logError(LogTag.TagSdkTapJoy, "1", AppServices.INSTANCE.getTapjoyNetwork().getErrorLog());
                mainFragment.getViewModel().getLoading().setValue(Boolean.FALSE);
                AlertFragment.Companion companion = AlertFragment.companion;
                FragmentActivity requireActivity = mainFragment.requireActivity();
                final class TapJoyRetryAction extends Lambda<Unit> implements Function2<AlertFragment, Integer, Unit> {
                    TapJoyRetryAction() {
                        super(2);
                    }

                    @Override
                    public Unit invoke(AlertFragment arg, Integer arg2) {
                        onButtonClick(arg, arg2.intValue());
                        return Unit.INSTANCE;
                    }

                    public final void onButtonClick(AlertFragment alertFragment, int index) {
                        // The buttons are the literal labels [Retry, TerminateApp, Cancel]. Index
                        // 0 dismisses and reopens, which flips the icon again. Index 1 exits the
                        // process without dismissing, and any other index only dismisses.
                        if (index == 0) {
                            alertFragment.dismiss();
                            OfferWallTapJoy.openTapJoy(mainFragment);
                        } else if (index != 1) {
                            alertFragment.dismiss();
                        } else {
                            System.exit(0);
                        }
                    }
                }
                companion.show(requireActivity, ResourceHelper.getResourceString(R.string.tapjoy_err_title), ResourceHelper.getResourceString(R.string.tapjoy_err_desc), kotlin.collections.CollectionsKt.listOf(new String[]{"Retry", "TerminateApp", "Cancel"}), new TapJoyRetryAction());
            }
        }
        RxLifecycleKt.subscribe(tapJoy.fetchAd(requireActivity, AdType.OfferWall), mainFragment, new OnTapJoySuccess(), new OnTapJoyError());
    }
}

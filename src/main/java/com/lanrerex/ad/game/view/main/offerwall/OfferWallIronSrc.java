/*
 * Opens offers from the network that AppServices returns from getIronSourceNetwork. openIronSrc
 * fetches an offerwall and openIronSrcInterstitial fetches an interstitial. Both first set the
 * view model's icon to irloading and its loading value to true, then subscribe with the view
 * lifecycle owner. On a timeout they store an exit log in the app config and end the process.
 * Other errors clear loading and show a retry, terminate, close dialog whose retry calls the same
 * method again. openIronSrcInterstitialSuccess claims the mission-ad reward through the player
 * repository and reports the outcome in a one-button dialog.
 */
package com.lanrerex.ad.game.view.main.offerwall;

import android.annotation.SuppressLint;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.error.ErrorHandlerKt;
import com.lanrerex.ad.game.error.UnexpectedException;
import com.lanrerex.ad.game.log.AnalyticsLogger;
import com.lanrerex.ad.game.log.LogTag;
import com.lanrerex.ad.game.event.RxLifecycleKt;
import com.lanrerex.ad.game.adnetwork.AdNetworkBase;
import com.lanrerex.ad.game.adnetwork.AdType;
import com.lanrerex.ad.game.adnetwork.ResourceHelper;
import com.lanrerex.ad.game.adnetwork.AppServices;
import com.lanrerex.ad.game.data.api.VoidVo;
import com.lanrerex.ad.game.dialog.AlertFragment;
import com.lanrerex.ad.game.view.main.MainFragment;

import io.reactivex.Single;

import java.util.concurrent.TimeoutException;

import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * ironSrc open offerwall related operations
 */
public final class OfferWallIronSrc {
    @SuppressLint("CheckResult")
    public static final void openIronSrc(final MainFragment mainFragment) {
        // The icon and loading flag are set before the fetch starts. Every path below except the
        // timeout exit sets loading back to false.
        mainFragment.getViewModel().getIcon().setValue(Integer.valueOf(R.drawable.irloading));
        mainFragment.getViewModel().getLoading().setValue(Boolean.TRUE);
        AdNetworkBase ironSrc = AppServices.INSTANCE.getIronSourceNetwork();
        FragmentActivity requireActivity = mainFragment.requireActivity();
        Single fetchAd = ironSrc.fetchAd(requireActivity, AdType.OfferWall);
        // getViewLifecycleOwner throws IllegalStateException when the fragment has no view, so
        // this must run while the fragment's view exists.
        LifecycleOwner viewLifecycleOwner = mainFragment.getViewLifecycleOwner();
        final class OnIronSrcSuccess extends Lambda<Unit> implements Function1<String, Unit> {
            OnIronSrcSuccess() {
                super(1);
            }

            @Override
            public Unit invoke(String arg) {
                onResult(arg);
                return Unit.INSTANCE;
            }

            /**
             * The emitted string is not used. Loading is cleared at once here, unlike the
             * interstitial path, which waits 2000 ms.
             */
            public final void onResult(String it) {
                AnalyticsLogger.logSuccess(LogTag.TagSdkIronSrc);
                mainFragment.getViewModel().getLoading().setValue(Boolean.FALSE);
            }
        }
        final class OnIronSrcError extends Lambda<Unit> implements Function1<Throwable, Unit> {
            OnIronSrcError() {
                super(1);
            }

            @Override
            public Unit invoke(Throwable arg) {
                onError(arg);
                return Unit.INSTANCE;
            }

            public final void onError(Throwable it) {
                // A timeout stores an exit log of the form tag + " timeout " + errorLog and ends
                // the process with status 0. Loading is not reset because the process stops.
                if (it instanceof TimeoutException) {
                    AppServices.INSTANCE.getAppConfig().setLogExit(LogTag.TagSdkIronSrc + " timeout " + AppServices.INSTANCE.getIronSourceNetwork().getErrorLog());
                    System.exit(0);
                    return;
                }
                // Other failures log the network's errorLog rather than the throwable itself, then
                // clear loading before the dialog appears.
                AnalyticsLogger.logError(LogTag.TagSdkIronSrc, "1", AppServices.INSTANCE.getIronSourceNetwork().getErrorLog());
                mainFragment.getViewModel().getLoading().setValue(Boolean.FALSE);
                AlertFragment.Companion companion = AlertFragment.companion;
                FragmentActivity requireActivity = mainFragment.requireActivity();
                final class IronSrcRetryAction extends Lambda<Unit> implements Function2<AlertFragment, Integer, Unit> {
                    IronSrcRetryAction() {
                        super(2);
                    }

                    @Override
                    public Unit invoke(AlertFragment arg, Integer arg2) {
                        onButtonClick(arg, arg2.intValue());
                        return Unit.INSTANCE;
                    }

                    public final void onButtonClick(AlertFragment alertFragment, int index) {
                        // The buttons are [retry, terminate app, close]. Index 0 dismisses and
                        // restarts openIronSrc, index 1 exits the process without dismissing, and
                        // index 2 or any other index only dismisses.
                        if (index == 0) {
                            alertFragment.dismiss();
                            OfferWallIronSrc.openIronSrc(mainFragment);
                        } else if (index != 1) {
                            alertFragment.dismiss();
                        } else {
                            System.exit(0);
                        }
                    }
                }
                companion.show(requireActivity, ResourceHelper.getResourceString(R.string.err_sorry_comma),
                        ResourceHelper.getResourceString(R.string.err_ironsrc_open),
                        kotlin.collections.CollectionsKt.listOf(new String[]{ResourceHelper.getResourceString(R.string.alert_retry),
                                ResourceHelper.getResourceString(R.string.alert_terminate_app),
                                ResourceHelper.getResourceString(R.string.alert_close)}), new IronSrcRetryAction());
            }
        }
        // The success and error classes are built fresh on each call because they capture
        // mainFragment, so a retry subscribes with a new pair.
        RxLifecycleKt.subscribe(fetchAd, viewLifecycleOwner, new OnIronSrcSuccess(), new OnIronSrcError());
    }

    @SuppressLint("CheckResult")
    public static final void openIronSrcInterstitial(final MainFragment mainFragment) {
        // The loading setup matches openIronSrc, but the fetch below asks for AdType.Interstital
        // instead of an offerwall.
        mainFragment.getViewModel().getIcon().setValue(Integer.valueOf(R.drawable.irloading));
        mainFragment.getViewModel().getLoading().setValue(Boolean.TRUE);
        AdNetworkBase ironSrc = AppServices.INSTANCE.getIronSourceNetwork();
        FragmentActivity requireActivity = mainFragment.requireActivity();
        Single load = ironSrc.fetchAd(requireActivity, AdType.Interstital);
        LifecycleOwner viewLifecycleOwner = mainFragment.getViewLifecycleOwner();
        final class OnInterstitialSuccess extends Lambda<Unit> implements Function1<String, Unit> {
            OnInterstitialSuccess() {
                super(1);
            }

            @Override
            public Unit invoke(String arg) {
                onResult(arg);
                return Unit.INSTANCE;
            }

            public final void onResult(String it) {
                // Loading stays on for 2000 ms after success before the app handler clears it. The
                // success log is written right after posting, without waiting for the delay.
                AppServices.INSTANCE.getHandler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        mainFragment.getViewModel().getLoading().setValue(Boolean.FALSE);
                    }
                }, 2000L);
                AnalyticsLogger.logSuccess(LogTag.TagSdkIronSrcInterstital);
            }
        }
        final class OnInterstitialError extends Lambda<Unit> implements Function1<Throwable, Unit> {
            OnInterstitialError() {
                super(1);
            }

            @Override
            public Unit invoke(Throwable arg) {
                onError(arg);
                return Unit.INSTANCE;
            }

            public final void onError(Throwable throwable) {
                // Only an UnexpectedException carries a code, so any other throwable leaves
                // noAdAvailable false and falls through to the checks below.
                UnexpectedException unexpectedException = throwable instanceof UnexpectedException ? (UnexpectedException) throwable : null;
                // the SDK reports that no ad is available right now
                boolean noAdAvailable = false;
                if (unexpectedException != null) {
                    String code = unexpectedException.getCode();
                    if (code != null) {
                        // This is a case-sensitive substring test, because the third argument
                        // turns ignoreCase off. A code that holds that text anywhere counts, and a
                        // null code skips the test.
                        noAdAvailable = StringsKt.contains(code, "sdkErrCode (509)", false);
                    }
                }
                // The no-ad case marks the network sold out in the game repository and shows a
                // one-button notice closed by ClosePopupAction. It offers no retry and keeps the
                // process running.
                if (noAdAvailable) {
                    AnalyticsLogger.logError(LogTag.TagSdkIronSrcInterstital, "1", AppServices.INSTANCE.getIronSourceNetwork().getErrorLog());
                    mainFragment.getViewModel().getLoading().setValue(Boolean.FALSE);
                    AppServices.INSTANCE.getGameRepository().markIronSourceSoldOut();
                    AlertFragment.Companion companion = AlertFragment.companion;
                    FragmentActivity requireActivity = mainFragment.requireActivity();
                    companion.showOk(requireActivity, ResourceHelper.getResourceString(R.string.err_sorry_comma), "There is no AD for now. please try later.",
                            ClosePopupAction.instance);
                } else if (throwable instanceof TimeoutException) {
                    AppServices.INSTANCE.getAppConfig().setLogExit(LogTag.TagSdkIronSrcInterstital + " timeout " + AppServices.INSTANCE.getIronSourceNetwork().getErrorLog());
                    System.exit(0);
                } else {
                    // Any other error clears loading and gets the same three-button dialog as
                    // openIronSrc, but its retry calls openIronSrcInterstitial.
                    AnalyticsLogger.logError(LogTag.TagSdkIronSrcInterstital, "1", AppServices.INSTANCE.getIronSourceNetwork().getErrorLog());
                    mainFragment.getViewModel().getLoading().setValue(Boolean.FALSE);
                    AlertFragment.Companion companion2 = AlertFragment.companion;
                    FragmentActivity requireActivity2 = mainFragment.requireActivity();
                    final class InterstitialRetryAction extends Lambda<Unit> implements Function2<AlertFragment, Integer, Unit> {
                        InterstitialRetryAction() {
                            super(2);
                        }

                        @Override
                        public Unit invoke(AlertFragment arg, Integer arg2) {
                            onButtonClick(arg, arg2.intValue());
                            return Unit.INSTANCE;
                        }

                        /**
                         * Retry calls openIronSrcInterstitial again. Index 1 exits the process
                         * without dismissing; any other index only dismisses.
                         */
                        public final void onButtonClick(AlertFragment alertFragment, int index) {
                            if (index == 0) {
                                alertFragment.dismiss();
                                OfferWallIronSrc.openIronSrcInterstitial(mainFragment);
                            } else if (index != 1) {
                                alertFragment.dismiss();
                            } else {
                                System.exit(0);
                            }
                        }
                    }
                    companion2.show(requireActivity2, ResourceHelper.getResourceString(R.string.err_sorry_comma),
                            ResourceHelper.getResourceString(R.string.err_ironsrc_open),
                            kotlin.collections.CollectionsKt.listOf(new String[]{ResourceHelper.getResourceString(R.string.alert_retry),
                                    ResourceHelper.getResourceString(R.string.alert_terminate_app),
                                    ResourceHelper.getResourceString(R.string.alert_close)}), new InterstitialRetryAction());
                }
            }
        }
        RxLifecycleKt.subscribe(load, viewLifecycleOwner, new OnInterstitialSuccess(), new OnInterstitialError());
    }

    @SuppressLint("CheckResult")
    public static final void openIronSrcInterstitialSuccess(final MainFragment mainFragment) {
        // This claims the mission-ad reward through the player repository. No icon or loading
        // value is changed here, so nothing needs resetting on either outcome.
        Single request = AppServices.INSTANCE.getPlayerRepository().claimMissionAd();
        LifecycleOwner viewLifecycleOwner = mainFragment.getViewLifecycleOwner();
        final class OnSuccess extends Lambda<Unit> implements Function1<VoidVo, Unit> {
            OnSuccess() {
                super(1);
            }

            @Override
            public Unit invoke(VoidVo arg) {
                onResult(arg);
                return Unit.INSTANCE;
            }

            public final void onResult(VoidVo voidVo) {
                // The VoidVo result is ignored. Success is logged, and a one-button dialog closed
                // by DismissDialogAction is shown.
                AnalyticsLogger.logSuccess(LogTag.TagSdkIronSrcInterstitalSuccess);
                AlertFragment.Companion companion = AlertFragment.companion;
                FragmentActivity requireActivity = mainFragment.requireActivity();
                companion.showOk(requireActivity, "Success", "You got points!", DismissDialogAction.instance);
            }
        }
        final class OnSuccessError extends Lambda<Unit> implements Function1<Throwable, Unit> {
            OnSuccessError() {
                super(1);
            }

            @Override
            public Unit invoke(Throwable arg) {
                onError(arg);
                return Unit.INSTANCE;
            }

            public final void onError(Throwable it) {
                // A true result from handle means the error is handled, so no dialog is
                // shown. Otherwise alertMessage supplies the text for the dialog.
                if (ErrorHandlerKt.handle(it, LogTag.TagSdkIronSrcInterstitalSuccess.name(), true)) {
                    return;
                }
                AlertFragment.Companion companion = AlertFragment.companion;
                FragmentActivity requireActivity = mainFragment.requireActivity();
                // ErrorDismissAction only dismisses, so an unhandled claim error offers no retry.
                // The title here is a literal rather than a string resource.
                companion.showOk(requireActivity, "Sorry,", ErrorHandlerKt.alertMsg(it), ErrorDismissAction.instance);
            }
        }
        // The claim is tied to the view lifecycle owner, like the two fetches above.
        RxLifecycleKt.subscribe(request, viewLifecycleOwner, new OnSuccess(), new OnSuccessError());
    }
}

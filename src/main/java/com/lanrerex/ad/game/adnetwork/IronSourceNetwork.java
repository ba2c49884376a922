/*
 * Wraps a mediation SDK that serves both offerwalls and interstitials. Connecting succeeds at once
 * when an offerwall is already available; otherwise it sets the user id, turns off client-side
 * callbacks and initializes both ad units, leaving the availability listener to finish the
 * connect. A fetch for Interstital loads an interstitial and shows it when ready, resolving on
 * open or successful show and, after close, posting one interstitial-closed event; any other type
 * shows the offerwall and resolves when it closes. Activity start and stop become SDK resume and
 * pause.
 */
package com.lanrerex.ad.game.adnetwork;

import android.app.Activity;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.error.UnexpectedException;
import com.lanrerex.ad.game.log.AnalyticsLogger;
import com.lanrerex.ad.game.log.LogTag;
import com.ironsource.adapters.supersonicads.SupersonicConfig;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import io.reactivex.SingleEmitter;
import kotlin.jvm.internal.Intrinsics;

public final class IronSourceNetwork extends AdNetworkBase {
    /**
     * Set by loadInterstitial and cleared when the ready callback shows the ad, so a ready event
     * with no pending request shows nothing.
     */
    private boolean interstitialRequested;
    /**
     * Set when an interstitial is shown. Cleared by the posted runnable after close, which then
     * emits the interstitial-closed event once.
     */
    private boolean interstitialShown;

    /**
     * Registering a new listener on each call ties the interstitial callbacks to this fetch's
     * emitter; the request flag is set before loading so the ready callback will show the ad.
     */
    private void loadInterstitial(Activity activity, final SingleEmitter<String> emitter) {

        this.interstitialRequested = true;

        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdOpened() {
                // Guarded because once the emitter has succeeded, errored or been disposed by the
                // load timeout, calls on it have no effect, and a late onError would be routed to
                // RxJavaPlugins as undeliverable.
                if (!emitter.isDisposed()) {
                    emitter.onSuccess("");
                }
            }

            @Override
            public void onInterstitialAdClosed() {
                // Only posts the close handling; the fetch normally ended earlier, when the ad
                // opened.
                IronSourceNetwork.onInterstitialClosed(IronSourceNetwork.this);
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                if (!emitter.isDisposed()) {

                    StringBuilder sb = new StringBuilder();
                    sb.append("sdkErrCode (");
                    // e.g. code 7 with message m gives "sdkErrCode (7) m"; a null error gives
                    // "sdkErrCode (null) null".
                    sb.append(error != null ? Integer.valueOf(error.getErrorCode()) : null);
                    sb.append(") ");
                    sb.append(error != null ? error.getErrorMessage() : null);
                    emitter.onError(new UnexpectedException(sb.toString()));
                }
            }

            @Override
            public void onInterstitialAdClicked() {
            }

            @Override
            public void onInterstitialAdReady() {
                // Show the requested interstitial once, then mark a pending refresh for after it is closed
                if (IronSourceNetwork.this.isInterstitialRequested()) {
                    IronSourceNetwork.this.setInterstitialRequested(false);
                    // Marked shown before showInterstitial, so the close handler, which checks
                    // this flag, will emit its event.
                    IronSourceNetwork.this.setInterstitialShown(true);
                    IronSource.showInterstitial();
                }
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                // Whichever of open or show-succeeded arrives first completes the fetch; the other
                // finds the emitter disposed.
                if (!emitter.isDisposed()) {
                    emitter.onSuccess("");
                }
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
                if (!emitter.isDisposed()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("sdkErrCode (");
                    sb.append(error != null ? Integer.valueOf(error.getErrorCode()) : null);
                    sb.append(") ");
                    sb.append(error != null ? error.getErrorMessage() : null);
                    emitter.onError(new UnexpectedException(sb.toString()));
                }
            }

        });
        // Loading is requested after the listener is set, so the ready callback reaches this
        // listener.
        IronSource.loadInterstitial();
    }


    @Override
    protected void loadAd(final Activity activity, final AdType adType, final SingleEmitter<String> emitter) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(adType, "type");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // Only Interstital takes the interstitial path; OfferWall and Video both go to the
        // offerwall.
        switch (adType) {
            case Interstital:
                loadInterstitial(activity, emitter);
                return;
            default:
                this.loadOfferwall(activity, emitter);
                return;
        }
    }

    @Override // com.lanrerex.ad.game.adnetwork.AdNetworkBase
    protected void initSdk(final Activity activity, final String uid, final SingleEmitter<String> emitter) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(emitter, "emitter");

        // Treated as already connected: success is reported without setting the user id or
        // initializing again.
        if (IronSource.isOfferwallAvailable()) {
            emitter.onSuccess("");
            return;
        }
        // This listener only reports availability to the connect emitter; a later offerwall fetch
        // replaces it with the display listener.
        IronSource.setOfferwallListener(new IronSourceAvailabilityListener(emitter));
        IronSource.setUserId(uid);
        SupersonicConfig configObj = SupersonicConfig.getConfigObj();
        Intrinsics.checkNotNullExpressionValue(configObj, "SupersonicConfig.getConfigObj()");
        // Changes the shared config object returned by getConfigObj before init runs.
        configObj.setClientSideCallbacks(false);

        // Both ad units are initialized, but only the offerwall availability callback completes
        // the connect; with no such callback, the connect timeout fails it.
        IronSource.init(activity, AppServices.INSTANCE.getResources().getString(R.string.ironsource_app_key), new IronSource.AD_UNIT[]{IronSource.AD_UNIT.OFFERWALL, IronSource.AD_UNIT.INTERSTITIAL});
    }

    @Override
    protected void onStart(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Reached through the base start, so it runs at most once between stops.
        IronSource.onResume(activity);
    }

    @Override
    protected void onStop(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        IronSource.onPause(activity);
    }

    public final boolean isInterstitialShown() {
        return interstitialShown;
    }

    public final void setInterstitialShown(boolean shown) {
        this.interstitialShown = shown;
    }

    public final void setInterstitialRequested(boolean requested) {
        this.interstitialRequested = requested;
    }

    /**
     * Static entry used by the anonymous listener; it only forwards to postInterstitialClosed.
     */
    public static void onInterstitialClosed(IronSourceNetwork ironSourceNetwork) {
        ironSourceNetwork.postInterstitialClosed();
    }

    private void loadOfferwall(Activity activity, final SingleEmitter<String> emitter) {
        // Replaces the availability listener installed by initSdk, so offerwall events now reach
        // this fetch's emitter.
        IronSource.setOfferwallListener(new IronSourceOfferwallListener(emitter));
        // Shown directly without a load step; the listener's show-failed or closed callback ends
        // the fetch.
        IronSource.showOfferwall();
    }

    private void postInterstitialClosed() {

        // Posted with zero delay, so the work runs later from the handler's queue instead of
        // inside the SDK callback.
        AppServices.INSTANCE.getHandler().postDelayed(new Runnable() {

            public final void run() {
                // The shown flag makes the event fire once per shown interstitial, e.g. two close
                // callbacks for one ad post two runnables but only the first emits.
                if (IronSourceNetwork.this.isInterstitialShown()) {
                    IronSourceNetwork.this.setInterstitialShown(false);
                    AppServices.INSTANCE.getEventStreams().emitInterstitialClosed();
                }
            }
        }, 0);
    }


    public final boolean isInterstitialRequested() {
        return this.interstitialRequested;
    }

    /**
     * Used only during connect: availability true succeeds and false fails the connect; the other
     * callbacks do nothing.
     */
    public final class IronSourceAvailabilityListener implements OfferwallListener {

        final SingleEmitter<String> emitter;

        IronSourceAvailabilityListener(SingleEmitter<String> emitter) {
            this.emitter = emitter;
        }

        @Override
        public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
            return true;
        }

        @Override
        public void onOfferwallAvailable(boolean available) {
            // Availability changes that arrive after the connect has finished are dropped by this
            // guard.
            if (!this.emitter.isDisposed()) {

                if (available) {
                    this.emitter.onSuccess("");
                } else {
                    this.emitter.onError(new UnexpectedException("tj"));
                }
            }
        }

        @Override
        public void onOfferwallOpened() {

        }

        @Override
        public void onGetOfferwallCreditsFailed(IronSourceError ironSourceError) {
        }

        @Override
        public void onOfferwallShowFailed(IronSourceError ironSourceError) {
        }

        @Override
        public void onOfferwallClosed() {

        }
    }


    /**
     * Used for an offerwall display fetch: records open and closed in the app config, logs
     * credit-fetch failures, fails on a show error and succeeds on close.
     */
    public final class IronSourceOfferwallListener implements OfferwallListener {
        final SingleEmitter<String> emitter;

        IronSourceOfferwallListener(SingleEmitter<String> emitter) {
            this.emitter = emitter;
        }

        @Override
        public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
            return true;
        }

        @Override
        public void onOfferwallAvailable(boolean available) {
        }

        @Override
        public void onOfferwallOpened() {
            // Stays true until the close callback clears it.
            AppServices.INSTANCE.getAppConfig().setIronSrcOpened(true);
        }

        @Override
        public void onGetOfferwallCreditsFailed(IronSourceError ironSourceError) {
            // Credit failures are only logged and do not end the fetch.
            AnalyticsLogger.logError(LogTag.TagSdkIronSrc, "onGetOfferwallCreditsFailed", ironSourceError != null ? ironSourceError.getErrorMessage() : null);
        }

        @Override
        public void onOfferwallShowFailed(IronSourceError ironSourceError) {
            if (!this.emitter.isDisposed()) {
                StringBuilder sb = new StringBuilder();
                sb.append("sdkErrCode (");
                sb.append(ironSourceError != null ? Integer.valueOf(ironSourceError.getErrorCode()) : null);
                sb.append(") ");
                sb.append(ironSourceError != null ? ironSourceError.getErrorMessage() : null);
                emitter.onError(new UnexpectedException(sb.toString()));
            }
        }

        @Override
        public void onOfferwallClosed() {
            AppServices.INSTANCE.getAppConfig().setIronSrcOpened(false);
            if (!this.emitter.isDisposed()) {
                // The fetch ends only when the user closes the offerwall, so if the user stays
                // longer than the load timeout allows, the fetch has already failed with a timeout
                // before this runs.
                this.emitter.onSuccess("");
            }
        }
    }
}

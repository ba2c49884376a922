// Stand-in for the IronSource mediation SDK (com.ironsource.mediationsdk, an ad service: not served
// here, not rebuilt). init makes the offerwall available; the offerwall opens and is closed a moment
// later; an interstitial loads, becomes ready, opens and closes. Each step is reported to the
// current listener on the main thread as the SDK does. A test sets failNext to an IronSource error
// code (e.g. 509, "no ads to show") to make the next init, showOfferwall or loadInterstitial fail
// with it.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;

import java.util.Arrays;

public final class IronSource {
    public enum AD_UNIT { OFFERWALL, INTERSTITIAL }

    /** Error code the SDK gives when it has no ad to show. */
    public static final int NO_ADS_TO_SHOW = 509;
    /** How long an offerwall or interstitial stays up before the user closes it. */
    static final long SHOWN_MILLIS = 1500;
    /** Credits the offerwall reports when client-side callbacks are on. */
    static final int OFFERWALL_CREDITS = 10;

    /** Test switch: 0 = succeed; otherwise the next init/showOfferwall/loadInterstitial fails with this code, then it clears. */
    public static volatile int failNext;

    private static volatile OfferwallListener offerwallListener;
    private static volatile InterstitialListener interstitialListener;
    private static volatile boolean offerwallAvailable;
    private static volatile boolean interstitialReady;
    private static volatile String userId;

    private IronSource() {
    }

    public static boolean isOfferwallAvailable() {
        return offerwallAvailable;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        int code = takeFailure();
        if (Arrays.asList(adUnits).contains(AD_UNIT.OFFERWALL)) {
            post(() -> {
                offerwallAvailable = code == 0 && userId != null;
                OfferwallListener listener = offerwallListener;
                if (listener != null) {
                    listener.onOfferwallAvailable(offerwallAvailable);
                }
            }, 0);
        }
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public static void showOfferwall() {
        int code = takeFailure();
        if (code != 0 || !offerwallAvailable) {
            IronSourceError error = error(code != 0 ? code : NO_ADS_TO_SHOW);
            post(() -> offerwallListener.onOfferwallShowFailed(error), 0);
            return;
        }
        post(() -> offerwallListener.onOfferwallOpened(), 0);
        post(() -> {
            if (SupersonicConfig.getConfigObj().getClientSideCallbacks()) {
                // The listener's return value is ignored, whereas the real SDK reports credits
                // again later when they were not acknowledged with true.
                offerwallListener.onOfferwallAdCredited(OFFERWALL_CREDITS, OFFERWALL_CREDITS, false);
            }
            offerwallListener.onOfferwallClosed();
        }, SHOWN_MILLIS);
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        int code = takeFailure();
        post(() -> {
            if (code != 0) {
                interstitialListener.onInterstitialAdLoadFailed(error(code));
            } else {
                interstitialReady = true;
                interstitialListener.onInterstitialAdReady();
            }
        }, 0);
    }

    public static void showInterstitial() {
        if (!interstitialReady) {
            post(() -> interstitialListener.onInterstitialAdShowFailed(error(NO_ADS_TO_SHOW)), 0);
            return;
        }
        interstitialReady = false;
        post(() -> {
            interstitialListener.onInterstitialAdOpened();
            interstitialListener.onInterstitialAdShowSucceeded();
        }, 0);
        post(() -> interstitialListener.onInterstitialAdClosed(), SHOWN_MILLIS);
    }

    private static int takeFailure() {
        int code = failNext;
        failNext = 0;
        return code;
    }

    private static IronSourceError error(int code) {
        return new IronSourceError(code, code == NO_ADS_TO_SHOW ? "No ads to show" : "Error " + code);
    }

    private static void post(Runnable callback, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(callback, delayMillis);
    }
}

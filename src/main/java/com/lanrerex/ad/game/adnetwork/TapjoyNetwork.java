/*
 * Wraps an SDK that serves content through named placements. Connecting succeeds at once when the
 * SDK reports a connection; otherwise it connects with the app context, a key from resources and
 * the user id, and the connect listener ends the attempt. A fetch ignores the requested type and
 * requests one fixed placement: request success ends the fetch, ready content is shown right away,
 * and the show and dismiss callbacks use a timestamp to log very short displays. Activity start
 * and stop are forwarded to the SDK.
 */
package com.lanrerex.ad.game.adnetwork;

import android.app.Activity;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.error.UnexpectedException;
import com.lanrerex.ad.game.log.AnalyticsLogger;
import com.lanrerex.ad.game.log.LogTag;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

import io.reactivex.SingleEmitter;
import kotlin.jvm.internal.Intrinsics;

public final class TapjoyNetwork extends AdNetworkBase {


    /**
     * Epoch milliseconds when content was last shown, or 0 when nothing has been shown since the
     * last loadAd.
     */
    private long contentShownAt;

    @Override
    protected void onStart(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Tapjoy.onActivityStart(activity);
    }


    @Override
    protected void onStop(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Tapjoy.onActivityStop(activity);
    }

    @Override
    protected void loadAd(Activity activity, AdType adType, final SingleEmitter<String> emitter) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(adType, "type");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // Reset per load, so a dismiss without a show in this load sees 0.
        this.contentShownAt = 0;
        Tapjoy.getPlacement("opPlacement", new TJPlacementListener() {
            @Override
            public void onRequestSuccess(TJPlacement tJPlacement) {
                Intrinsics.checkNotNullParameter(tJPlacement, "tjPlacement");
                if (!emitter.isDisposed()) {
                    // If this arrives first, the fetch resolves before any content is shown, and
                    // later success calls find the emitter disposed.
                    emitter.onSuccess("");
                }
            }

            @Override
            public void onRequestFailure(TJPlacement tJPlacement, TJError tJError) {
                Intrinsics.checkNotNullParameter(tJPlacement, "tjPlacement");
                Intrinsics.checkNotNullParameter(tJError, "tjError");
                if (!emitter.isDisposed()) {
                    // e.g. code 3 with message m gives "sdkErrCode 3 m".
                    emitter.onError(new UnexpectedException("sdkErrCode " + tJError.code + " " + tJError.message));
                }
            }

            @Override
            public void onContentReady(TJPlacement tJPlacement) {
                Intrinsics.checkNotNullParameter(tJPlacement, "tjPlacement");
                // Content is shown as soon as it is ready, with no further call from the caller.
                tJPlacement.showContent();
            }

            @Override
            public void onContentShow(TJPlacement tJPlacement) {
                Intrinsics.checkNotNullParameter(tJPlacement, "tjPlacement");
                // Recorded before the guard, so the dismiss check has a time even when the fetch
                // has already ended.
                TapjoyNetwork.this.setContentShownAt(System.currentTimeMillis());
                if (!emitter.isDisposed()) {
                    emitter.onSuccess("");
                }
            }

            @Override
            public void onContentDismiss(TJPlacement tJPlacement) {
                Intrinsics.checkNotNullParameter(tJPlacement, "tjPlacement");
                // Time on screen: e.g. shown at 5000 and dismissed at 5600 gives 600, which is
                // under 1000 and logged; with no show recorded the time is the full current epoch
                // value, and the zero check logs it as well.
                long time = System.currentTimeMillis() - TapjoyNetwork.this.getContentShownAt();
                if (TapjoyNetwork.this.getContentShownAt() == 0 || time < 1000) {
                    AnalyticsLogger.logError(LogTag.TagSdkTapJoy, "blink", String.valueOf(time));
                }
                // Ends the fetch on dismiss if nothing earlier did.
                if (!emitter.isDisposed()) {
                    emitter.onSuccess("");
                }

            }

            @Override
            public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String productId) {
                Intrinsics.checkNotNullParameter(tjPlacement, "tjPlacement");
                Intrinsics.checkNotNullParameter(tjActionRequest, "tjActionRequest");
                Intrinsics.checkNotNullParameter(productId, "productId");
            }

            @Override
            public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String itemId, int quantity) {
                Intrinsics.checkNotNullParameter(tjPlacement, "tjPlacement");
                Intrinsics.checkNotNullParameter(tjActionRequest, "tjActionRequest");
                Intrinsics.checkNotNullParameter(itemId, "itemId");
            }

            @Override
            public void onClick(TJPlacement tjPlacement) {
                Intrinsics.checkNotNullParameter(tjPlacement, "tjPlacement");
            }
        }).requestContent();
    }

    @Override
    protected void initSdk(Activity activity, String userId, final SingleEmitter<String> emitter) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(userId, "uid");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // An existing connection skips connect, so repeated connect attempts succeed at once.
        if (Tapjoy.isConnected()) {
            emitter.onSuccess("");
        } else {
            Hashtable<String, Object> hashtable = new Hashtable<>();
            hashtable.put("TJC_OPTION_USER_ID", userId);
            // The application context is passed rather than the activity; the key comes from
            // string resources and the user id travels in the options table.
            Tapjoy.connect(activity.getApplicationContext(), AppServices.INSTANCE.getResources().getString(R.string.tapjoy_sdk_key), hashtable, new TapjoyConnectListener(emitter));

        }
    }

    public final long getContentShownAt() {
        return this.contentShownAt;
    }

    public final void setContentShownAt(long contentShownAt) {
        this.contentShownAt = contentShownAt;
    }

    /**
     * Bridges the connect result to the connect emitter; the guards keep callbacks that arrive
     * after the connect timeout from reaching it.
     */
    public final class TapjoyConnectListener implements TJConnectListener {
        final SingleEmitter<String> emitter;

        TapjoyConnectListener(final SingleEmitter<String> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onConnectSuccess() {

            if (!this.emitter.isDisposed()) {
                this.emitter.onSuccess("");
            }
        }

        @Override
        public void onConnectFailure() {
            if (!this.emitter.isDisposed()) {
                // The failure carries a fixed message with no SDK detail; the base connect records
                // it in the error log and sets Fail.
                this.emitter.onError(new UnexpectedException("phase1"));
            }
        }
    }
}

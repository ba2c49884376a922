/*
 * Wraps an offer-wall SDK: initSdk configures and starts it once per instance with an app id and
 * token read from string resources, then reports success on every call. loadAd ignores the
 * requested type and issues an offer-wall request whose callback ends the fetch: an available
 * offer emits success and launches the returned intent, while an error or no offer fails it.
 * Activity start and stop need no work here.
 */
package com.lanrerex.ad.game.adnetwork;

import android.app.Activity;
import android.content.Intent;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.error.UnexpectedException;

import com.fyber.Fyber;
import com.fyber.ads.AdFormat;
import com.fyber.requesters.OfferWallRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;

import io.reactivex.SingleEmitter;
import kotlin.jvm.internal.Intrinsics;

public final class FyberNetwork extends AdNetworkBase {

    /**
     * Set before the first SDK start, so later connect attempts skip configuration.
     */
    private boolean initialized;

    @Override
    protected void onStop(final Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    protected void onStart(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

    }

    @Override
    protected void loadAd(Activity activity, AdType adType, SingleEmitter<String> emitter) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(adType, "type");
        Intrinsics.checkNotNullParameter(emitter, "emitter");

        // A new listener per load binds this fetch's emitter and activity to the SDK's answer.
        FyberInterstitialListener listener = new FyberInterstitialListener(emitter, activity);
        OfferWallRequester fyberInterstitial = OfferWallRequester.create(listener);
        fyberInterstitial.closeOnRedirect(true);
        fyberInterstitial.request(activity);
    }

    @Override
    protected void initSdk(final Activity activity, String userId, final SingleEmitter<String> emitter) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(userId, "uid");
        Intrinsics.checkNotNullParameter(emitter, "emitter");

        if (!initialized) {
            initialized = true;
            Fyber fyberSdk = Fyber.with(ResourceHelper.getResourceString(R.string.fyber_app_id), activity);
            fyberSdk.withUserId(userId);
            fyberSdk.withSecurityToken(ResourceHelper.getResourceString(R.string.fyber_token));
            fyberSdk.start();
        }

        // Success is reported even when the SDK was started earlier, so reconnects complete at
        // once.
        emitter.onSuccess("");
    }

    public final class FyberInterstitialListener implements RequestCallback {
        final SingleEmitter<String> emitter;
        final Activity activity;

        FyberInterstitialListener(SingleEmitter<String> emitter, Activity activity) {
            this.emitter = emitter;
            this.activity = activity;
        }

        @Override
        public void onAdAvailable(Intent intent) {
            // Success is signalled before startActivity is called, so the fetch resolves before
            // the offer screen appears.
            emitter.onSuccess("");
            activity.startActivity(intent);
        }

        @Override
        public void onRequestError(RequestError fyberError) {
            // A null error still yields a message, with null in place of the description.
            emitter.onError(new UnexpectedException("sdkErrCode " + (fyberError != null ? fyberError.getDescription() : null)));
        }

        @Override
        public void onAdNotAvailable(AdFormat adFormat) {
            // No offer to show ends the fetch at once instead of at the load timeout.
            if (!emitter.isDisposed()) {
                emitter.onError(new UnexpectedException("sdkNoFill " + adFormat));
            }
        }
    }
}

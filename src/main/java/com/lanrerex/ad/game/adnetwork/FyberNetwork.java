package com.lanrerex.ad.game.adnetwork;

import android.app.Activity;
import android.content.Intent;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.error.UnexpectedException;

import h.a.SingleEmitter;
import k.x.d.Intrinsics;

public final class FyberNetwork extends AdNetworkBase {

    /**
     * Set before setup. Later calls skip the SDK setup and only report success.
     */
    private boolean initialized;

    @Override
    protected void onStop(final Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    /**
     * Nothing is forwarded to the SDK. The base still tracks started and stopped.
     */
    @Override
    protected void onStart(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

    }

    @Override
    protected void loadAd(Activity activity, AdType adType, SingleEmitter<String> emitter) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(adType, "type");
        Intrinsics.checkNotNullParameter(emitter, "emitter");

        FyberInterstitialListener listener = new FyberInterstitialListener(emitter, activity);
        e.b.h.b fyberInterstitial = e.b.h.b.a(listener);
        fyberInterstitial.a(true);
        fyberInterstitial.a(activity);
    }

    @Override
    protected void initSdk(final Activity activity, String userId, final SingleEmitter<String> emitter) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(userId, "uid");
        Intrinsics.checkNotNullParameter(emitter, "emitter");

        if (!initialized) {
            initialized = true;
            e.b.a fyberSdk = e.b.a.a(ResourceHelper.getResourceString(R.string.fyber_app_id), activity);
            fyberSdk.b(userId);
            fyberSdk.a(ResourceHelper.getResourceString(R.string.fyber_token));
            fyberSdk.a();
        }

        // Success is reported synchronously. No SDK callback is awaited, so this network never
        // hits the connect timeout.
        emitter.onSuccess("");
    }

    public final class FyberInterstitialListener implements e.b.h.c {
        final SingleEmitter<String> emitter;
        final Activity activity;

        FyberInterstitialListener(SingleEmitter<String> emitter, Activity activity) {
            this.emitter = emitter;
            this.activity = activity;
        }

        @Override
        public void a(Intent intent) {
            // Success is emitted before the activity carrying the ad is started.
            emitter.onSuccess("");
            activity.startActivity(intent);
        }

        @Override
        public void a(e.b.h.d_2 fyberError) {
            // A null error gives "sdkErrCode null".
            emitter.onError(new UnexpectedException("sdkErrCode " + (fyberError != null ? fyberError.a() : null)));
        }
    }
}

// Stand-in for Fyber's offerwall requester (com.fyber, not served here): see Fyber. The Intent it
// hands over names Fyber's offerwall activity, which is not rebuilt.
package com.fyber.requesters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fyber.Fyber;
import com.fyber.ads.AdFormat;

public class OfferWallRequester {
    public static final String OFFER_WALL_ACTIVITY = "com.fyber.ads.ofw.OfferWallActivity";

    private final RequestCallback callback;
    private boolean closeOnRedirect;

    private OfferWallRequester(RequestCallback callback) {
        this.callback = callback;
    }

    public static OfferWallRequester create(RequestCallback callback) {
        return new OfferWallRequester(callback);
    }

    public OfferWallRequester closeOnRedirect(boolean closeOnRedirect) {
        this.closeOnRedirect = closeOnRedirect;
        return this;
    }

    /**
     * This stub answers from Fyber's test switches and makes no network request, unlike the real
     * requester, which asks Fyber's servers for an offerwall.
     */
    public void request(Context context) {
        RequestError error = Fyber.failNext;
        boolean noOffer = Fyber.noOfferNext;
        Fyber.failNext = null;
        Fyber.noOfferNext = false;
        Intent intent = new Intent().setClassName(context, OFFER_WALL_ACTIVITY).putExtra("closeOnRedirect", closeOnRedirect);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                callback.onRequestError(error);
            } else if (noOffer) {
                callback.onAdNotAvailable(AdFormat.OFFER_WALL);
            } else {
                callback.onAdAvailable(intent);
            }
        });
    }
}

// Stand-in for the Fyber SDK (com.fyber, an ad service: not served here, not rebuilt). Starting
// succeeds; OfferWallRequester then reports an offerwall Intent, or an error or no offer when a
// test sets failNext or noOfferNext for the next request.
package com.fyber;

import android.app.Activity;

import com.fyber.requesters.RequestError;

public final class Fyber {
    /** Test switch: the next offerwall request fails with this error, then it clears. Default null: succeed. */
    public static volatile RequestError failNext;
    /** Test switch: the next offerwall request finds no offer, then it clears. */
    public static volatile boolean noOfferNext;

    private Fyber() {
    }

    public static Fyber with(String appId, Activity activity) {
        return new Fyber();
    }

    public Fyber withUserId(String userId) {
        return this;
    }

    public Fyber withSecurityToken(String securityToken) {
        return this;
    }

    /**
     * Does nothing in this stub, unlike the Fyber SDK, whose start initialises the SDK.
     */
    public void start() {
    }
}

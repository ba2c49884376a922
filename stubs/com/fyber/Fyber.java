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

    private final String appId;
    private String userId;
    private String securityToken;

    private Fyber(String appId) {
        this.appId = appId;
    }

    public static Fyber with(String appId, Activity activity) {
        return new Fyber(appId);
    }

    public Fyber withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public Fyber withSecurityToken(String securityToken) {
        this.securityToken = securityToken;
        return this;
    }

    public void start() {
    }
}

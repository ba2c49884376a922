// Stand-in for Fyber's ad formats (com.fyber, not served here): the one the app requests.
package com.fyber.ads;

public enum AdFormat {
    OFFER_WALL
}

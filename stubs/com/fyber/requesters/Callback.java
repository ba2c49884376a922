// Stand-in for Fyber's request callback base (com.fyber, not served here).
package com.fyber.requesters;

public interface Callback {
    void onRequestError(RequestError error);
}

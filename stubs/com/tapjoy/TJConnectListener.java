// Stand-in for Tapjoy's connect listener (com.tapjoy, not served here).
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}

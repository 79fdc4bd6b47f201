// Stand-in for Tapjoy's connect listener (the 12.x shape).
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}

// Stand-in for a Tapjoy placement: a content request fills or fails as stubs.ads.AdNetworks says.
package com.tapjoy;

import stubs.ads.AdNetworks;

public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public void setEntryPoint(TJEntryPoint entryPoint) {
        AdNetworks.calls.add("TJPlacement.setEntryPoint " + name + " " + entryPoint);
    }

    public void requestContent() {
        if (!Tapjoy.isConnected()) {
            AdNetworks.later(() -> listener.onRequestFailure(this, new TJError(-1, "not connected")));
            return;
        }
        // A content request with no fill calls onRequestFailure in this stub, while Tapjoy calls
        // onRequestSuccess with no content available.
        AdNetworks.load(() -> {
            listener.onRequestSuccess(this);
            listener.onContentReady(this);
        }, () -> listener.onRequestFailure(this, new TJError(204, AdNetworks.NO_FILL)));
    }
}

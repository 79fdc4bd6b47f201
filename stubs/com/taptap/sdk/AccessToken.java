// Stand-in for the TapTap login SDK: a MAC token (its id "kid" and key "mac_key").
package com.taptap.sdk;

public class AccessToken {
    public final String kid, mac_key;

    AccessToken(String kid, String macKey) {
        this.kid = kid;
        this.mac_key = macKey;
    }
}

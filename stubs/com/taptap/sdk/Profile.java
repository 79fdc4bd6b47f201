// Stand-in for the TapTap login SDK: the logged-in user's openid and name.
package com.taptap.sdk;

public class Profile {
    private final String openid, name;

    Profile(String openid, String name) {
        this.openid = openid;
        this.name = name;
    }

    public String getOpenid() {
        return openid;
    }

    public String getName() {
        return name;
    }
}

// Stand-in for TikTok's code exchange (its OAuth token endpoint, which a game's server asks): the
// authorization codes that AuthApi issued, each turned back into the TikTok user it was issued for.
// In memory and in the same process as the SDK server stand-in, which exchanges them; no Android classes.
package com.tiktok.open.sdk.auth;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AuthCodes {
    private static final Map<String, String> users = new ConcurrentHashMap<>();

    private AuthCodes() {
    }

    static void issue(String code, String userId) {
        users.put(code, userId);
    }

    /** The TikTok user that code was issued for; null for a code that TikTok never issued. */
    public static String exchange(String code) {
        return users.get(code);
    }
}

// Stand-in for VK ID (com.vk.id:vkid): an authorized user's id and token.
package com.vk.id;

public class AccessToken {
    private final Long userID;
    private final String token;

    AccessToken(Long userID, String token) {
        this.userID = userID;
        this.token = token;
    }

    public Long getUserID() {
        return userID;
    }

    public String getToken() {
        return token;
    }
}

// Stand-in for VK ID (com.vk.id:vkid): why an authorization ended without a token.
package com.vk.id;

public abstract class VKIDAuthFail {
    private final String description;

    VKIDAuthFail(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public static final class Canceled extends VKIDAuthFail {
        Canceled() {
            super("canceled by user");
        }
    }
}

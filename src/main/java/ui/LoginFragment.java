/*
 * Binds the login screen's eight buttons to their click handlers and exposes the Apple and
 * Facebook helpers as lazy values.
 */
package ui;

import android.view.View;

import com.torrora.android.sdk.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import social.FacebookLoginHelper;
import social.AppleLoginHelper;

/**
 * The ui login screen: account (email) login, Apple, privacy, register (a guest account),
 * another sign-in (Facebook), VK and TikTok.
 */
public class LoginFragment extends login.BaseLoginFragment {
    /**
     * Each lazy reads the field named in its lambda on the first getValue, not at construction,
     * and returns that same value afterwards. ThirdPartyLoginClickListener reads
     * thirdPartyLoginHelper this way.
     */
    public final Lazy<AppleLoginHelper> appleLoginHelper = LazyKt.lazy(() -> appleTvHelper);
    public final Lazy<FacebookLoginHelper> thirdPartyLoginHelper = LazyKt.lazy(() -> facebookLogin);

    @Override
    protected void bindButtons(View view) {
        // Close needs no listener class; it calls closeLogin directly, while every other button
        // gets a listener holding this fragment.
        bind(view, R.id.tv_variant_close, v -> closeLogin());
        bind(view, R.id.tv_variant_account_login, new AccountClickListener(this));
        bind(view, R.id.tv_variant_apple, new AppleLoginClickListener(this));
        bind(view, R.id.tv_variant_privacy, new PrivacyNoticeClickListener(this));
        bind(view, R.id.tv_variant_register, new RegisterClickListener(this));
        bind(view, R.id.tv_variant_third, new ThirdPartyLoginClickListener(this));
        bind(view, R.id.tv_variant_vk, new VkLoginClickListener(this));
        bind(view, R.id.tv_variant_tiktok, new TikTokLoginClickListener(this));
    }
}

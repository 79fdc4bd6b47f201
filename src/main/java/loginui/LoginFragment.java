/*
 * Wires each button on the login screen to its own click listener, each given this fragment, and
 * hands out the inherited Apple and Twitter helpers through Lazy wrappers. bindButtons takes the
 * inflated view and attaches the listeners by view id.
 */
package loginui;

import android.view.View;

import com.torrora.android.sdk.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import login.BaseLoginFragment;
import social.AppleLoginHelper;
import social.TwitterLoginHelper;

/**
 * The loginui login screen: back, Google account, email, phone (the account form), Apple,
 * Twitter, quick (guest) login, the email form, privacy, the agreement box, VK and TikTok.
 */
public class LoginFragment extends BaseLoginFragment {
    /**
     * Lazy reads the inherited helper field on first access, not at construction. Whatever helper
     * is set before that first get is the one returned from then on.
     */
    public final Lazy<AppleLoginHelper> appleLoginManager = LazyKt.lazy(() -> appleTvHelper);
    public final Lazy<TwitterLoginHelper> twitterLoginManager = LazyKt.lazy(() -> twitterHelper);

    @Override
    protected void bindButtons(View view) {
        bind(view, R.id.tv_variant_close, new BackPressClickListener(this));
        bind(view, R.id.tv_variant_account_login, new AccountLoginClickListener(this));
        bind(view, R.id.tv_variant_email, new EmailLoginClickListener(this));
        bind(view, R.id.tv_variant_phone, new PhoneLoginClickListener(this));
        bind(view, R.id.tv_variant_apple, new AppleLoginClickListener(this));
        bind(view, R.id.tv_variant_twitter, new TwitterLoginClickListener(this));
        bind(view, R.id.tv_variant_quick, new QuickLoginClickListener(this));
        bind(view, R.id.tv_variant_privacy, new PrivacyNoticeClickListener(this));
        bind(view, R.id.tv_variant_vk, new VkLoginClickListener(this));
        bind(view, R.id.tv_variant_tiktok, new TikTokLoginClickListener(this));
        bindAccountForm(view, new SubmitLoginClickListener(this));
        agreeCheckBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
    }
}

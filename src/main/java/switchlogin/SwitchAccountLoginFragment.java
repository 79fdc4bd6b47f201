/*
 * Runs the login screen shown when switching accounts. onCreateView inflates the switch layout and
 * shows or hides each provider control from InitData.Companion flags, SdkConfig and the server's
 * login type list. It routes the provider, guest and login button clicks to onClick. onClick first
 * blocks everything while the agreement box is unchecked, then sends the choice to the host's
 * loginCallback or to a lazily built social helper. Helper results, and the VK and TikTok activity
 * results decoded in onActivityResult, all pass through loginListener, which forwards success,
 * failure and cancel to loginCallback. Lifecycle hooks emit switch-account trace events through
 * SwitchAccountTrace.listener, falling back to DefaultSwitchAccountListener.INSTANCE when it is
 * null.
 */
package switchlogin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.ThreadMode;
import com.torrora.android.sdk.R;
import com.torrora.android.sdk.SdkContextHolder;
import com.torrora.android.sdk.base.ThrottledClickListener;
import com.torrora.android.sdk.http.bean.InitData;
import com.torrora.android.sdk.listener.SwitchAccountEventTraceListener;

import event.MessageEvent;

import java.util.Collections;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import login.AgreementCallback;
import login.ExitClickListener;
import login.ForgotPasswordClickListener;
import login.ToggleCheckedListener;
import ui.BaseLoginFragment;
import ui.LoginCallback;
import ui.PressAlphaTouchListener;

import ixvadex.LoginFormBinder;

import config.AgreementConfig;
import config.SdkConfig;
import eventtrace.DefaultSwitchAccountListener;
import eventtrace.SwitchAccountTrace;
import renlaro.UserDataManager;

import network.HttpClient;
import zendania.QgUtils;

import social.NaverLoginHelper;
import social.FacebookLoginHelper;
import social.GoogleLoginHelper;
import social.LineLoginHelper;
import social.PlayGamesLoginHelper;
import social.TapTapLoginHelper;
import social.QooLoginHelper;
import social.SocialLoginCallback;
import social.AppleLoginHelper;
import social.TwitterLoginHelper;

import toast.ToastUtil;

import com.sdk.TikTokLoginHelper;
import com.torrora.android.sdk.thirdlogin.VKLoginHelper;

/**
 * Login screen shown when switching accounts. Which buttons appear depends on InitData flags and
 * config. Third-party helpers are built only when first read, and every provider reports through
 * loginListener to loginCallback, the activity that shows the screen.
 */
public final class SwitchAccountLoginFragment extends BaseLoginFragment implements View.OnClickListener{

    /**
     * Views bound by id in onCreateView. They stay null until it has run, and findViewById also
     * yields null when the inflated layout has no such id, which is why every use below checks for
     * null first.
     */
    public TextView forgotText;
    public ImageButton twitterButton;
    public ImageButton naverButton;
    public ImageButton vkButton;
    public ImageButton lineButton;
    public ImageButton appleButton;
    public ImageButton facebookButton;
    public ImageButton playGameButton;
    public ImageButton taptapButton;
    public ImageButton qooButton;
    public ImageButton guestButton;
    public ImageButton tiktokButton;
    public ImageButton googleButton;
    public LinearLayout googleLoginLayout;
    public LinearLayout fbLoginLayout;
    public LinearLayout guestLoginNewLayout;
    public LinearLayout fbLoginNewLayout;
    public LinearLayout forgotRegisterLayout;
    public TextView loginButton;
    public ImageView logoImage;
    public TextView titleText;
    public TextView intervalText;
    public LinearLayout emailPasswordLayout;
    public LinearLayout guestAndFbLayout;
    public CheckBox agreeCheckBox;
    public TextView clauseText;
    public LinearLayout agreementLayout;

    /**
     * Rebuilt from the activity and root view on each onCreateView; onStop dismisses its
     * popupWindow.
     */
    public LoginFormBinder accountPopup;

    /**
     * The one callback handed to each helper and used by onActivityResult for VK and TikTok, so
     * every provider reaches loginCallback the same way.
     */
    public final SocialLoginCallback loginListener = new SocialLoginCallback() {
        // Forwards the five values unchanged; openType tells the host which provider signed in,
        // such as "14" for VK or "27" for TikTok from onActivityResult. Unlike the failure and
        // cancel paths, it does not close the waiting dialog here.
        @Override
        public void onLoginSuccess(String uid, String userName, String accessToken, String appToken, String openType) {
            Log.d("QGLoginFragment", "loginSuccessful " + openType);
            BaseLoginFragment fragment = SwitchAccountLoginFragment.this;
            fragment.loginCallback.loginWithProvider(uid, userName, accessToken, appToken, openType);
        }

        // Only open types "6" and "8" emit a failure trace, with the event and message prefix
        // picked by the same test: "6" with message "timeout" logs "facebook login
        // failed,timeout". Every failure then closes the waiting dialog and shows the message
        // through the host.
        @Override
        public void onLoginFailed(String openType, String message) {
            Log.d("QGLoginFragment", "loginError " + message);
            // open type "6" is Facebook, "8" Google
            if ("6".equals(openType) || "8".equals(openType)) {
                SwitchAccountEventTraceListener traceListener = SwitchAccountTrace.listener;
                if (traceListener == null) {
                    traceListener = DefaultSwitchAccountListener.INSTANCE;
                }
                traceListener.onEvent("6".equals(openType)
                        ? SwitchAccountEventTraceListener.LoginEvent.FACEBOOK_LOGIN_END_WITH_FAILED
                        : SwitchAccountEventTraceListener.LoginEvent.GOOGLE_LOGIN_END_WITH_FAILED,
                        ("6".equals(openType) ? "facebook" : "google") + " login failed," + message);
            }
            SwitchAccountLoginFragment.this.dismissWaitingDialog();
            SwitchAccountLoginFragment.this.loginCallback.showLoginError(message);
        }

        // A cancel from any provider closes the waiting dialog and calls openRegister on the host
        // instead of showing an error.
        @Override
        public void onLoginCancel(String openType) {
            Log.d("QGLoginFragment", "loginCancel");
            SwitchAccountLoginFragment.this.dismissWaitingDialog();
            SwitchAccountLoginFragment.this.loginCallback.openRegister();
        }
    };

    /**
     * The sign-in helpers are login.LoginFragment's (social.*), built on first use. The Facebook
     * helper needs nothing more; the Google one is bound to the activity.
     */
    public final Lazy<FacebookLoginHelper> facebookManager = LazyKt.lazy(() -> {
        // Built on the first getValue, from the Facebook click in onClick or from onActivityResult
        // while the Facebook flag is on. The lazy then returns this same instance for the
        // fragment's lifetime.
        FacebookLoginHelper manager = new FacebookLoginHelper();
        manager.setCallback(SwitchAccountLoginFragment.this.loginListener);
        return manager;
    });

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so the first
     * getValue must come while it is attached; later reads reuse the cached helper.
     */
    public final Lazy<GoogleLoginHelper> googleManager = LazyKt.lazy(() -> {
        GoogleLoginHelper manager = new GoogleLoginHelper();
        SwitchAccountLoginFragment fragment = SwitchAccountLoginFragment.this;
        FragmentActivity requireActivity = fragment.requireActivity();
        manager.init(requireActivity, fragment.loginListener);
        return manager;
    });

    /**
     * Play Games takes the activity in its constructor and the callback afterwards; the other
     * helpers below get the same two inputs in their own order.
     */
    public final Lazy<PlayGamesLoginHelper> playGameManager = LazyKt.lazy(() -> {
        PlayGamesLoginHelper manager = new PlayGamesLoginHelper(SwitchAccountLoginFragment.this.requireActivity());
        manager.setCallback(SwitchAccountLoginFragment.this.loginListener);
        return manager;
    });

    /** Naver's helper is the login screen's NaverLoginHelper. */
    public final Lazy<NaverLoginHelper> naverManager = LazyKt.lazy(() -> {
        // The callback field is assigned before init is called with the activity; Twitter's helper
        // below follows the same order.
        NaverLoginHelper manager = new NaverLoginHelper();
        SwitchAccountLoginFragment fragment = SwitchAccountLoginFragment.this;
        FragmentActivity requireActivity = fragment.requireActivity();
        manager.callback = fragment.loginListener;
        manager.init(requireActivity);
        return manager;
    });

    public final Lazy<TwitterLoginHelper> twitterManager = LazyKt.lazy(() -> {
        TwitterLoginHelper manager = new TwitterLoginHelper();
        SwitchAccountLoginFragment fragment = SwitchAccountLoginFragment.this;
        FragmentActivity requireActivity = fragment.requireActivity();
        manager.callback = fragment.loginListener;
        manager.init(requireActivity);
        return manager;
    });

    /**
     * Line's init takes the activity and the listener in a single call.
     */
    public final Lazy<LineLoginHelper> lineManager = LazyKt.lazy(() -> {
        LineLoginHelper manager = new LineLoginHelper();
        SwitchAccountLoginFragment fragment = SwitchAccountLoginFragment.this;
        manager.init(fragment.requireActivity(), fragment.loginListener);
        return manager;
    });

    /**
     * The Apple manager (the login screen's AppleLoginHelper) gets neither an activity nor a
     * listener here.
     */
    public final Lazy<AppleLoginHelper> appleManager = LazyKt.lazy(AppleLoginManagerFactory.INSTANCE);

    /**
     * TapTap (the login screen's TapTapLoginHelper) gets only the listener; no init call is made.
     */
    public final Lazy<TapTapLoginHelper> tapTapManager = LazyKt.lazy(() -> {
        // Because the instance is cached, the callback set here serves every later TapTap click.
        TapTapLoginHelper manager = new TapTapLoginHelper();
        manager.callback = SwitchAccountLoginFragment.this.loginListener;
        return manager;
    });

    /**
     * Every enabled helper receives every result, not only its own, and is left to tell its own
     * request code apart. Calling getValue here also builds any helper that was never clicked. VK
     * and TikTok have no helper here and are matched on fixed request codes instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        InitData.Companion companion = InitData.Companion;
        // While Google login is enabled, the waiting dialog is closed after any activity result,
        // not only after a Google sign-in.
        if (companion.getShowGoogleLogin()) {
            GoogleLoginHelper googleHelper = this.googleManager.getValue();
            Log.d("QGGoogleLoginManager", "onActivityResult");
            // the helper takes only its own request code (9001)
            googleHelper.onActivityResult(requestCode, intent);
            dismissWaitingDialog();
        }
        if (companion.getShowFBLogin()) {
            FacebookLoginHelper facebookHelper = this.facebookManager.getValue();
            Log.d("QGFacebookManager", "onActivityResult");
            facebookHelper.onActivityResult(requestCode, resultCode, intent);
        }
        if (companion.getShowTwitterLogin()) {
            this.twitterManager.getValue().onActivityResult(requestCode, resultCode, intent);
        }
        if (companion.getShowLineLogin()) {
            this.lineManager.getValue().onActivityResult(requestCode, resultCode, intent);
        }
        // VK's open type, passed on for all three outcomes below.
        String vkOpenType = "14";
        // The else-if means at most one of the VK and TikTok branches handles a given result.
        if (companion.getShowVKLogin() && requestCode == 20231211) {
            // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED; any other result code counts as
            // a failure.
            if (resultCode == -1) {
                // A missing uid extra yields -1, passed on as "-1". A null intent leaves uid null,
                // which String.valueOf turns into "null". The token may be null as well.
                Long uid = intent != null ? Long.valueOf(intent.getLongExtra("uid", -1L)) : null;
                String token = intent != null ? intent.getStringExtra("token") : null;
                Log.d("QGLoginFragment", "vk login success uid=" + uid);
                this.loginListener.onLoginSuccess(String.valueOf(uid), "", token, "", vkOpenType);
            } else if (resultCode == 0) {
                this.loginListener.onLoginCancel(vkOpenType);
            } else {
                // A missing "error" extra or a null intent gives an empty message rather than
                // null.
                String message = "";
                String stringExtra4 = intent != null ? intent.getStringExtra("error") : null;
                if (stringExtra4 != null) {
                    message = stringExtra4;
                }
                this.loginListener.onLoginFailed(vkOpenType, message);
            }
        } else if (companion.getShowTiktok() && requestCode == 20240118) {
            if (resultCode == -1) {
                String accessToken = intent != null ? intent.getStringExtra("Access_Token") : null;
                String codeVerifier = intent != null ? intent.getStringExtra("Code_Verifier") : null;
                Log.d("QGLoginFragment", "tiktok login success");
                // TikTok passes the literal "null" as uid and the code verifier in the appToken
                // slot.
                this.loginListener.onLoginSuccess("null", "", accessToken, codeVerifier, "27");
            } else if (resultCode == 0) {
                this.loginListener.onLoginCancel("27");
            } else {
                String stringExtra7 = intent != null ? intent.getStringExtra("error") : null;
                String message = "";
                if (stringExtra7 != null) {
                    message = stringExtra7;
                }
                this.loginListener.onLoginFailed("27", message);
            }
        }
        // Play Games gets the result after VK and TikTok, also whatever the request code.
        if (companion.getShowPlayGameLogin()) {
            this.playGameManager.getValue().onActivityResult(requestCode, resultCode, intent);
        }
    }


    @org.greenrobot.eventbus.Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onMessageEvent(MessageEvent event) {
        // Makes the email login button clickable again when this event arrives on the main thread;
        // with no button bound yet, the event is ignored.
        if ("action.login_failed".equals(event.action)) {
            final TextView textView = this.loginButton;
            if (textView != null) {
                textView.setClickable(true);
            }
        }
    }

    /**
     * Handles the email login, guest, Facebook, Google and the other provider buttons; forgot and
     * exit have their own listeners set in onCreateView.
     */
    @Override
    public void onClick(final View v) {

        // Fetched up front as the fallback for the Facebook and Google traces below.
        SwitchAccountEventTraceListener defaultListener = DefaultSwitchAccountListener.INSTANCE;

        // The check runs before any dispatch, so an unchecked box blocks email, guest and every
        // provider alike, showing a toast instead.
        if (isAgreementUnchecked()) {
            return;
        }

        int id = v.getId();

        if (id == R.id.btn_login) {
            this.loginCallback.startEmailLogin();
        } else if (startProvider(id, requireActivity())) {
            Log.d("SwitchAccountEvent", "switchProviderLoginStart");
        } else if (id == R.id.ll_guest_login_new || id == R.id.ib_guest) {

            // Both the guest icon and the wide guest entry start the guest flow.
            this.loginCallback.startFreePlay();

        } else if (id == R.id.ll_fb_login_new || id == R.id.ll_fb_login || id == R.id.ib_facebook) {
            // The wide Facebook row, the Facebook entry in the combined row and the icon all share
            // this path; no waiting dialog is shown, unlike Google.
            Log.d("SwitchAccountEvent", "switchFbLoginStart");
            SwitchAccountEventTraceListener traceListener = SwitchAccountTrace.listener;
            if (traceListener == null) {
                traceListener = defaultListener;
            }
            traceListener.onEvent(SwitchAccountEventTraceListener.LoginEvent.FACEBOOK_LOGIN_START, "facebook login start");
            // the result comes back through loginListener
            this.facebookManager.getValue().login(getActivity());

        } else if (id == R.id.ib_google || id == R.id.ll_google_login) {
            // The waiting dialog opened below is closed by loginListener's failure or cancel path
            // or by onActivityResult.
            Log.d("SwitchAccountEvent", "switchGoogleLoginStart");
            SwitchAccountEventTraceListener traceListener3 = SwitchAccountTrace.listener;
            if (traceListener3 == null) {
                traceListener3 = defaultListener;
            }
            traceListener3.onEvent(SwitchAccountEventTraceListener.LoginEvent.GOOGLE_LOGIN_START, "google login start");
            showWaitingDialog("");
            this.googleManager.getValue().login(getActivity());
        }
    }

    /**
     * Starts the sign-in of a provider icon through the login screen's helpers (VK and TikTok answer
     * through onActivityResult); false for any other view.
     */
    private boolean startProvider(int id, FragmentActivity activity) {
        // Returns true for each of the nine ids handled here, which ends onClick's dispatch; email
        // login is tested before this, and guest, Facebook and Google after.
        if (id == R.id.ib_naver) {
            this.naverManager.getValue().login(activity);
        } else if (id == R.id.ib_twitter) {
            this.twitterManager.getValue().login(activity);
        } else if (id == R.id.ib_line) {
            this.lineManager.getValue().login(activity);
        } else if (id == R.id.ib_vk) {
            // No helper instance is kept for VK; the static start needs only the activity.
            VKLoginHelper.Companion.start(activity);
        } else if (id == R.id.ib_apple) {
            AppleLoginHelper apple = this.appleManager.getValue();
            // The callback is set on every click, just before login, because the lazy factory
            // creates the helper without one.
            apple.callback = this.loginListener;
            apple.login(activity);
        } else if (id == R.id.ib_playgame) {
            this.playGameManager.getValue().login(activity);
        } else if (id == R.id.ib_taptap) {
            this.tapTapManager.getValue().login(activity);
        } else if (id == R.id.ib_qoo) {
            // Qoo's helper is created anew on each click rather than cached in a lazy, with the
            // listener set before login.
            QooLoginHelper qoo = new QooLoginHelper();
            qoo.callback = this.loginListener;
            qoo.login(activity);
        } else if (id == R.id.ib_tiktok) {
            TikTokLoginHelper.start(activity);
        } else {
            return false;
        }
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sends SHOW_LOGIN_VIEW once per fragment creation, before any view exists.
        Log.d("SwitchAccountEvent", "switch ShowLoginView");
        SwitchAccountEventTraceListener traceListener = SwitchAccountTrace.listener;
        if (traceListener == null) {
            traceListener = DefaultSwitchAccountListener.INSTANCE;
        }
        traceListener.onEvent(SwitchAccountEventTraceListener.LoginEvent.SHOW_LOGIN_VIEW, "show login view");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("QGLoginFragment", "onCreateView");
        // Inflated without attaching to the container; the returned view is attached by the
        // fragment machinery.
        View view = inflater.inflate(R.layout.hw_fragment_login_for_switch, container, false);
        SdkConfig uiConfig = SdkConfig.Holder.INSTANCE;
        FragmentActivity requireActivity = requireActivity();
        accountPopup = new LoginFormBinder(requireActivity, view);
        logoImage = view.findViewById(R.id.iv_login_logo);
        titleText = view.findViewById(R.id.tv_title);
        forgotText = view.findViewById(R.id.tv_forgot);
        loginButton = view.findViewById(R.id.btn_login);
        facebookButton = view.findViewById(R.id.ib_facebook);
        naverButton = view.findViewById(R.id.ib_naver);
        twitterButton = view.findViewById(R.id.ib_twitter);
        lineButton = view.findViewById(R.id.ib_line);
        vkButton = view.findViewById(R.id.ib_vk);
        appleButton = view.findViewById(R.id.ib_apple);
        playGameButton = view.findViewById(R.id.ib_playgame);
        taptapButton = view.findViewById(R.id.ib_taptap);
        qooButton = view.findViewById(R.id.ib_qoo);
        tiktokButton = view.findViewById(R.id.ib_tiktok);
        googleButton = view.findViewById(R.id.ib_google);
        guestButton = view.findViewById(R.id.ib_guest);
        googleLoginLayout = view.findViewById(R.id.ll_google_login);
        fbLoginLayout = view.findViewById(R.id.ll_fb_login);
        guestLoginNewLayout = view.findViewById(R.id.ll_guest_login_new);
        guestAndFbLayout = view.findViewById(R.id.ll_guest_and_fb);
        fbLoginNewLayout = view.findViewById(R.id.ll_fb_login_new);
        intervalText = view.findViewById(R.id.interval_tv);
        emailPasswordLayout = view.findViewById(R.id.email_password_layout);
        forgotRegisterLayout = view.findViewById(R.id.ll_forgot_regist);
        LinearLayout linearLayout8 = view.findViewById(R.id.layout_login_ib);
        clauseText = view.findViewById(R.id.tv_clause_content);
        agreeCheckBox = view.findViewById(R.id.cb_agree);
        agreementLayout = view.findViewById(R.id.ll_agreement);

        // The exit button has its own listener, so onClick never sees its id.
        View findViewById = view.findViewById(R.id.ib_exit);
        if (findViewById != null) {
            findViewById.setOnClickListener(new ExitClickListener(this));
        }

        // The backdrop drawable is looked up by name at runtime; getIdentifier returns 0 when the
        // app ships no such drawable, and the layout keeps its own background.
        int identifier = getResources().getIdentifier("bg_login_hw", "drawable", requireActivity().getPackageName());
        if (identifier != 0) {
            FrameLayout frameLayout = view.findViewById(R.id.frame_login);

            if (frameLayout != null) {
                frameLayout.setBackgroundResource(identifier);
            }
        }

        InitData.Companion companion = InitData.Companion;

        // Without email login, the email fields, the forgot/register row and the login button are
        // hidden. A second drawable looked up by name then replaces the background set above, when
        // it exists.
        if (!companion.getShowEmailLogin()) {
            LinearLayout emailPasswordLayout2 = this.emailPasswordLayout;
            if (emailPasswordLayout2 != null) {
                emailPasswordLayout2.setVisibility(View.GONE);
            }

            LinearLayout forgotRegisterLayout2 = this.forgotRegisterLayout;
            if (forgotRegisterLayout2 != null) {
                forgotRegisterLayout2.setVisibility(View.GONE);
            }

            TextView loginButton2 = this.loginButton;
            if (loginButton2 != null) {
                loginButton2.setVisibility(View.GONE);
            }

            int automaticIdentifier = getResources().getIdentifier("bg_automatic_hw",
                    "drawable", requireActivity().getPackageName());
            if (automaticIdentifier != 0) {
                FrameLayout frameLayout = view.findViewById(R.id.frame_login);
                if (frameLayout != null) {
                    frameLayout.setBackgroundResource(automaticIdentifier);
                }
            }

        }

        // Logo and title are exclusive: showLogo true shows the logo and hides the title, false
        // does the reverse.
        ImageView logo = this.logoImage;
        if (logo != null) {
            logo.setVisibility(uiConfig.showLogo ? View.VISIBLE : View.GONE);
        }
        TextView title = this.titleText;
        if (title != null) {
            title.setVisibility(uiConfig.showLogo ? View.GONE : View.VISIBLE);
        }
        // Each control takes its visibility from its own InitData flag; the branches below may
        // still override the Google, guest and Facebook ones.
        LinearLayout googleLayout = this.googleLoginLayout;
        if (googleLayout != null) {
            googleLayout.setVisibility(companion.getShowGoogleLogin() ? View.VISIBLE : View.GONE);
        }
        ImageButton guest = this.guestButton;
        if (guest != null) {
            guest.setVisibility(companion.getShowGuestLogin() ? View.VISIBLE : View.GONE);
        }
        ImageButton twitter = this.twitterButton;
        if (twitter != null) {
            twitter.setVisibility(companion.getShowTwitterLogin() ? View.VISIBLE : View.GONE);
        }
        ImageButton facebook = this.facebookButton;
        if (facebook != null) {
            facebook.setVisibility(companion.getShowFBLogin() ? View.VISIBLE : View.GONE);
        }
        ImageButton naver = this.naverButton;
        if (naver != null) {
            naver.setVisibility(companion.getShowNaverLogin() ? View.VISIBLE : View.GONE);
        }
        ImageButton line = this.lineButton;
        if (line != null) {
            line.setVisibility(companion.getShowLineLogin() ? View.VISIBLE : View.GONE);
        }
        ImageButton vk = this.vkButton;
        if (vk != null) {
            vk.setVisibility(companion.getShowVKLogin() ? View.VISIBLE : View.GONE);
        }
        ImageButton apple = this.appleButton;
        if (apple != null) {
            apple.setVisibility(companion.getShowAppleLogin() ? View.VISIBLE : View.GONE);
        }
        ImageButton playGame = this.playGameButton;
        if (playGame != null) {
            playGame.setVisibility(companion.getShowPlayGameLogin() ? View.VISIBLE : View.GONE);
        }
        ImageButton taptap = this.taptapButton;
        if (taptap != null) {
            taptap.setVisibility(companion.getShowTapTapLogin() ? View.VISIBLE : View.GONE);
        }
        ImageButton qoo = this.qooButton;
        if (qoo != null) {
            qoo.setVisibility(companion.getShowQooLogin() ? View.VISIBLE : View.GONE);
        }
        ImageButton tiktok = this.tiktokButton;
        if (tiktok != null) {
            tiktok.setVisibility(companion.getShowTiktok() ? View.VISIBLE : View.GONE);
        }

        // Landscape with email login and without forceClassicLayout gets the compact arrangement
        // below; every other case, portrait included, goes to the else branch.
        if (QgUtils.isLandscape(requireContext())
                && companion.getShowEmailLogin()
                && !uiConfig.forceClassicLayout) {

            InitData initData = UserDataManager.initData;

            List loginTypes;
            // A null initData and a null type list both count as empty, so the test below fails
            // and nothing changes.
            if (initData == null || (loginTypes = initData.getLoginTypes()) == null) {
                loginTypes = Collections.emptyList();
            }
            // Compaction happens when the list lacks "13" and has at least two entries, or has
            // three or more in any case. Two types without "13" compact; "13" plus one other does
            // not. Compacting hides logo and title and, with Google on, swaps the wide Google row
            // for the Google icon.
            if ((!loginTypes.contains("13") && loginTypes.size() > 1) || loginTypes.size() > 2) {
                ImageView imageView2 = this.logoImage;
                if (imageView2 != null) {
                    imageView2.setVisibility(View.GONE);
                }
                TextView textView2 = this.titleText;
                if (textView2 != null) {
                    textView2.setVisibility(View.GONE);
                }
                if (companion.getShowGoogleLogin()) {
                    ImageButton imageButton12 = this.googleButton;
                    if (imageButton12 != null) {
                        imageButton12.setVisibility(View.VISIBLE);
                    }
                    LinearLayout linearLayout12 = this.googleLoginLayout;
                    if (linearLayout12 != null) {
                        linearLayout12.setVisibility(View.GONE);
                    }
                }
            }

        } else {
            // With Facebook on and the config asking for the large button, the wide Facebook row
            // replaces the icon.
            if (companion.getShowFBLogin() && SdkContextHolder.getInstance().getConfig().showFacebookLargeBtn()) {
                LinearLayout linearLayout13 = this.fbLoginLayout;
                if (linearLayout13 != null) {
                    linearLayout13.setVisibility(View.VISIBLE);
                }
                ImageButton imageButton13 = this.facebookButton;
                if (imageButton13 != null) {
                    imageButton13.setVisibility(View.GONE);
                }
            }
            LinearLayout linearLayout14 = this.fbLoginLayout;
            // Reads the row's current visibility, which is the layout's own unless the step above
            // made it visible. The combined guest/Facebook row is considered only when the wide
            // row is not showing.
            if (linearLayout14 == null || linearLayout14.getVisibility() != View.VISIBLE) {
                // As above, a null initData or type list counts as empty.
                List types = UserDataManager.initData == null || UserDataManager.initData.getLoginTypes() == null
                        ? Collections.emptyList() : UserDataManager.initData.getLoginTypes();
                int size = types.size();
                boolean showFBLogin = companion.getShowFBLogin();
                boolean showGuestLogin = companion.getShowGuestLogin();
                boolean contains = types.contains("13");

                // The combined row shows with at most three types and guest or Facebook on, or
                // with exactly four including "13" and both on. Four types with "13", guest on and
                // Facebook off fail both tests, so the row is hidden.
                if ((size <= 3 && (showFBLogin || showGuestLogin))
                        || (size == 4 && contains && showGuestLogin && showFBLogin)) {
                    LinearLayout linearLayout15 = this.guestAndFbLayout;
                    if (linearLayout15 != null) {
                        linearLayout15.setVisibility(View.VISIBLE);
                    }
                    // For guest and for Facebook alike, an enabled one moves from its icon to its
                    // wide entry in the row, and a disabled one has its wide entry hidden.
                    if (companion.getShowGuestLogin()) {
                        ImageButton imageButton20 = this.guestButton;
                        if (imageButton20 != null) {
                            imageButton20.setVisibility(View.GONE);
                        }
                    } else {
                        LinearLayout linearLayout16 = this.guestLoginNewLayout;
                        if (linearLayout16 != null) {
                            linearLayout16.setVisibility(View.GONE);
                        }
                    }
                    if (companion.getShowFBLogin()) {
                        ImageButton imageButton221 = this.facebookButton;
                        if (imageButton221 != null) {
                            imageButton221.setVisibility(View.GONE);
                        }
                    } else {
                        LinearLayout linearLayout17 = this.fbLoginNewLayout;
                        if (linearLayout17 != null) {
                            linearLayout17.setVisibility(View.GONE);
                        }
                    }
                    // The separator shows only when both wide entries are visible; an entry not
                    // bound counts as not visible.
                    LinearLayout linearLayout18 = this.guestLoginNewLayout;
                    boolean guestNewShown = true;
                    if (linearLayout18 == null || linearLayout18.getVisibility() != View.VISIBLE) {
                        guestNewShown = false;
                    }
                    LinearLayout fbNewLayout = this.fbLoginNewLayout;
                    if (!guestNewShown || fbNewLayout == null || fbNewLayout.getVisibility() != View.VISIBLE) {
                        TextView textView4 = this.intervalText;
                        if (textView4 != null) {
                            textView4.setVisibility(View.GONE);
                        }
                    } else {
                        TextView textView5 = this.intervalText;
                        if (textView5 != null) {
                            textView5.setVisibility(View.VISIBLE);
                        }
                    }
                    // When only Facebook remains in the row (guest entry gone, Facebook entry
                    // visible), the row is hidden and the standalone wide Facebook row is shown
                    // instead.
                    LinearLayout linearLayout19 = this.guestLoginNewLayout;
                    boolean guestNewGone = false;
                    if (linearLayout19 != null && linearLayout19.getVisibility() == View.GONE) {
                        guestNewGone = true;
                    }
                    LinearLayout fbNewAgain = this.fbLoginNewLayout;
                    if (guestNewGone && fbNewAgain != null && fbNewAgain.getVisibility() == View.VISIBLE) {
                        LinearLayout linearLayout21 = this.guestAndFbLayout;
                        if (linearLayout21 != null) {
                            linearLayout21.setVisibility(View.GONE);
                        }
                        LinearLayout linearLayout22 = this.fbLoginLayout;
                        if (linearLayout22 != null) {
                            linearLayout22.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    LinearLayout linearLayout29 = this.guestAndFbLayout;
                    if (linearLayout29 != null) {
                        linearLayout29.setVisibility(View.GONE);
                    }
                }
            }
        }

        // Google, guest, Facebook and the provider icons send their clicks to onClick; forgot
        // password has its own listener.
        LinearLayout linearLayout = this.googleLoginLayout;
        if (linearLayout != null) {
            linearLayout.setOnClickListener(this);
        }

        ImageButton imageButton12 = this.googleButton;
        if (imageButton12 != null) {
            imageButton12.setOnClickListener(this);
        }

        ImageButton imageButton14 = this.guestButton;
        if (imageButton14 != null) {
            imageButton14.setOnClickListener(this);
        }

        LinearLayout linearLayout3 = this.guestLoginNewLayout;
        if (linearLayout3 != null) {
            linearLayout3.setOnClickListener(this);
        }

        ImageButton imageButton15 = this.facebookButton;
        if (imageButton15 != null) {
            imageButton15.setOnClickListener(this);
        }

        LinearLayout linearLayout4 = this.fbLoginLayout;
        if (linearLayout4 != null) {
            linearLayout4.setOnClickListener(this);
        }

        LinearLayout linearLayout5 = this.fbLoginNewLayout;
        if (linearLayout5 != null) {
            linearLayout5.setOnClickListener(this);
        }
        TextView textView5 = this.forgotText;
        if (textView5 != null) {
            textView5.setOnClickListener(new ForgotPasswordClickListener(this));
        }

        TextView textView6 = this.loginButton;

        if (textView6 != null) {
            // The login button gets this fragment wrapped in ThrottledClickListener rather than
            // the fragment directly.
            textView6.setOnClickListener(new ThrottledClickListener(this));
        }

        final ImageButton imageButton18 = this.playGameButton;
        if (imageButton18 != null) {
            imageButton18.setOnClickListener(this);
        }

        final ImageButton imageButton19 = this.naverButton;

        if (imageButton19 != null) {
            imageButton19.setOnClickListener(this);
        }

        final ImageButton imageButton20 = this.twitterButton;
        if (imageButton20 != null) {
            imageButton20.setOnClickListener(this);
        }

        final ImageButton imageButton21 = this.lineButton;
        if (imageButton21 != null) {
            imageButton21.setOnClickListener(this);
        }

        final ImageButton imageButton22 = this.vkButton;
        if (imageButton22 != null) {
            imageButton22.setOnClickListener(this);
        }

        final ImageButton imageButton23 = this.appleButton;
        if (imageButton23 != null) {
            imageButton23.setOnClickListener(this);
        }

        final ImageButton imageButton24 = this.taptapButton;
        if (imageButton24 != null) {
            imageButton24.setOnClickListener(this);
        }

        final ImageButton imageButton25 = this.qooButton;
        if (imageButton25 != null) {
            imageButton25.setOnClickListener(this);
        }

        final ImageButton imageButton26 = this.tiktokButton;
        if (imageButton26 != null) {
            imageButton26.setOnClickListener(this);
        }

        // One shared PressAlphaTouchListener instance is attached to the icons listed here,
        // alongside their click listeners rather than instead of them.
        PressAlphaTouchListener touchListener = PressAlphaTouchListener.INSTANCE;
        ImageButton imageButton27 = this.googleButton;
        if (imageButton27 != null) {
            imageButton27.setOnTouchListener(touchListener);
        }
        ImageButton imageButton28 = this.guestButton;
        if (imageButton28 != null) {
            imageButton28.setOnTouchListener(touchListener);
        }
        ImageButton imageButton29 = this.facebookButton;
        if (imageButton29 != null) {
            imageButton29.setOnTouchListener(touchListener);
        }
        ImageButton imageButton30 = this.naverButton;
        if (imageButton30 != null) {
            imageButton30.setOnTouchListener(touchListener);
        }
        ImageButton imageButton31 = this.lineButton;
        if (imageButton31 != null) {
            imageButton31.setOnTouchListener(touchListener);
        }
        ImageButton imageButton32 = this.twitterButton;
        if (imageButton32 != null) {
            imageButton32.setOnTouchListener(touchListener);
        }
        ImageButton vkButton2 = this.vkButton;
        if (vkButton2 != null) {
            vkButton2.setOnTouchListener(touchListener);
        }
        ImageButton appleButton2 = this.appleButton;
        if (appleButton2 != null) {
            appleButton2.setOnTouchListener(touchListener);
        }
        ImageButton playGameButton2 = this.playGameButton;
        if (playGameButton2 != null) {
            playGameButton2.setOnTouchListener(touchListener);
        }
        ImageButton taptapButton2 = this.taptapButton;
        if (taptapButton2 != null) {
            taptapButton2.setOnTouchListener(touchListener);
        }
        ImageButton qooButton2 = this.qooButton;
        if (qooButton2 != null) {
            qooButton2.setOnTouchListener(touchListener);
        }

        // The agreement is requested from the server only while AgreementConfig.serviceUrl is
        // empty, with AgreementCallback taking the answer.
        if (TextUtils.isEmpty(AgreementConfig.serviceUrl)) {
            HttpClient.request(
                    "/v1/system/getAgreement", null, new AgreementCallback());
        }
        // When the config shows the agreement, the box starts from the stored choice. When it
        // hides it, the box is forced checked so that isAgreementUnchecked never blocks a click.
        if (SdkContextHolder.getInstance().getConfig().showLoginServicesAndPrivacyPolicy()) {
            LinearLayout linearLayout6 = this.agreementLayout;
            if (linearLayout6 != null) {
                linearLayout6.setVisibility(View.VISIBLE);
            }
            QgUtils.setAgreementText(requireActivity(), this.clauseText);
            CheckBox checkBox = this.agreeCheckBox;
            if (checkBox != null) {
                checkBox.setChecked(QgUtils.isAgreementChecked(requireContext()));
            }
        } else {
            LinearLayout linearLayout7 = this.agreementLayout;
            if (linearLayout7 != null) {
                linearLayout7.setVisibility(View.GONE);
            }
            CheckBox checkBox = this.agreeCheckBox;
            if (checkBox != null) {
                checkBox.setChecked(true);
            }
        }
        // Attached after the initial setChecked, so that setup call does not trigger
        // ToggleCheckedListener.
        CheckBox checkBox3 = this.agreeCheckBox;
        if (checkBox3 != null) {
            checkBox3.setOnCheckedChangeListener(new ToggleCheckedListener(this));
        }
        return view;
    }

    /** Shows the agreement tip and returns true while the agreement box is unchecked. */
    public final boolean isAgreementUnchecked() {
        // A missing checkbox counts as agreed, so clicks go ahead.
        CheckBox checkBox = this.agreeCheckBox;
        if (checkBox != null && !checkBox.isChecked()) {
            ToastUtil.INSTANCE.showToast(getActivity(), getString(R.string.sdk_agreement_content3));
            return true;
        }
        return false;
    }

    @Override
    public void onStop() {
        Log.d("QGLoginFragment", "onStop");
        // Dismissed here so the popup does not stay open while the fragment is stopped.
        LoginFormBinder popup = accountPopup;
        if (popup != null) {
            PopupWindow popupWindow = popup.popupWindow;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
        super.onStop();
    }

    @Override
    public boolean isBackPressHandled() {
        // Sends the CLICK_VIEW_BACK trace, then always returns true, so back counts as handled
        // even when loginCallback is null and goBack is skipped.
        Log.d("SwitchAccountEvent", "switchLoginViewOnBack");
        SwitchAccountEventTraceListener traceListener = SwitchAccountTrace.listener;
        if (traceListener == null) {
            traceListener = DefaultSwitchAccountListener.INSTANCE;
        }
        traceListener.onEvent(SwitchAccountEventTraceListener.LoginEvent.CLICK_VIEW_BACK, "click back");
        LoginCallback host = this.loginCallback;
        if (host != null) {
            host.goBack();
        }
        return true;
    }

}

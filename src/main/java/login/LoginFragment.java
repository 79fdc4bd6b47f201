/*
 * Builds and runs the SDK's main login screen, where the player signs in with email, as a guest or
 * through one of several third-party providers. onCreateView inflates the layout and shows or
 * hides each provider button from the InitData flags and SdkConfig. It also picks a compact,
 * classic or wide guest-and-Facebook arrangement from the orientation and the number of login
 * types, and wires every button to a click handler. Provider helpers are built lazily on first use
 * and all report to the shared loginListener, which logs trace and report events and then hands
 * the outcome to loginCallback. onActivityResult passes results from the provider sign-in screens
 * back into those helpers, or for VK and TikTok straight into loginListener.
 */
package login;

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
import com.torrora.android.sdk.listener.LoginEventTraceListener;

import java.util.List;

import kotlin.LazyKt;
import network.HttpClient;
import zendania.QgUtils;
import core.DefaultLoginEventTrace;
import core.LoginTraceHolder;
import config.AgreementConfig;
import config.SdkConfig;
import event.MessageEvent;
import kotlin.Lazy;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import ixvadex.LoginFormBinder;
import report.EventReporter;
import social.NaverLoginHelper;
import social.FacebookLoginHelper;
import social.GoogleLoginHelper;
import social.LineLoginHelper;
import social.PlayGamesLoginHelper;
import social.TapTapLoginHelper;
import social.SocialLoginCallback;
import social.AppleLoginHelper;
import social.TwitterLoginHelper;
import renlaro.UserDataManager;
import toast.ToastUtil;
import ui.BaseLoginFragment;
import ui.PressAlphaTouchListener;

/**
 * Fragment for the login screen; it is its own click listener for the Google, guest and Facebook
 * views. Most view fields are filled in onCreateView and may stay null when the layout lacks that
 * id, which is why each use below copies the field to a local and checks it for null first.
 */
public final class LoginFragment extends BaseLoginFragment implements View.OnClickListener {
    public ImageView logoImage;
    public TextView titleText;
    public TextView forgotText;
    public TextView registerText;
    public TextView loginButton;
    public ImageButton googleButton;
    public ImageButton guestButton;
    public ImageButton facebookButton;

    public ImageButton twitterButton;
    public ImageButton lineButton;
    public ImageButton vkButton;
    public ImageButton appleButton;
    public ImageButton playGameButton;
    public ImageButton naverButton;
    public ImageButton taptapButton;
    public ImageButton qooButton;
    public ImageButton tiktokButton;
    public CheckBox agreeCheckBox;
    public TextView clauseText;

    public LinearLayout googleLoginLayout;
    public LinearLayout fbLoginLayout;
    public LinearLayout guestAndFbLayout;
    public LinearLayout guestLoginNewLayout;
    public LinearLayout fbLoginNewLayout;
    public TextView intervalText;
    public LinearLayout emailPasswordLayout;
    public LinearLayout forgotRegisterLayout;
    /**
     * Created in onCreateView from the activity and the inflated root; onStop reads its
     * popupWindow to close any open popup.
     */
    public LoginFormBinder popupHelper;
    public LinearLayout agreementLayout;
    /**
     * Each provider helper sits behind a Kotlin Lazy that is built on the first getValue() call.
     * Several builders call requireActivity(), so the first access must happen while the fragment
     * is attached to an activity, or that call throws IllegalStateException.
     */
    public final Lazy facebookLogin;
    public final Lazy googleLogin;
    public final Lazy playGameLogin;
    public final Lazy naverLogin;
    public final Lazy twitterLogin;
    public final Lazy lineLogin;
    public final Lazy appleLogin;
    public final Lazy tapTapLogin;
    /** Read by LaunchClickListener and NavigateClickListener, which no button of this screen uses. */
    public Lazy launcher;
    public Lazy navigator;

    /**
     * One callback is shared by every helper and the VK/TikTok result path. Only open types "8"
     * and "6" emit trace and report events; every other type goes straight to loginCallback.
     */
    public final SocialLoginCallback loginListener = new SocialLoginCallback() {
        @Override
        public void onLoginSuccess(String uid, String userName, String accessToken, String appToken, String openType) {
            Log.d("QGLoginFragment", "loginSuccessful " + openType);
            // open type "8" is Google, "6" is Facebook
            if ("8".equals(openType)) {
                Log.d("LoginEvent", "googleLoginFinishWithSuccess");
                // Trace events go to the listener registered in LoginTraceHolder, falling back to
                // DefaultLoginEventTrace when none is set; the same fallback is repeated wherever
                // this class emits a trace event.
                LoginEventTraceListener listener = LoginTraceHolder.listener;
                if (listener == null) {
                    listener = DefaultLoginEventTrace.INSTANCE;
                }
                listener.onEvent(LoginEventTraceListener.LoginEvent.GOOGLE_LOGIN_END_WITH_SUCCESS, "google login success");
                // Server-side event reports are sent only when the product config's log-report
                // flag is true. UserDataManager.initData is dereferenced here without a null
                // check, so init data must already be loaded before any login result arrives.
                if (UserDataManager.initData.getProductConfig().getLogEvtReport()) {
                    EventReporter.getInstance().report("SDK_GOOGLE_LOGIN_SUCCESS", null);
                }
            } else if ("6".equals(openType)) {
                Log.d("LoginEvent", "fbLoginFinishWithSuccess");
                LoginEventTraceListener listener = LoginTraceHolder.listener;
                if (listener == null) {
                    listener = DefaultLoginEventTrace.INSTANCE;
                }
                listener.onEvent(LoginEventTraceListener.LoginEvent.FACEBOOK_LOGIN_END_WITH_SUCCESS, "facebook login success");
                if (UserDataManager.initData.getProductConfig().getLogEvtReport()) {
                    EventReporter.getInstance().report("SDK_FB_LOGIN_SUCCESS", null);
                }
            }
            // Success does not dismiss the waiting dialog here. Every provider's credentials (uid,
            // name, access token, app token, open type) are forwarded unchanged to loginCallback,
            // which completes the login.
            loginCallback.loginWithProvider(uid, userName, accessToken, appToken, openType);
        }

        @Override
        public void onLoginFailed(String openType, String message) {
            Log.d("QGLoginFragment", "loginError " + message);
            if ("8".equals(openType)) {
                Log.d("LoginEvent", "googleLoginFinishWithFail");
                LoginEventTraceListener listener = LoginTraceHolder.listener;
                if (listener == null) {
                    listener = DefaultLoginEventTrace.INSTANCE;
                }
                listener.onEvent(LoginEventTraceListener.LoginEvent.GOOGLE_LOGIN_END_WITH_FAILED, "google login failed," + message);
                if (UserDataManager.initData.getProductConfig().getLogEvtReport()) {
                    EventReporter.getInstance().report("SDK_GOOGLE_LOGIN_FAILED", null);
                }
            } else if ("6".equals(openType)) {
                Log.d("LoginEvent", "fbLoginFinishWithFail");
                LoginEventTraceListener listener = LoginTraceHolder.listener;
                if (listener == null) {
                    listener = DefaultLoginEventTrace.INSTANCE;
                }
                listener.onEvent(LoginEventTraceListener.LoginEvent.FACEBOOK_LOGIN_END_WITH_FAILED, "facebook login failed," + message);
                if (UserDataManager.initData.getProductConfig().getLogEvtReport()) {
                    EventReporter.getInstance().report("SDK_FB_LOGIN_FAILED", null);
                }
            }
            // Failure closes the waiting dialog before the error is shown, so a dialog opened by
            // the Google click does not stay on screen after a failed attempt.
            dismissWaitingDialog();
            loginCallback.showLoginError(message);
        }

        @Override
        public void onLoginCancel(String openType) {
            Log.d("QGLoginFragment", "loginCancel");
            if ("8".equals(openType)) {
                Log.d("LoginEvent", "googleLoginFinishWithCancel");
                LoginEventTraceListener listener = LoginTraceHolder.listener;
                if (listener == null) {
                    listener = DefaultLoginEventTrace.INSTANCE;
                }
                listener.onEvent(LoginEventTraceListener.LoginEvent.GOOGLE_LOGIN_END_WITH_CANCEL, "google login cancel");
                if (UserDataManager.initData.getProductConfig().getLogEvtReport()) {
                    EventReporter.getInstance().report("SDK_GOOGLE_LOGIN_CANCEL", null);
                }
            } else if ("6".equals(openType)) {
                Log.d("LoginEvent", "fbLoginFinishWithCancel");
                LoginEventTraceListener listener = LoginTraceHolder.listener;
                if (listener == null) {
                    listener = DefaultLoginEventTrace.INSTANCE;
                }
                listener.onEvent(LoginEventTraceListener.LoginEvent.FACEBOOK_LOGIN_END_WITH_CANCEL, "facebook login cancel");
                if (UserDataManager.initData.getProductConfig().getLogEvtReport()) {
                    EventReporter.getInstance().report("SDK_FB_LOGIN_CANCEL", null);
                }
            }
            // A cancelled provider login closes the waiting dialog and then calls
            // loginCallback.openRegister(), not showLoginError, so no error message is shown for a
            // cancel.
            dismissWaitingDialog();
            loginCallback.openRegister();
        }
    };

    /**
     * Only the Lazy wrappers are created here; no helper object exists until a click or an
     * activity result first asks for it. Each builder except Apple's attaches loginListener,
     * either through a setter, an init call or the public callback field.
     */
    public LoginFragment() {
        super();

        this.facebookLogin = LazyKt.lazy(new Function0<FacebookLoginHelper>() {
            @Override
            public FacebookLoginHelper invoke() {
                FacebookLoginHelper helper = new FacebookLoginHelper();
                helper.setCallback(loginListener);
                return helper;
            }
        });

        this.googleLogin = LazyKt.lazy(new Function0<GoogleLoginHelper>() {
            @Override
            public GoogleLoginHelper invoke() {
                GoogleLoginHelper helper = new GoogleLoginHelper();
                // The Google and Line helpers take the activity and the callback together in init,
                // while Naver and Twitter get the callback field set first and then
                // init(activity).
                helper.init(requireActivity(), loginListener);
                return helper;
            }
        });

        this.playGameLogin = LazyKt.lazy(new Function0<PlayGamesLoginHelper>() {
            @Override
            public PlayGamesLoginHelper invoke() {
                PlayGamesLoginHelper helper = new PlayGamesLoginHelper(requireActivity());
                helper.setCallback(loginListener);
                return helper;
            }
        });

        this.naverLogin = LazyKt.lazy(new Function0<NaverLoginHelper>() {
            @Override
            public NaverLoginHelper invoke() {
                NaverLoginHelper helper = new NaverLoginHelper();
                FragmentActivity activity = requireActivity();
                helper.callback = loginListener;
                helper.init(activity);
                return helper;
            }
        });

        this.twitterLogin = LazyKt.lazy(new Function0<TwitterLoginHelper>() {
            @Override
            public TwitterLoginHelper invoke() {
                TwitterLoginHelper helper = new TwitterLoginHelper();
                FragmentActivity activity = requireActivity();
                helper.callback = loginListener;
                helper.init(activity);
                return helper;
            }
        });

        this.lineLogin = LazyKt.lazy(new Function0<LineLoginHelper>() {
            @Override
            public LineLoginHelper invoke() {
                LineLoginHelper helper = new LineLoginHelper();
                helper.init(requireActivity(), loginListener);
                return helper;
            }
        });
        this.appleLogin = LazyKt.lazy(new Function0<AppleLoginHelper>() {
            @Override
            public AppleLoginHelper invoke() {
                // The Apple helper is returned without loginListener attached in this builder.
                return new AppleLoginHelper();
            }
        });
        this.tapTapLogin = LazyKt.lazy(new Function0<TapTapLoginHelper>() {
            @Override
            public TapTapLoginHelper invoke() {
                TapTapLoginHelper helper = new TapTapLoginHelper();
                // The TapTap helper gets its callback but no activity at creation time.
                helper.callback = loginListener;
                return helper;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so the base fragment sees the result before any helper does.
        super.onActivityResult(requestCode, resultCode, data);
        // Each enabled provider's helper is given every activity result, whatever its request
        // code. Reading getValue() here builds that helper on the first result even if its button
        // was never pressed, so this method must only run while the fragment is attached.
        if (InitData.Companion.getShowGoogleLogin()) {
            ((GoogleLoginHelper) googleLogin.getValue()).onActivityResult(requestCode, data);
            // The waiting dialog is dismissed on any activity result when Google login is enabled,
            // not only for Google's own request.
            dismissWaitingDialog();
        }
        if (InitData.Companion.getShowFBLogin()) {
            ((FacebookLoginHelper) facebookLogin.getValue()).onActivityResult(requestCode, resultCode, data);
        }
        if (InitData.Companion.getShowTwitterLogin()) {
            ((TwitterLoginHelper) twitterLogin.getValue()).onActivityResult(requestCode, resultCode, data);
        }
        if (InitData.Companion.getShowLineLogin()) {
            ((LineLoginHelper) lineLogin.getValue()).onActivityResult(requestCode, resultCode, data);
        }
        // VK and TikTok sign-in screens report back through fixed request codes
        if (InitData.Companion.getShowVKLogin() && requestCode == 20231211) {
            if (resultCode == -1) {
                // getLongExtra falls back to -1 when "uid" is absent, and a null Intent leaves
                // uid null. String.valueOf then yields "-1" or "null" instead of throwing;
                // uid 12345 becomes "12345". The result is passed on under open type "14".
                Long uid = data != null ? data.getLongExtra("uid", -1L) : null;
                String token = data != null ? data.getStringExtra("token") : null;
                Log.d("QGLoginFragment", "vk login success uid=" + uid);
                loginListener.onLoginSuccess(String.valueOf(uid), "", token, "", "14");
            } else if (resultCode == 0) {
                loginListener.onLoginCancel("14");
            } else {
                String error = data != null ? data.getStringExtra("error") : null;
                // A missing "error" extra or a null Intent is turned into an empty message, so
                // onLoginFailed never receives null here.
                loginListener.onLoginFailed("14", error == null ? "" : error);
            }
        } else if (InitData.Companion.getShowTiktok() && requestCode == 20240118) {
            // As with VK, resultCode -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED; any other
            // code is treated as a failure and reads the "error" extra.
            if (resultCode == -1) {
                String accessToken = data != null ? data.getStringExtra("Access_Token") : null;
                String codeVerifier = data != null ? data.getStringExtra("Code_Verifier") : null;
                Log.d("QGLoginFragment", "tiktok login success");
                // TikTok supplies no uid, so the literal string "null" is sent as the uid. The
                // code verifier goes in the app-token slot, and open type "27" marks the provider.
                loginListener.onLoginSuccess("null", "", accessToken, codeVerifier, "27");
            } else if (resultCode == 0) {
                loginListener.onLoginCancel("27");
            } else {
                String error = data != null ? data.getStringExtra("error") : null;
                loginListener.onLoginFailed("27", error == null ? "" : error);
            }
        }
        // Play Games is handed the result after the VK and TikTok checks, with the same all-codes
        // rule as the helpers above.
        if (InitData.Companion.getShowPlayGameLogin()) {
            ((PlayGamesLoginHelper) playGameLogin.getValue()).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Records that the login view was shown once per fragment creation, through the trace
        // listener and, when enabled, the event reporter.
        super.onCreate(bundle);
        Log.d("LoginEvent", "loginShowLoginView");
        LoginEventTraceListener listener = LoginTraceHolder.listener;
        if (listener == null) {
            listener = DefaultLoginEventTrace.INSTANCE;
        }
        listener.onEvent(LoginEventTraceListener.LoginEvent.SHOW_LOGIN_VIEW, "show login view");
        if (UserDataManager.initData.getProductConfig().getLogEvtReport()) {
            EventReporter.getInstance().report("SDK_SHOW_LOGIN_VIEW", null);
        }
    }

    @Override
    public boolean isBackPressHandled() {
        Log.d("LoginEvent", "loginViewOnBack");
        LoginEventTraceListener listener = LoginTraceHolder.listener;
        if (listener == null) {
            listener = DefaultLoginEventTrace.INSTANCE;
        }
        listener.onEvent(LoginEventTraceListener.LoginEvent.CLICK_VIEW_BACK, "click back");
        if (UserDataManager.initData.getProductConfig().getLogEvtReport()) {
            EventReporter.getInstance().report("SDK_CLICK_LOGIN_BACK", null);
        }
        // The SDK context holder is told about the back press before loginCallback, and
        // loginCallback.goBack() is skipped when no callback is set.
        SdkContextHolder.getInstance().onLoginBack();
        if (loginCallback != null) {
            loginCallback.goBack();
        }
        // Back is always consumed here. It tells the game the login was cancelled and returns to
        // quick login when a handler is present, so the default back behaviour never runs.
        return true;
    }

    /**
     * Inflates the login layout and then applies settings in a fixed order. First it looks up
     * views, then sets provider visibility from InitData flags, then applies the layout-specific
     * overrides that depend on those visibilities, and finally attaches the listeners and the
     * agreement state. The overrides read visibilities set just before them, so reordering these
     * steps changes which rows appear.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Log.d("QGLoginFragment", "onCreateView");
        View view = layoutInflater.inflate(R.layout.hw_fragment_login, viewGroup, false);
        SdkConfig layoutSettings = SdkConfig.Holder.INSTANCE;
        FragmentActivity activity = requireActivity();
        // The form binder is built before the view lookups and kept in popupHelper so onStop can
        // close its popup.
        popupHelper = new LoginFormBinder(activity, view);
        logoImage = (ImageView) view.findViewById(R.id.iv_login_logo);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        forgotText = (TextView) view.findViewById(R.id.tv_forgot);
        registerText = (TextView) view.findViewById(R.id.tv_register);
        loginButton = (TextView) view.findViewById(R.id.btn_login);
        facebookButton = (ImageButton) view.findViewById(R.id.ib_facebook);
        naverButton = (ImageButton) view.findViewById(R.id.ib_naver);
        twitterButton = (ImageButton) view.findViewById(R.id.ib_twitter);
        lineButton = (ImageButton) view.findViewById(R.id.ib_line);
        vkButton = (ImageButton) view.findViewById(R.id.ib_vk);
        appleButton = (ImageButton) view.findViewById(R.id.ib_apple);
        playGameButton = (ImageButton) view.findViewById(R.id.ib_playgame);
        taptapButton = (ImageButton) view.findViewById(R.id.ib_taptap);
        qooButton = (ImageButton) view.findViewById(R.id.ib_qoo);
        tiktokButton = (ImageButton) view.findViewById(R.id.ib_tiktok);
        googleButton = (ImageButton) view.findViewById(R.id.ib_google);
        guestButton = (ImageButton) view.findViewById(R.id.ib_guest);
        googleLoginLayout = (LinearLayout) view.findViewById(R.id.ll_google_login);
        fbLoginLayout = (LinearLayout) view.findViewById(R.id.ll_fb_login);
        guestLoginNewLayout = (LinearLayout) view.findViewById(R.id.ll_guest_login_new);
        guestAndFbLayout = (LinearLayout) view.findViewById(R.id.ll_guest_and_fb);
        fbLoginNewLayout = (LinearLayout) view.findViewById(R.id.ll_fb_login_new);
        intervalText = (TextView) view.findViewById(R.id.interval_tv);
        emailPasswordLayout = (LinearLayout) view.findViewById(R.id.email_password_layout);
        forgotRegisterLayout = (LinearLayout) view.findViewById(R.id.ll_forgot_regist);
        LinearLayout loginButtonsLayout = (LinearLayout) view.findViewById(R.id.layout_login_ib);
        clauseText = (TextView) view.findViewById(R.id.tv_clause_content);
        agreeCheckBox = (CheckBox) view.findViewById(R.id.cb_agree);
        agreementLayout = (LinearLayout) view.findViewById(R.id.ll_agreement);
        // The exit button is optional in the layout; when present it gets its own listener instead
        // of this fragment's onClick.
        View exitView = view.findViewById(R.id.ib_exit);
        if (exitView != null) {
            exitView.setOnClickListener(new ExitClickListener(this));
        }
        // The background drawable is looked up by name at runtime. getIdentifier returns 0 when
        // the app has no such drawable, and the layout's own background is then left in place.
        int identifier = getResources().getIdentifier("bg_login_hw", "drawable", requireActivity().getPackageName());
        if (identifier != 0) {
            FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.frame_login);
            if (frameLayout != null) {
                frameLayout.setBackgroundResource(identifier);
            }
        }
        // Without email login, the email fields, the forgot/register row and the login button are
        // all set to GONE (8). The optional bg_automatic_hw drawable then replaces the background,
        // and because it is applied after bg_login_hw it wins when both exist.
        if (!InitData.Companion.getShowEmailLogin()) {
            LinearLayout emailLayout = emailPasswordLayout;
            if (emailLayout != null) {
                emailLayout.setVisibility(8);
            }
            LinearLayout forgotLayout = forgotRegisterLayout;
            if (forgotLayout != null) {
                forgotLayout.setVisibility(8);
            }
            TextView loginTextView = loginButton;
            if (loginTextView != null) {
                loginTextView.setVisibility(8);
            }
            int automaticIdentifier = getResources().getIdentifier("bg_automatic_hw", "drawable", requireActivity().getPackageName());
            if (automaticIdentifier != 0) {
                FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.frame_login);
                if (frameLayout != null) {
                    frameLayout.setBackgroundResource(automaticIdentifier);
                }
            }
        }
        ImageView logo = logoImage;
        if (logo != null) {
            // Visibility 0 is View.VISIBLE and 8 is View.GONE. The logo and the title use opposite
            // values of showLogo, so exactly one of them is shown whenever both views exist.
            logo.setVisibility(layoutSettings.showLogo ? 0 : 8);
        }
        TextView title = titleText;
        if (title != null) {
            title.setVisibility(layoutSettings.showLogo ? 8 : 0);
        }
        LinearLayout googleLayout = googleLoginLayout;
        if (googleLayout != null) {
            // Each provider's view visibility mirrors its InitData flag. The later layout rules
            // may hide or swap some of these again, so this is only the starting state.
            googleLayout.setVisibility(InitData.Companion.getShowGoogleLogin() ? 0 : 8);
        }
        ImageButton guest = guestButton;
        if (guest != null) {
            guest.setVisibility(InitData.Companion.getShowGuestLogin() ? 0 : 8);
        }
        ImageButton twitter = twitterButton;
        if (twitter != null) {
            twitter.setVisibility(InitData.Companion.getShowTwitterLogin() ? 0 : 8);
        }
        ImageButton facebook = facebookButton;
        if (facebook != null) {
            facebook.setVisibility(InitData.Companion.getShowFBLogin() ? 0 : 8);
        }
        ImageButton naver = naverButton;
        if (naver != null) {
            naver.setVisibility(InitData.Companion.getShowNaverLogin() ? 0 : 8);
        }
        ImageButton line = lineButton;
        if (line != null) {
            line.setVisibility(InitData.Companion.getShowLineLogin() ? 0 : 8);
        }
        ImageButton vk = vkButton;
        if (vk != null) {
            vk.setVisibility(InitData.Companion.getShowVKLogin() ? 0 : 8);
        }
        ImageButton apple = appleButton;
        if (apple != null) {
            apple.setVisibility(InitData.Companion.getShowAppleLogin() ? 0 : 8);
        }
        ImageButton playGame = playGameButton;
        if (playGame != null) {
            playGame.setVisibility(InitData.Companion.getShowPlayGameLogin() ? 0 : 8);
        }
        ImageButton taptap = taptapButton;
        if (taptap != null) {
            taptap.setVisibility(InitData.Companion.getShowTapTapLogin() ? 0 : 8);
        }
        ImageButton qoo = qooButton;
        if (qoo != null) {
            qoo.setVisibility(InitData.Companion.getShowQooLogin() ? 0 : 8);
        }
        ImageButton tiktok = tiktokButton;
        if (tiktok != null) {
            tiktok.setVisibility(InitData.Companion.getShowTiktok() ? 0 : 8);
        }

        // The compact landscape arrangement applies only when the device is in landscape, email
        // login is shown and the classic layout is not forced. Any other combination takes the
        // else branch, which handles the large Facebook button and the guest/Facebook row.
        if (QgUtils.isLandscape(requireContext()) && InitData.Companion.getShowEmailLogin() && !layoutSettings.forceClassicLayout) {
            InitData initData = UserDataManager.initData;
            List loginTypes;
            // A missing InitData or a null login-type list is treated as an empty list, so the
            // size checks below see 0 and the compact arrangement is not used.
            if (initData == null || (loginTypes = initData.getLoginTypes()) == null) {
                loginTypes = EmptyList.INSTANCE;
            }
            // Compact mode applies when "13" is absent and there are at least two types, or when
            // there are at least three types in any case. For example, ["8","6"] gives size 2
            // without "13" and goes compact, while ["13","8"] gives size 2 with "13" and does not.
            if ((!loginTypes.contains("13") && loginTypes.size() > 1) || loginTypes.size() > 2) {
                ImageView compactLogo = logoImage;
                if (compactLogo != null) {
                    compactLogo.setVisibility(8);
                }
                TextView compactTitle = titleText;
                if (compactTitle != null) {
                    compactTitle.setVisibility(8);
                }
                // In compact mode the wide Google row is swapped for the small Google icon, but
                // only when Google login is enabled, so a disabled Google button is not made
                // visible here.
                if (InitData.Companion.getShowGoogleLogin()) {
                    ImageButton compactGoogle = googleButton;
                    if (compactGoogle != null) {
                        compactGoogle.setVisibility(0);
                    }
                    LinearLayout compactGoogleLayout = googleLoginLayout;
                    if (compactGoogleLayout != null) {
                        compactGoogleLayout.setVisibility(8);
                    }
                }
            }
        } else {
            // When Facebook is enabled and the config asks for a large button, the wide Facebook
            // row replaces the small icon.
            if (InitData.Companion.getShowFBLogin() && SdkContextHolder.getInstance().getConfig().showFacebookLargeBtn()) {
                LinearLayout largeFbLayout = fbLoginLayout;
                if (largeFbLayout != null) {
                    largeFbLayout.setVisibility(0);
                }
                ImageButton smallFbButton = facebookButton;
                if (smallFbButton != null) {
                    smallFbButton.setVisibility(8);
                }
            }
            LinearLayout fbLayout = fbLoginLayout;
            // The guest/Facebook row logic runs only when the wide Facebook row is not visible. A
            // large Facebook button set just above therefore skips all of it.
            if (!(fbLayout != null && fbLayout.getVisibility() == 0)) {
                // This branch reads the login-type list from UserDataManager.initData directly,
                // with no empty-list fallback.
                int size = UserDataManager.initData.getLoginTypes().size();
                boolean showFBLogin = InitData.Companion.getShowFBLogin();
                boolean showGuestLogin = InitData.Companion.getShowGuestLogin();
                // Worked example: 3 login types with guest enabled satisfies size <= 3 with guest;
                // 4 types including "13" with both guest and Facebook enabled satisfies the second
                // clause; 4 types without "13", or 5 or more, hide the combined row.
                boolean contains = UserDataManager.initData.getLoginTypes().contains("13");
                // few login types: guest and Facebook get the wide two-button row
                if ((size <= 3 && (showFBLogin || showGuestLogin)) || (size == 4 && contains && showGuestLogin && showFBLogin)) {
                    LinearLayout guestAndFb = guestAndFbLayout;
                    if (guestAndFb != null) {
                        guestAndFb.setVisibility(0);
                    }
                    // Guest appears either as the small icon or as its slot in the combined row,
                    // never both: an enabled guest loses the icon, and a disabled guest loses the
                    // row slot.
                    if (InitData.Companion.getShowGuestLogin()) {
                        ImageButton guestIcon = guestButton;
                        if (guestIcon != null) {
                            guestIcon.setVisibility(8);
                        }
                    } else {
                        LinearLayout guestRow = guestLoginNewLayout;
                        if (guestRow != null) {
                            guestRow.setVisibility(8);
                        }
                    }
                    // Facebook follows the same rule as guest: an enabled Facebook loses its small
                    // icon, and a disabled Facebook loses its slot in the combined row.
                    if (InitData.Companion.getShowFBLogin()) {
                        ImageButton fbIcon = facebookButton;
                        if (fbIcon != null) {
                            fbIcon.setVisibility(8);
                        }
                    } else {
                        LinearLayout fbRow = fbLoginNewLayout;
                        if (fbRow != null) {
                            fbRow.setVisibility(8);
                        }
                    }
                    LinearLayout guestNew = guestLoginNewLayout;
                    LinearLayout fbNew = fbLoginNewLayout;
                    TextView interval = intervalText;
                    // The divider text is shown only when both halves of the combined row are
                    // visible after the two steps above, so a single button never shows a
                    // separator.
                    if (guestNew != null && guestNew.getVisibility() == 0 && fbNew != null && fbNew.getVisibility() == 0) {
                        if (interval != null) {
                            interval.setVisibility(0);
                        }
                    } else if (interval != null) {
                        interval.setVisibility(8);
                    }
                    // If only the Facebook half is visible, the combined row is replaced by the
                    // wide Facebook row. The small Facebook icon was already hidden above, so
                    // Facebook still appears exactly once.
                    LinearLayout guestNewAgain = guestLoginNewLayout;
                    if (guestNewAgain != null && guestNewAgain.getVisibility() == 8) {
                        LinearLayout fbNewAgain = fbLoginNewLayout;
                        if (fbNewAgain != null && fbNewAgain.getVisibility() == 0) {
                            LinearLayout guestAndFbRow = guestAndFbLayout;
                            if (guestAndFbRow != null) {
                                guestAndFbRow.setVisibility(8);
                            }
                            LinearLayout largeFbRow = fbLoginLayout;
                            if (largeFbRow != null) {
                                largeFbRow.setVisibility(0);
                            }
                        }
                    }
                } else {
                    // With too many login types the combined row is hidden, and guest and Facebook
                    // stay as the small icons set earlier.
                    LinearLayout guestAndFb = guestAndFbLayout;
                    if (guestAndFb != null) {
                        guestAndFb.setVisibility(8);
                    }
                }
            }
        }
        // The Google, guest and Facebook views, both icon and wide-row forms, share this
        // fragment's onClick, which tells them apart by view id and checks the agreement box
        // first.
        LinearLayout googleLayoutView = googleLoginLayout;
        if (googleLayoutView != null) {
            googleLayoutView.setOnClickListener(this);
        }
        ImageButton googleButtonView = googleButton;
        if (googleButtonView != null) {
            googleButtonView.setOnClickListener(this);
        }
        ImageButton guestButtonView = guestButton;
        if (guestButtonView != null) {
            guestButtonView.setOnClickListener(this);
        }
        LinearLayout guestLayoutView = guestLoginNewLayout;
        if (guestLayoutView != null) {
            guestLayoutView.setOnClickListener(this);
        }
        ImageButton facebookButtonView = facebookButton;
        if (facebookButtonView != null) {
            facebookButtonView.setOnClickListener(this);
        }
        LinearLayout fbLayoutView = fbLoginLayout;
        if (fbLayoutView != null) {
            fbLayoutView.setOnClickListener(this);
        }
        LinearLayout fbNewLayoutView = fbLoginNewLayout;
        if (fbNewLayoutView != null) {
            fbNewLayoutView.setOnClickListener(this);
        }
        TextView forgotView = forgotText;
        if (forgotView != null) {
            // The forgot-password, register, email-login and other provider buttons each get a
            // dedicated listener object holding this fragment, instead of going through onClick.
            forgotView.setOnClickListener(new ForgotPasswordClickListener(this));
        }
        TextView registerView = registerText;
        if (registerView != null) {
            registerView.setOnClickListener(new OpenRegisterClickListener(this));
        }
        TextView loginView = loginButton;
        if (loginView != null) {
            // The email login action is wrapped in ThrottledClickListener to limit how often it
            // can fire from repeated taps.
            loginView.setOnClickListener(new ThrottledClickListener(new EmailLoginAction(this)));
        }
        ImageButton playGameView = playGameButton;
        if (playGameView != null) {
            playGameView.setOnClickListener(new PlayGamesClickListener(this));
        }
        ImageButton naverView = naverButton;
        if (naverView != null) {
            naverView.setOnClickListener(new NaverClickListener(this));
        }
        ImageButton twitterView = twitterButton;
        if (twitterView != null) {
            twitterView.setOnClickListener(new TwitterClickListener(this));
        }
        ImageButton lineView = lineButton;
        if (lineView != null) {
            lineView.setOnClickListener(new LineClickListener(this));
        }
        ImageButton vkView = vkButton;
        if (vkView != null) {
            vkView.setOnClickListener(new VkClickListener(this));
        }
        ImageButton appleView = appleButton;
        if (appleView != null) {
            appleView.setOnClickListener(new AppleClickListener(this));
        }
        ImageButton taptapView = taptapButton;
        if (taptapView != null) {
            taptapView.setOnClickListener(new TapTapClickListener(this));
        }
        ImageButton qooView = qooButton;
        if (qooView != null) {
            qooView.setOnClickListener(new QooClickListener(this));
        }
        ImageButton tiktokView = tiktokButton;
        if (tiktokView != null) {
            tiktokView.setOnClickListener(new TiktokClickListener(this));
        }
        // One shared PressAlphaTouchListener instance is attached as the touch listener of the
        // icon buttons below.
        PressAlphaTouchListener touchListener = PressAlphaTouchListener.INSTANCE;
        ImageButton googleTouch = googleButton;
        if (googleTouch != null) {
            googleTouch.setOnTouchListener(touchListener);
        }
        ImageButton guestTouch = guestButton;
        if (guestTouch != null) {
            guestTouch.setOnTouchListener(touchListener);
        }
        ImageButton facebookTouch = facebookButton;
        if (facebookTouch != null) {
            facebookTouch.setOnTouchListener(touchListener);
        }
        ImageButton naverTouch = naverButton;
        if (naverTouch != null) {
            naverTouch.setOnTouchListener(touchListener);
        }
        ImageButton lineTouch = lineButton;
        if (lineTouch != null) {
            lineTouch.setOnTouchListener(touchListener);
        }
        ImageButton twitterTouch = twitterButton;
        if (twitterTouch != null) {
            twitterTouch.setOnTouchListener(touchListener);
        }
        ImageButton vkTouch = vkButton;
        if (vkTouch != null) {
            vkTouch.setOnTouchListener(touchListener);
        }
        ImageButton appleTouch = appleButton;
        if (appleTouch != null) {
            appleTouch.setOnTouchListener(touchListener);
        }
        ImageButton playGameTouch = playGameButton;
        if (playGameTouch != null) {
            playGameTouch.setOnTouchListener(touchListener);
        }
        ImageButton taptapTouch = taptapButton;
        if (taptapTouch != null) {
            taptapTouch.setOnTouchListener(touchListener);
        }
        ImageButton qooTouch = qooButton;
        if (qooTouch != null) {
            qooTouch.setOnTouchListener(touchListener);
        }
        // The agreement text is fetched only while AgreementConfig.serviceUrl is still empty, so
        // reopening the screen does not request it again.
        if (TextUtils.isEmpty(AgreementConfig.serviceUrl)) {
            HttpClient.request("/v1/system/getAgreement", null, new AgreementCallback());
        }
        // When the config shows the terms and privacy row, the clause text is set and the box
        // starts from the stored agreement state. Otherwise the row is hidden and the box is
        // forced checked, so blockIfAgreementUnchecked never blocks a login.
        if (SdkContextHolder.getInstance().getConfig().showLoginServicesAndPrivacyPolicy()) {
            LinearLayout agreementView = agreementLayout;
            if (agreementView != null) {
                agreementView.setVisibility(0);
            }
            QgUtils.setAgreementText(requireActivity(), clauseText);
            CheckBox checkBox = agreeCheckBox;
            if (checkBox != null) {
                checkBox.setChecked(QgUtils.isAgreementChecked(requireContext()));
            }
        } else {
            LinearLayout agreementView = agreementLayout;
            if (agreementView != null) {
                agreementView.setVisibility(8);
            }
            CheckBox checkBox = agreeCheckBox;
            if (checkBox != null) {
                checkBox.setChecked(true);
            }
        }
        CheckBox agreeBox = agreeCheckBox;
        if (agreeBox != null) {
            // The change listener is attached only after the initial setChecked calls above, so
            // setting the starting state does not trigger it.
            agreeBox.setOnCheckedChangeListener(new ToggleCheckedListener(this));
        }
        return view;
    }

    /**
     * Any popup opened by the form binder is dismissed before super.onStop(), so it does not stay
     * attached to a window the fragment is leaving.
     */
    @Override
    public void onStop() {
        Log.d("QGLoginFragment", "onStop");
        LoginFormBinder helper = popupHelper;
        PopupWindow popupWindow;
        if (helper != null && (popupWindow = helper.popupWindow) != null) {
            popupWindow.dismiss();
        }
        super.onStop();
    }

    /**
     * Runs on the main thread through EventBus. On a "action.login_failed" event it makes the
     * email login button clickable again; every other action is ignored.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(MessageEvent event) {
        if ("action.login_failed".equals(event.action)) {
            TextView loginTextView = loginButton;
            if (loginTextView != null) {
                loginTextView.setClickable(true);
            }
        }
    }

    /**
     * Returns true, and shows the agreement toast, only when the checkbox exists and is unchecked.
     * A null checkbox counts as agreed.
     */
    public final boolean blockIfAgreementUnchecked() {
        CheckBox checkBox = agreeCheckBox;
        if (checkBox != null && !checkBox.isChecked()) {
            ToastUtil.INSTANCE.showToast(getActivity(), getString(R.string.sdk_agreement_content3));
            return true;
        }
        return false;
    }

    /**
     * Every click routed here is first gated by the agreement check. The view id then selects
     * guest play, Facebook or Google.
     */
    @Override
    public void onClick(View view) {
        if (blockIfAgreementUnchecked()) {
            return;
        }
        int id = view.getId();
        // The guest branch does not return, but the guest ids match neither the Facebook nor the
        // Google ids, so no other branch runs after startFreePlay().
        if (id == R.id.ll_guest_login_new || id == R.id.ib_guest) {
            loginCallback.startFreePlay();
        } else {
            if (id == R.id.ll_fb_login_new || id == R.id.ll_fb_login || id == R.id.ib_facebook) {
                Log.d("LoginEvent", "fbLoginStart");
                LoginEventTraceListener listener = LoginTraceHolder.listener;
                if (listener == null) {
                    listener = DefaultLoginEventTrace.INSTANCE;
                }
                listener.onEvent(LoginEventTraceListener.LoginEvent.FACEBOOK_LOGIN_START, "facebook login start");
                if (UserDataManager.initData.getProductConfig().getLogEvtReport()) {
                    EventReporter.getInstance().report("SDK_FB_LOGIN_START", null);
                }
                ((FacebookLoginHelper) facebookLogin.getValue()).login(getActivity());
                // The Facebook path returns right after starting the login and shows no waiting
                // dialog.
                return;
            }
        }
        if (id == R.id.ib_google || id == R.id.ll_google_login) {
            Log.d("LoginEvent", "googleLoginStart");
            LoginEventTraceListener listener = LoginTraceHolder.listener;
            if (listener == null) {
                listener = DefaultLoginEventTrace.INSTANCE;
            }
            listener.onEvent(LoginEventTraceListener.LoginEvent.GOOGLE_LOGIN_START, "google login start");
            if (UserDataManager.initData.getProductConfig().getLogEvtReport()) {
                EventReporter.getInstance().report("SDK_GOOGLE_LOGIN_START", null);
            }
            // The waiting dialog is opened before the Google login starts. It is closed in
            // onActivityResult or by loginListener's failure and cancel paths.
            showWaitingDialog("");
            ((GoogleLoginHelper) googleLogin.getValue()).login(getActivity());
        }
    }
}

package com.qualevel.game;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.opstarkewelt.chestnut.ltd.R;
import com.qualevel.game.utils.keyboard.KeyboardStatusWatcher;
import com.torrora.android.sdk.QuickGameManager;
import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONObject;

import com.alibaba.fastjson.JSON;
import elreza.powerfuldistinct.pierceeditiontablet.ChangeLanguageCallback;
import elreza.powerfuldistinct.pierceeditiontablet.CheckVersionTask;
import elreza.powerfuldistinct.pierceeditiontablet.LoadGameRunnable;
import elreza.powerfuldistinct.pierceeditiontablet.LoadJsonCallback;
import elreza.powerfuldistinct.pierceeditiontablet.NetErrorCallback;
import elreza.powerfuldistinct.pierceeditiontablet.OpenUrlCallback;
import elreza.powerfuldistinct.pierceeditiontablet.PeiCallback;
import elreza.powerfuldistinct.pierceeditiontablet.RestartGameRunnable;
import elreza.powerfuldistinct.pierceeditiontablet.SendEmailCallback;
import elreza.powerfuldistinct.pierceeditiontablet.ShowAdCallback;
import elreza.powerfuldistinct.pierceeditiontablet.StartGameCallback;
import elreza.powerfuldistinct.pierceeditiontablet.StartGameTask;
import elreza.powerfuldistinct.pierceeditiontablet.UserCenterCallback;
import elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.SdkFactory;
import elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.SdkParams;
import elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.LauncherConfig;
import elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.powerfuldistinct.QuickGamePayment;
import elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.powerfuldistinct.QuickGameSdkCallback;
import elreza.powerfuldistinct.pierceeditiontablet.siamesesruin.PreferenceHolder;
import elreza.powerfuldistinct.pierceeditiontablet.siamesesruin.ReadUtilKt;
import elreza.powerfuldistinct.pierceeditiontablet.siamesesruin.StartupStep;
import elreza.powerfuldistinct.pierceeditiontablet.siamesesruin.UiAction;

/**
 * The game's activity, started by the launch screen with the preload path. It runs the start in
 * steps on a main-thread handler (StartupStep codes): the version check (and the update that it
 * may ask for), the SDK's start and login, then, once the game server's login check has passed
 * (onLoginChecked), the game page in the Egret runtime or in a WebView. The game's JS calls come back
 * through the bridge callbacks to handleGameCall.
 */
public class MainActivity extends AppCompatActivity implements Handler.Callback {
    /** This activity, set in onCreate. */
    public MainActivity mActivity;
    /** Where the game's files are kept, ending in '/'. */
    public String mPreloadPath;
    public String TAG = "MainActivity";
    /** The game page. */
    public String mGameUrl;
    /** The Egret runtime, or null while the game runs in the WebView. */
    public EgretNativeAndroid nativeAndroid;
    public WebView webView;
    /** A game page URL in Base64, which EgretInitRunnable decodes in place. */
    public String gameUrlTs;
    public TextView statusText;
    public ProgressBar progressBar;
    /** Set by the update (UpdateGameRunnable): the SDK waits until the updated game starts again. */
    public boolean updating;

    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    private final Map<String, INativePlayer.INativeInterface> bridge = new LinkedHashMap<>();
    private SdkFactory sdkFactory;
    /** The game's payments, made at the SDK's start. */
    private QuickGamePayment payment;
    /** What startGame hands the game: the login check's data, the language and the version. */
    private com.alibaba.fastjson.JSONObject loginData = new com.alibaba.fastjson.JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mPreloadPath = getIntent().getStringExtra("preloadPath");
        if (mPreloadPath == null) {
            mPreloadPath = LaunchActivity.preloadPath(this);
        }
        mGameUrl = LauncherConfig.getInstance().gameUrl();

        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.setGravity(Gravity.CENTER);
        statusText = new TextView(this);
        progressBar = new ProgressBar(this);
        progressBar.setVisibility(View.GONE);
        screen.addView(statusText);
        screen.addView(progressBar);
        setContentView(screen);

        bridge.put("changeLanguage", new ChangeLanguageCallback(this));
        bridge.put("loadJson", new LoadJsonCallback(this));
        bridge.put("netError", new NetErrorCallback(this));
        bridge.put("openURL", new OpenUrlCallback(this));
        bridge.put("pei", new PeiCallback(this));
        bridge.put("sendEmail", new SendEmailCallback(this));
        bridge.put("showAd", new ShowAdCallback(this));
        bridge.put("startGame", new StartGameCallback(this));
        bridge.put("userCenter", new UserCenterCallback(this));
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new game.app.support.SslWebViewClient(this));
        webView.addJavascriptInterface(new JsBridge(), "native");

        SdkParams params = SdkParams.instance();
        params.setLangConfig(ReadUtilKt.readVersionConfig(this, "vc"));
        sdkFactory = new SdkFactory(this, savedInstanceState, params);
        // the soft keyboard over the game page, while this screen is in front
        getLifecycle().addObserver(new KeyboardStatusWatcher(this, (open, height) -> {
            Log.v(TAG, "keyboard " + (open ? "shown, " + height + " px" : "hidden"));
            return kotlin.Unit.INSTANCE;
        }));
        handler.sendEmptyMessage(StartupStep.CHECK_UPDATE.getCode());
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean handleMessage(Message message) {
        if (isDestroyed()) {
            return true; // backed out: a step that the version check posts after onDestroy goes no further
        }
        if (message.what == StartupStep.CHECK_UPDATE.getCode()) {
            statusText.setText("Checking for updates");
            new Thread(this::checkVersion).start();
        } else if (message.what == StartupStep.SDK_START_LOGIN.getCode() && !updating) {
            statusText.setText("Starting the SDK");
            payment = new QuickGamePayment(sdkFactory, this);
            QuickGameManager.getInstance().init(this, new QuickGameSdkCallback(
                    (elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.powerfuldistinct.SdkReportHandler)
                            sdkFactory.getReportHandler()));
        } else if (message.what == StartupStep.SERVER_MODE_1.getCode()) {
            statusText.setText("Loading the game");
            new LoadGameRunnable(this).run();
        }
        return true;
    }

    /** Own thread: the version check; without an answer from the game server the game cannot start. */
    private void checkVersion() {
        try {
            new CheckVersionTask(this).run();
        } catch (RuntimeException e) {
            Log.w(TAG, "version check: " + e);
            sdkFactory.postToUiThread(getString(R.string.check_network));
            return;
        }
        handler.sendEmptyMessage(StartupStep.SDK_START_LOGIN.getCode());
    }

    /** The game server's login check passed (Timer thread): its data is kept for startGame, then the game loads. */
    public void onLoginChecked() {
        try {
            Object data = JSON.parseObject(sdkFactory.getLoginCheckResponse()).get("data");
            if (data instanceof com.alibaba.fastjson.JSONObject) {
                loginData = (com.alibaba.fastjson.JSONObject) data;
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "login check data: " + e);
        }
        loginData.put("language", sdkFactory.getLanguage());
        loginData.put("version", ReadUtilKt.readVersion(this, mPreloadPath, mGameUrl));
        handler.sendEmptyMessage(StartupStep.SERVER_MODE_1.getCode());
    }

    /** Creates the Egret runtime with the bridge callbacks where the device can run it (OpenGL ES 2). */
    public void createNativeAndroid() {
        EgretNativeAndroid nativeAndroid = new EgretNativeAndroid(this);
        if (!nativeAndroid.checkGlEsVersion()) {
            Log.v(TAG, "no OpenGL ES 2: the game runs in the WebView");
            return;
        }
        for (Map.Entry<String, INativePlayer.INativeInterface> entry : bridge.entrySet()) {
            nativeAndroid.setExternalInterface(entry.getKey(), entry.getValue());
        }
        this.nativeAndroid = nativeAndroid;
    }

    /** The game page is on screen; the game asks for startGame through the bridge when it is ready. */
    public void onGameShown() {
        Log.v(TAG, "game page shown in the " + (nativeAndroid != null ? "Egret runtime" : "WebView"));
    }

    /** A call from the game's JS (the bridge callbacks); handled on the UI thread. */
    public void handleGameCall(UiAction action, String name, String message) {
        Log.v(TAG, "game calls " + name + ": " + message);
        runOnUiThread(() -> onGameCall(action, message));
    }

    private void onGameCall(UiAction action, String message) {
        switch (action) {
            case CHANGE_LANGUAGE:
                // SdkFactory.getLanguage reads it; the game starts again in that language
                new PreferenceHolder(this, "defaultLanguage", "", "sp_game").getPrefs().edit()
                        .putString("defaultLanguage", message).commit();
                LauncherConfig.getInstance().language = message;
                new RestartGameRunnable(this).run();
                break;
            case LOAD_JSON:
                callJs("loadJson", ReadUtilKt.readJsonFiles(mPreloadPath, mGameUrl).toString());
                break;
            case NET_ERROR:
                Toast.makeText(this, R.string.check_network, Toast.LENGTH_LONG).show();
                new RestartGameRunnable(this).run();
                break;
            case OPEN_URL:
                open(new Intent(Intent.ACTION_VIEW, Uri.parse(message)));
                break;
            case PEI:
                pay(message);
                break;
            case SEND_EMAIL:
                sendEmail(message);
                break;
            case SHOW_AD:
                QuickGameManager.getInstance().showAd(this, message, (state, error) -> callJs("showAdResult", String.valueOf(state)));
                break;
            case START_GAME:
                if (nativeAndroid != null) {
                    callJs("startGame", loginData.toString());
                } else {
                    new StartGameTask(loginData, this).run();
                }
                break;
            case USER_CENTER:
                QuickGameManager.getInstance().enterUserCenter(this);
                break;
            default:
                Log.w(TAG, "no handling for " + action);
        }
    }

    /**
     * The game's top-up: {"productId" (its price, "4.99"), "productOrderId", "amount", "orderSubject",
     * "suggestCurrency", "extrasParams"}; the Google Play goods are the price's pay code.
     */
    private void pay(String message) {
        JSONObject request = json("pei", message);
        payment.productId = request.optString("productId");
        QGOrderInfo order = new QGOrderInfo();
        order.setProductOrderId(request.optString("productOrderId"));
        order.setGoodsId(payment.getPayCode(payment.productId));
        order.setAmount(request.optDouble("amount"));
        order.setOrderSubject(request.optString("orderSubject"));
        order.setSuggestCurrency(request.optString("suggestCurrency"));
        order.setExtrasParams(request.optString("extrasParams"));
        QuickGameManager.getInstance().pay(this, order, new QGRoleInfo(), payment.new PaymentCallback());
    }

    /** The game's mail: an address, or {"email", "subject", "content"}. */
    private void sendEmail(String message) {
        String to = message;
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        if (message.trim().startsWith("{")) {
            JSONObject mail = json("sendEmail", message);
            to = mail.optString("email");
            intent.putExtra(Intent.EXTRA_SUBJECT, mail.optString("subject"));
            intent.putExtra(Intent.EXTRA_TEXT, mail.optString("content"));
        }
        intent.setData(Uri.parse("mailto:" + to));
        open(intent);
    }

    /** The game's JSON message to the call name; an empty object (and a warning) for one that does not parse. */
    private JSONObject json(String name, String message) {
        try {
            return new JSONObject(message);
        } catch (org.json.JSONException e) {
            Log.w(TAG, name + ": " + e);
            return new JSONObject();
        }
    }

    private void open(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app for " + intent);
        }
    }

    /** Native to JS: the game's function name gets the value in Base64 (as StartGameTask sends it). */
    private void callJs(String name, String value) {
        String base64 = Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        if (nativeAndroid != null) {
            nativeAndroid.callExternalInterface(name, base64);
        } else {
            webView.evaluateJavascript("javascript:" + name + "('" + base64 + "')", null);
        }
    }

    /** The WebView's end of the bridge: the game page calls native.call(name, message). */
    private final class JsBridge {
        @JavascriptInterface
        public void call(String name, String message) {
            INativePlayer.INativeInterface callback = bridge.get(name);
            if (callback != null) {
                callback.callback(message == null ? "" : message);
            }
        }
    }
}

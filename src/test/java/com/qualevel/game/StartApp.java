package com.qualevel.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.torrora.android.sdk.R;
import com.torrora.android.sdk.login.HWLoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.SdkServer;

/**
 * The README's start command (not a test): starts the stand-in server (SDK and game server, game
 * files from stubs/game-server) on 127.0.0.1, then Robolectric starts the manifest's Application,
 * the launcher activity and each activity that it starts, as Android does, printing what each screen
 * shows as it changes. On the SDK's login screen it taps the guest login; the game page then asks for
 * startGame through the JS bridge, as the game does.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private String shown = "";

    @Test
    public void start() throws Exception {
        SdkServer server = SdkServer.start(SdkServer.DEFAULT_PORT);
        try {
            android.app.Application app = RuntimeEnvironment.getApplication();
            System.out.println("[start] application " + app.getClass().getName() + " started");
            // a device with OpenGL ES 2, on which the game runs in the Egret runtime (its stand-in)
            ConfigurationInfo gl = new ConfigurationInfo();
            gl.reqGlEsVersion = 0x20000;
            shadowOf(app.getSystemService(ActivityManager.class)).setDeviceConfigurationInfo(gl);
            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            MainActivity game = null;
            while (next != null) {
                Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
                game = screen instanceof MainActivity ? (MainActivity) screen : game;
                next = follow(screen);
                if (next == null && screen instanceof HWLoginActivity && game != null) {
                    // a guest login, then Continue on the guest tips
                    for (int id : new int[] {R.id.ll_guest_login_new, R.id.tv_continue}) {
                        View button = screen.findViewById(id);
                        if (button != null && next == null) {
                            System.out.println("[start] tap " + screen.getResources().getResourceEntryName(id));
                            button.performClick();
                            next = follow(screen);
                        }
                    }
                    next = next != null ? next : follow(game);
                } else if (next == null && game != null && screen != game) {
                    next = follow(game); // a prompt over the game: the game goes on behind it
                }
            }
            if (game != null && game.nativeAndroid != null) {
                System.out.println("[start] the game page calls startGame");
                game.nativeAndroid.jsCall("startGame", "");
                follow(game);
            }
        } finally {
            server.stop();
        }
    }

    /** Runs the app until it starts another activity (returned) or is quiet for a while; prints the screen as it changes. */
    private Intent follow(Activity screen) throws InterruptedException {
        System.out.println("[screen] " + screen.getClass().getName());
        for (int quiet = 0; quiet < 150; quiet++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Dialog dialog = ShadowDialog.getLatestDialog();
            String now = text(screen.getWindow().getDecorView())
                    + (dialog != null && dialog.isShowing() ? "[dialog]\n" + text(dialog.getWindow().getDecorView()) : "");
            if (!now.equals(shown)) {
                System.out.print(now);
                shown = now;
                quiet = 0;
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                // a system screen, such as the permission question: shown by Android, not by the app
                System.out.println("[system] " + next.getAction());
            } else if (next != null) {
                return next;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static String text(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        String text = "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text = "  " + ((TextView) view).getText().toString().replace("\n", "\n  ") + "\n";
        } else if (view instanceof WebView) {
            text = "  WebView " + ((WebView) view).getUrl() + "\n";
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text += text(((ViewGroup) view).getChildAt(i));
            }
        }
        return text;
    }
}

package elreza.powerfuldistinct.pierceeditiontablet;

import android.content.SharedPreferences;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.qualevel.game.MainActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import org.egret.egretnativeandroid.EgretNativeAndroid;

/**
 * 加载游戏。
 */
public final class LoadGameRunnable implements Runnable {

    public final MainActivity mainActivity;

    public LoadGameRunnable(MainActivity mainActivity2) {
        this.mainActivity = mainActivity2;
    }

    /**
     * Chooses the renderer. Native Egret is used when planelibrarian() leaves an engine in
     * renlaro, otherwise the WebView. On success the chosen view becomes the
     * content and crisiseffortexecute() runs. A null game URL ends in an exception.
     */
    @Override // java.lang.Runnable
    public final void run() {
        File file;
        MainActivity launcher = this.mainActivity;
        int i = MainActivity.creditmeoistinsure;
        Intrinsics.checkNotNullParameter(launcher, "this$0");
        String str = launcher.beastclerkloose;
        StringBuilder powerfuldistinct = elreza.lothobgoblins.pierceeditiontablet.pierceeditiontablet.StringUtils.builder("gameUrl: ");
        String str2 = launcher.stearinstram;
        if (str2 != null) {
            String sb = powerfuldistinct.append(str2).toString();
            Intrinsics.checkNotNullParameter(str, "TAG");
            Intrinsics.checkNotNullParameter(sb, "msg");
            Log.v(str, sb);
            // Clears any previous engine so that only planelibrarian() decides below whether the
            // native path is used.
            if (launcher.renlaro != null) {
                launcher.renlaro = null;
            }
            // Must run after the reset above, because its result in renlaro
            // selects the branch.
            launcher.planelibrarian();
            EgretNativeAndroid egretNativeAndroid = launcher.renlaro;
            if (egretNativeAndroid != null) {
                // 初始化失败时，将 runtime-dex.jar 设为只读后再试一次
                Intrinsics.checkNotNull(egretNativeAndroid);
                String str3 = launcher.stearinstram;
                if (str3 != null) {
                    if (!egretNativeAndroid.initialize(str3)) {
                        SharedPreferences sp = launcher.getApplicationContext().getSharedPreferences("egret_file", 0);
                        sp.edit();
                        // The "isEgretRead" flag limits the read-only step to once per stored
                        // preferences. If the jar is absent, the flag stays false and the step is
                        // tried again on a later failure.
                        if (!sp.getBoolean("isEgretRead", false) && (file = new File(launcher.getFilesDir(), "runtime-dex.jar")).exists()) {
                            SharedPreferences.Editor edit = launcher.getApplicationContext().getSharedPreferences("egret_file", 0).edit();
                            edit.putBoolean("isEgretRead", true);
                            // commit() writes synchronously, so the flag is stored before the file
                            // is changed. The flag stays set whether or not setReadOnly succeeds.
                            edit.commit();
                            file.setReadOnly();
                            Log.d(launcher.beastclerkloose, "loadNativeAndroidEgret: setReadOnly");
                        }
                        EgretNativeAndroid egretNativeAndroid2 = launcher.renlaro;
                        Intrinsics.checkNotNull(egretNativeAndroid2);
                        String str4 = launcher.stearinstram;
                        if (str4 != null) {
                            // A second failure shows a long toast and returns without setting a
                            // content view or calling crisiseffortexecute().
                            if (!egretNativeAndroid2.initialize(str4)) {
                                AppCompatActivity appCompatActivity = launcher.pronouncekutissteapsins;
                                if (appCompatActivity != null) {
                                    Toast.makeText(appCompatActivity, "Initialize native failed.", 1).show();
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                                    throw null;
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mGameUrl");
                            throw null;
                        }
                    }
                    // Reached after either the first or the retried initialize succeeds.
                    AppCompatActivity appCompatActivity2 = launcher.pronouncekutissteapsins;
                    if (appCompatActivity2 != null) {
                        EgretNativeAndroid egretNativeAndroid3 = launcher.renlaro;
                        Intrinsics.checkNotNull(egretNativeAndroid3);
                        appCompatActivity2.setContentView(egretNativeAndroid3.getRootFrameLayout());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mGameUrl");
                    throw null;
                }
            } else {
                // Without a native engine, the game URL is loaded directly in the WebView and that
                // view is shown.
                WebView webView = launcher.suspendreliablededuce;
                Intrinsics.checkNotNull(webView);
                String str5 = launcher.stearinstram;
                if (str5 != null) {
                    webView.loadUrl(str5);
                    AppCompatActivity appCompatActivity3 = launcher.pronouncekutissteapsins;
                    if (appCompatActivity3 != null) {
                        appCompatActivity3.setContentView(launcher.suspendreliablededuce);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mGameUrl");
                    throw null;
                }
            }
            // Runs on both successful paths, and only after the content view is set.
            launcher.crisiseffortexecute();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mGameUrl");
        throw null;
    }
}

/*
 * Runnable that puts the game on screen for MainActivity and works entirely through that
 * activity's fields: it reads TAG, mGameUrl, webView and mActivity, and replaces nativeAndroid.
 * The game URL is logged first, then the engine is rebuilt and given the URL, with a single retry
 * on failure. The "isEgretRead" flag in the egret_file preferences is checked before the read-only
 * step on runtime-dex.jar and set when that step runs, so the step happens at most once while the
 * flag stays stored.
 */
package elreza.powerfuldistinct.pierceeditiontablet;

import android.content.Context;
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

    /**
     * Activity whose fields this runnable reads and updates; set once at construction.
     */
    public final MainActivity mainActivity;

    public LoadGameRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Chooses the renderer. Native Egret is used when createNativeAndroid() leaves an engine in
     * nativeAndroid, otherwise the WebView. On success the chosen view becomes the
     * content and onGameShown() runs. A null game URL ends in an exception.
     */
    @Override // java.lang.Runnable
    public final void run() {
        File file;
        MainActivity main = this.mainActivity;
        Intrinsics.checkNotNullParameter(main, "this$0");
        String tag = main.TAG;
        StringBuilder builder = elreza.lothobgoblins.pierceeditiontablet.pierceeditiontablet.StringUtils.builder("gameUrl: ");
        String gameUrl = main.mGameUrl;
        // A null mGameUrl skips everything and falls through to the throw at the end, so no engine
        // or view is touched.
        if (gameUrl != null) {
            // The log text is the builder's "gameUrl: " contents followed by the URL, built only
            // after the URL is known to be non-null.
            String message = builder.append(gameUrl).toString();
            Intrinsics.checkNotNullParameter(tag, "TAG");
            Intrinsics.checkNotNullParameter(message, "msg");
            Log.v(tag, message);
            // Clears any previous engine so that only createNativeAndroid() decides below whether the
            // native path is used.
            if (main.nativeAndroid != null) {
                main.nativeAndroid = null;
            }
            // Must run after the reset above, because its result in nativeAndroid
            // selects the branch.
            main.createNativeAndroid();
            EgretNativeAndroid egretNativeAndroid = main.nativeAndroid;
            if (egretNativeAndroid != null) {
                // 初始化失败时，将 runtime-dex.jar 设为只读后再试一次
                Intrinsics.checkNotNull(egretNativeAndroid);
                String url = main.mGameUrl;
                if (url != null) {
                    // initialize reports failure by returning false; the first false leads into
                    // the retry block rather than throwing.
                    if (!egretNativeAndroid.initialize(url)) {
                        SharedPreferences sp = main.getApplicationContext().getSharedPreferences("egret_file", Context.MODE_PRIVATE);
                        sp.edit();
                        // The read-only step runs only when the flag is still false and the file
                        // exists in the app's files directory. For example, with the flag false
                        // and the file present, the flag is set and committed synchronously, then
                        // the file is marked read-only; with the flag already true, control goes
                        // straight to the retry.
                        if (!sp.getBoolean("isEgretRead", false) && (file = new File(main.getFilesDir(), "runtime-dex.jar")).exists()) {
                            SharedPreferences.Editor edit = main.getApplicationContext().getSharedPreferences("egret_file", Context.MODE_PRIVATE).edit();
                            edit.putBoolean("isEgretRead", true);
                            edit.commit();
                            file.setReadOnly();
                            Log.d(main.TAG, "loadNativeAndroidEgret: setReadOnly");
                        }
                        // The retry reads nativeAndroid and mGameUrl again instead of reusing the
                        // locals, so it uses whatever the activity holds at that moment.
                        EgretNativeAndroid retryNativeAndroid = main.nativeAndroid;
                        Intrinsics.checkNotNull(retryNativeAndroid);
                        String retryUrl = main.mGameUrl;
                        if (retryUrl != null) {
                            // A second failure shows a long toast and returns without setting a
                            // content view or calling onGameShown().
                            if (!retryNativeAndroid.initialize(retryUrl)) {
                                AppCompatActivity activity = main.mActivity;
                                if (activity != null) {
                                    Toast.makeText(activity, "Initialize native failed.", Toast.LENGTH_LONG).show();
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
                    // Reached when either the first or the second initialize succeeded; the
                    // engine's root frame layout becomes the content view.
                    AppCompatActivity activity = main.mActivity;
                    if (activity != null) {
                        EgretNativeAndroid readyNativeAndroid = main.nativeAndroid;
                        Intrinsics.checkNotNull(readyNativeAndroid);
                        activity.setContentView(readyNativeAndroid.getRootFrameLayout());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mGameUrl");
                    throw null;
                }
            } else {
                // WebView path: webView must already exist, since checkNotNull throws when it is
                // null; the URL load starts before the view is set as content.
                WebView webView = main.webView;
                Intrinsics.checkNotNull(webView);
                String url = main.mGameUrl;
                if (url != null) {
                    webView.loadUrl(url);
                    AppCompatActivity activity = main.mActivity;
                    if (activity != null) {
                        activity.setContentView(main.webView);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mGameUrl");
                    throw null;
                }
            }
            // Runs after either path has set its content view; the early return after a second
            // native failure skips it.
            main.onGameShown();
            return;
        }
        // mGameUrl was null: the helper throws an exception naming that property, so the following
        // throw is not reached.
        Intrinsics.throwUninitializedPropertyAccessException("mGameUrl");
        throw null;
    }
}

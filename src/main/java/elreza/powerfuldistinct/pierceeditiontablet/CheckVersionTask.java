/*
 * Decides whether the game needs updating and, if so, hands off to UpdateGameRunnable on the
 * activity's UI thread. The inputs are MainActivity's mActivity and mPreloadPath, plus the shared
 * LauncherConfig's remote root and game URL. From these it builds four version strings: two read
 * locally from a folder derived from the game URL under the preload path, with packaged assets as
 * fallback, and two fetched from the remote root. Both fields must be set before run, or it throws
 * before reading anything. Versions are compared as whole integers after whitespace is stripped,
 * so only a larger remote number, a missing local value or a "404" reply triggers the update.
 */
package elreza.powerfuldistinct.pierceeditiontablet;

import android.app.Activity;
import android.util.Log;

import com.qualevel.game.MainActivity;

import java.io.InputStream;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.Regex;

/**
 * Compares the local base.version and resource.version with the remote ones. When an update is
 * needed, it posts an UpdateGameRunnable task to the UI thread.
 */
public final class CheckVersionTask implements Runnable {
    /**
     * Supplies the activity, preload path and UI thread that run uses; set once by the
     * constructor.
     */
    public final MainActivity mainActivity;

    @Override
    public final void run() {
        MainActivity main = mainActivity;
        Intrinsics.checkNotNullParameter(main, "this$0");
        Activity mActivity = main.mActivity;
        // This is an unset lateinit-style field: throwUninitializedPropertyAccessException always
        // throws, so the throw null below is never reached and run stops before any I/O.
        if (mActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
        String mPreloadPath = main.mPreloadPath;
        if (mPreloadPath == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPreloadPath");
            throw null;
        }
        Intrinsics.checkNotNullParameter(mActivity, "activity");
        Intrinsics.checkNotNullParameter(mPreloadPath, "preloadPath");
        Intrinsics.checkNotNullParameter("GameUpdateUtil", "TAG");
        Intrinsics.checkNotNullParameter("检测客户端的版本", "msg");
        Log.v("GameUpdateUtil", "检测客户端的版本");

        // Double-checked creation of the shared LauncherConfig instance, locked on its
        // Kotlin class so only one is built.
        if (elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.LauncherConfig.instance == null) {
            synchronized (Reflection.getOrCreateKotlinClass(elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.LauncherConfig.class)) {
                if (elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.LauncherConfig.instance == null) {
                    elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.LauncherConfig.instance = new elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.LauncherConfig();
                }
            }
        }
        elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.LauncherConfig instance = elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.LauncherConfig.instance;
        Intrinsics.checkNotNull(instance);
        /*远程版本库根地址*/
        String mRemoteRoot = instance.remoteRoot();
        String mRemoteUrl = instance.gameUrl();
        Intrinsics.checkNotNullParameter(mRemoteUrl, "urlString");
        /*本地版本库根地址*/
        String mLocalRoot = mPreloadPath + new Regex("://").replaceFirst(mRemoteUrl.substring(0, mRemoteUrl.lastIndexOf('/') + 1), "/").replace(":", "#0A");
        /*本地base.version*/
        String baseVersionLocal = elreza.powerfuldistinct.pierceeditiontablet.siamesesruin.ReadUtilKt.readTextFile(mLocalRoot + "/base.version");
        // A missing or empty downloaded file falls back to the copy packaged in the APK assets, so
        // a fresh install compares against its shipped version.
        if (baseVersionLocal == null || Intrinsics.areEqual(baseVersionLocal, "")) {
            try {
                InputStream input = mActivity.getAssets().open("game/base.version");
                Intrinsics.checkNotNullExpressionValue(input, "activity.assets.open(\"game/base.version\")");
                baseVersionLocal = elreza.powerfuldistinct.pierceeditiontablet.siamesesruin.ReadUtilKt.readAllText(input);
            } catch (Exception exception) {
                elreza.lothobgoblins.pierceeditiontablet.pierceeditiontablet.StringUtils.logException(exception, elreza.lothobgoblins.pierceeditiontablet.pierceeditiontablet.StringUtils.builder("checkClientVersion11："), "GameUpdateUtil", "TAG","msg", "GameUpdateUtil");
            }
        }
        String baseVersionLocalLog = "baseVersionLocal：" + baseVersionLocal;
        Intrinsics.checkNotNullParameter("GameUpdateUtil", "TAG");
        Intrinsics.checkNotNullParameter(baseVersionLocalLog, "msg");
        Log.v("GameUpdateUtil", baseVersionLocalLog);

        /*本地resource.version*/
        String resVersionLocal = elreza.powerfuldistinct.pierceeditiontablet.siamesesruin.ReadUtilKt.readTextFile(mLocalRoot + "/resource.version");
        // Same asset fallback as for base.version, applied to resource.version.
        if (resVersionLocal == null || Intrinsics.areEqual(resVersionLocal, "")) {
            try {
                InputStream input = mActivity.getAssets().open("game/resource.version");
                Intrinsics.checkNotNullExpressionValue(input, "activity.assets.open(\"game/resource.version\")");
                resVersionLocal = elreza.powerfuldistinct.pierceeditiontablet.siamesesruin.ReadUtilKt.readAllText(input);
            } catch (Exception exception) {
                elreza.lothobgoblins.pierceeditiontablet.pierceeditiontablet.StringUtils.logException(exception, elreza.lothobgoblins.pierceeditiontablet.pierceeditiontablet.StringUtils.builder("checkClientVersion22："), "GameUpdateUtil", "TAG", "msg", "GameUpdateUtil");
            }
        }
        String resVersionLocalLog = "resVersionLocal：" + resVersionLocal;
        Intrinsics.checkNotNullParameter("GameUpdateUtil", "TAG");
        Intrinsics.checkNotNullParameter(resVersionLocalLog, "msg");
        Log.v("GameUpdateUtil", resVersionLocalLog);

        Locale locale = Locale.ENGLISH;
        String format = "%s/base.version?rnd=%s%s";
        // The millisecond time and a random number are appended as rnd so every request URL
        // differs, which keeps HTTP caches from returning an older copy; e.g.
        // ".../base.version?rnd=" then the millis then "1234567.89".
        Object[] args = new Object[]{mRemoteRoot, String.valueOf(System.currentTimeMillis()), String.valueOf(Math.random() * 10000000)};
        /*远程base.version*/
        String fpath = elreza.lothobgoblins.pierceeditiontablet.pierceeditiontablet.StringUtils.format(args, args.length, locale, format, "java.lang.String.format(locale, format, *args)");
        String fpathLog = "baseVersionRemoteUrl：" + fpath;
        Intrinsics.checkNotNullParameter("GameUpdateUtil", "TAG");
        Intrinsics.checkNotNullParameter(fpathLog, "msg");
        Log.v("GameUpdateUtil", fpathLog);
        // The second argument is 3; a null result makes checkNotNull throw NullPointerException,
        // ending run before any update is posted.
        String baseVersionRemote = elreza.powerfuldistinct.pierceeditiontablet.siamesesruin.ReadUtilKt.fetchStringWithRetry(fpath, 3);
        Intrinsics.checkNotNull(baseVersionRemote);
        String baseVersionRemoteLog = "baseVersionRemote：" + baseVersionRemote;
        Intrinsics.checkNotNullParameter("GameUpdateUtil", "TAG");
        Intrinsics.checkNotNullParameter(baseVersionRemoteLog, "msg");
        Log.v("GameUpdateUtil", baseVersionRemoteLog);

        format = "%s/resource.version?rnd=%s%s";
        args = new Object[]{mRemoteRoot, String.valueOf(System.currentTimeMillis()), String.valueOf(Math.random() * 10000000)};
        /*远程resource.version*/
        fpath = elreza.lothobgoblins.pierceeditiontablet.pierceeditiontablet.StringUtils.format(args, args.length, locale, format, "java.lang.String.format(locale, format, *args)");
        String resVersionRemoteUrlLog = "resVersionRemoteUrl：" + fpath;
        Intrinsics.checkNotNullParameter("GameUpdateUtil", "TAG");
        Intrinsics.checkNotNullParameter(resVersionRemoteUrlLog, "msg");
        Log.v("GameUpdateUtil", resVersionRemoteUrlLog);
        String resVersionRemote = elreza.powerfuldistinct.pierceeditiontablet.siamesesruin.ReadUtilKt.fetchStringWithRetry(fpath, 3);
        Intrinsics.checkNotNull(resVersionRemote);
        String resVersionRemoteLog = "resVersionRemote：" + resVersionRemote;
        Intrinsics.checkNotNullParameter("GameUpdateUtil", "TAG");
        Intrinsics.checkNotNullParameter(resVersionRemoteLog, "msg");
        Log.v("GameUpdateUtil", resVersionRemoteLog);


        boolean needUpdate = false;
        // A "404" body from either fetch forces an update without any number parsing.
        if (Intrinsics.areEqual(baseVersionRemote, "404") || Intrinsics.areEqual(resVersionRemote, "404")) {
            needUpdate = true;
        } else {
            String baseVersionLocalKey = "";
            if (baseVersionLocal != null) {
                // The \s* branch removes every whitespace run, so " 12\r\n" becomes "12"; a null
                // local value keeps the empty key.
                baseVersionLocalKey = new Regex("\\s*|\t|\r|\n").replace(baseVersionLocal, "");
            }
            String resVersionLocalKey = "";
            if (resVersionLocal != null) {
                resVersionLocalKey = new Regex("\\s*|\t|\r|\n").replace(resVersionLocal, "");
            }
            String baseVersionRemoteKey = new Regex("\\s*|\t|\r|\n").replace(baseVersionRemote, "");
            String resVersionRemoteKey = new Regex("\\s*|\t|\r|\n").replace(resVersionRemote, "");
            // For each file, an empty local key with a non-empty remote key means update, and the
            // check short-circuits before parseInt ever sees "". Otherwise the remote key must
            // parse to a larger int: e.g. remote "5" vs local "3" updates, while "3" vs "5" or an
            // empty remote does not. A non-numeric key makes parseInt throw NumberFormatException,
            // which run does not catch.
            if (Intrinsics.areEqual(baseVersionLocalKey, "") && !Intrinsics.areEqual(baseVersionRemoteKey, "") || !Intrinsics.areEqual(baseVersionRemoteKey, "") && Integer.parseInt(baseVersionRemoteKey) > Integer.parseInt(baseVersionLocalKey) || Intrinsics.areEqual(resVersionLocalKey, "") && !Intrinsics.areEqual(resVersionRemoteKey, "") || !Intrinsics.areEqual(resVersionRemoteKey, "") && Integer.parseInt(resVersionRemoteKey) > Integer.parseInt(resVersionLocalKey)) {
                needUpdate = true;
            }
        }
        if (needUpdate) {
            // runOnUiThread runs the update at once if already on the UI thread and otherwise
            // queues it; when no update is needed, run ends silently.
            main.runOnUiThread(new UpdateGameRunnable(main));
        }
    }

    public CheckVersionTask(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}

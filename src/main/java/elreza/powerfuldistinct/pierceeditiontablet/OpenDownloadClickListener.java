/*
 * Dialog click handler that opens the configured download URL in an outside viewer and then closes
 * the app. It takes the URL from the shared LauncherConfig instance and creates that instance on
 * first use. It then sends an ACTION_VIEW intent through the launcher's activity, finishes that
 * activity and halts the process.
 */
package elreza.powerfuldistinct.pierceeditiontablet;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.qualevel.game.LaunchActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * 点击打开下载链接。
 */
public final class OpenDownloadClickListener implements DialogInterface.OnClickListener {

    public final LaunchActivity launchActivity;

    public OpenDownloadClickListener(LaunchActivity launchActivity) {
        this.launchActivity = launchActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        LaunchActivity launcher = this.launchActivity;
        Intrinsics.checkNotNullParameter(launcher, "this$0");
        // 懒加载单例
        if (elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.LauncherConfig.instance == null) {
            synchronized (Reflection.getOrCreateKotlinClass(elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.LauncherConfig.class)) {
                if (elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.LauncherConfig.instance == null) {
                    elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.LauncherConfig.instance = new elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.LauncherConfig();
                }
            }
        }
        elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.LauncherConfig instance = elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.LauncherConfig.instance;
        Intrinsics.checkNotNull(instance);
        // The URL is used as stored in the config, with no check here.
        Uri uri = Uri.parse(instance.downloadUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        Activity activity = launcher.mActivity;
        if (activity != null) {
            // The viewer is started before finishing, so the intent is sent while the activity is
            // still alive; startActivity throws if no app can handle the URI, and in that case
            // nothing is finished.
            activity.startActivity(intent);
            Activity activity2 = launcher.mActivity;
            if (activity2 != null) {
                activity2.finish();
                System.exit(0);
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            }
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mActivity");
        throw null;
    }
}

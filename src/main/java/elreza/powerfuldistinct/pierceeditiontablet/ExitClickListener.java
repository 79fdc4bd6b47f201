/*
 * Dialog click handler that ends the app by finishing the launcher's activity and then halting the
 * process.
 */
package elreza.powerfuldistinct.pierceeditiontablet;

import android.app.Activity;
import android.content.DialogInterface;

import com.qualevel.game.LaunchActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 点击退出游戏。
 */
public final class ExitClickListener implements DialogInterface.OnClickListener {

    public final LaunchActivity launchActivity;

    public ExitClickListener(LaunchActivity launchActivity) {
        this.launchActivity = launchActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        LaunchActivity launcher = this.launchActivity;
        Intrinsics.checkNotNullParameter(launcher, "this$0");
        // mActivity must already be set; if it is null, the helper at the end throws an exception
        // naming that property instead of exiting.
        Activity activity = launcher.mActivity;
        if (activity != null) {
            activity.finish();
            System.exit(0);
            // Reached only if System.exit returns, which it does not on a normal halt.
            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        }
        Intrinsics.throwUninitializedPropertyAccessException("mActivity");
        throw null;
    }
}

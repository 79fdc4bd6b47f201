package elreza.powerfuldistinct.pierceeditiontablet;

import android.app.Activity;
import android.content.Intent;

import com.qualevel.game.LaunchActivity;
import com.qualevel.game.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 启动MainActivity
 * */
public final class LaunchMainActivityTask implements Runnable {
    public final LaunchActivity launchActivity;

    @Override
    public final void run() {
        LaunchActivity this$0 = launchActivity;
        int i = LaunchActivity.elreza_3;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // Every read of spermarydock throws if the field was never initialised.
        Activity mActivity = this$0.spermarydock;
        if (mActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
        Intent intent = new Intent(mActivity, MainActivity.class);
        // 32768 is Intent.FLAG_ACTIVITY_CLEAR_TASK.
        intent.addFlags(32768);
        // The receiving activity must read the path under this exact key, "preloadPath".
        intent.putExtra("preloadPath", this$0.elevenpropersouthwest);
        mActivity = this$0.spermarydock;
        if (mActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
        mActivity.startActivity(intent);

        mActivity = this$0.spermarydock;
        if (mActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
        // Zero animations make the switch instant; the call has to come right after startActivity
        // to apply.
        mActivity.overridePendingTransition(0, 0);
        mActivity = this$0.spermarydock;
        if (mActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
        // Finishing removes the launch screen, so Back does not return to it.
        mActivity.finish();
    }

    public LaunchMainActivityTask(LaunchActivity launchActivity) {
        this.launchActivity = launchActivity;
    }
}

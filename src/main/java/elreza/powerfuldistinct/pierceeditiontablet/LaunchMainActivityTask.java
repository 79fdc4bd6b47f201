/*
 * Switches from LaunchActivity to MainActivity. It starts MainActivity with the launcher's preload
 * path as the "preloadPath" extra, suppresses the transition animation, then finishes the
 * launcher.
 */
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
        LaunchActivity activity = launchActivity;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // Every read of mActivity throws if the field was never initialised.
        Activity mActivity = activity.mActivity;
        if (mActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
        Intent intent = new Intent(mActivity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // mPreloadPath is read without the uninitialised check, so MainActivity receives whatever
        // it holds, null included.
        intent.putExtra("preloadPath", activity.mPreloadPath);
        mActivity = activity.mActivity;
        if (mActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
        mActivity.startActivity(intent);

        mActivity = activity.mActivity;
        if (mActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
        // Zero resource ids, called right after startActivity, switch off the enter and exit
        // animations for this change.
        mActivity.overridePendingTransition(0, 0);
        mActivity = activity.mActivity;
        if (mActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
        // Finishing last removes the launcher from the back stack, so Back from MainActivity does
        // not return to it.
        mActivity.finish();
    }

    public LaunchMainActivityTask(LaunchActivity launchActivity) {
        this.launchActivity = launchActivity;
    }
}

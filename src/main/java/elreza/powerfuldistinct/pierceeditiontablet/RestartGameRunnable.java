/*
 * Runnable run against MainActivity that sends the user back to LaunchActivity; it uses the
 * activity's TAG for logging, and its mActivity both as the intent's context and as the activity
 * to finish.
 */
package elreza.powerfuldistinct.pierceeditiontablet;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.qualevel.game.LaunchActivity;
import com.qualevel.game.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 重新启动游戏。
 */
public final class RestartGameRunnable implements Runnable {

    public final MainActivity mainActivity;

    public RestartGameRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Restarts by launching LaunchActivity with the task-clearing and new-task flags and then
     * finishing this activity.
     */
    @Override // java.lang.Runnable
    public final void run() {
        MainActivity main = this.mainActivity;
        Intrinsics.checkNotNullParameter(main, "this$0");
        String tag = main.TAG;
        Intrinsics.checkNotNullParameter(tag, "TAG");
        Intrinsics.checkNotNullParameter("重新启动游戏", "msg");
        Log.v(tag, "重新启动游戏");
        MainActivity activity = main.mActivity;
        // mActivity is needed for both the intent context and the finish call; if it is unset, the
        // helper throws before any activity is started.
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
        Intent intent = new Intent(activity, LaunchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // without it CLEAR_TASK is ignored

        main.startActivity(intent);
        // Zero resource ids for both animations turn off the transition, so the switch to the
        // launcher shows no animation.
        main.overridePendingTransition(0, 0);
        Activity activity2 = main.mActivity;
        if (activity2 != null) {
            // Finishing comes after the new task is requested, so this activity is still running
            // when startActivity is called.
            activity2.finish();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
    }
}

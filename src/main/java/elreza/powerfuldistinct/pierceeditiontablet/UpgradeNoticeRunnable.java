/*
 * Runnable that warns the user that the client must be upgraded. It reads the client_need_upgrade
 * string through mActivity and, if that activity is still usable, posts a ShowUpgradeRunnable with
 * the main activity and the message to the UI thread.
 */
package elreza.powerfuldistinct.pierceeditiontablet;

import android.app.Activity;

import com.opstarkewelt.chestnut.ltd.R;
import com.qualevel.game.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 提示客户端需要升级。
 */
public final class UpgradeNoticeRunnable implements Runnable {

    public final MainActivity mainActivity;

    public UpgradeNoticeRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity main = this.mainActivity;
        Intrinsics.checkNotNullParameter(main, "this$0");
        Activity activity = main.mActivity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
        // The text is loaded before the state checks, so a missing mActivity throws here even if
        // nothing would be shown.
        String upgradeMessage = activity.getString(R.string.client_need_upgrade);
        Intrinsics.checkNotNullExpressionValue(upgradeMessage, "mActivity.getString(R.string.client_need_upgrade)");
        Activity activity2 = main.mActivity;
        if (activity2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        } else if (!activity2.isFinishing()) {
            Activity activity3 = main.mActivity;
            if (activity3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                throw null;
            } else if (!activity3.isDestroyed()) {
                Activity activity4 = main.mActivity;
                if (activity4 != null) {
                    // runOnUiThread runs the task at once when already on the UI thread, and
                    // otherwise posts it to the main queue.
                    activity4.runOnUiThread(new ShowUpgradeRunnable(main, upgradeMessage));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                    throw null;
                }
            }
        }
    }
}

package elreza.powerfuldistinct.pierceeditiontablet;

import android.content.Intent;

import com.qualevel.game.LaunchActivity;
import com.qualevel.game.MainActivity;

/**
 * The client-upgrade notice (UI thread): the launch screen hosts the upgrade dialog (download or
 * exit), so the game goes back to it with the message.
 */
public final class ShowUpgradeRunnable implements Runnable {
    public final MainActivity mainActivity;
    public final String message;

    public ShowUpgradeRunnable(MainActivity mainActivity, String message) {
        this.mainActivity = mainActivity;
        this.message = message;
    }

    @Override
    public void run() {
        Intent intent = new Intent(mainActivity, LaunchActivity.class);
        intent.putExtra(LaunchActivity.EXTRA_UPGRADE, message);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mainActivity.startActivity(intent);
        mainActivity.overridePendingTransition(0, 0);
        mainActivity.finish();
    }
}

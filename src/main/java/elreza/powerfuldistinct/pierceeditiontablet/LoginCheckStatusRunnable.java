package elreza.powerfuldistinct.pierceeditiontablet;

import android.view.View;

import com.qualevel.game.MainActivity;

/** The SDK login went through (UI thread): the game screen says that the game server checks it. */
public final class LoginCheckStatusRunnable implements Runnable {
    public final MainActivity mainActivity;
    public final boolean showProgress;

    public LoginCheckStatusRunnable(MainActivity mainActivity, boolean showProgress) {
        this.mainActivity = mainActivity;
        this.showProgress = showProgress;
    }

    @Override
    public void run() {
        mainActivity.statusText.setText("Checking the login");
        mainActivity.progressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
    }
}

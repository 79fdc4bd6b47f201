package com.qualevel.game;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.opstarkewelt.chestnut.ltd.R;

import game.app.support.LaunchActivityCallback;
import game.app.support.launch.LaunchChecker;

/**
 * The launch screen, the manifest's launcher. LaunchChecker decides: the game starts
 * (LaunchResultTask unpacks the bundled data, then MainActivity gets the preload path), or, when
 * the game sent this screen back because the client must be upgraded, the upgrade dialog shows
 * (LaunchFallbackTask).
 */
public class LaunchActivity extends AppCompatActivity {
    /** Extra from the game: this client must be upgraded; the value is the message to show. */
    public static final String EXTRA_UPGRADE = "upgradeMessage";

    /** This activity, set in onCreate. */
    public Activity mActivity;
    /** The preload path, where the game's files are kept. */
    public String mPreloadPath;
    public TextView statusText;

    /** The folder of the game's files, ending in '/'. */
    public static String preloadPath(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/preload/";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mPreloadPath = preloadPath(this);

        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.setGravity(Gravity.CENTER);
        TextView title = new TextView(this);
        title.setText(R.string.app_name);
        title.setTextSize(28);
        statusText = new TextView(this);
        statusText.setText("Loading");
        screen.addView(title);
        screen.addView(statusText);
        setContentView(screen);

        new LaunchChecker(this, new LaunchActivityCallback(this)).check();
    }
}

/*
 * Starts the launcher as the manifest names it and follows the intents it starts. It covers the
 * unpacking of the bundled game data, MainActivity's check of the server's base.version and
 * resource.version, and the update, upgrade and failure paths that follow. The StartRun rule gives
 * each test a game folder with both versions at "1" and an index.html, which tests rewrite before
 * launching.
 */
package com.qualevel.game;

import static com.qualevel.game.StartRun.await;
import static com.qualevel.game.StartRun.dialog;
import static com.qualevel.game.StartRun.expectExit;
import static com.qualevel.game.StartRun.open;
import static com.qualevel.game.StartRun.started;
import static com.qualevel.game.StartRun.zip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.opstarkewelt.chestnut.ltd.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The launch screen and the version check with its update paths, from the manifest's launcher. */
@RunWith(RobolectricTestRunner.class)
public class LaunchAndUpdateTest {
    @Rule
    public final StartRun run = new StartRun();
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The local copy the launch screen unpacks into under files/preload; its version files are
     * what the check compares and the update rewrites.
     */
    private final File gameFolder = new File(app.getFilesDir(), "preload/http/127.0.0.1#0A18480/game");

    @Test
    public void launchScreenUnpacksTheBundledDataThenStartsTheGameWithThePreloadPath() throws Exception {
        LaunchActivity launch = StartRun.launch();
        Intent main = started();

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(app.getFilesDir() + "/preload/", main.getStringExtra("preloadPath"));
        assertTrue(launch.isFinishing());
        // The unpacked base version is "1", equal to the server's, so the plain launch needs no
        // update.
        assertEquals("1", Files.readString(new File(gameFolder, "base.version").toPath()).trim());
        assertTrue(new File(gameFolder, "resource/json/ui.json").exists());
        assertTrue(app.getSharedPreferences("decode_bin", Context.MODE_PRIVATE).getBoolean("decodeBinFinish", false));
    }

    @Test
    public void anEqualVersionGoesOnToTheSdk() throws Exception {
        MainActivity main = StartRun.toGame();
        assertFalse(main.updating);
    }

    @Test
    public void backingOutDuringTheVersionCheckOpensNoSdkScreen() throws Exception {
        StartRun.launch();
        Intent game = started();
        // Inside the lock the activity is set up, backed out of and destroyed, so the check can
        // answer only after the screen is gone.
        synchronized (run.server) { // the version check waits for the server until the screen is gone
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, game).setup();
            main.get().onBackPressed();
            main.pause().stop().destroy();
        }
        // About half a second of idling lets a late answer arrive; any activity it started would
        // then be recorded.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aNewerVersionIsDownloadedUnzippedAndMovedThenTheGameStartsAgain() throws Exception {
        run.file("game/base.version", "2");
        run.file("game/resource.version", "3");
        // The base zip's path.json maps /image/a.png to /a.png, which the update applies when it
        // moves the unzipped files.
        run.file("game/base.zip", zip("base.version", "2", "resource/assets/image/a.png", "png",
                "resource/assets/path.json", "{\"/image/a.png\":\"/a.png\"}"));
        run.file("game/resource.zip", zip("resource.version", "3"));
        StartRun.launch();
        MainActivity main = open(MainActivity.class, started());

        Intent restart = started();
        assertEquals(LaunchActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The game activity restarts the launch screen and finishes after showing "Update
        // finished".
        assertEquals("Update finished", main.statusText.getText().toString());
        // Read without trim, so the files must hold exactly "2" and "3".
        assertEquals("2", Files.readString(new File(gameFolder, "base.version").toPath()));
        assertEquals("3", Files.readString(new File(gameFolder, "resource.version").toPath()));
        assertTrue(new File(gameFolder, "resource/assets/a.png").exists());
        assertFalse(new File(gameFolder, "resource/assets/image/a.png").exists());
    }

    @Test
    public void aMissingVersionWithoutUpdateZipsAsksForTheNewClient() throws Exception {
        // With base.version gone and no zips served, the check asks for a new client and passes
        // the message back to LaunchActivity in EXTRA_UPGRADE.
        Files.delete(run.games.resolve("game/base.version"));
        StartRun.launch();
        open(MainActivity.class, started());

        Intent back = started();
        assertEquals(app.getString(R.string.client_need_upgrade), back.getStringExtra(LaunchActivity.EXTRA_UPGRADE));
        open(LaunchActivity.class, back);
        AlertDialog upgrade = (AlertDialog) dialog();
        assertEquals(app.getString(R.string.client_need_upgrade),
                ((TextView) upgrade.findViewById(android.R.id.message)).getText().toString());
        assertEquals(app.getString(R.string.upgrade_exit), upgrade.getButton(DialogInterface.BUTTON_NEGATIVE).getText());

        // The exit is intercepted, and the download page's ACTION_VIEW intent is still recorded
        // afterwards.
        expectExit(() -> upgrade.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        Intent download = started();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1:18480/download.html", download.getDataString());
    }

    @Test
    public void aZipThatIsNotServedEndsTheUpdateWithAnAlert() throws Exception {
        // Only resource.version is raised and resource.zip is not served, so its download fails
        // and the update ends in an alert whose button exits.
        run.file("game/resource.version", "2");
        run.file("game/base.zip", zip("base.version", "1"));
        StartRun.launch();
        open(MainActivity.class, started());

        AlertDialog failed = (AlertDialog) dialog();
        // Compared as the app writes it, with the double space and the fullwidth exclamation mark.
        assertEquals("Download Resource Zip Fail,Please Check  NetWork\uff01",
                ((TextView) failed.findViewById(android.R.id.message)).getText().toString());
        expectExit(() -> failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
    }
}

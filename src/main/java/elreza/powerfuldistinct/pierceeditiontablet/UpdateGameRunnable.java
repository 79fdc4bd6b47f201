package elreza.powerfuldistinct.pierceeditiontablet;

import android.view.View;

import com.qualevel.game.MainActivity;

import java.io.File;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.LauncherConfig;
import elreza.powerfuldistinct.pierceeditiontablet.siamesesruin.GameUpdateUtil;
import elreza.powerfuldistinct.pierceeditiontablet.siamesesruin.ReadUtilKt;

/**
 * The update that the version check asked for (UI thread). Where the game server offers the update
 * zips, GameUpdateUtil downloads base.zip and resource.zip into the game's folder with progress
 * shown, unzips them and moves the files that resource/assets/path.json names; where it offers
 * none, this client must be upgraded (UpgradeNoticeRunnable).
 */
public final class UpdateGameRunnable implements Runnable {
    public final MainActivity mainActivity;

    public UpdateGameRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        final MainActivity main = mainActivity;
        main.updating = true;
        LauncherConfig config = LauncherConfig.getInstance();
        final String localRoot = main.mPreloadPath + ReadUtilKt.hostPrefix(config.gameUrl());
        new File(localRoot).mkdirs();
        final String moves = localRoot + "resource/assets/path.json";

        final GameUpdateUtil.Companion update = GameUpdateUtil.Companion;
        update.setMActivity(main);
        update.setMPreloadPath(main.mPreloadPath);
        update.setUrlProvider(config);
        update.setBaseZipUrl(config.remoteRoot() + "/base.zip");
        update.setResourceZipUrl(config.remoteRoot() + "/resource.zip");
        update.setStatusText(main.statusText);
        update.setProgressBar(main.progressBar);
        // read after the zips are unzipped: each file's path under resource/assets to its new path
        update.setPathResolver(key -> {
            JSONObject map = JSON.parseObject(ReadUtilKt.readTextFile(moves));
            String to = map == null ? null : map.getString(key);
            return to == null ? "" : to;
        });
        main.statusText.setText("Updating the game");
        main.progressBar.setVisibility(View.VISIBLE);

        new Thread(() -> {
            if (ReadUtilKt.checkUrl(update.getBaseZipUrl()) == 1) {
                update.downloadBaseZip(localRoot);
            } else {
                new UpgradeNoticeRunnable(main).run();
            }
        }).start();
    }
}

/*
 * Forwards the game's "showAd" native call to MainActivity: when the Egret player invokes
 * callback, the message string goes unchanged to handleGameCall with UiAction.SHOW_AD and the name
 * "showAd".
 */
package elreza.powerfuldistinct.pierceeditiontablet;

import com.qualevel.game.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import org.egret.runtime.launcherInterface.INativePlayer;

/**
 * 展示广告
 * */
public final class ShowAdCallback implements INativePlayer.INativeInterface {
    public final MainActivity activity;

    /**
     * 展示广告
     * */
    @Override
    public final void callback(String s) {
        MainActivity main = activity;
        Intrinsics.checkNotNullParameter(main, "this$0");
        // A null message throws here, so handleGameCall never receives null.
        Intrinsics.checkNotNullParameter(s, "message");
        main.handleGameCall(elreza.powerfuldistinct.pierceeditiontablet.siamesesruin.UiAction.SHOW_AD, "showAd", s);
    }

    public ShowAdCallback(MainActivity activity) {
        this.activity = activity;
    }
}

/*
 * Forwards the game's "loadJson" native call to MainActivity: when the Egret player invokes
 * callback, the message string goes unchanged to handleGameCall with UiAction.LOAD_JSON and the
 * name "loadJson".
 */
package elreza.powerfuldistinct.pierceeditiontablet;

import com.qualevel.game.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import org.egret.runtime.launcherInterface.INativePlayer;

/**
 * 加载json
 * */
public final class LoadJsonCallback implements INativePlayer.INativeInterface {
    public final MainActivity activity;

    /**
     * 加载json
     * */
    @Override
    public final void callback(String s) {
        MainActivity main = activity;
        Intrinsics.checkNotNullParameter(main, "this$0");
        // A null message throws here, so handleGameCall never receives null.
        Intrinsics.checkNotNullParameter(s, "message");
        main.handleGameCall(elreza.powerfuldistinct.pierceeditiontablet.siamesesruin.UiAction.LOAD_JSON, "loadJson", s);
    }

    public LoadJsonCallback(MainActivity activity) {
        this.activity = activity;
    }
}

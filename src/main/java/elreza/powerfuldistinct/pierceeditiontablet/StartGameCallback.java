/*
 * Forwards the game's "startGame" native call to MainActivity: when the Egret player invokes
 * callback, the message string goes unchanged to handleGameCall with UiAction.START_GAME and the
 * name "startGame".
 */
package elreza.powerfuldistinct.pierceeditiontablet;

import com.qualevel.game.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import org.egret.runtime.launcherInterface.INativePlayer;

/**
 * 用于js调native启动游戏
 * */
public final class StartGameCallback implements INativePlayer.INativeInterface {
    public final MainActivity activity;

    /**
     * 用于js调native启动游戏
     * */
    @Override
    public final void callback(String s) {
        MainActivity main = activity;
        Intrinsics.checkNotNullParameter(main, "this$0");
        // A null message throws here, so handleGameCall never receives null.
        Intrinsics.checkNotNullParameter(s, "message");
        main.handleGameCall(elreza.powerfuldistinct.pierceeditiontablet.siamesesruin.UiAction.START_GAME, "startGame", s);
    }

    public StartGameCallback(MainActivity activity) {
        this.activity = activity;
    }
}

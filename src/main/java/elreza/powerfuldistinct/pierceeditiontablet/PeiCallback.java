package elreza.powerfuldistinct.pierceeditiontablet;

import com.qualevel.game.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import org.egret.runtime.launcherInterface.INativePlayer;

/**
 * 充值
 * */
public final class PeiCallback implements INativePlayer.INativeInterface {
    public final MainActivity activity;

    /**
     * 充值: the message is the game's order, passed on unchanged with PEI and the name "pei".
     * */
    @Override
    public final void callback(String s) {
        Intrinsics.checkNotNullParameter(s, "message");
        activity.handleGameCall(elreza.powerfuldistinct.pierceeditiontablet.siamesesruin.UiAction.PEI, "pei", s);
    }

    public PeiCallback(MainActivity activity) {
        this.activity = activity;
    }
}

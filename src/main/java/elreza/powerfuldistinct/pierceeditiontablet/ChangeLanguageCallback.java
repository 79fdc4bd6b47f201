/*
 * Bridges a native-player callback to the main activity: each message it receives goes to
 * handleGameCall with the CHANGE_LANGUAGE action and the name "changeLanguage".
 */
package elreza.powerfuldistinct.pierceeditiontablet;

import com.qualevel.game.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import org.egret.runtime.launcherInterface.INativePlayer;

/**
 * 设置语言
 */
public final class ChangeLanguageCallback implements INativePlayer.INativeInterface {

    public final MainActivity mainActivity;

    public ChangeLanguageCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void callback(String message) {
        MainActivity main = this.mainActivity;
        // Both checks throw if the activity or the message is null, so handleGameCall never gets a
        // null message from here.
        Intrinsics.checkNotNullParameter(main, "this$0");
        Intrinsics.checkNotNullParameter(message, "message");
        main.handleGameCall(elreza.powerfuldistinct.pierceeditiontablet.siamesesruin.UiAction.CHANGE_LANGUAGE, "changeLanguage", message);
    }
}

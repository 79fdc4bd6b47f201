/*
 * Native-player callback that passes each open-URL request message to the main activity's
 * handleGameCall with the OPEN_URL action and the name "openURL".
 */
package elreza.powerfuldistinct.pierceeditiontablet;

import com.qualevel.game.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import org.egret.runtime.launcherInterface.INativePlayer;

/**
 * 打开URL链接
 */
public final class OpenUrlCallback implements INativePlayer.INativeInterface {

    public final MainActivity mainActivity;

    public OpenUrlCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override // org.egret.runtime.launcherInterface.INativePlayer.INativeInterface
    public final void callback(String message) {
        MainActivity main = this.mainActivity;
        // Either null check throws first, so a null message never reaches handleGameCall.
        Intrinsics.checkNotNullParameter(main, "this$0");
        Intrinsics.checkNotNullParameter(message, "message");
        main.handleGameCall(elreza.powerfuldistinct.pierceeditiontablet.siamesesruin.UiAction.OPEN_URL, "openURL", message);
    }
}

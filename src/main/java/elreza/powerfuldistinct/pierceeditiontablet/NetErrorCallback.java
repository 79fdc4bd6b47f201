/*
 * Native-player callback that forwards each network-error message to the main activity's
 * handleGameCall, tagged with the NET_ERROR action and the name "netError".
 */
package elreza.powerfuldistinct.pierceeditiontablet;

import com.qualevel.game.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import org.egret.runtime.launcherInterface.INativePlayer;

/**
 * native处理网络错误
 */
public final class NetErrorCallback implements INativePlayer.INativeInterface {

    public final MainActivity mainActivity;

    public NetErrorCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override // org.egret.runtime.launcherInterface.INativePlayer.INativeInterface
    public final void callback(String message) {
        MainActivity main = this.mainActivity;
        // The null checks throw before forwarding, so handleGameCall gets only a non-null activity
        // and message.
        Intrinsics.checkNotNullParameter(main, "this$0");
        Intrinsics.checkNotNullParameter(message, "message");
        main.handleGameCall(elreza.powerfuldistinct.pierceeditiontablet.siamesesruin.UiAction.NET_ERROR, "netError", message);
    }
}

/*
 * Native-player callback that hands each user-center message to the main activity's handleGameCall
 * with the USER_CENTER action and the name "userCenter".
 */
package elreza.powerfuldistinct.pierceeditiontablet;

import com.qualevel.game.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import org.egret.runtime.launcherInterface.INativePlayer;

/**
 * 用户中心回调
 */
public final class UserCenterCallback implements INativePlayer.INativeInterface {

    public final MainActivity mainActivity;

    public UserCenterCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override // org.egret.runtime.launcherInterface.INativePlayer.INativeInterface
    public final void callback(String message) {
        MainActivity main = this.mainActivity;
        // Both checks throw on null before the call, so handleGameCall only sees a non-null
        // message.
        Intrinsics.checkNotNullParameter(main, "this$0");
        Intrinsics.checkNotNullParameter(message, "message");
        main.handleGameCall(elreza.powerfuldistinct.pierceeditiontablet.siamesesruin.UiAction.USER_CENTER, "userCenter", message);
    }
}

/*
 * Forwards the game's "sendEmail" native call to MainActivity: when the Egret player invokes
 * callback, the message string goes unchanged to handleGameCall with UiAction.SEND_EMAIL and the
 * name "sendEmail".
 */
package elreza.powerfuldistinct.pierceeditiontablet;

import com.qualevel.game.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import org.egret.runtime.launcherInterface.INativePlayer;

/**
 * 发送邮件
 * */
public final class SendEmailCallback implements INativePlayer.INativeInterface {
    public final MainActivity activity;

    /**
     * 发送邮件
     * */
    @Override
    public final void callback(String s) {
        MainActivity main = activity;
        Intrinsics.checkNotNullParameter(main, "this$0");
        // A null message throws here, so handleGameCall never receives null.
        Intrinsics.checkNotNullParameter(s, "message");
        main.handleGameCall(elreza.powerfuldistinct.pierceeditiontablet.siamesesruin.UiAction.SEND_EMAIL, "sendEmail", s);
    }

    public SendEmailCallback(MainActivity activity) {
        this.activity = activity;
    }
}

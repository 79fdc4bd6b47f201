/*
 * WebView callback for the result of the script that starts the game; it logs a fixed verbose
 * message under the main activity's tag.
 */
package elreza.powerfuldistinct.pierceeditiontablet;

import android.webkit.ValueCallback;

import com.qualevel.game.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 调用 js 启动游戏后的回调
 */
public final class StartGameValueCallback implements ValueCallback {

    public final MainActivity mainActivity;

    public StartGameValueCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onReceiveValue(Object value) {
        MainActivity main = this.mainActivity;
        // The value is cast to String, so a result of any other type would throw
        // ClassCastException here.
        String result = (String) value;
        Intrinsics.checkNotNullParameter(main, "this$0");
        String tag = main.TAG;
        elreza.lothobgoblins.pierceeditiontablet.pierceeditiontablet.StringUtils.logV(tag, "TAG", "call js start game", "msg", tag, "call js start game");
    }
}

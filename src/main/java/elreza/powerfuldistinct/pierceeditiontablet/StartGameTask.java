/*
 * Hands a JSON object to the game page. run serializes it, encodes it as UTF-8 and then Base64,
 * and calls the page's startGame function through MainActivity's WebView, with
 * StartGameValueCallback receiving the script result. Both the object and the activity are fixed
 * at construction.
 */
package elreza.powerfuldistinct.pierceeditiontablet;

import android.util.Base64;
import android.webkit.WebView;

import com.qualevel.game.MainActivity;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import kotlin.jvm.internal.Intrinsics;

public final class StartGameTask implements Runnable {
    public final com.alibaba.fastjson.JSONObject jsonObject;
    public final MainActivity activity;

    @Override
    public final void run() {
        com.alibaba.fastjson.JSONObject jsonObject = this.jsonObject;
        MainActivity main = activity;
        Intrinsics.checkNotNullParameter(jsonObject, "$jsonObject");
        Intrinsics.checkNotNullParameter(main, "this$0");
        String json = jsonObject.toString();
        Intrinsics.checkNotNullExpressionValue(json, "jsonObject.toString()");
        Charset charset = StandardCharsets.UTF_8;
        Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
        // UTF-8 bytes keep non-ASCII text intact, and Base64 output uses only letters, digits, +,
        // / and =, so it cannot close the single-quoted JS string.
        byte[] bytes = json.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        // NO_WRAP: a line break in the output would end the JS string early.
        String base64Json = Base64.encodeToString(bytes, Base64.NO_WRAP);
        WebView webView = main.webView;
        // A null webView throws NullPointerException here, before any script runs.
        Intrinsics.checkNotNull(webView);
        webView.evaluateJavascript("javascript:startGame('" + base64Json + "')", new StartGameValueCallback(main));
    }

    public StartGameTask(com.alibaba.fastjson.JSONObject jsonObject, MainActivity activity) {
        this.jsonObject = jsonObject;
        this.activity = activity;
    }
}

/*
 * Forwards AIHelp's session-opened event to an optional caller callback after logging it under the
 * QGAIHelpHelper tag. A null callback just gets the log line.
 */
package obnorix;

import android.util.Log;

import net.aihelp.ui.listener.OnAIHelpSessionOpenCallback;

/**
 * Hands AIHelp's session-open event on to the caller's callback.
 */
public final class SessionOpenCallbackWrapper implements OnAIHelpSessionOpenCallback {
    private final OnAIHelpSessionOpenCallback callback;

    public SessionOpenCallbackWrapper(OnAIHelpSessionOpenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAIHelpSessionOpened() {
        Log.d("QGAIHelpHelper", "session opened");
        if (callback != null) {
            callback.onAIHelpSessionOpened();
        }
    }
}

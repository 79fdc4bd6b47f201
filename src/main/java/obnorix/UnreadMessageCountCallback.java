/*
 * Logs each unread-message count AIHelp reports and forwards the same number to the caller's
 * callback when one was given. With none, only the log line is written.
 */
package obnorix;

import android.util.Log;

import net.aihelp.ui.listener.OnMessageCountArrivedCallback;

/**
 * Hands AIHelp's unread count on to the caller's callback.
 */
public final class UnreadMessageCountCallback implements OnMessageCountArrivedCallback {
    private final OnMessageCountArrivedCallback callback;

    public UnreadMessageCountCallback(OnMessageCountArrivedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onMessageCountArrived(int unreadCount) {
        Log.d("QGAIHelpHelper", "unread " + unreadCount);
        if (callback != null) {
            callback.onMessageCountArrived(unreadCount);
        }
    }
}

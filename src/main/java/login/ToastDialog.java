/*
 * Shows a short text dialog that closes itself. show stores the tag as the text and starts a
 * daemon Timer whose ticks post to a main-thread handler. That handler counts remainingSeconds
 * down and then dismisses, and onDismiss stops the timer and notifies the DismissListener.
 */
package login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.torrora.android.sdk.R;

import java.util.Timer;
import java.util.TimerTask;

import ui.dialog.base.BaseDialogFragment;

public class ToastDialog extends BaseDialogFragment {

    /**
     * Counts ticks, not seconds: starting from 2 the handler steps 2, 1, 0, -1 and dismisses on
     * the fourth tick.
     */
    public int remainingSeconds = 2;

    public String text;

    public Timer timer;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (remainingSeconds != -1) {
                remainingSeconds--;
                return;
            }
            // dismiss throws IllegalStateException once the host has saved its state; dismissing
            // with state loss still closes the dialog in that case.
            try {
                dismiss();
            } catch (IllegalStateException e) {
                dismissAllowingStateLoss();
            }
        }
    };

    public DismissListener listener = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogLayout = inflater.inflate(R.layout.qg_view_modify_success, container, false);
        TextView textView = dialogLayout.findViewById(R.id.qg_txt_dialog_commit);
        if (!TextUtils.isEmpty(text)) {
            // Texts of 20 or more characters are cut to their first 20 plus "...", so a
            // 25-character text shows 20 characters and three dots.
            textView.setText(text.length() >= 20 ? text.substring(0, 20) + "..." : text);
        }
        return dialogLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.hw_activityDialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stopping the timer here ends the ticks however the dialog was dismissed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (listener == null) {
            return;
        }
        listener.onDismissed();
    }


    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        this.text = tag;
        super.show(fragmentManager, tag);
        this.remainingSeconds = 2;
        // Cancelling the earlier timer keeps a repeated show from running two tick sources against
        // one count.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer(true);
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
        // Ticks start after 1000 ms and then come every 200 ms, so with the count at 2 the dialog
        // closes about 1600 ms after show.
        timer.scheduleAtFixedRate(task, 1000, 200);
    }

    public interface DismissListener {
        void onDismissed();
    }
}

/*
 * Shows the logged-in user name in a transparent dialog that closes itself about one second after
 * either show overload runs. Each overload posts message 1 to a DismissHandler, which dismisses
 * with state loss. onDismiss then passes the event on to dismissListener.
 */
package login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.torrora.android.sdk.R;

import java.lang.ref.WeakReference;

import ui.dialog.base.BaseDialogFragment;
import ui.dialog.base.DialogShower;
import androidx.fragment.app.FragmentTransaction;

public class UserNameDialog extends BaseDialogFragment {

    /**
     * Created with the dialog, so it binds to the creating thread's Looper and needs that thread
     * to have one.
     */
    public final DismissHandler handler = new DismissHandler(this);

    public DialogInterface.OnDismissListener dismissListener;

    public TextView userNameView;

    public String info;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.QGTransparent);
        // info must be set, from the "info" argument or directly, before onCreateView, which reads
        // its length.
        Bundle args = getArguments();
        if (args != null) {
            info = args.getString("info");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogLayout = inflater.inflate(R.layout.hw_dialog_prompt_login_success, container);
        userNameView = dialogLayout.findViewById(R.id.tv_userName);
        // Names of 15 or more characters keep their first 15 plus "...", so a name of exactly 15
        // characters also gets the dots.
        String text = info.length() >= 15 ? info.substring(0, 15) + "..." : info;
        userNameView.setText(text);
        return dialogLayout;
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        handler.sendEmptyMessageDelayed(1, 1000);
        return super.show(transaction, tag);
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // Skips super.show for this overload and commits through DialogShower, but still schedules
        // the same delayed dismiss.
        DialogShower dialogShower = new DialogShower(fragmentManager);
        dialogShower.addFragment(0, this, tag, 1);
        dialogShower.commit();
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener == null) {
            return;
        }
        dismissListener.onDismiss(dialog);
    }

    public static class DismissHandler extends Handler {

        /**
         * Weak so the pending message does not keep a closed dialog alive; if the dialog has been
         * collected, the message does nothing.
         */
        public WeakReference<UserNameDialog> dialogRef;

        public DismissHandler(UserNameDialog b) {
            super();
            dialogRef = new WeakReference<>(b);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UserNameDialog d = dialogRef.get();
            if (d != null) {
                d.dismissAllowingStateLoss();
            }
        }
    }
}

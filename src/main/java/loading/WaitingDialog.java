package loading;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.torrora.android.sdk.R;

import ui.dialog.base.BaseDialogFragment;

/**
 * Small centred loading dialog: a spinner and a message. The screen that showed it dismisses it;
 * the user can cancel it (back) only where that screen is a CancelListener.
 */
public class WaitingDialog extends BaseDialogFragment {

    /** A screen whose wait the user may cancel. */
    public interface CancelListener {
        void onCancelRequested();
    }

    private static final String TAG = "QGWaitingDialog";

    public String message;

    public WaitingDialog() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(getActivity() instanceof CancelListener);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (getActivity() instanceof CancelListener) {
            ((CancelListener) getActivity()).onCancelRequested();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qg_dialog_waiting, container, false);
        TextView messageView = view.findViewById(R.id.qg_txt_waiting_msg);
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
        if (dialog != null && dialog.getWindow() != null) {
            // The layout draws its own box; the window around it stays clear.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * The second argument is the message to show, not a fragment tag.
     */
    @Override
    public void show(FragmentManager manager, String msg) {
        this.message = msg;
        super.show(manager, TAG);
    }
}

package ui.compat.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * An alert dialog's builder whose fields (`params`) are set one by one; create() builds the
 * androidx AlertDialog from them.
 */
public final class AppAlertDialog {
    private AppAlertDialog() {
    }

    /** AlertParams: the message, the positive and negative buttons, the cancel listener. */
    public static final class Params {
        public CharSequence message;
        public CharSequence positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public CharSequence negativeText;
        public DialogInterface.OnClickListener negativeListener;
        public DialogInterface.OnCancelListener cancelListener;
    }

    public static final class Builder {
        public final Params params = new Params();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public AlertDialog create() {
            return new AlertDialog.Builder(context)
                    .setMessage(params.message)
                    .setPositiveButton(params.positiveText, params.positiveListener)
                    .setNegativeButton(params.negativeText, params.negativeListener)
                    .setOnCancelListener(params.cancelListener)
                    .create();
        }
    }
}

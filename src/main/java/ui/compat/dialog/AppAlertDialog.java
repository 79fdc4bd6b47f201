// Bridge: the obfuscated name of androidx.appcompat's AlertDialog, its Builder and the Builder's
// AlertParams (`params`); create() builds the real androidx AlertDialog from them.
package ui.compat.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class AppAlertDialog {
    private AppAlertDialog() {
    }

    /** AlertParams: the message, the positive and negative buttons, the cancel listener. */
    public static final class Params {
        public CharSequence adaptmeanscircular;
        public CharSequence elevenpropersouthwest;
        public DialogInterface.OnClickListener powerfuldistinct;
        public CharSequence renlaro;
        public DialogInterface.OnClickListener suspendreliablededuce;
        public DialogInterface.OnCancelListener analysisuniversityfold;
    }

    public static final class Builder {
        public final Params params = new Params();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public AlertDialog create() {
            return new AlertDialog.Builder(context)
                    .setMessage(params.adaptmeanscircular)
                    .setPositiveButton(params.elevenpropersouthwest, params.powerfuldistinct)
                    .setNegativeButton(params.renlaro, params.suspendreliablededuce)
                    .setOnCancelListener(params.analysisuniversityfold)
                    .create();
        }
    }
}

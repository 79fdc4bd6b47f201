/*
 * Runnable that shows a non-cancelable "Alert" dialog on the payment's Activity with a single
 * confirm button. Through DismissOrExitListener, that button either closes the dialog or exits the
 * app, as exitOnClick decides. QuickGamePayment.showDialog posts it to the UI thread.
 */
package elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.powerfuldistinct;

import android.app.AlertDialog;

import com.opstarkewelt.chestnut.ltd.R;

public final class ErrorDialogTask implements Runnable {
    public final QuickGamePayment payment;
    public final String message;
    public final boolean exitOnClick;

    public ErrorDialogTask(QuickGamePayment payment, String message, boolean exitOnClick) {
        this.payment = payment;
        this.message = message;
        this.exitOnClick = exitOnClick;
    }

    @Override
    public final void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(payment.activity);
        builder.setTitle("Alert");
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setNegativeButton(R.string.confirm, new DismissOrExitListener(exitOnClick));
        builder.create().show();
    }
}

/*
 * Builds and shows a non-cancelable alert with the given message. Its only button, OK, runs
 * ExitClickListener, so dismissing it finishes the owner's Activity and exits the process. It
 * creates and shows the dialog directly, so it is meant to be run on the UI thread.
 */
package elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander;

import android.app.Activity;
import android.app.AlertDialog;

import com.opstarkewelt.chestnut.ltd.R;

public final class ShowAlertRunnable implements Runnable {
    public final Activity activity;
    public final String message;
    public final SdkFactory owner;

    public ShowAlertRunnable(Activity activity, String message, SdkFactory owner) {
        this.activity = activity;
        this.message = message;
        this.owner = owner;
    }

    @Override
    public final void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.alert);
        builder.setMessage(message);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setCancelable(false);
        builder.setPositiveButton(com.torrora.android.sdk.R.string.ok, new ExitClickListener(owner));
        builder.show();
    }
}

/*
 * Dialog button handler that ends the app: a click finishes the owner's current Activity, if there
 * is one, and then terminates the whole process.
 */
package elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander;

import android.app.Activity;
import android.content.DialogInterface;

public final class ExitClickListener implements DialogInterface.OnClickListener {
    public final SdkFactory owner;

    public ExitClickListener(SdkFactory owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity = owner.getActivity();
        if (activity != null) {
            activity.finish();
        }
        System.exit(0);
    }
}

/*
 * Dialog button handler whose behaviour is fixed at construction: with exitOnClick true a click
 * terminates the process, otherwise it only dismisses the clicked dialog.
 */
package elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.powerfuldistinct;

import android.content.DialogInterface;

public final class DismissOrExitListener implements DialogInterface.OnClickListener {
    public final boolean exitOnClick;

    public DismissOrExitListener(boolean exitOnClick) {
        this.exitOnClick = exitOnClick;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (exitOnClick) {
            System.exit(0);
        } else {
            dialog.dismiss();
        }
    }
}

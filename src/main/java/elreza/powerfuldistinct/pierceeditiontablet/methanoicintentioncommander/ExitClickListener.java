package elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander;

import android.app.Activity;
import android.content.DialogInterface;

public final class ExitClickListener implements DialogInterface.OnClickListener {
    public final pronouncekutissteapsins_2 owner;

    public ExitClickListener(pronouncekutissteapsins_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Finishing is skipped when no activity is set, but the process is always terminated.
        Activity activity = owner.beastclerkloose;
        if (activity != null) {
            activity.finish();
        }
        System.exit(0);
    }
}

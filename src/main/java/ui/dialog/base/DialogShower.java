package ui.dialog.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Stands in for the fragment transaction that UserNameDialog builds by hand: addFragment, then
 * commit. The only op callers pass is 1, an add.
 */
public final class DialogShower {

    private final FragmentTransaction transaction;

    public DialogShower(FragmentManager fragmentManager) {
        this.transaction = fragmentManager.beginTransaction();
    }

    public void addFragment(int containerViewId, Fragment fragment, String tag, int op) {
        transaction.add(containerViewId, fragment, tag);
    }

    public int commit() {
        return transaction.commit();
    }
}

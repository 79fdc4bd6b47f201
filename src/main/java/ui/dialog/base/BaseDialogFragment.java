package ui.dialog.base;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the SDK's dialogs. Subclasses use the androidx DialogFragment members (setStyle, show,
 * getDialog, dismiss, dismissAllowingStateLoss).
 */
public class BaseDialogFragment extends DialogFragment {

    public BaseDialogFragment() {
        super();
    }
}

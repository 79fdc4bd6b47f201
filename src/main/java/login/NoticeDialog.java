package login;

import java.lang.ref.WeakReference;

import ui.dialog.base.BaseDialogFragment;

/**
 * A dialog whose owner hears when it is closed (DismissRunnable closes it and tells the owner).
 */
public class NoticeDialog extends BaseDialogFragment {
    public WeakReference<Owner> ownerRef;

    public interface Owner {
        void onNoticeDismissed();
    }
}

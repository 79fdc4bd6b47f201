package login;

import java.lang.ref.WeakReference;

public class DismissRunnable implements Runnable {

    public final NoticeDialog dialog;

    @Override
    public void run() {
        // Dismiss errors are ignored so the owner is still notified below.
        try {
            dialog.dismissAllowingStateLoss();
        } catch (Exception ignored) {
        }
        WeakReference<NoticeDialog.Owner> ownerRef = dialog.ownerRef;
        NoticeDialog.Owner owner = ownerRef != null ? ownerRef.get() : null;
        // The owner may already be collected; then there is no one to notify.
        if (owner != null) {
            owner.onNoticeDismissed();
        }
    }

    public DismissRunnable(NoticeDialog d) {
        this.dialog = d;
    }
}

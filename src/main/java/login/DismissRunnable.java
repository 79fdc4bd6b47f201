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
        if (ownerRef != null) {
            ownerRef.get().onNoticeDismissed();
        }
    }

    public DismissRunnable(NoticeDialog d) {
        this.dialog = d;
    }
}

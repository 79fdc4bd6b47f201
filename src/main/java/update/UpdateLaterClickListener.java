/*
 * Handles the "later" button of the update prompt: under a forced update it kills the app's own
 * process, and otherwise it only finishes the fragment's host activity.
 */
package update;

import android.view.View;

import renlaro.UserDataManager;

public class UpdateLaterClickListener implements View.OnClickListener {
    public final UpdateTipsFragment fragment;

    public UpdateLaterClickListener(UpdateTipsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (UserDataManager.initData.getVersion().isForceUpdate()) {
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            this.fragment.getActivity().finish();
        }
    }
}

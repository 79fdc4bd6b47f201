/*
 * Opens the overlay permission settings screen as soon as the fragment is created. When the user
 * returns, it tells the static callback whether overlays are now allowed, then removes itself. The
 * callback must be set before the result arrives.
 */
package request;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import callbacks.PermissionResultCallback;

import permission.FloatPermission;

/**
 * Opens the system's overlay permission screen and, when the user comes back, tells the waiting
 * callback whether it was granted.
 */
public final class PermissionFragment extends Fragment {
    public static final int REQUEST_CODE = 199;
    public static PermissionResultCallback callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getActivity().getPackageName())), REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes are ignored and leave the callback waiting.
        if (requestCode != REQUEST_CODE) {
            return;
        }
        Activity activity = getActivity();
        PermissionResultCallback waiting = callback;
        // The field is cleared before the call, so each request is answered once.
        callback = null;
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (waiting != null) {
            // The grant is checked again through FloatPermission; resultCode is not used.
            waiting.permissionResult(FloatPermission.isGranted(activity));
        }
    }
}

/*
 * Checked-change listener that writes a toggle's new state through QgUtils, using its fragment's
 * context.
 */
package login;

import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import zendania.QgUtils;

/**
 * Saves the toggle's checked state as the agreement flag (QgUtils) on every change.
 */
public final class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Fragment fragment;

    public ToggleCheckedListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Fragment hostFragment = this.fragment;
        Intrinsics.checkNotNullParameter(hostFragment, "this$0");
        // requireContext throws IllegalStateException if the fragment is not attached when the
        // toggle changes; the value stored is the isChecked argument, not read back from the
        // button.
        QgUtils.setAgreementChecked(hostFragment.requireContext(), isChecked);
    }
}

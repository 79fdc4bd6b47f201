/*
 * Checkbox listener that saves each change of the agreement checkbox through QgUtils, using the
 * fragment's context.
 */
package loginui;

import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import zendania.QgUtils;

public final class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final LoginFragment fragment;

    public AgreementCheckListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // requireContext throws if the fragment is not attached, so this listener must only fire
        // while the fragment is attached.
        Fragment fragment = this.fragment;
        // Persist the agreement checkbox state
        QgUtils.setAgreementChecked(fragment.requireContext(), isChecked);
    }
}

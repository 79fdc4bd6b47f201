/*
 * Keeps the register screen's agreed flag and the stored agreement preference in step with the
 * checkbox, and writes them only when the new checked state differs from the flag.
 */
package account;

import android.widget.CompoundButton;

import zendania.QgUtils;

public final class AgreeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final RegisterFragment viewHelper;

    public AgreeCheckedListener(RegisterFragment viewHelper) {
        this.viewHelper = viewHelper;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // The flag was loaded from the same preference in onCreateView, so an equal state means
        // nothing needs storing.
        if (viewHelper.agreed != checked) {
            viewHelper.agreed = checked;
            QgUtils.setAgreementChecked(viewHelper.requireContext(), checked);
        }
    }
}

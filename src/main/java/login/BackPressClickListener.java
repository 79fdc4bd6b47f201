/*
 * Treats a click as a system back press by calling onBackPressed on the activity of the register
 * fragment given at construction.
 */
package login;

import android.view.View;

import account.RegisterFragment;

public final class BackPressClickListener implements View.OnClickListener {
    public final RegisterFragment fragment;

    @Override
    public final void onClick(View view) {
        RegisterFragment fragment = this.fragment;
        fragment.requireActivity().onBackPressed();
    }

    public BackPressClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }
}

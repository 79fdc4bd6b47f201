package account;

import android.view.View;
import android.widget.EditText;

import ixvadex.LoginFormBinder;

import kotlin.jvm.internal.Intrinsics;

public final class ClearInputListener implements View.OnClickListener {

    public final LoginFormBinder owner;

    public ClearInputListener(LoginFormBinder owner) {
        this.owner = owner;
    }

    /**
     * Empties the panel's emailEdit. If the panel has no such field, a click does nothing.
     */
    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        EditText editText = this.owner.emailEdit;
        if (editText != null) {
            editText.setText("");
        }
    }
}

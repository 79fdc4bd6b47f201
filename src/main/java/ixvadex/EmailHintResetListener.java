/*
 * Handles a click on an e-mail suggestion in the login form's popup. It dismisses the popup, puts
 * any shown e-mail error back to the normal hint text and color, then copies the suggestion's text
 * into the e-mail input. The popup, alert and tips views come from the shared LoginFormBinder, and
 * the activity supplies the color and string resources.
 */
package ixvadex;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torrora.android.sdk.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Copies the clicked text into the input, resets the hint state and dismisses the popup.
 */
public final class EmailHintResetListener implements View.OnClickListener {
    public final LoginFormBinder outer;
    public final Activity activity;
    public final EditText emailEdit;
    public final TextView emailView;

    @Override
    public final void onClick(View view) {
        LoginFormBinder outer = this.outer;
        Activity activity = this.activity;
        EditText emailEdit = this.emailEdit;
        TextView emailView = this.emailView;
        // Each Kotlin check throws if its value is null; the suggestion view is not checked and is
        // only dereferenced on the last line.
        Intrinsics.checkNotNullParameter(outer, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(emailEdit, "$editText");
        if (outer.popupWindow != null) {
            outer.popupWindow.dismiss();
        }
        // The hint is reset only when both views exist; with View.GONE the field is hidden and
        // no longer takes space.
        if (outer.emailAlert != null && outer.emailTips != null) {
            outer.emailAlert.setVisibility(View.GONE);
            if (outer.emailTips != null) {
                outer.emailTips.setTextColor(activity.getResources().getColor(R.color.hw_inputBox_hint_textColor));
            }
            if (outer.emailTips != null) {
                outer.emailTips.setText(activity.getResources().getString(R.string.hw_inputBox_email_hint));
            }
        }
        // This runs last and outside the hint check, so the suggestion is copied even when the
        // alert or tips view is missing.
        emailEdit.setText(emailView.getText().toString());
    }

    public EmailHintResetListener(LoginFormBinder outer, Activity activity, EditText emailEdit, TextView emailView) {
        this.outer = outer;
        this.activity = activity;
        this.emailEdit = emailEdit;
        this.emailView = emailView;
    }
}

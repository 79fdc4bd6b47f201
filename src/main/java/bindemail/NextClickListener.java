/*
 * Click listener that passes each click on to the held fragment's callback.onNext(); a null
 * fragment makes Objects.requireNonNull throw NullPointerException before the callback is reached.
 */
package bindemail;

import android.view.View;

import java.util.Objects;

public class NextClickListener implements View.OnClickListener {
    public final BindEmailSendCodeFragment fragment;

    public NextClickListener(BindEmailSendCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        BindEmailSendCodeFragment hostFragment = this.fragment;
        int i = BindEmailSendCodeFragment.mode;
        Objects.requireNonNull(hostFragment);
        this.fragment.callback.onNext();
    }
}

/*
 * First step of the password reset, where the user enters an email. EmailInputHelper reports the
 * field's enabled state to the submit button through EnabledStateListener. Submitting goes through
 * this package's SendCodeClickListener, which reports the validated email with status 4 to the
 * host's ResetPasswordListener. Exit taps and back presses cancel through the host.
 */
package account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torrora.android.sdk.R;
import com.torrora.android.sdk.base.EventBusFragment;

import callback.ResetPasswordListener;

import ixvadex.EmailInputHelper;

import login.EnabledStateListener;
import login.LoginCancelClickListener;

import java.lang.ref.WeakReference;

public final class ResetPasswordSendCodeFragment extends EventBusFragment {

    public WeakReference<ResetPasswordListener> listener;
    public EmailInputHelper viewHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hw_fragment_resetpassword_sendcode, container, false);

        TextView submitView = (TextView) view.findViewById(R.id.tv_submit);
        FragmentActivity activity = requireActivity();
        viewHelper = new EmailInputHelper(view, activity);
        // The submit view may be null, and it is passed to EnabledStateListener as is.
        viewHelper.listener = new EnabledStateListener(submitView);

        View exitView = view.findViewById(R.id.ib_exit);
        if (exitView != null) {
            exitView.setOnClickListener(new LoginCancelClickListener(this));
        }
        if (submitView != null) {
            // This is account.SendCodeClickListener, not the login one used for resending on the
            // reset screen.
            submitView.setOnClickListener(new SendCodeClickListener(this));
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        EmailInputHelper viewHelper = this.viewHelper;
        // The email field is cleared on every start, so returning to this step always shows an
        // empty field.
        if (viewHelper != null) {
            EditText accountEdit = viewHelper.emailEditText;
            if (accountEdit != null) {
                accountEdit.setText("");
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ResetPasswordListener) {
            listener = new WeakReference<>((ResetPasswordListener) context);
        }
    }

    /**
     * Always returns true; the host hears onLoginCancelled only if it implemented
     * ResetPasswordListener and is still reachable.
     */
    @Override
    public boolean isBackPressHandled() {
        if (listener != null) {
            ResetPasswordListener callback = listener.get();
            if (callback != null) {
                callback.onLoginCancelled();
            }
        }
        return true;
    }
}

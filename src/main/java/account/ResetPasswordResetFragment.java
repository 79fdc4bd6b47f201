/*
 * Second step of the in-game password reset, where the user enters the emailed code and a new
 * password. Submitting goes through ResetSubmitClickListener, which passes account, code and
 * password to the host's ResetPasswordListener. A ResendCountdown starts as soon as the view is
 * created, with the resend button on its unclickable background. onStop and onDestroy cancel it,
 * and onStop also re-enables the resend button. A back press tells the host the flow was cancelled
 * and stops the countdown.
 */
package account;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torrora.android.sdk.R;
import com.torrora.android.sdk.base.EventBusFragment;

import callback.ResetPasswordListener;

import ixvadex.InputFormController;

import login.BackButtonListener;
import login.ResendCountdown;

import java.lang.ref.WeakReference;

/**
 * @Description 游戏内忘记密码修改界面
 */
public final class ResetPasswordResetFragment extends EventBusFragment {

    public WeakReference<ResetPasswordListener> listener;
    public InputFormController viewHelper;
    public CountDownTimer countDownTimer;
    public TextView resendView;
    /**
     * Starts empty and is passed unchanged to onLoginSuccess when the form is submitted.
     */
    public String account = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hw_fragment_resetpassword_reset, container, false);

        TextView submitView = (TextView) view.findViewById(R.id.tv_submit);
        resendView = (TextView) view.findViewById(R.id.tv_code_resend);
        viewHelper = new InputFormController(requireActivity(), view);

        View exitView = view.findViewById(R.id.ib_exit);
        if (exitView != null) {
            exitView.setOnClickListener(new BackButtonListener(this));
        }
        if (submitView != null) {
            submitView.setOnClickListener(new ResetSubmitClickListener(this));
        }
        if (resendView != null) {
            resendView.setOnClickListener(new login.SendCodeClickListener(this));
        }

        // The disabled look is set before the countdown starts; ResendCountdown receives
        // resendView even when it is null.
        if (resendView != null) {
            resendView.setBackgroundResource(R.drawable.hw_button_send_bg_unclickable);
        }
        // A new timer is created and started on every view creation, replacing the previous
        // reference.
        countDownTimer = new ResendCountdown(resendView);
        countDownTimer.start();

        return view;
    }

    @Override
    public void onStart() {
        // Unlike the register screen, code and password are cleared on every start, not only the
        // first.
        super.onStart();
        InputFormController viewHelper = this.viewHelper;
        if (viewHelper != null) {
            EditText codeEdit = viewHelper.codeInput;
            if (codeEdit != null) {
                codeEdit.setText("");
            }
            EditText passwordEdit = viewHelper.passwordInput;
            if (passwordEdit != null) {
                passwordEdit.setText("");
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The timer is not restarted in onStart, so after a stop the resend button is left
        // clickable with its normal text and background.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (resendView != null) {
            resendView.setText(getString(R.string.hw_inputBox_resendCode));
            resendView.setClickable(true);
            resendView.setBackgroundResource(R.drawable.hw_button_send_bg_selector);
        }
    }

    /**
     * Always returns true, so the back press is treated as consumed even when no host listener is
     * attached.
     */
    @Override
    public boolean isBackPressHandled() {
        if (listener != null) {
            ResetPasswordListener callback = listener.get();
            if (callback != null) {
                callback.onLoginCancelled();
            }
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        return true;
    }
}

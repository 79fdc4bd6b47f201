package login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrora.android.sdk.R;
import com.torrora.android.sdk.base.EventBusFragment;

import ixvadex.InputFormController;
import presenter.BindEmailPresenter;
import toast.ToastUtil;

/**
 * Bind email, second step (after bindemail.BindEmailSendCodeFragment): the code mailed to target
 * and the account's new password go to /v1/auth/bindMail; the code can be sent again once a
 * minute. A bound email closes both steps.
 */
public class VerifyCodeFragment extends EventBusFragment implements BindEmailPresenter.View {
    public BindEmailPresenter presenter;
    public InputFormController inputView;
    public CountDownTimer countDownTimer;
    public TextView resendView;
    /** The email being bound. */
    public String target = "";

    public static VerifyCodeFragment newInstance(String email) {
        VerifyCodeFragment fragment = new VerifyCodeFragment();
        Bundle arguments = new Bundle();
        arguments.putString("target", email);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hw_fragment_bindemail_verify, container, false);
        target = requireArguments().getString("target", "");
        presenter = new BindEmailPresenter(this);
        resendView = view.findViewById(R.id.tv_code_resend);
        view.findViewById(R.id.ib_exit).setOnClickListener(new CancelClickListener(this));
        view.findViewById(R.id.tv_submit).setOnClickListener(new VerifySubmitClickListener(this));
        resendView.setOnClickListener(new ResendCodeClickListener(this));
        // After the click listeners: the form keeps submit locked until code and password are long enough.
        inputView = new InputFormController(requireActivity(), view);
        // The first code was just sent.
        startCountdown(60L);
        return view;
    }

    /** Locks the resend button for the given seconds. */
    public void startCountdown(long seconds) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        resendView.setBackgroundResource(R.drawable.hw_button_send_bg_unclickable);
        countDownTimer = new ResendCountdown(resendView, seconds).start();
    }

    /** Back to the email step. */
    public void goBack() {
        getParentFragmentManager().popBackStack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onSendCodeSuccess(String email, int sendType) {
        ToastUtil.INSTANCE.showToast(getActivity(), getString(R.string.hw_msg_send_code_successful));
    }

    /** A resend that failed frees the resend button again. */
    @Override
    public void onSendCodeError(String email, int sendType, String message) {
        ToastUtil.INSTANCE.showToast(getActivity(), message);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    @Override
    public void onBindSuccess() {
        ToastUtil.INSTANCE.showToast(getActivity(), getString(R.string.hw_msg_bind_email_successful));
        // This step and the email step under it.
        getParentFragmentManager().popBackStack();
        getParentFragmentManager().popBackStack();
    }

    @Override
    public void onBindError(String message) {
        ToastUtil.INSTANCE.showToast(getActivity(), message);
    }

    @Override
    public void onCodeError(String message) {
    }

    @Override
    public void onCodeSuccess() {
    }
}

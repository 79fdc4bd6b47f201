package bindemail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrora.android.sdk.R;
import com.torrora.android.sdk.base.EventBusFragment;

import ixvadex.EmailInputHelper;
import listener.ViewEventListener;
import login.BackKeyListener;
import login.CloseClickListener;
import login.EnabledStateListener;
import login.SubmitClickListener;
import login.VerifyCodeFragment;
import presenter.BindEmailPresenter;
import toast.ToastUtil;

import report.EventReporter;

/**
 * Bind email, first step: the email, to which submit sends a bind code (sendType 2); then
 * login.VerifyCodeFragment takes the code and a password. Started by name into the host's
 * qg_main_content (the user center's bind action); Back and the exit button leave it.
 */
public class BindEmailSendCodeFragment extends EventBusFragment implements BindEmailPresenter.View {
    public View rootView = null;
    public BindEmailPresenter presenter = null;
    public EmailInputHelper inputView = null;
    public TextView submitView = null;
    public EventReporter eventReporter = null;
    /** Read by NextClickListener (an alias that no screen uses). */
    public static int mode;
    /** Hears NextClickListener's click; nothing sets it. */
    public ViewEventListener callback;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.hw_fragment_bindemail_sendcode, viewGroup, false);
        this.rootView = inflate;
        this.submitView = (TextView) inflate.findViewById(R.id.tv_submit);
        // The root must be focusable and focused, or the key listener never receives the back key.
        this.rootView.setFocusableInTouchMode(true);
        this.rootView.requestFocus();
        this.rootView.setOnKeyListener(new BackKeyListener(this));
        this.rootView.findViewById(R.id.ib_exit).setOnClickListener(new CloseClickListener(this));
        this.submitView.setOnClickListener(new SubmitClickListener(this));
        // Built after rootView is inflated because it binds to it; requireActivity throws if the
        // fragment is detached.
        this.inputView = new EmailInputHelper(this.rootView, requireActivity());
        // The submit button's enabled state follows each state the email input reports.
        this.inputView.listener = new EnabledStateListener(this.submitView);
        this.presenter = new BindEmailPresenter(this);
        return this.rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // inputView is set in onCreateView, which runs before onStart; input is cleared each time
        // the screen starts.
        if (this.inputView.emailEditText != null) {
            this.inputView.emailEditText.setText("");
        }
    }

    @Override
    public boolean isBackPressHandled() {
        return false;
    }

    /** Leaves the bind screen. */
    public void goBack() {
        getParentFragmentManager().popBackStack();
    }

    /** The code is on its way: the second step, for this email. */
    @Override
    public void onSendCodeSuccess(String email, int sendType) {
        ToastUtil.INSTANCE.showToast(getActivity(), getString(R.string.hw_msg_send_code_successful));
        getParentFragmentManager().beginTransaction()
                .add(R.id.qg_main_content, VerifyCodeFragment.newInstance(email))
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void onSendCodeError(String email, int sendType, String message) {
        ToastUtil.INSTANCE.showToast(getActivity(), message);
    }

    // The bind itself is answered on the second step.
    @Override
    public void onBindError(String message) {
    }

    @Override
    public void onBindSuccess() {
    }

    @Override
    public void onCodeError(String message) {
    }

    @Override
    public void onCodeSuccess() {
    }
}

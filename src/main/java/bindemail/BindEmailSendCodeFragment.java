package bindemail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrora.android.sdk.R;
import com.torrora.android.sdk.base.EventBusFragment;

import presenter.BindEmailPresenter;

import report.EventReporter;

public class BindEmailSendCodeFragment extends EventBusFragment {
    public View rootView = null;
    public BindEmailPresenter presenter = null;
    public TextView submitView = null;
    public EventReporter eventReporter = null;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.hw_fragment_bindemail_sendcode, viewGroup, false);
        this.rootView = inflate;
        this.submitView = (TextView) inflate.findViewById(R.id.tv_submit);
        // The root must be focusable and focused, or the key listener never receives the back key.
        this.rootView.setFocusableInTouchMode(true);
        this.rootView.requestFocus();
        this.rootView.setOnKeyListener(new RootKeyListener(this));
        this.rootView.findViewById(R.id.ib_exit).setOnClickListener(new ExitClickListener(this));
        this.submitView.setOnClickListener(new SubmitClickListener(this));
        // Built after rootView is inflated because it binds to it; requireActivity throws if the
        // fragment is detached.
        BindEmailPresenter bindEmailBeanPresenter = new BindEmailPresenter(this.rootView, requireActivity());
        this.presenter = bindEmailBeanPresenter;
        bindEmailBeanPresenter.inputStateListener = new BindEmailPresenter.InputStateListener() {
            @Override
            public void onStateChanged(boolean z) {
                // The submit button's enabled state follows each state the presenter reports.
                if (BindEmailSendCodeFragment.this.submitView != null) {
                    BindEmailSendCodeFragment.this.submitView.setEnabled(z);
                }
            }
        };
        return this.rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // presenter is set in onCreateView, which runs before onStart; input is cleared each time
        // the screen starts.
        if (this.presenter.inputView != null) {
            this.presenter.inputView.setText("");
        }
    }

    @Override
    public boolean isBackPressHandled() {
        return false;
    }
}

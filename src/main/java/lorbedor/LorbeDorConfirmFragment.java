/*
 * Second, typed-confirmation screen of account removal, acting as the view of a ReferralPresenter.
 * The yes button triggers DestroyAccountClickListener, which sends the request, and the result
 * comes back as showSuccess or showReferralError. The yes button is enabled only while the input
 * text equals a fixed string resource, and both outcomes as well as the no button end with
 * listener.onFinish.
 */
package lorbedor;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.torrora.android.sdk.R;
import com.torrora.android.sdk.SdkContextHolder;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import mvp.BaseMvpFragment;
import mvpbase.BasePresenter;

import presenter.ReferralPresenter;

import toast.ToastUtil;

public final class LorbeDorConfirmFragment extends BaseMvpFragment implements ReferralPresenter.View {
    public static final int DEFAULT_VALUE;
    /**
     * Set by the caller; selects the removal endpoint in DestroyAccountClickListener and which
     * success message is shown.
     */
    public final boolean isSecondStage;
    /**
     * Notified when the screen is done: after success, after an error, or when the no button is
     * pressed.
     */
    public final Listener listener;

    static {
        DEFAULT_VALUE = 0;
    }

    public interface Listener {
        void onFinish();
    }

    @Override
    public BasePresenter createPresenter() {
        // The presenter is built with this fragment, and DestroyAccountClickListener obtains it
        // through getPresenter to build its response callback.
        return new ReferralPresenter(this);
    }

    public LorbeDorConfirmFragment(boolean isSecondStage, Listener listener) {
        super();
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.isSecondStage = isSecondStage;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.qg_fragment_trash_account_confirm;
    }

    @Override
    public void showSuccess() {
        ToastUtil qGToastUtil = ToastUtil.INSTANCE;
        // Loading is hidden first, since DestroyAccountClickListener showed it before the request.
        hideLoading();

        FragmentActivity activity = getActivity();
        // Without an attached activity neither the toast nor the logout happens, yet onFinish
        // below still runs.
        if (activity != null) {
            qGToastUtil.showToast(activity, getString(isSecondStage ?
                    R.string.hw_account_trash_success_content_2 : R.string.hw_account_trash_success_content_1));

            // Logs out through the SDK's shared context holder once the removal request has
            // succeeded.
            SdkContextHolder.getInstance().logout(activity);
        }
        listener.onFinish();
    }

    @Override
    public void initViews(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Log.d("QGLorbeDorConfirm", "initView");

        Button btnConfirm = (Button) view.findViewById(R.id.hw_btn_destroy_account_yes);
        if (btnConfirm != null) {
            // Yes sends the removal request; no only finishes the screen.
            btnConfirm.setOnClickListener(new DestroyAccountClickListener(this));
        }

        Button btnCancel = (Button) view.findViewById(R.id.hw_btn_destroy_account_mo);
        if (btnCancel != null) {
            btnCancel.setOnClickListener(new CloseClickListener(this));
        }

        EditText etInput = (EditText) view.findViewById(R.id.et_input);
        if (etInput != null) {
            // Compares the whole text with the confirm-input string after every edit: an exact
            // match enables yes, anything else disables it.
            etInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    Unit result = Unit.INSTANCE;
                    if (editable != null) {
                        // The comparison is exact and case-sensitive, so text with an extra
                        // trailing space counts as a mismatch and disables yes.
                        if (Intrinsics.areEqual(editable.toString(), LorbeDorConfirmFragment.this.getString(R.string.hw_account_trash_content_confirm_input))) {
                            Button confirmButton = (Button) view.findViewById(R.id.hw_btn_destroy_account_yes);
                            if (confirmButton != null) {
                                Intrinsics.checkNotNullExpressionValue(confirmButton, "findViewById<Button>(R.i…_btn_destroy_account_yes)");
                                confirmButton.setEnabled(true);
                            } else {
                                result = null;
                            }
                        } else {
                            Button confirmButton = (Button) view.findViewById(R.id.hw_btn_destroy_account_yes);
                            if (confirmButton != null) {
                                Intrinsics.checkNotNullExpressionValue(confirmButton, "findViewById<Button>(R.i…_btn_destroy_account_yes)");
                                confirmButton.setEnabled(false);
                            } else {
                                result = null;
                            }
                        }
                        // Without a button to update, fall through to the default handling below
                        if (result != null) {
                            return;
                        }
                    }

                    // Reached when editable is null or the button lookup above failed; disables
                    // yes if the button can be found.
                    Button confirmButton = (Button) view.findViewById(R.id.hw_btn_destroy_account_yes);
                    if (confirmButton != null) {
                        Intrinsics.checkNotNullExpressionValue(confirmButton, "findViewById<Button>(R.i…_btn_destroy_account_yes)");
                        confirmButton.setEnabled(false);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }
            });
        }
    }

    @Override
    public void showReferralError(String string) {
        Intrinsics.checkNotNullParameter(string, "msg");
        Log.d("QGLorbeDorConfirm", "lorbeDorFail " + string);

        // No toast is shown on failure; the message goes only to the log before the screen
        // finishes.
        hideLoading();
        listener.onFinish();
    }

    @Override
    public void initData() {

    }
}

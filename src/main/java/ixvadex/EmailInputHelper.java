/*
 * Wires an email field, its clear button and its container layout, all found under a parent view,
 * then validates the typed address on demand. The constructor installs a character filter and a
 * 50-character limit, hooks up the clear button, and adds a text watcher. The watcher toggles the
 * clear button's visibility and tells the optional public listener whether the text has at least
 * six characters. getValidatedEmail is called separately to check the full address against a
 * regex, show an error toast and switch the layout background between the error and normal
 * drawables.
 */
package ixvadex;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torrora.android.sdk.R;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

import toast.ToastUtil;

/**
 * <p>邮箱输入验证器</p>
 */
public final class EmailInputHelper {
    /**
     * Held weakly so the helper does not keep the activity alive; once it is cleared, error toasts
     * receive a null activity and a null message.
     */
    public WeakReference<Activity> activityRef;
    public EditText emailEditText;
    public ImageView clearButton;
    public LinearLayout emailLayout;
    /**
     * Assigned by the caller after construction; while it is null the watcher skips validity
     * reporting.
     */
    public ValidityListener listener;

    public EmailInputHelper(View parentView, Activity activity) {
        Intrinsics.checkNotNullParameter(parentView, "parentView");
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activityRef = new WeakReference<>(activity);
        // Any of these views may be absent from parentView, so every later use is null-checked.
        this.emailEditText = parentView.findViewById(R.id.et_email);
        this.emailLayout = parentView.findViewById(R.id.ll_email);
        this.clearButton = parentView.findViewById(R.id.iv_email_clear);
        if (this.emailEditText != null) {
            //防止输入中文、标点及表情，并限制长度
            this.emailEditText.setFilters(new InputFilter[] {new InputCharacterFilter(), new InputFilter.LengthFilter(50)});
        }
        if (this.clearButton != null) {
            this.clearButton.setOnClickListener(new ClearTextListener(this.emailEditText));
        }
        if (this.emailEditText != null) {
            this.emailEditText.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    // 有内容时显示清除按钮
                    if (!Intrinsics.areEqual("", s != null ? s.toString() : null)) {
                        ImageView button = clearButton;
                        if (button != null) {
                            button.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ImageView button = clearButton;
                        if (button != null) {
                            button.setVisibility(View.GONE);
                        }
                    }

                    ValidityListener currentListener = listener;
                    if (currentListener != null) {
                        boolean longEnough = (s != null ? s.length() : 0) >= 6;
                        currentListener.onValidityChanged(longEnough);
                    }

                }
            });
        }
    }

    public final String getValidatedEmail() {
        boolean isValidate;
        ToastUtil toast = ToastUtil.INSTANCE;
        String email = String.valueOf(this.emailEditText != null ? this.emailEditText.getText() : null);
        String emailRegex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        // Empty text skips the regex and counts as invalid; any other text is matched against the
        // pattern above through StringUtils.matches.
        if (Intrinsics.areEqual("", email)) {
            isValidate = false;
        } else {
            isValidate = elreza.lothobgoblins.pierceeditiontablet.pierceeditiontablet.StringUtils.matches(emailRegex, email);
        }
        if (!isValidate) {
            int messageRes;
            // The empty case gets its own message so the user can tell a missing address from a
            // malformed one.
            if (TextUtils.isEmpty(email)) {
                messageRes = R.string.hw_error_email_empty;
            } else {
                messageRes = R.string.hw_error_email_invalid;
            }

            Activity activity = activityRef != null ? activityRef.get() : null;
            Activity messageActivity = activityRef != null ? activityRef.get() : null;
            String message;
            if (messageActivity == null) {
                message = null;
            } else {
                message = messageActivity.getString(messageRes);
            }

            toast.showToast(activity, message);
            if (emailLayout != null) {
                emailLayout.setBackgroundResource(R.drawable.hw_inputbox_bg_error);
            }
        } else if (emailLayout != null) {
            emailLayout.setBackgroundResource(R.drawable.hw_inputbox_bg_normal);
        }

        // Invalid input yields an empty string, so callers test for "" instead of receiving a
        // separate flag.
        return isValidate ? String.valueOf(this.emailEditText != null ? this.emailEditText.getText() : null) : "";
    }

    public interface ValidityListener {
        void onValidityChanged(boolean valid);
    }
}

/*
 * Binds an email field and a password field found inside a given parent view, wires their input
 * filters, text watchers and click handlers, and validates both on demand. The constructor looks
 * up each view by id and guards every later use with a null check, so any missing view is skipped.
 * It then fills the email field from the last stored login record. The text watchers return a
 * field to its neutral hint state on every edit. validateEmail and validatePassword switch a field
 * to an error or normal look and return the entered text, or "" when it fails. Each helper
 * listener is given this binder instance.
 */
package ixvadex;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrora.android.sdk.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import account.ClearInputListener;
import account.PopupDismissFocusListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * 邮箱与密码输入表单的 View 绑定与校验。
 */
public final class LoginFormBinder {

    /**
     * Held weakly and read only by the validate methods. When it has been cleared, they fall back
     * to fixed colors and a null hint.
     */
    public WeakReference<Activity> activityRef;

    public LinearLayout emailContainer;
    public EditText emailEdit;
    public ImageView emailClear;
    public ImageView emailAlert;
    public TextView emailTips;
    public PopupWindow popupWindow;
    /**
     * Stored emails that passed the filter in the constructor, added there in record order with
     * duplicates kept. Index 0 is the one placed in the field.
     */
    public final List<String> matchedEmails = new ArrayList<>();
    public FrameLayout emailMoreLayout;
    public ImageView emailMore;

    public LinearLayout passwordContainer;
    public EditText passwordEdit;
    public ImageView passwordClear;
    public ImageView passwordAlert;
    public TextView passwordTips;
    public ImageView passwordEye;

    /**
     * Ordering matters here: the watchers are added before the prefill at the end, so text set
     * programmatically already runs them.
     */
    public LoginFormBinder(Activity activity, View parentView) {
        this.activityRef = new WeakReference<>(activity);

        emailContainer = (LinearLayout) parentView.findViewById(R.id.ll_email);
        emailEdit = (EditText) parentView.findViewById(R.id.et_email);
        emailClear = (ImageView) parentView.findViewById(R.id.iv_email_clear);
        emailAlert = (ImageView) parentView.findViewById(R.id.iv_email_alert);
        emailTips = (TextView) parentView.findViewById(R.id.tv_tips_email);

        passwordContainer = (LinearLayout) parentView.findViewById(R.id.ll_password);
        passwordEdit = (EditText) parentView.findViewById(R.id.et_password);
        passwordTips = (TextView) parentView.findViewById(R.id.tv_tips_password);
        passwordAlert = (ImageView) parentView.findViewById(R.id.iv_password_alert);
        passwordClear = (ImageView) parentView.findViewById(R.id.iv_password_clear);
        passwordEye = (ImageView) parentView.findViewById(R.id.iv_password_eye);
        emailMoreLayout = (FrameLayout) parentView.findViewById(R.id.fl_email_more);
        emailMore = (ImageView) parentView.findViewById(R.id.iv_email_more);

        // 邮箱与密码输入框共用同一个焦点监听器
        PopupDismissFocusListener focusListener = new PopupDismissFocusListener(this);
        if (emailEdit != null) {
            emailEdit.setOnFocusChangeListener(focusListener);
        }
        if (passwordEdit != null) {
            passwordEdit.setOnFocusChangeListener(focusListener);
        }

        if (emailEdit != null) {
            // Filters run in array order, so the 50-character cap applies to whatever
            // InputCharacterFilter passes on.
            emailEdit.setFilters(new InputFilter[]{new InputCharacterFilter(), new InputFilter.LengthFilter(50)});
        }
        if (emailEdit != null) {
            emailEdit.setOnClickListener(new PopupDismissListener(this));
        }
        if (emailClear != null) {
            emailClear.setOnClickListener(new ClearInputListener(this));
        }
        if (emailEdit != null) {
            // Only afterTextChanged does any work; the other two callbacks are empty.
            emailEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Any edit clears an earlier validation error: the alert icon hides and the
                    // tip goes back to the hint text and hint color.
                    if (emailAlert != null) {
                        emailAlert.setVisibility(View.GONE);
                    }
                    if (emailTips != null) {
                        emailTips.setVisibility(View.VISIBLE);
                    }
                    if (emailTips != null) {
                        // Color and hint text come straight from the constructor's activity
                        // parameter, not from activityRef.
                        emailTips.setTextColor(activity.getResources().getColor(R.color.hw_inputBox_hint_textColor));
                    }
                    if (emailTips != null) {
                        emailTips.setText(activity.getResources().getString(R.string.hw_inputBox_email_hint));
                    }

                    // A null Editable gives null, which is not equal to "", so it takes the
                    // visible branch. Only a truly empty field hides the clear icon and the tip.
                    // Example: deleting the last character leaves "", so both hide.
                    if (!Intrinsics.areEqual("",
                            s != null ? s.toString() : null)) {
                        if (emailClear != null) {
                            emailClear.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (emailClear != null) {
                            emailClear.setVisibility(View.GONE);
                        }
                        if (emailTips != null) {
                            emailTips.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }

        if (passwordEdit != null) {
            // Same filter order as the email field, capped at 20 characters. Together with the
            // six-character minimum in validatePassword, a password that passes is 6 to 20
            // characters long.
            passwordEdit.setFilters(new InputFilter[]{new InputCharacterFilter(), new InputFilter.LengthFilter(20)});
        }
        if (passwordEdit != null) {
            passwordEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Mirrors the email watcher and resets the password tip to its own hint.
                    if (passwordAlert != null) {
                        passwordAlert.setVisibility(View.GONE);
                    }
                    if (passwordTips != null) {
                        passwordTips.setVisibility(View.VISIBLE);
                    }
                    if (passwordTips != null) {
                        passwordTips.setTextColor(activity.getResources().getColor(R.color.hw_inputBox_hint_textColor));
                    }
                    if (passwordTips != null) {
                        passwordTips.setText(activity.getResources().getString(R.string.hw_inputBox_password_hint));
                    }

                    if (!Intrinsics.areEqual("",
                            s != null ? s.toString() : null)) {
                        if (passwordClear != null) {
                            passwordClear.setVisibility(View.VISIBLE);
                        }
                        // The visibility toggle icon shows only while there is text, together with
                        // the clear icon.
                        if (passwordEye != null) {
                            passwordEye.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (passwordClear != null) {
                            passwordClear.setVisibility(View.GONE);
                        }
                        if (passwordEye != null) {
                            passwordEye.setVisibility(View.GONE);
                        }
                        if (passwordTips != null) {
                            passwordTips.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
        // The clear button, eye toggle and chooser frame each get their own listener, each holding
        // this binder.
        if (passwordClear != null) {
            passwordClear.setOnClickListener(new ClearPasswordListener(this));
        }
        if (passwordEye != null) {
            passwordEye.setOnClickListener(new PasswordEyeToggleListener(this));
        }
        if (emailMoreLayout != null) {
            emailMoreLayout.setOnClickListener(new DropdownClickListener(this));
        }

        // Prefill from the last stored login. A missing record or an empty email list just hides
        // the chooser frame.
        account.LoginRecord creds =
                account.LoginRecordStore.Holder.INSTANCE.getLastLogin();
        if (creds != null && creds.emails != null && !creds.emails.isEmpty()) {
            for (String email : creds.emails) {
                if (email != null
                        && !Intrinsics.areEqual("", email)
                        && elreza.lothobgoblins.pierceeditiontablet.pierceeditiontablet.StringUtils.matches(PATTERN_EMAIL, email)) {
                    matchedEmails.add(email);
                }
            }

            if (matchedEmails.size() != 0) {
                // One match fills the field without a chooser. The setText call runs the email
                // watcher, so the clear icon and the hint tip become visible.
                if (matchedEmails.size() == 1) {
                    if (emailEdit != null) {
                        emailEdit.setText(matchedEmails.get(0));
                    }
                    if (emailMoreLayout != null) {
                        emailMoreLayout.setVisibility(View.GONE);
                    }
                } else {
                    // Several matches show the chooser frame and make it clickable and focusable.
                    // The first match fills the field, and the rest remain only in matchedEmails.
                    if (emailMoreLayout != null) {
                        emailMoreLayout.setVisibility(View.VISIBLE);
                    }
                    if (emailMoreLayout != null) {
                        emailMoreLayout.setClickable(true);
                    }
                    if (emailMoreLayout != null) {
                        emailMoreLayout.setFocusable(true);
                    }
                    if (emailEdit != null) {
                        emailEdit.setText(matchedEmails.get(0));
                    }
                    // after setText, whose watcher shows the clear icon, so the chooser stands alone
                    if (emailClear != null) {
                        emailClear.setVisibility(View.GONE);
                    }
                }
            } else {
                // Every stored email was filtered out, so there is nothing to choose from.
                if (emailMoreLayout != null) {
                    emailMoreLayout.setVisibility(View.GONE);
                }
            }
        } else {
            if (emailMoreLayout != null) {
                emailMoreLayout.setVisibility(View.GONE);
            }
        }
    }

    private static final String PATTERN_EMAIL = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";

    /**
     * Shows either the error or the normal state and returns the text on success or "" on failure,
     * so callers must treat "" as rejected.
     */
    public final String validateEmail() {
        // With no field, String.valueOf turns the null Editable into the text "null". That text
        // has no @, so it is reported as invalid rather than empty.
        String email = String.valueOf(emailEdit != null ? emailEdit.getText() : null);
        boolean isValid = !Intrinsics.areEqual("", email)
                && elreza.lothobgoblins.pierceeditiontablet.pierceeditiontablet.StringUtils.matches(PATTERN_EMAIL, email);
        if (!isValid) {
            if (emailAlert != null) {
                emailAlert.setVisibility(View.VISIBLE);
            }
            if (emailTips != null) {
                emailTips.setVisibility(View.VISIBLE);
            }
            if (emailTips != null) {
                // Error color comes from resources while the activity is still reachable;
                // otherwise it is plain yellow.
                emailTips.setTextColor(
                        activityRef != null && activityRef.get() != null && activityRef.get().getResources() != null
                                ? activityRef.get().getResources().getColor(R.color.hw_alert_content_textColor)
                                : Color.YELLOW
                );
            }
            // Empty input gets its own message, and anything else that failed the pattern gets the
            // invalid one. Example: "abc" shows the invalid text.
            if (TextUtils.isEmpty(email)) {
                if (emailTips != null) {
                    emailTips.setText(R.string.hw_error_email_empty);
                }
            } else {
                if (emailTips != null) {
                    emailTips.setText(R.string.hw_error_email_invalid);
                }
            }
            if (emailContainer != null) {
                emailContainer.setBackgroundResource(R.drawable.hw_inputbox_bg_error);
            }
        } else {
            // Success undoes any earlier error: it hides the alert and restores the hint color,
            // hint text and normal background.
            if (emailAlert != null) {
                emailAlert.setVisibility(View.GONE);
            }
            if (emailTips != null) {
                emailTips.setTextColor(
                        activityRef != null && activityRef.get() != null && activityRef.get().getResources() != null
                                ? activityRef.get().getResources().getColor(R.color.hw_inputBox_hint_textColor)
                                : Color.WHITE
                );
            }
            if (emailTips != null) {
                // With no reachable activity, the tip text is set to null.
                emailTips.setText(
                        activityRef != null && activityRef.get() != null && activityRef.get().getResources() != null
                                ? activityRef.get().getResources().getString(R.string.hw_inputBox_email_hint)
                                : null
                );
            }
            if (emailContainer != null) {
                emailContainer.setBackgroundResource(R.drawable.hw_inputbox_bg_normal);
            }
        }
        // Reads the field again rather than reusing email, and returns "" on failure.
        return isValid ? String.valueOf(emailEdit != null ? emailEdit.getText() : null) : "";
    }

    /**
     * Same flow as validateEmail, with a length rule instead of a pattern: at least six
     * characters, and the dot does not match line breaks. Example: "12345" fails with the invalid
     * message, "" fails with the empty message, and "123456" passes.
     */
    public final String validatePassword() {
        String password = String.valueOf(passwordEdit != null ? passwordEdit.getText() : null);
        boolean isValid = !Intrinsics.areEqual("", password)
                && elreza.lothobgoblins.pierceeditiontablet.pierceeditiontablet.StringUtils.matches("^.{6,}$", password);
        if (!isValid) {
            if (passwordAlert != null) {
                passwordAlert.setVisibility(View.VISIBLE);
            }
            if (passwordTips != null) {
                passwordTips.setVisibility(View.VISIBLE);
            }
            if (passwordTips != null) {
                passwordTips.setTextColor(
                        activityRef != null && activityRef.get() != null && activityRef.get().getResources() != null
                                ? activityRef.get().getResources().getColor(R.color.hw_alert_content_textColor)
                                : Color.YELLOW
                );
            }
            if (TextUtils.isEmpty(password)) {
                if (passwordTips != null) {
                    passwordTips.setText(R.string.hw_error_password_empty);
                }
            } else {
                if (passwordTips != null) {
                    passwordTips.setText(R.string.hw_error_password_invalid);
                }
            }
            if (passwordContainer != null) {
                passwordContainer.setBackgroundResource(R.drawable.hw_inputbox_bg_error);
            }
        } else {
            if (passwordAlert != null) {
                passwordAlert.setVisibility(View.GONE);
            }
            if (passwordTips != null) {
                passwordTips.setTextColor(
                        activityRef != null && activityRef.get() != null && activityRef.get().getResources() != null
                                ? activityRef.get().getResources().getColor(R.color.hw_inputBox_hint_textColor)
                                : Color.WHITE
                );
            }
            if (passwordTips != null) {
                // Set by resource id, so unlike the email case the hint text does not depend on
                // the activity reference.
                passwordTips.setText(R.string.hw_inputBox_password_hint);
            }
            if (passwordContainer != null) {
                passwordContainer.setBackgroundResource(R.drawable.hw_inputbox_bg_normal);
            }
        }
        // Returns the field text on success and "" on failure, matching validateEmail.
        return isValid ? String.valueOf(passwordEdit != null ? passwordEdit.getText() : null) : "";
    }
}

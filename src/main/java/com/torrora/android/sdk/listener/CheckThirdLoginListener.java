package com.torrora.android.sdk.listener;

/** The outcome of checking a provider account against the logged-in user's bound account. */
public interface CheckThirdLoginListener {
    void onError(String message);

    void onCancel();

    void onSameAccount();

    void onAnotherAccount();
}

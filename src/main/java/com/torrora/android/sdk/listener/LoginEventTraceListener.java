package com.torrora.android.sdk.listener;

/**
 * The game's view of the login flow: each step of the login screens, as an event and a note.
 * The game sets one in core.LoginTraceHolder; without one, core.DefaultLoginEventTrace logs.
 */
public interface LoginEventTraceListener {

    void onEvent(LoginEvent event, String message);

    enum LoginEvent {
        SHOW_LOGIN_VIEW,
        CLICK_VIEW_BACK,
        GOOGLE_LOGIN_START,
        GOOGLE_LOGIN_END_WITH_SUCCESS,
        GOOGLE_LOGIN_END_WITH_FAILED,
        GOOGLE_LOGIN_END_WITH_CANCEL,
        GOOGLE_LOGIN_VERIFY_SUCCESS,
        GOOGLE_LOGIN_VERIFY_FAILED,
        FACEBOOK_LOGIN_START,
        FACEBOOK_LOGIN_END_WITH_SUCCESS,
        FACEBOOK_LOGIN_END_WITH_FAILED,
        FACEBOOK_LOGIN_END_WITH_CANCEL,
        FACEBOOK_LOGIN_VERIFY_SUCCESS,
        FACEBOOK_LOGIN_VERIFY_FAILED,
        REGISTER_SUCCESS,
        REGISTER_FAILED
    }
}

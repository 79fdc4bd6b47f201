package com.torrora.android.sdk.listener;

/**
 * The game's view of the switch-account screen: each step, as an event and a note. The game sets
 * one in eventtrace.SwitchAccountTrace; without one, eventtrace.DefaultSwitchAccountListener logs.
 */
public interface SwitchAccountEventTraceListener {

    void onEvent(LoginEvent event, String message);

    enum LoginEvent {
        SHOW_LOGIN_VIEW,
        CLICK_VIEW_BACK,
        FACEBOOK_LOGIN_START,
        FACEBOOK_LOGIN_END_WITH_FAILED,
        GOOGLE_LOGIN_START,
        GOOGLE_LOGIN_END_WITH_FAILED,
        EMAIL_LOGIN_START,
        EMAIL_LOGIN_END_WITH_SUCCESS,
        EMAIL_LOGIN_END_WITH_FAILED,
        GUEST_LOGIN_START,
        GUEST_LOGIN_END_WITH_SUCCESS,
        GUEST_LOGIN_END_WITH_FAILED,
        RESET_PASSWORD_START,
        RESET_PASSWORD_END_WITH_SUCCESS,
        RESET_PASSWORD_END_WITH_FAILED,
        GOOGLE_LOGIN_VERIFY_START,
        GOOGLE_LOGIN_VERIFY_SUCCESS,
        GOOGLE_LOGIN_VERIFY_FAILED,
        FACEBOOK_LOGIN_VERIFY_START,
        FACEBOOK_LOGIN_VERIFY_SUCCESS,
        FACEBOOK_LOGIN_VERIFY_FAILED,
        SWITCH_END_WITH_CANCEL,
        SWITCH_END_WITH_FAILED,
        SWITCH_END_WITH_SUCCESS
    }
}

package com.torrora.android.sdk.model;

/** A login result for the game: state 1 is a login, 2 a cancel, 3 a failure (with a message). */
public class QGUserHolder {
    private int stateCode;
    private String msg;

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

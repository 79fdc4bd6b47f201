// Stand-in for the Naver Login SDK (naveridlogin-android-sdk): hears whether a login succeeded.
package com.nhn.android.naverlogin;

public abstract class OAuthLoginHandler {
    public abstract void run(boolean success);
}

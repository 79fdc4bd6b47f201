package login;

import android.view.View;

import java.lang.ref.WeakReference;

import callback.PhoneInputCallback;

public final class LoginCancelClickListener implements View.OnClickListener {
    public final PhoneLoginFragment fragment;

    public LoginCancelClickListener(PhoneLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PhoneLoginFragment fragment = this.fragment;
        int type = PhoneLoginFragment.TYPE;
        // The callback is held weakly; once it is cleared or collected, cancelling does nothing
        // and no other cleanup happens here.
        WeakReference<PhoneInputCallback> callbackRef = fragment.callbackRef;
        if (callbackRef != null) {
            PhoneInputCallback callback = callbackRef.get();
            if (callback != null) {
                callback.onLoginCancelled();
            }
        }

    }
}

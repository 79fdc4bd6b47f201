package callbacks;

import android.view.View;

/** EasyFloat's OnFloatCallbacks under its renamed package: hears whether the float was created. */
public interface FloatCallback {
    void onCreateResult(boolean isCreated, String msg, View view);
}

package callbacks;

import android.view.View;

/** Hears whether the float was created. */
public interface FloatCallback {
    void onCreateResult(boolean isCreated, String msg, View view);
}

package callbacks;

import android.view.View;

/** EasyFloat's OnInvokeView under its renamed package: binds the float's views once it is shown. */
public interface ViewInitializer {
    void invoke(View view);
}

package callbacks;

import android.view.View;

/** Binds the float's views once it is shown. */
public interface ViewInitializer {
    void invoke(View view);
}

package navigation;

import android.app.Activity;

/**
 * Something that goes on from the given activity (login.NavigateClickListener).
 */
public interface Navigator {
    void navigate(Activity activity);
}

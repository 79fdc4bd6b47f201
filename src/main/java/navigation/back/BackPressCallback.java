package navigation.back;

import androidx.activity.OnBackPressedCallback;

/**
 * An androidx back-press callback whose handler is named onBackPress.
 */
public abstract class BackPressCallback extends OnBackPressedCallback {
    public BackPressCallback(boolean enabled) {
        super(enabled);
    }

    public abstract void onBackPress();

    @Override
    public final void handleOnBackPressed() {
        onBackPress();
    }
}

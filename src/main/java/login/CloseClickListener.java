package login;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {

    public final CodeInputFragment fragment;

    @Override
    public void onClick(View v) {
        // Same as the Back key in BackKeyListener: goes back through the router.
        fragment.router.goBack();
    }

    public CloseClickListener(CodeInputFragment f) {
        this.fragment = f;
    }
}

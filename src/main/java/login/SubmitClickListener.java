package login;

import android.view.View;

public class SubmitClickListener implements View.OnClickListener {

    public final CodeInputFragment fragment;

    @Override
    public void onClick(View v) {
        String code = fragment.inputView.getInput();
        // Only an empty string is ignored. Any other value goes to requestCode.
        if ("".equals(code)) {
            return;
        }
        fragment.router.requestCode(code, 2);
    }

    public SubmitClickListener(CodeInputFragment f) {
        this.fragment = f;
    }
}

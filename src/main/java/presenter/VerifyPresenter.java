/*
 * Declares a presenter whose view shows either a verified state or a verification error message.
 */
package presenter;

import mvpbase.BasePresenter;

public final class VerifyPresenter extends BasePresenter<VerifyPresenter.View> {
    public VerifyPresenter(View view) {
        super(view);
    }

    public interface View {
        void showVerified();
        void showVerifyError(String errorMessage);
    }
}

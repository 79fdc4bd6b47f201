/*
 * Presenter for a reset screen whose view shows either an error message or success.
 */
package presenter;

public final class ResetPresenter extends mvpbase.BasePresenter<ResetPresenter.View> {

    public interface View {
        void showResetError(String message);

        void showResetSuccess();
    }

    public ResetPresenter(ResetPresenter.View view) {
        super(view);
    }

}

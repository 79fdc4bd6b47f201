/*
 * Declares a presenter whose view hides loading, shows a loading message or its completion, and
 * shows a failure message.
 */
package presenter;

import mvpbase.BasePresenter;

public class LoadingPresenter extends BasePresenter<LoadingPresenter.View> {
    public LoadingPresenter(View view) {
        super(view);
    }

    public interface View {
        void hideLoading();
        void showLoadingMessage(String message);
        void showLoadingComplete();
        void showFailure(String errorMessage);
    }
}

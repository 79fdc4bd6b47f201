package presenter;

import mvpbase.BasePresenter;

/** The view of a request that completes or fails (CompletionCallback). */
public final class CompletionPresenter extends BasePresenter<CompletionPresenter.View> {
    public interface View {
        void onComplete();
        void onCompleteWithError(String message);
    }

    public CompletionPresenter(View view) {
        super(view);
    }
}

package presenter;

import common.ApiCallback;
import common.ApiError;

/**
 * Reports completion as onComplete or onCompleteWithError; a null view drops the result.
 */
public class CompletionCallback implements ApiCallback {
    public final CompletionPresenter presenter;

    public CompletionCallback(CompletionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailed(ApiError error) {
        CompletionPresenter.View view = (CompletionPresenter.View) presenter.view;
        if (view != null) {
            // Only the error message is passed on, not the whole ApiError.
            view.onCompleteWithError(error.message);
        }
    }

    @Override
    public void onSuccess(Object result) {
        CompletionPresenter.View view = (CompletionPresenter.View) presenter.view;
        if (view != null) {
            view.onComplete();
        }
    }
}

/*
 * Relays a request's outcome to the completion presenter's view, calling onCompleteWithError with
 * the message or calling onComplete. Both are skipped when no view is held, and the success result
 * itself is never read.
 */
package presenter;

import network.RequestCallback;
import network.RequestError;

public class CompletionCallback implements RequestCallback {
    public final CompletionPresenter presenter;

    public CompletionCallback(CompletionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailed(RequestError error) {
        // The cast throws ClassCastException if the presenter's view is of some other type; the
        // success handler casts the same way.
        CompletionPresenter.View view = (CompletionPresenter.View) presenter.view;
        if (view != null) {
            // Only the error message is passed on, not the whole RequestError.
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

/*
 * Turns a bind-email code reply into an analytics event, then a view call: failure sends
 * SDK_BIND_CODE_FAILED with the server message to onCodeError, success sends SDK_BIND_CODE_SUCCESS
 * to onCodeSuccess.
 */
package presenter;

import report.EventReporter;

/**
 * A code result of the bind-email presenter: onCodeSuccess/onCodeError, after the analytics event.
 */
public final class BindCodeCallback implements network.RequestCallback {
    public final BindEmailPresenter presenter;

    @Override
    public void onFailed(network.RequestError error) {
        EventReporter.getInstance().report("SDK_BIND_CODE_FAILED", java.util.Collections.<String, Object>singletonMap("message", error.message));
        // With a null view the event is still reported, but no view is told.
        BindEmailPresenter.View view = this.presenter.view;
        if (view != null) {
            view.onCodeError(error.message);
        }
    }

    @Override
    public void onSuccess(Object result) {
        EventReporter.getInstance().report("SDK_BIND_CODE_SUCCESS", null);
        BindEmailPresenter.View view = this.presenter.view;
        if (view != null) {
            view.onCodeSuccess();
        }
    }

    public BindCodeCallback(BindEmailPresenter presenter) {
        this.presenter = presenter;
    }
}

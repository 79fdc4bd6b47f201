package presenter;

import mvpbase.BasePresenter;

/** The view of a request with a plain outcome (ResultCallback). */
public final class ResultPresenter extends BasePresenter<ResultPresenter.View> {
    public interface View {
        void onError(String message);
        void onSuccess();
    }

    public ResultPresenter(View view) {
        super(view);
    }
}

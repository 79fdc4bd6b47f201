package presenter;

import mvpbase.BasePresenter;

/** The view of a submitted form (SubmitCallback). */
public final class SubmitPresenter extends BasePresenter<SubmitPresenter.View> {
    public interface View {
        void onError(String message);
        void onSuccess();
    }

    public SubmitPresenter(View view) {
        super(view);
    }
}

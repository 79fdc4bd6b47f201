package presenter;

import mvpbase.BasePresenter;

/**
 * Presenter for referral entry; it only hands its view to the base class.
 */
public final class ReferralPresenter extends BasePresenter<ReferralPresenter.View> {
    public ReferralPresenter(View view) {
        super(view);
    }

    public interface View {

        void showSuccess();

        void showReferralError(String errorMessage);
    }
}

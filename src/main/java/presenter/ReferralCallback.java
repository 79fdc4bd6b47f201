package presenter;

import common.ApiCallback;
import common.ApiError;

/**
 * Maps a referral result to showSuccess or showReferralError; a null view drops it.
 */
public final class ReferralCallback implements ApiCallback {
    public final ReferralPresenter presenter;

    public ReferralCallback(ReferralPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailed(ApiError error) {
        ReferralPresenter.View view = presenter.view;
        if (view != null) {
            view.showReferralError(error.message);            
        }
    }

    @Override
    public void onSuccess(Object result) {
        ReferralPresenter.View view = presenter.view;
        if (view != null) {
            view.showSuccess();
        }
    }
}

package mvp;

import android.os.Bundle;

import com.torrora.android.sdk.base.BaseLoadingFragment;

import mvpbase.BasePresenter;

/**
 * A loading fragment that holds a presenter, as MvpBaseActivity does for activities: created
 * with the fragment, and its view cleared when the fragment goes.
 */
public abstract class BaseMvpFragment extends BaseLoadingFragment {
    private BasePresenter presenter;

    public abstract BasePresenter createPresenter();

    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.view = null;
        }
    }
}

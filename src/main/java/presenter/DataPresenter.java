package presenter;

import mvpbase.BasePresenter;

/** The view of a request that stores login data and shows it (DataCallback): the data, or the error as the title. */
public final class DataPresenter extends BasePresenter<DataPresenter.View> {
    public interface View {
        void showTitle(String title);
        void showData(String data);
    }

    public DataPresenter(View view) {
        super(view);
    }
}

/*
 * Declares a presenter whose view has text slots for label, detail, summary, notice and data, plus
 * a data error; DetailCallback drives the data and error methods.
 */
package presenter;

import mvpbase.BasePresenter;

public final class DetailPresenter extends BasePresenter<DetailPresenter.View> {
    public DetailPresenter(View view) {
        super(view);
    }

    public interface View {
        void showLabel(String label);

        void showDetail(String detail);

        void showSummary(String summary);

        void showNotice(String notice);

        void showData(String data);

        void showDataError(String errorMessage);
    }
}

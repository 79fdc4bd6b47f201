/*
 * Declares a presenter whose editor view shows a title, a hint, an error message and a saved
 * message, each as a string.
 */
package presenter;

import mvpbase.BasePresenter;

public final class EditorPresenter extends BasePresenter<EditorPresenter.View> {
    public EditorPresenter(View view) {
        super(view);
    }

    public interface View {
        void showTitle(String title);

        void showHint(String hint);

        void showError(String errorMessage);

        void showSaved(String message);
    }
}

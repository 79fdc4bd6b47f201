/*
 * Declares a presenter whose view shows a name, an empty state, a profile JSON object or a profile
 * error message; ProfileCallback drives the last two.
 */
package presenter;

import mvpbase.BasePresenter;

import org.json.JSONObject;

public final class ProfilePresenter extends BasePresenter<ProfilePresenter.View> {
    public ProfilePresenter(View view) {
        super(view);
    }

    public interface View {
        void showName(String name);

        void showEmpty();

        void showProfile(JSONObject profile);

        void showProfileError(String errorMessage);
    }
}

/*
 * Relays a profile request's outcome to the profile presenter's view. A failure's message goes to
 * showProfileError, and a success's "data" object goes to showProfile. A missing or non-object
 * "data" raises JSONException, which is rethrown unwrapped rather than shown as an error.
 */
package presenter;

import network.RequestCallback;
import network.RequestError;

import org.json.JSONObject;

public final class ProfileCallback implements RequestCallback {
    public final ProfilePresenter presenter;

    public ProfileCallback(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailed(RequestError error) {
        ProfilePresenter.View view = presenter.view;
        if (view != null) {
            view.showProfileError(error.message);
        }
    }

    @Override
    public void onSuccess(Object o) {
        JSONObject result = (JSONObject) o;
        ProfilePresenter.View view = presenter.view;

        try {
            if (view != null) {
                JSONObject data = result.getJSONObject("data");
                view.showProfile(data);
            }
        } catch (Throwable throwable) {
            // Any throwable, including one thrown by showProfile, leaves unchanged. The throw
            // keyword only lets the compiler see the branch end, since sneakyThrow itself always
            // throws and T is inferred as RuntimeException here.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception such as JSONException without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

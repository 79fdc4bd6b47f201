package social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

import thirdlogin.GoogleSignOutListener;

/**
 * Google sign-in (open type "8"): the account chooser runs for request 9001 on the activity that
 * asks; its result comes back through onActivityResult. A cancelled chooser (status 12501) is a
 * cancel, any other status a failure.
 */
public final class GoogleLoginHelper {
    public static final int REQUEST_CODE = 9001;
    private static final String TAG = "QGGoogleLoginManager";

    public SocialLoginCallback callback = new SocialLoginCallback();
    public GoogleSignInClient signInClient;

    public void init(Activity activity, SocialLoginCallback callback) {
        this.callback = callback;
        signInClient = GoogleSignIn.getClient(activity, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(clientId(activity))
                .requestId()
                .build());
    }

    /** Signs the last account out first, so that the next login asks which account to use. */
    public void prepare() {
        signInClient.signOut();
    }

    public void login(Activity activity) {
        Log.d(TAG, "login");
        activity.startActivityForResult(signInClient.getSignInIntent(), REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            handleSignInResult(Auth.GoogleSignInApi.getSignInResultFromIntent(data));
        }
    }

    public void handleSignInResult(GoogleSignInResult result) {
        int status = result.getStatus().getStatusCode();
        Log.d(TAG, "handleSignInResult " + status);
        GoogleSignInAccount account = result.getSignInAccount();
        if (result.isSuccess() && account != null) {
            callback.onLoginSuccess(account.getId(), account.getDisplayName(), account.getIdToken(), "", "8");
        } else if (status == 12501) {
            callback.onLoginCancel("8");
        } else {
            callback.onLoginFailed("8", "google sign in failed, status " + status);
        }
    }

    /** Signs the app's Google account out; the callback hears onSignOut when it is done. */
    public void signOut() {
        signInClient.signOut().addOnCompleteListener(new GoogleSignOutListener(this));
    }

    /** On logout: a Google account still signed in to the app is signed out. */
    public static void signOutOnLogout(Activity activity) {
        if (activity != null && GoogleSignIn.getLastSignedInAccount(activity) != null) {
            GoogleLoginHelper helper = new GoogleLoginHelper();
            helper.init(activity, new SocialLoginCallback());
            helper.signOut();
        }
    }

    /** The web client id for the ID token: the string resource "google-signin-client_id", if any. */
    private static String clientId(Context context) {
        int id = context.getResources().getIdentifier("google-signin-client_id", "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }
}

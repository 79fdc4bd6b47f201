// Stand-in for Google Sign-In's account chooser screen (play-services-auth): answers at once with the
// device account that GoogleSignIn was given (it becomes the app's signed-in account), else with a cancel
// (status 12501) or the failure status it was given.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import java.util.UUID;

public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent answer = new Intent();
        if (GoogleSignIn.failureStatus != 0) {
            setResult(RESULT_CANCELED, answer.putExtra("status", GoogleSignIn.failureStatus));
        } else if (GoogleSignIn.userId == null) {
            setResult(RESULT_CANCELED, answer.putExtra("status", 12501));
        } else {
            answer.putExtra("status", 0).putExtra("id", GoogleSignIn.userId)
                    .putExtra("displayName", GoogleSignIn.userName).putExtra("email", GoogleSignIn.email);
            if (getIntent().getBooleanExtra("idToken", false)) {
                answer.putExtra("idToken", "google-id-token-" + UUID.randomUUID());
            }
            setResult(RESULT_OK, answer);
        }
        finish();
    }
}

// Stand-in for the LINE SDK's login screen (linesdk): answers at once with the LINE account that a run or
// test gives it (userId null: the user cancels). No network.
package com.linecorp.linesdk.auth.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

public class LineAuthenticationActivity extends Activity {
    /** The LINE account that logs in; userId null means the user cancels. */
    public static String userId, displayName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent answer = new Intent();
        if (userId == null) {
            answer.putExtra("responseCode", "CANCEL");
        } else {
            answer.putExtra("responseCode", "SUCCESS").putExtra("userId", userId)
                    .putExtra("displayName", displayName).putExtra("accessToken", "line-token-" + UUID.randomUUID());
        }
        setResult(RESULT_OK, answer);
        finish();
    }
}

// Stand-in for the LINE SDK (linesdk): a login's outcome, read from the login screen's answer.
package com.linecorp.linesdk.auth;

import android.content.Intent;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;

public class LineLoginResult {
    private final Intent data;

    LineLoginResult(Intent data) {
        this.data = data;
    }

    public LineApiResponseCode getResponseCode() {
        String code = data == null ? null : data.getStringExtra("responseCode");
        return code == null ? LineApiResponseCode.INTERNAL_ERROR : LineApiResponseCode.valueOf(code);
    }

    /**
     * A failed login gives a profile of null fields here; the LINE SDK gives null.
     */
    public LineProfile getLineProfile() {
        return new LineProfile(data.getStringExtra("userId"), data.getStringExtra("displayName"));
    }

    public LineCredential getLineCredential() {
        return new LineCredential(new LineAccessToken(data.getStringExtra("accessToken")));
    }
}

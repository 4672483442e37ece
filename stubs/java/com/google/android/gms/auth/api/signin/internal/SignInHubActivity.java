// Stand-in for the sign-in screen of Google Sign-In (com.google.android.gms:play-services-auth, not
// served by Maven Central at a usable version), which the sign-in intent names. Google Play services'
// account picker can't be had on this host: no account is signed in unless a test picks one
// (setTestAccount), so by default it answers at once as the library does when sign-in can't be
// reached: result canceled, with the status in its result intent. A picked account is answered once,
// as the picker's choice: result OK, with the account in its result intent.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.HashSet;

public class SignInHubActivity extends Activity {
    static final String EXTRA_STATUS = "googleSignInStatus";
    static final String EXTRA_ACCOUNT = "googleSignInAccount";
    private static GoogleSignInAccount picked;

    /** The Google account (its e-mail and the ID token Google issued for it) the user picks on the next sign-in screen. */
    public static void setTestAccount(String email, String idToken) {
        // play-services-base's own factory: id, ID token, e-mail, display/given/family name, photo, expiry, obfuscated id, scopes
        picked = GoogleSignInAccount.zaa(null, idToken, email, null, null, null, null, 0L, email, new HashSet<>());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (picked != null) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACCOUNT, picked));
            picked = null;
        } else {
            setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_STATUS, new Status(CommonStatusCodes.API_NOT_CONNECTED)));
        }
        finish();
    }
}

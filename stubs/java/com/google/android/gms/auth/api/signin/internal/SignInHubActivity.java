// Stand-in for the sign-in screen of Google Sign-In (com.google.android.gms:play-services-auth, not
// served by Maven Central at a usable version), which the sign-in intent names. Google Play services'
// account picker can't be had on this host, so it answers at once as the library does when sign-in
// can't be reached: result canceled, with the status in its result intent.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class SignInHubActivity extends Activity {
    static final String EXTRA_STATUS = "googleSignInStatus";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_STATUS, new Status(CommonStatusCodes.API_NOT_CONNECTED)));
        finish();
    }
}

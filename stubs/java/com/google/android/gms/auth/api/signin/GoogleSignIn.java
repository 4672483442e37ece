// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth, not served by Maven
// Central at a usable version): only the members the app calls. No Google account can be signed in
// on this host: a sign-in's result carries the failure status its sign-in screen gave.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        Status status = data == null ? null : data.getParcelableExtra("googleSignInStatus");
        return Tasks.forException(new ApiException(status != null ? status : new Status(CommonStatusCodes.INTERNAL_ERROR)));
    }
}

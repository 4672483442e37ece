// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth, not served by Maven
// Central at a usable version): only the members the app calls. A sign-in's result is the account its
// sign-in screen answered with, or else the failure status it gave.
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
        GoogleSignInAccount account = data == null ? null : data.getParcelableExtra("googleSignInAccount");
        if (account != null) return Tasks.forResult(account);
        Status status = data == null ? null : data.getParcelableExtra("googleSignInStatus");
        return Tasks.forException(new ApiException(status != null ? status : new Status(CommonStatusCodes.INTERNAL_ERROR)));
    }
}

// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth, not served by Maven
// Central at a usable version): only the members the app calls. Builds the intent that starts the
// library's sign-in screen (internal.SignInHubActivity).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

public class GoogleSignInClient {
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).setClass(context, SignInHubActivity.class)
                .putExtra("server_client_id", options.getServerClientId());
    }
}

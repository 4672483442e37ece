// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth, not served by Maven
// Central at a usable version): only the members the app calls. Builds the intent that starts the Google account picker.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

public class GoogleSignInClient {
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /** The account picker belongs to Google Play services, which this host does not have. */
    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).setPackage(context.getPackageName())
                .putExtra("server_client_id", options.getServerClientId());
    }
}

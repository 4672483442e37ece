// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served by Maven
// Central): only the members the app calls. Events and user properties are written to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", "event " + name + " " + params);
    }

    public void setUserProperty(String name, String value) {
        Log.i("FirebaseAnalytics", "user property " + name + "=" + value);
    }

    public void resetAnalyticsData() {
        Log.i("FirebaseAnalytics", "analytics data reset");
    }
}

/*
 * Enqueues a GET of a fixed release-metadata URL via the app's session store, reporting to the
 * caller's callback.
 */
package ir.dalrotor.api;

import com.google.gson.JsonObject;

import ir.dalrotor.App;

import retrofit2.Callback;

public class VersionChecker {
    public static void fetchVersion(Callback<JsonObject> callback) {
        App.getInstance().getSessionStore().getVersion("https://portal.example/meta/release.json").enqueue(callback);
    }
}

package ir.dalrotor.api;

import g.i.e.o_2;

import ir.dalrotor.App;

public class VersionChecker {
    /**
     * This uses a full URL on a host other than the API base. The result goes to callback.
     */
    public static void fetchVersion(r.f_2<o_2> callback) {
        App.getInstance().getSessionStore().getVersion("https://portal.example/meta/release.json").W(callback);
    }
}

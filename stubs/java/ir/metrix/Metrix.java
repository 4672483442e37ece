// Stand-in for the Metrix analytics SDK (ir.metrix:metrix, served only by its vendor's repository):
// only the members the app calls. Events are written to the log.
package ir.metrix;

import android.util.Log;

import java.util.Map;

public final class Metrix {
    private Metrix() {
    }

    public static void newEvent(String slug) {
        Log.i("Metrix", "event " + slug);
    }

    public static void newEvent(String slug, Map<String, String> attributes) {
        Log.i("Metrix", "event " + slug + " " + attributes);
    }
}

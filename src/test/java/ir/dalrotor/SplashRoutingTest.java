/*
 * Starts the launcher several times under different session flags and checks where it goes, in
 * this order: help on a first launch, then the PIN screen when the PIN is on (even with
 * fingerprint on), then fingerprint when only that is on, and otherwise the main screen. Each
 * start goes through route, which clears what earlier starts left behind.
 */
package ir.dalrotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import ir.dalrotor.activities.HelpActivity;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.PinActivity;
import ir.dalrotor.activities.SplashScreen;
import ir.dalrotor.activities.StartupFingerprintActivity;
import ir.dalrotor.testing.AppTestBase;

/** The launcher shows its version, then routes: help first, then the PIN lock, then fingerprint, else main. */
public class SplashRoutingTest extends AppTestBase {

    /**
     * Returns a splash whose route has run, with no older started intents still queued.
     */
    private SplashScreen route() {
        // Let routes still pending from an earlier start run out, and forget them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Each call removes one queued intent; the loop ends when none are left.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return splash;
    }

    @Test
    public void routesByPriority() {
        AppPreferences session = App.getInstance().getUserSession();
        // The session as the test starts has first launch set, so help comes first, marked as
        // opened from the splash.
        Intent help = shadowOf(route()).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        assertTrue(help.getBooleanExtra("from_splash", false));

        session.setFirstLaunch(false);
        session.setFingerprintEnabled(true);
        session.setPinEnabled(true);
        SplashScreen locked = route();
        ShadowActivity.IntentForResult pin = shadowOf(locked).getNextStartedActivityForResult();
        assertEquals(PinActivity.class.getName(), pin.intent.getComponent().getClassName());
        // The PIN screen is started for a result with request code 1 as a lock screen, and the
        // splash stays open to receive that result.
        assertEquals(1, pin.requestCode);
        assertTrue(pin.intent.getBooleanExtra("is_lock_screen", false));
        assertFalse(locked.isFinishing());

        session.setPinEnabled(false);
        assertEquals(StartupFingerprintActivity.class.getName(),
                shadowOf(route()).getNextStartedActivity().getComponent().getClassName());

        session.setFingerprintEnabled(false);
        SplashScreen plain = route();
        assertEquals(MainActivity.class.getName(), shadowOf(plain).getNextStartedActivity().getComponent().getClassName());
        // Going to the main screen also finishes the splash.
        assertTrue(plain.isFinishing());
    }
}

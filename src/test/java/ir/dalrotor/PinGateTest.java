/*
 * Drives the PIN gate as a user would. With the PIN on and fingerprint off, the launcher asks for
 * the PIN for a result. A wrong code is refused and the right one is accepted, and the session's
 * wrong-PIN counter rises and then resets. Handing the result back to the launcher opens the main
 * screen.
 */
package ir.dalrotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.GridLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.PinActivity;
import ir.dalrotor.activities.SplashScreen;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import ir.dalrotor.utils.SecurePrefs;
import market.nobitex.testnet.R;

/** The PIN gate: the launcher asks for the PIN; a wrong one is refused, the right one opens the main screen. */
public class PinGateTest extends AppTestBase {

    /**
     * For each character, taps every keypad button whose label equals it; a character with no
     * matching button is skipped without notice. The 300 ms idle afterwards lets the screen act on
     * the code before the caller checks it.
     */
    private static void type(PinActivity pin, String digits) {
        GridLayout grid = pin.findViewById(R.id.grid_layout);
        for (char digit : digits.toCharArray()) {
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (grid.getChildAt(i) instanceof Button && ((Button) grid.getChildAt(i)).getText().toString().equals(String.valueOf(digit))) {
                    Drive.tapOnScreen(grid.getChildAt(i));
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void wrongPinIsRefusedRightPinOpensMain() {
        AppPreferences session = App.getInstance().getUserSession();
        session.setFirstLaunch(false);
        session.setFingerprintEnabled(false);
        session.setPinEnabled(true);
        // Fingerprint off and PIN on make the PIN screen the launcher's route; the right entry
        // must match this PIN.
        SecurePrefs.setPin("2580");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The launcher's route has run by the end of this 2 s idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        ShadowActivity.IntentForResult asked = shadowOf(splash).getNextStartedActivityForResult();
        PinActivity pin = Robolectric.buildActivity(PinActivity.class, asked.intent).setup().get();

        // A wrong four-digit code keeps the screen open, shows the wrong-PIN toast and counts one
        // failure.
        type(pin, "1111");
        assertFalse(pin.isFinishing());
        assertEquals(pin.getString(R.string.wrong_pin), ShadowToast.getTextOfLatestToast());
        assertEquals(1, session.getWrongPin());

        type(pin, "2580");
        assertTrue(pin.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pin).getResultCode());
        assertEquals(0, session.getWrongPin());

        // The launcher does not get the PIN screen's result by itself here, so it is handed over
        // through its shadow; the launcher then starts the main screen.
        shadowOf(splash).receiveResult(asked.intent, Activity.RESULT_OK, new Intent());
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity shown = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertTrue(shown.findViewById(R.id.bottom_navigation).isShown());
    }
}

/*
 * Drives a cold start from the splash screen through the slide walkthrough to the main screen. It
 * sets its starting conditions on the app's user session and reads the result from that same
 * session afterwards. The session flags are set before the splash activity is built, so they are
 * already in place when it starts and chooses where to go.
 */
package ir.dalrotor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.HelpActivity;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.SplashScreen;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Onboarding on first launch: five slides, "got it" on the last, then the main screen; the next start skips it. */
public class OnboardingTest extends AppTestBase {

    @Test
    public void firstLaunchWalksSlidesToMain() {
        Drive.freshProcess();
        AppPreferences session = App.getInstance().getUserSession();
        // First launch is switched on so the walkthrough is due, and the pin and fingerprint flags
        // are turned off before the splash is built.
        session.setFirstLaunch(true);
        session.setPinEnabled(false);
        session.setFingerprintEnabled(false);
        Robolectric.buildActivity(SplashScreen.class).setup();
        // This gives the splash screen time to hand over before HelpActivity is looked for.
        Drive.settle(2000);
        HelpActivity help = Drive.next(HelpActivity.class);
        // The dots row holds one child per slide, so five children means five slides.
        assertEquals(5, ((ViewGroup) help.findViewById(R.id.layout_dots)).getChildCount());

        TextView next = help.findViewById(R.id.next);
        // Four taps move from slide 1 to slide 5, with page counting the slide being left: 1→2,
        // 2→3, 3→4, 4→5, and none past that.
        for (int page = 1; page < 5; page++) {
            Drive.tapOnScreen(next);
            Drive.settle(100);
        }
        assertEquals(help.getString(R.string.got_it), next.getText().toString());
        Drive.tapOnScreen(next);
        Drive.next(MainActivity.class);
        // The flag is read only after the last tap, so its being false shows the walkthrough
        // cleared it.
        assertFalse(session.shouldShowHelp());
    }
}

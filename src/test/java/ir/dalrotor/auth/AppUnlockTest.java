/*
 * Tests the app's start-up lock: one fingerprint-gated path and one PIN-gated path. A signed-in
 * session is built in a fresh process and given lock flags, then the splash screen is launched.
 * The test takes the gate activity the splash starts next and works it the way a user would, then
 * checks the session's signed-in state and which screen follows. The auto-lock test drives the
 * activity lifecycles by hand and moves the shadow system clock, so the time spent away in the
 * background is exact.
 */
package ir.dalrotor.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.biometrics.BiometricManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.PinActivity;
import ir.dalrotor.activities.SplashScreen;
import ir.dalrotor.activities.StartupFingerprintActivity;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import ir.dalrotor.utils.SecurePrefs;
import market.nobitex.testnet.R;

/** The lock at start: a fingerprint scan opens the main screen; "log out" on the fingerprint gate and "forgot PIN" on the PIN gate sign the user out; back from the background after the auto-lock minutes, the PIN is asked again. */
public class AppUnlockTest extends AppTestBase {

    /**
     * Signs in, then makes the biometric manager report a usable strong biometric, and sets the
     * session to fingerprint only. The 2000 ms settle lets the splash's delayed hand-off run
     * before the gate is taken as the next started activity.
     */
    private static StartupFingerprintActivity launchWithFingerprintLock() {
        Drive.signIn();
        Drive.freshProcess();
        ShadowBiometricManager biometrics = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(true);
        biometrics.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        AppPreferences session = App.getInstance().getUserSession();
        session.setFirstLaunch(false);
        session.setPinEnabled(false);
        session.setFingerprintEnabled(true);
        Robolectric.buildActivity(SplashScreen.class).setup();
        Drive.settle(2000);
        return Drive.next(StartupFingerprintActivity.class);
    }

    /** A signed-in user whose app asks the PIN 2580 at start; the launcher is not started yet. */
    private static AppPreferences signedInWithPinLock() {
        Drive.signIn();
        Drive.freshProcess();
        AppPreferences session = App.getInstance().getUserSession();
        session.setFirstLaunch(false);
        session.setFingerprintEnabled(false);
        session.setPinEnabled(true);
        SecurePrefs.setPin("2580");
        return session;
    }

    @Test
    public void fingerprintScanOpensMain() {
        StartupFingerprintActivity gate = launchWithFingerprintLock();
        // A successful scan should finish the gate and hand over to the main screen, with the
        // session still signed in.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        Drive.settle(100);
        assertTrue(gate.isFinishing());
        MainActivity main = Drive.next(MainActivity.class);
        assertTrue(main.findViewById(R.id.bottom_navigation).isShown());
        assertTrue(App.getInstance().getUserSession().isLoggedIn());
    }

    @Test
    public void logoutFromGateSignsOut() {
        StartupFingerprintActivity gate = launchWithFingerprintLock();
        // The open scan is cancelled before the gate's logout button is tapped, as a user
        // dismissing the prompt would.
        ShadowBiometricPrompt.cancelCurrentSession();
        Drive.tapOnScreen(gate.findViewById(R.id.logout));
        Drive.settle(100);
        // Logging out asks for confirmation, and only OK on that dialog signs the user out.
        Drive.tapOnScreen(Drive.dialog().findViewById(R.id.ok_btn));
        Drive.settle(100);
        assertFalse(App.getInstance().getUserSession().isLoggedIn());
        assertEquals(MainActivity.class, Drive.next(MainActivity.class).getClass());
    }

    @Test
    public void forgottenPinSignsOut() {
        AppPreferences session = signedInWithPinLock();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Drive.settle(2000);
        // The PIN screen is built from the intent the splash started for result, because that
        // start alone does not create the activity.
        PinActivity pin = Robolectric.buildActivity(PinActivity.class, shadowOf(splash).getNextStartedActivityForResult().intent).setup().get();
        Drive.tapOnScreen(pin.findViewById(R.id.tv_forget_password));
        Drive.settle(100);
        Drive.tapOnScreen(Drive.dialog().findViewById(R.id.ok_btn));
        Drive.settle(100);
        assertFalse(session.isLoggedIn());
        assertTrue(pin.isFinishing());
        Drive.next(MainActivity.class);
    }

    @Test
    public void autoLockAsksPinOnReturnAfterItsMinutes() {
        AppPreferences session = signedInWithPinLock();
        // A one-minute lock time puts 30 seconds away under the limit and three minutes over it.
        session.setLockTime(1);
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        Drive.settle(2000);
        android.content.Intent asked = shadowOf(splash.get()).getNextStartedActivityForResult().intent;
        ActivityController<PinActivity> pin = Robolectric.buildActivity(PinActivity.class, asked).setup();
        AuthSteps.typePin(pin.get(), "2580");
        // The PIN result is handed back to the splash manually, which then starts the main screen
        // used below.
        shadowOf(splash.get()).receiveResult(asked, android.app.Activity.RESULT_OK, new android.content.Intent());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash.get()).getNextStartedActivity()).setup();
        // Clears the started-activity record so the checks after each return see only what the
        // return itself starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The PIN and splash screens are destroyed so the main screen is the only one cycled
        // through the background.
        pin.pause().stop().destroy();
        splash.pause().stop().destroy();

        // Home for half a minute: back without the PIN.
        main.pause().stop();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        main.restart().resume();
        Drive.settle(100);
        // No started activity after 30 seconds away means no PIN gate was raised.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Home for three minutes: the PIN gate comes over the main screen, and the PIN lets the user back.
        main.pause().stop();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(3));
        main.restart().resume();
        Drive.settle(100);
        PinActivity gate = Drive.next(PinActivity.class);
        // Back on the gate does not close it, so the main screen stays locked until the right PIN
        // is typed.
        gate.onBackPressed();
        assertFalse(gate.isFinishing());
        AuthSteps.typePin(gate, "2580");
        assertTrue(gate.isFinishing());
        assertTrue(main.get().findViewById(R.id.bottom_navigation).isShown());
    }
}

/*
 * Drives the About screen, reached from the account tab through the help hub, and checks its
 * version label, layout order, logo and the update check against a release that each test sets on
 * the backend before tapping update. The first test expects no update dialog when the backend's
 * first release value equals the installed build 10108111. The second expects an optional,
 * cancelable dialog when only the first value is higher, then a forced one without Not now when
 * both are higher. The @After method sets both values back to the installed build, so later tests
 * start with nothing to update.
 */
package ir.dalrotor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;

import ir.dalrotor.activities.AboutActivity;
import ir.dalrotor.activities.HelpSupportActivity;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.fragments.applicationupdate.ForceUpdateFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** About: the version label, a social card, and the update check against build 10108111: up to date, an optional update, a forced one. */
public class AboutUpdateTest extends AppTestBase {

    @After
    public void currentRelease() {
        backend.setRelease(10108111, 10108111);
    }

    @Test
    public void sameBuildIsUpToDate() {
        AboutActivity about = openAbout();
        assertTrue(((TextView) about.findViewById(R.id.version)).getText().toString().contains("10108111"));
        Drive.standsAbove(about.findViewById(R.id.toolbar), about.findViewById(R.id.version));
        Drive.standsAbove(about.findViewById(R.id.version), about.findViewById(R.id.update));
        // no check has run yet, so the screen does not say it is up to date, nor turns a spinner; the logo has its picture
        assertFalse(about.findViewById(R.id.up_to_date).isShown());
        assertFalse(about.findViewById(R.id.pb_update).isShown());
        ImageView logo = about.findViewById(R.id.iv_logo);
        assertTrue(logo.isShown() && logo.getDrawable() != null && logo.getWidth() > 0 && logo.getHeight() > 0);
        // The first value stays at the installed build, so this check should find nothing newer
        // and show the up-to-date label instead of a dialog.
        backend.setRelease(10108111, 10108000);
        Drive.tapOnScreen(about.findViewById(R.id.update));
        waitUntil("up to date", () -> about.findViewById(R.id.up_to_date).getVisibility() == View.VISIBLE);
        assertFalse(about.findViewById(R.id.pb_update).isShown());
        // The predicate accepts any instance, so null here means no update dialog was added at
        // all, shown or not.
        assertEquals(null, Drive.fragment(about.getSupportFragmentManager(), ForceUpdateFragment.class, f -> true));

        // The Telegram card opens the channel (in the browser, with no Telegram app).
        Drive.tapOnScreen(about.findViewById(R.id.cv_telegram), about.getString(R.string.telegram));
        assertEquals("http://www.telegram.me/exampleexchange", shadowOf(about).getNextStartedActivity().getDataString());
    }

    @Test
    public void newerBuildAsksToUpdate() {
        AboutActivity about = openAbout();
        backend.setRelease(10108112, 10108111);
        Drive.tapOnScreen(about.findViewById(R.id.update));
        // Waits for the dialog's view and not just the fragment, because its buttons are read from
        // that view straight after.
        waitUntil("optional update", () -> Drive.fragment(about.getSupportFragmentManager(), ForceUpdateFragment.class, f -> f.getView() != null) != null);
        ForceUpdateFragment optional = Drive.fragment(about.getSupportFragmentManager(), ForceUpdateFragment.class, f -> true);
        assertTrue(optional.isCancelable());
        assertEquals(View.VISIBLE, optional.getView().findViewById(R.id.btn_not_now).getVisibility());
        // the message on top, its buttons at the foot
        Drive.standsAbove(optional.getView().findViewById(R.id.textView), optional.getView().findViewById(R.id.btn_update));
        Drive.standsAbove(optional.getView().findViewById(R.id.textView), optional.getView().findViewById(R.id.btn_not_now));
        Drive.tapOnScreen(optional.getView().findViewById(R.id.btn_not_now));
        // Gives the dismissal time to finish before the second check starts.
        Drive.settle(100);

        // Both values now pass the installed build, which the test expects to make the update
        // mandatory and the dialog impossible to dismiss.
        backend.setRelease(10108113, 10108112);
        Drive.tapOnScreen(about.findViewById(R.id.update));
        waitUntil("forced update", () -> Drive.fragment(about.getSupportFragmentManager(), ForceUpdateFragment.class, f -> f.getView() != null) != null);
        ForceUpdateFragment forced = Drive.fragment(about.getSupportFragmentManager(), ForceUpdateFragment.class, f -> true);
        assertFalse(forced.isCancelable());
        assertEquals(View.GONE, forced.getView().findViewById(R.id.btn_not_now).getVisibility());
    }

    /**
     * Follows the same taps a user makes: account tab, help and support, then About, taking each
     * started screen as the expected activity type.
     */
    private static AboutActivity openAbout() {
        MainActivity main = Drive.openTab(R.id.navigation_account);
        Drive.tapOnScreen(main.findViewById(R.id.help_support));
        Drive.tapOnScreen(Drive.next(HelpSupportActivity.class).findViewById(R.id.about));
        return Drive.next(AboutActivity.class);
    }
}

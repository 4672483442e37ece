/*
 * Starts the feedback form directly in a fresh process and fills it in as a guest. openForm waits
 * until the category spinner holds four entries before any input, and captcha finds the captcha
 * fragment only while it is added. The first test answers the captcha with the backend's answer
 * for its key, then waits for the backend to record the text and for the form to finish. The
 * second expects an error when the text is empty and, with text but no name, no captcha and
 * nothing sent.
 */
package ir.dalrotor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import ir.dalrotor.activities.FeedbackActivity;
import ir.dalrotor.fragments.DalrotorCaptchaFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** The feedback form (no screen opens it, so the test starts it): a guest's feedback goes out after the captcha; without a name it is held back. */
public class FeedbackTest extends AppTestBase {

    @Test
    public void guestSendsFeedbackAfterCaptcha() {
        FeedbackActivity form = openForm();
        ((TextView) form.findViewById(R.id.name_edit_text)).setText("Sara Ahmadi");
        ((TextView) form.findViewById(R.id.email_edit_text)).setText("sara@mail.example");
        ((TextView) form.findViewById(R.id.description_edit_text)).setText("The chart freezes on rotation.");
        Drive.tapOnScreen(form.findViewById(R.id.submit_button));

        // Both the fragment and its loaded captcha are needed, because the answer is looked up by
        // the captcha's key.
        waitUntil("captcha", () -> captcha(form) != null && captcha(form).getCaptcha() != null);
        DalrotorCaptchaFragment captcha = captcha(form);
        captcha.getBinding().captchaInput.setText(backend.captchaAnswer(captcha.getCaptcha().getKey()));
        Drive.tapOnScreen(captcha.getBinding().confirmText);
        waitUntil("sent", () -> backend.feedbackReceived().contains("The chart freezes on rotation."));
        // Each poll settles for half a second, giving the form time to close after the send.
        waitUntil("closed", () -> {
            Drive.settle(500);
            return form.isFinishing();
        });
    }

    @Test
    public void withoutNameNothingIsSent() {
        FeedbackActivity form = openForm();
        ((TextView) form.findViewById(R.id.email_edit_text)).setText("guest@mail.example");
        // with no text yet, the form asks for it in words of its own
        Drive.tapOnScreen(form.findViewById(R.id.submit_button));
        assertTrue(Drive.find(form.getWindow().getDecorView(), form.getString(R.string.error_enter_feedback_text)) != null);
        ((TextView) form.findViewById(R.id.description_edit_text)).setText("No name given.");
        Drive.tapOnScreen(form.findViewById(R.id.submit_button));
        Drive.settle(300);
        // With no captcha fragment, the missing name stopped the submit before the captcha step.
        assertEquals(null, captcha(form));
        assertTrue(form.findViewById(R.id.name_edit_text).isEnabled());
        assertFalse(backend.feedbackReceived().contains("No name given."));
    }

    private static FeedbackActivity openForm() {
        Drive.freshProcess();
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        Spinner categories = form.findViewById(R.id.category_spinner);
        // Four categories show the list has loaded; typing earlier could race with that load.
        waitUntil("categories", () -> categories.getAdapter() != null && categories.getAdapter().getCount() == 4);
        return form;
    }

    private static DalrotorCaptchaFragment captcha(FeedbackActivity form) {
        return Drive.fragment(form.getSupportFragmentManager(), DalrotorCaptchaFragment.class, f -> f.isAdded());
    }
}

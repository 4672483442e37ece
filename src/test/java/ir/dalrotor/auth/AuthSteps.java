package ir.dalrotor.auth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import org.robolectric.shadows.ShadowActivity;

import ir.dalrotor.fragments.DalrotorCaptchaFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Steps the sign-in tests share: the screen a navigation host shows, answering the captcha dialog. */
abstract class AuthSteps extends AppTestBase {

    /** The fragment the activity's navigation host shows now. */
    static Fragment current(FragmentActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Waits until the navigation host shows this screen. */
    static <F extends Fragment> F shown(FragmentActivity activity, Class<F> type) {
        AppTestBase.waitUntil(type.getSimpleName(), () -> type.isInstance(current(activity)) && current(activity).getView() != null);
        return type.cast(current(activity));
    }

    /** Types the stand-in's answer into the captcha dialog the screen opened (its image drawn from the stand-in) and confirms it. */
    static void solveCaptcha(FragmentActivity activity) {
        solveCaptcha(activity, null);
    }

    /** As solveCaptcha, typing this answer instead (a wrong one) where it is not null. */
    static void solveCaptcha(FragmentActivity activity, String answer) {
        AppTestBase.waitUntil("captcha", () -> captcha(activity) != null && captcha(activity).getCaptcha() != null);
        DalrotorCaptchaFragment dialog = captcha(activity);
        AppTestBase.waitUntil("captcha shown", () -> dialog.getBinding().captchaInput.isShown());
        // the user reads the captcha off its image, which the stand-in draws
        AppTestBase.waitUntil("captcha image", () -> dialog.getBinding().captchaImage.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        type(dialog.getBinding().captchaInput, answer != null ? answer : AppTestBase.backend.captchaAnswer(dialog.getCaptcha().getKey()));
        Drive.tapOnScreen(dialog.getBinding().confirmText);
        Drive.settle(100);
    }

    static DalrotorCaptchaFragment captcha(FragmentActivity activity) {
        return Drive.fragment(activity.getSupportFragmentManager(), DalrotorCaptchaFragment.class, f -> f.isAdded());
    }

    /** Picks this Google account for the next Google sign-in, with an ID token as Google issues one. */
    static void pickGoogleAccount(String email) {
        java.util.Base64.Encoder base64 = java.util.Base64.getUrlEncoder().withoutPadding();
        String claims = "{\"iss\":\"https://accounts.google.com\",\"email\":\"" + email + "\",\"email_verified\":true,\"exp\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        com.google.android.gms.auth.api.signin.internal.SignInHubActivity.setTestAccount(email, base64.encodeToString("{\"alg\":\"RS256\"}".getBytes(java.nio.charset.StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(claims.getBytes(java.nio.charset.StandardCharsets.UTF_8)) + ".c2lnbmF0dXJl");
    }

    /** Taps Google sign-in: the sign-in screen of Google's library answers and its result goes back to the screen. */
    static void googleSignIn(Activity screen, android.view.View button) {
        Drive.tapOnScreen(button);
        ShadowActivity.IntentForResult asked = shadowOf(screen).peekNextStartedActivityForResult();
        Activity google = Drive.next(SignInHubActivity.class);
        shadowOf(screen).receiveResult(asked.intent, shadowOf(google).getResultCode(), shadowOf(google).getResultIntent());
        Drive.settle(100);
    }

    /** The text of the snackbar the screen shows, or null. */
    static String snackbar(Activity activity) {
        android.view.View text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : ((android.widget.TextView) text).getText().toString();
    }

    /** Types into the field as a keyboard does: it takes focus, its text is deleted key by key, then each key is pressed (a label takes none). */
    static void type(android.widget.TextView field, String text) {
        Drive.settle(50); // the field is laid out before it takes keys
        field.requestFocus();
        if (field.getText() instanceof android.text.Spannable) {
            android.text.Selection.setSelection((android.text.Spannable) field.getText(), field.length());
        }
        android.view.View window = field.getRootView();
        for (int i = field.length(); i > 0; i--) {
            window.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DEL));
            window.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_DEL));
        }
        for (android.view.KeyEvent key : android.view.KeyCharacterMap.load(android.view.KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
            window.dispatchKeyEvent(key);
        }
        Drive.settle(50);
    }

    /** The shown field whose hint reads this, as the user tells the fields apart (fails if none does). */
    static android.widget.EditText field(android.view.View root, String hint) {
        if (root instanceof android.widget.EditText && root.isShown() && ((android.widget.EditText) root).getHint() != null
                && ((android.widget.EditText) root).getHint().toString().equals(hint)) {
            return (android.widget.EditText) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.widget.EditText found = field(((android.view.ViewGroup) root).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types digits on the PIN screen's keypad. */
    static void typePin(Activity pin, String digits) {
        android.widget.GridLayout grid = pin.findViewById(R.id.grid_layout);
        for (char digit : digits.toCharArray()) {
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (grid.getChildAt(i) instanceof android.widget.Button
                        && ((android.widget.Button) grid.getChildAt(i)).getText().toString().equals(String.valueOf(digit))) {
                    Drive.tapOnScreen(grid.getChildAt(i));
                }
            }
        }
        Drive.settle(300);
    }

    /** Whether the first view is drawn above the second on screen (as a user reads a form top to bottom). */
    static boolean above(android.view.View upper, android.view.View lower) {
        int[] a = new int[2];
        int[] b = new int[2];
        upper.getLocationOnScreen(a);
        lower.getLocationOnScreen(b);
        return a[1] + upper.getHeight() <= b[1];
    }
}

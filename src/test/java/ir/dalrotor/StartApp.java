package ir.dalrotor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.SplashScreen;
import ir.dalrotor.testing.AppTestBase;
import market.nobitex.testnet.R;

/**
 * The start command (see README): starts the launcher inside Robolectric against the backend
 * stand-in, follows the screens it opens and prints which screen is up and the texts it shows.
 * Not a test: surefire runs it only when asked for by name.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        Intent next = new Intent(RuntimeEnvironment.getApplication(), SplashScreen.class);
        for (int screen = 0; screen < 6 && next != null; screen++) {
            Activity activity;
            try {
                ActivityController<? extends Activity> controller =
                        Robolectric.buildActivity(classOf(next), next).setup();
                activity = controller.get();
            } catch (RuntimeException e) {
                System.out.println("[start] " + next.getComponent().getClassName() + " failed to start: " + e);
                return;
            }
            // The splash routes after 2 s; answers from the stand-in arrive meanwhile.
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                sleep();
            }
            System.out.println("[start] screen: " + activity.getClass().getName());
            for (String text : texts(activity.getWindow().getDecorView())) {
                System.out.println("[start]   " + text);
            }
            next = shadowOf(activity).getNextStartedActivity();
            // The first-launch guide waits for the user: skip it, as a first user would.
            View skip = activity.findViewById(R.id.skip);
            if (next == null && skip != null) {
                skip.performClick();
                next = shadowOf(activity).getNextStartedActivity();
            }
            // The main screen: show its markets tab, whose lists come from the stand-in.
            if (activity instanceof MainActivity) {
                activity.<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(R.id.navigation_markets);
                for (int i = 0; i < 50; i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    sleep();
                }
                System.out.println("[start] markets tab:");
                for (String text : texts(activity.getWindow().getDecorView())) {
                    System.out.println("[start]   " + text);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

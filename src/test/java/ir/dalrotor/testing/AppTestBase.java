package ir.dalrotor.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import com.google.android.material.slider.Slider;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Runs the app under Robolectric against the backend stand-in: the server starts once on a free
 * local port and the app's `backend.url` setting points at it before the App is created.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static BackendServer backend;
    private static int users;

    @BeforeClass
    public static void startBackend() {
        // As on a device, Retrofit hands its answers to the main thread (it looks for this VM name).
        System.setProperty("java.vm.name", "Dalvik");
        TestKeyStore.install();
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        // each sandbox (one per graphics mode) has its own stand-in: the app talks to this one
        System.setProperty("backend.url", backend.baseUrl());
    }

    /**
     * As a device does, starting an activity the manifest doesn't declare fails; the device's own
     * dialer, browser, messages, document picker and chooser take the system's intents (no app store).
     */
    @Before
    public void refuseUndeclaredActivities() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        deviceApp("dialer", Intent.ACTION_DIAL, null, "tel");
        deviceApp("browser", Intent.ACTION_VIEW, null, "http", "https");
        deviceApp("messages", Intent.ACTION_VIEW, null, "sms");
        deviceApp("documents", Intent.ACTION_GET_CONTENT, "*/*");
        deviceApp("chooser", Intent.ACTION_CHOOSER, null);
    }

    private static void deviceApp(String name, String action, String type, String... schemes) {
        ComponentName component = new ComponentName("device." + name, "device." + name + ".Main");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_OPENABLE);
        for (String scheme : schemes) {
            filter.addDataScheme(scheme);
        }
        try {
            if (type != null) {
                filter.addDataType(type);
            }
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        packages.addIntentFilterForActivity(component, filter);
    }

    /**
     * A test's windows stay in Robolectric after it ends, and a late answer may lay them out during
     * the next test's start, before its App exists. So the answers still coming land at the end of
     * their own test, once the stand-in has been quiet a moment; and an attached slider's value
     * labels, which listen to the layout of the screen's content and then ask for the display of
     * the App, leave their window, as they do when the screen closes.
     */
    @After
    public void lateAnswersLandInTheirTest() {
        answersLanded();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            removeSliders(root);
        }
    }

    private static void removeSliders(View view) {
        if (view instanceof Slider) {
            ((ViewGroup) view.getParent()).removeView(view);
        } else if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                removeSliders(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** A fresh user on the stand-in; returns its e-mail (its password is "Secret1234"). */
    protected static String newUserEmail() {
        return "user" + (++users) + "-" + System.nanoTime() + "@mail.example";
    }

    /** Runs the main looper until the stand-in has been quiet a moment (at most 5 s), so the answers sent for have landed. */
    public static void answersLanded() {
        long end = System.currentTimeMillis() + 5000;
        while (!backend.quietFor(150) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers arrive on OkHttp's threads). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }
}

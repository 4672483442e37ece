package ir.dalrotor.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.SplashScreen;
import ir.dalrotor.database.AppDatabase;
import ir.dalrotor.repository.MarketRepository;
import ir.dalrotor.repository.OpenOrderRepository;
import ir.dalrotor.repository.OrderBookRepository;
import ir.dalrotor.repository.WalletRepository;

/** Drives the app as a user does: from the launcher to a main-screen tab, taps by text, follows the screens it opens. */
public final class Drive {

    /** A new user of the stand-in, signed in; returns its e-mail. */
    public static String signIn() {
        String email = AppTestBase.newUserEmail();
        AppPreferences session = App.getInstance().getUserSession();
        session.login(email, AppTestBase.backend.createUser(email, null, "Secret1234"));
        AppTestBase.waitUntil("profile", () -> session.getProfile() != null);
        return email;
    }

    /** As signIn(), with the stand-in's user set up first (level, name, bank items...), as the profile is fetched at sign-in. */
    public static String signIn(java.util.function.Consumer<String> setUp) {
        String email = AppTestBase.newUserEmail();
        String token = AppTestBase.backend.createUser(email, null, "Secret1234");
        setUp.accept(email);
        AppPreferences session = App.getInstance().getUserSession();
        session.login(email, token);
        AppTestBase.waitUntil("profile", () -> session.getProfile() != null);
        return email;
    }

    /** The launcher, the main screen it opens (its options stored), then a tap on its bottom-navigation item. */
    public static MainActivity openTab(int tabId) {
        MainActivity main = openMain();
        tapOnScreen(main.findViewById(tabId));
        return main;
    }

    /** The launcher and the main screen it opens, on its first tab, once its options and wallets are stored. */
    public static MainActivity openMain() {
        // the sign-in's answers (wallets from before the test's deposits) land before the launcher's
        AppTestBase.answersLanded();
        freshProcess();
        AppPreferences session = App.getInstance().getUserSession();
        session.setFirstLaunch(false);
        session.setPinEnabled(false);
        session.setFingerprintEnabled(false);
        Robolectric.buildActivity(SplashScreen.class).setup();
        settle(2000);
        MainActivity main = next(MainActivity.class);
        // The main screen fetches the options; a user's tap comes after they arrived.
        AppTestBase.waitUntil("options", () -> session.getString("options_v2_new", null) != null);
        AppTestBase.answersLanded(); // and its wallets, with the test's deposits, are stored
        return main;
    }

    /** A new process: the singletons an earlier test's App made are gone, and this App's database is its own. */
    public static void freshProcess() {
        try {
            for (Class<?> type : new Class<?>[] {AppDatabase.class, MarketRepository.class, WalletRepository.class, OpenOrderRepository.class, OrderBookRepository.class}) {
                Field instance = type.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            Field database = App.class.getDeclaredField("database");
            database.setAccessible(true);
            database.set(App.getInstance(), AppDatabase.getInstance(App.getInstance()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen the app asked for last, which must be of this class. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        settle(100);
        return screen;
    }

    /** Types text into a field key by key, as a keyboard does (the field's watchers and limits see each key). */
    public static void type(EditText field, String text) {
        field.requestFocus();
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
            field.dispatchKeyEvent(key);
        }
        settle(100);
    }

    /** Taps, where it is drawn, the view that shows this text under root (or its nearest clickable parent). */
    public static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("nothing shows " + text, view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        tapOnScreen(view);
    }

    /** As {@link #tapOnScreen(View)}, on a row that must also hold its word. */
    public static void tapOnScreen(View row, String word) {
        assertNotNull("the row does not show " + word, find(row, word));
        tapOnScreen(row);
    }

    /**
     * Taps the view where it is drawn, as a finger does: a scroll view holding it scrolls it into
     * view first; it must be laid out with a size and inside its window, and the touch goes to
     * whatever is drawn there (a view 0 px tall fails).
     */
    public static void tapOnScreen(View view) {
        scrollsEnded(view.getRootView());
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        settle(100);
        String name = view.getId() != View.NO_ID ? view.getResources().getResourceEntryName(view.getId())
                : view instanceof TextView ? "\"" + ((TextView) view).getText() + "\"" : view.toString();
        assertTrue(name + " is drawn with a size", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        Rect shown = new Rect();
        assertTrue(name + " is on screen", view.getGlobalVisibleRect(shown) && shown.height() >= view.getHeight() / 2);
        View root = view.getRootView();
        assertTrue(name + "'s screen has closed", open(root));
        messageGone(root, view, shown);
        float x = shown.exactCenterX();
        float y = shown.exactCenterY();
        View top = topWindow(root, (int) x, (int) y);
        assertTrue(name + " is under a dialog, sheet, popup or newer screen that shows \"" + firstText(top) + "\"", top == root);
        long time = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        settle(100);
    }

    /**
     * The window a touch at (x, y) in root's window goes to: the highest window stacked above root
     * that holds the point, or that takes every touch, as a focusable window that lets none pass
     * does (a newer screen, a dialog, a sheet, a drop-down list: outside it a touch only closes it).
     */
    private static View topWindow(View root, int x, int y) {
        int[] at = new int[2];
        root.getLocationOnScreen(at);
        x += at[0];
        y += at[1];
        List<View> windows = stacked();
        for (int i = windows.size() - 1; i >= 0 && windows.get(i) != root; i--) {
            View window = windows.get(i);
            window.getLocationOnScreen(at);
            int flags = ((WindowManager.LayoutParams) window.getLayoutParams()).flags;
            boolean all = (flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0;
            if (all || new Rect(at[0], at[1], at[0] + window.getWidth(), at[1] + window.getHeight()).contains(x, y)) {
                return window;
            }
        }
        return root;
    }

    /**
     * The windows shown of screens still open, bottom to top as a phone stacks them: screen by
     * screen in the order their own windows were added, each screen's window under its dialogs,
     * sheets and popups, which stack as added (a sheet a screen shows as it starts is added before
     * the screen's window).
     */
    private static List<View> stacked() {
        List<View> added = WindowManagerGlobal.getInstance().getWindowViews();
        List<View> stack = new ArrayList<>();
        for (View screen : added) {
            if (isScreen(screen)) {
                stack.add(screen);
                for (View window : added) {
                    if (!isScreen(window) && screen(window) == screen(screen)) {
                        stack.add(window);
                    }
                }
            }
        }
        for (View window : added) {
            if (!stack.contains(window)) {
                stack.add(window);
            }
        }
        stack.removeIf(window -> !window.isShown() || !open(window));
        return stack;
    }

    private static boolean isScreen(View window) {
        return ((WindowManager.LayoutParams) window.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
    }

    /** The screen (activity) a window belongs to: a screen's or a dialog's by the Window it decorates, a popup's by its anchor's context. */
    private static Activity screen(View window) {
        Context context = window.getContext();
        try {
            Field field = window.getClass().getDeclaredField("mWindow");
            field.setAccessible(true);
            context = ((Window) field.get(window)).getContext();
        } catch (NoSuchFieldException e) {
            // a popup's window
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Whether the screen (activity) of this window is still open: here a finished screen's windows stay up. */
    private static boolean open(View window) {
        Activity screen = screen(window);
        return screen == null || !screen.isFinishing() && !screen.isDestroyed();
    }

    private static CharSequence firstText(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            return ((TextView) view).getText();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CharSequence text = firstText(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /** Waits (the clock running) until no message lies over the view, as a user waits to tap what a message covers. */
    private static void messageGone(View root, View view, Rect shown) {
        for (int wait = 0; wait < 20; wait++) {
            View bar = root.findViewById(com.google.android.material.R.id.snackbar_text);
            Rect message = new Rect();
            if (bar == null || !((View) bar.getParent()).getGlobalVisibleRect(message) || !Rect.intersects(message, shown)
                    || isInside(view, (View) bar.getParent())) {
                return;
            }
            settle(500);
        }
    }

    private static boolean isInside(View view, View parent) {
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at == parent) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets the smooth scrolls under root end, as the frames a screen draws would end them (no frame
     * is drawn here): a scroll view still scrolling takes a touch as a drag, not as a tap.
     */
    private static void scrollsEnded(View root) {
        for (int frame = 0; frame < 5; frame++) {
            settle(100);
            computeScrolls(root);
        }
    }

    private static void computeScrolls(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                computeScrolls(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Presses the back key, as a user does to close the dialog, sheet, list or screen on top: the key
     * goes to the top focusable window (of a screen still open). A screen's own window hands it to
     * the screen, which closes as on a phone: here no tap puts the window in touch mode, so a tapped
     * view (a tab) keeps the focus and took the key to move the focus on.
     */
    public static void back() {
        View top = null;
        for (View window : stacked()) {
            top = (((WindowManager.LayoutParams) window.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0 ? window : top;
        }
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
            if (isScreen(top)) {
                key.dispatch(screen(top), top.getKeyDispatcherState(), screen(top));
            } else {
                top.dispatchKeyEvent(key);
            }
        }
        settle(300);
    }

    /** Pulls down from the middle of the view where it is drawn, as a finger does to refresh a list. */
    public static void pullDown(View view) {
        Rect shown = new Rect();
        assertTrue("the view to pull is on screen", view.getGlobalVisibleRect(shown));
        View root = view.getRootView();
        float x = shown.exactCenterX();
        float y = shown.exactCenterY();
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        float step = 40 * view.getResources().getDisplayMetrics().density;
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(time, time + 20 * i, MotionEvent.ACTION_MOVE, x, y + step * i, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 250, MotionEvent.ACTION_UP, x, y + step * 10, 0));
        // Robolectric runs the spinner's animation but tells the spinner no end of it, which a
        // drawn frame would: the refresh starts there
        List<View> animated = new ArrayList<>();
        animatedViews(root, animated);
        settle(500);
        try {
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            for (View spinner : animated) {
                end.invoke(spinner);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        settle(100);
    }

    private static void animatedViews(View view, List<View> found) {
        if (view.getAnimation() != null) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                animatedViews(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Upper stands wholly above lower on the screen, as a screen's title heads the fields under it. */
    public static void standsAbove(View upper, View lower) {
        int[] top = new int[2];
        int[] under = new int[2];
        upper.getLocationOnScreen(top);
        lower.getLocationOnScreen(under);
        assertTrue(upper + " stands above " + lower, upper.isShown() && top[1] + upper.getHeight() <= under[1]);
    }

    /**
     * A list row is a line or two, as on a phone: no three of its texts stand one under another,
     * and it is no taller than three of its text lines.
     */
    public static void isListRow(View row) {
        List<Rect> texts = new ArrayList<>();
        texts(row, row, texts);
        texts.sort((a, b) -> a.bottom - b.bottom);
        int lines = 0;
        int bottom = Integer.MIN_VALUE;
        int line = 0;
        for (Rect text : texts) {
            line = Math.max(line, text.height());
            if (text.top >= bottom) {
                lines++;
                bottom = text.bottom;
            }
        }
        assertTrue("a list row of " + lines + " lines, " + row.getHeight() + " px tall", lines > 0 && lines <= 2 && row.getHeight() <= 3 * line);
    }

    private static void texts(View row, View view, List<Rect> found) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            Rect at = new Rect(0, 0, view.getWidth(), view.getHeight());
            ((ViewGroup) row).offsetDescendantRectToMyCoords(view, at);
            found.add(at);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(row, ((ViewGroup) view).getChildAt(i), found);
        }
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first fragment that matches, among the manager's fragments and theirs. */
    public static <F extends Fragment> F fragment(FragmentManager manager, Class<F> type, Predicate<F> match) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && match.test(type.cast(fragment))) {
                return type.cast(fragment);
            }
            F inner = fragment(fragment.getChildFragmentManager(), type, match);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The window of the dialog or sheet shown last. */
    public static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Runs the main looper for a while (frames, posted work). */
    public static void settle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}

package ir.dalrotor.kyc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import backend.BackendServer;
import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** What the KYC tests do alike: pick a row of a picker sheet, answer the gallery, read the wizard's step. */
final class Kyc {

    /**
     * A new user whose checks the stand-in sets before the sign-in (the app reads them with the
     * profile), on the Dashboard after a visit to the Funds tab has loaded the wallets the stepper
     * reads. Returns the Dashboard's activity; the user's e-mail is in the session.
     */
    static MainActivity dashboard(BackendServer backend, Consumer<String> checks) {
        String email = "kyc" + System.nanoTime() + "@mail.example";
        String token = backend.createUser(email, null, "Secret1234");
        checks.accept(email);
        AppPreferences session = App.getInstance().getUserSession();
        session.login(email, token);
        AppTestBase.waitUntil("profile", () -> session.getProfile() != null);
        MainActivity main = Drive.openTab(R.id.navigation_funds);
        Drive.settle(500);
        Drive.tapOnScreen(main.findViewById(R.id.navigation_dashboard));
        until("stepper", () -> ((TextView) main.findViewById(R.id.stepper_btn)).length() > 0);
        return main;
    }

    /** Waits as waitUntil does, letting the main looper's clock run (posted delays, frames). */
    static void until(String what, BooleanSupplier condition) {
        AppTestBase.waitUntil(what, () -> {
            Drive.settle(20);
            return condition.getAsBoolean();
        });
    }

    /** Opens a picker sheet with this view and taps its row where it is drawn. */
    static void pick(View opener, int row) {
        Drive.tapOnScreen(opener);
        Drive.settle(300);
        pickShown(row);
    }

    /** Taps this row of the picker sheet that shows, where it is drawn. */
    static void pickShown(int row) {
        RecyclerView list = findList(Drive.dialog());
        list.scrollToPosition(row);
        Drive.settle(100);
        View item = list.getLayoutManager().findViewByPosition(row);
        Drive.tapOnScreen(clickable(item));
        Drive.settle(300);
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row itself or its first view that reacts to a tap. */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Answers the gallery request the screen made last with a 600x400 picture in dir. */
    static void answerGallery(Activity screen, File dir, String name) {
        File image = new File(dir, name);
        try {
            ImageIO.write(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB), "png", image);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        answerGallery(screen, image);
    }

    /** Answers the gallery request the screen made last with this file. */
    static void answerGallery(Activity screen, File image) {
        answerGallery(screen, Uri.fromFile(image));
    }

    /** Answers the gallery request the screen made last with this Uri. */
    static void answerGallery(Activity screen, Uri image) {
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(image));
        // the frame that follows: the new row is laid out before the upload reports progress
        View decor = screen.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(decor.getLeft(), decor.getTop(), decor.getRight(), decor.getBottom());
        Drive.settle(100);
    }

    /** Fails on a text the page shows with no words (no text, no hint), as a row no code fills would show. */
    static void noEmptyText(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() == 0 && ((TextView) view).getHint() == null) {
            throw new AssertionError("an empty text shows: " + (view.getId() != View.NO_ID ? view.getResources().getResourceEntryName(view.getId()) : view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            noEmptyText(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The destination the wizard's nav host shows. */
    static int step(FragmentActivity screen) {
        return ((NavHostFragment) screen.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment))
                .getNavController().getCurrentDestination().getId();
    }
}

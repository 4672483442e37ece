/*
 * Adds a banner-form in-app message, then checks that it shows on the dashboard and that closing
 * it both hides it and stores it as viewed. The viewed helper reads that mark from the app's
 * database on its own thread. The second test closes the banner and rewrites the database file as
 * schema 12 with the older open_order table. It then opens the dashboard again and expects the
 * notice to stay hidden with its mark kept.
 */
package ir.dalrotor.markets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import java.util.concurrent.Executors;

import ir.dalrotor.App;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** An admin notice of the banner form shows on the dashboard with its title and text; closing it hides it, also after the app is updated. */
public class NoticeBannerTest extends AppTestBase {

    @Test
    public void bannerShowsAndCloses() {
        // A unique title ties the checks to this notice alone.
        String title = "Maintenance " + System.nanoTime();
        backend.addInAppMessage(title, "Withdrawals pause tonight.", true, 4);
        Drive.signIn();
        MainActivity main = Drive.openTab(R.id.navigation_dashboard);
        TextView shown = main.findViewById(R.id.tv_title_alert);
        // The title view is polled until it shows this notice's title, and only then are the
        // banner's visibility and text checked.
        waitUntil("banner", () -> title.equals(shown.getText().toString()));
        View banner = main.findViewById(R.id.dashboard_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Withdrawals pause tonight.", ((TextView) main.findViewById(R.id.tv_text_alert)).getText().toString());

        answersLanded(); // the dashboard's answers land first, so the banner stands where it stays
        Drive.tapOnScreen(main.findViewById(R.id.close_alert));
        // GONE is checked right after the tap, with no wait.
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void closedBannerStaysClosedAfterAnUpdate() throws Exception {
        String title = "Maintenance " + System.nanoTime();
        backend.addInAppMessage(title, "Withdrawals pause tonight.", true, 4);
        Drive.signIn();
        MainActivity main = Drive.openTab(R.id.navigation_dashboard);
        waitUntil("banner", () -> title.equals(((TextView) main.findViewById(R.id.tv_title_alert)).getText().toString()));
        answersLanded();
        Drive.tapOnScreen(main.findViewById(R.id.close_alert));
        // Hiding the banner is not enough here: viewd must be 1 in the database before the file is
        // rewritten.
        waitUntil("closing stored", () -> viewed(title) == 1);

        // the app before the update stored its open orders without the OCO leg's mode (schema 12)
        answersLanded();
        // The app's handle is closed first, so the direct SQLiteDatabase handle is the only one
        // writing to the file.
        App.getInstance().getDatabase().close();
        SQLiteDatabase old = SQLiteDatabase.openDatabase(App.getInstance().getDatabasePath("dalrotor").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // open_order is recreated without the OCO mode column and the version is set to 12, so the
        // next start finds an older file.
        old.execSQL("DROP TABLE `open_order`");
        old.execSQL("CREATE TABLE `open_order` (`id` INTEGER NOT NULL, `side` TEXT, `amount` REAL NOT NULL, `date` TEXT, `src` TEXT, `dst_currency` TEXT, `type` TEXT, `market` TEXT, `price` TEXT, `matched_amount` REAL NOT NULL, `stopPrice` TEXT, PRIMARY KEY(`id`))");
        old.setVersion(12);
        old.close();

        MainActivity updated = Drive.openTab(R.id.navigation_dashboard);
        // The condition >= 0 only waits for the notice's row to exist, because viewed returns -1
        // while no row has the title.
        waitUntil("notices fetched", () -> viewed(title) >= 0);
        answersLanded();
        assertNotEquals(title, ((TextView) updated.findViewById(R.id.tv_title_alert)).getText().toString());
        // The mark stays 1 after the notices are fetched again, so the closed state outlives the
        // rewrite.
        assertEquals(1, viewed(title));
    }

    /** The stored notice's viewed mark, -1 while it is not stored. */
    private static int viewed(String title) {
        // The query runs on a new single-thread executor, and get() blocks until it ends; any
        // failure is rethrown as an AssertionError.
        try {
            return Executors.newSingleThreadExecutor().submit(() -> {
                try (Cursor row = App.getInstance().getDatabase().query("SELECT viewd FROM CustomMesssage WHERE title = ?", new Object[] {title})) {
                    // moveToFirst is false when no row has the title, which gives -1;
                    // try-with-resources closes the cursor.
                    return row.moveToFirst() ? row.getInt(0) : -1;
                }
            }).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}

/*
 * Three tests drive the search field on the markets tab. One searches, stars and opens a market,
 * then checks the stored favourite, the history and what back does. The other two hold background
 * work on a latch to act like a busy disk: one before the stored markets are read, and one before
 * a tapped market's lookup ends. The last test swaps RxJava's io scheduler and the default
 * uncaught-exception handler, and restores both in finally.
 */
package ir.dalrotor.markets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import ir.dalrotor.App;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.MarketActivity;
import ir.dalrotor.fragments.DalrotorMarketsFragment;
import ir.dalrotor.fragments.MarketsFragment;
import ir.dalrotor.models.FavoriteMarket;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Searching the markets: a query (in capitals, as the rows show the names) lists the matching markets, a row's star stores it as a favourite, a tap opens one and keeps it in the search history. */
public class MarketSearchTest extends AppTestBase {

    @Test
    public void searchOpensMarketAndKeepsHistory() {
        MainActivity main = Drive.openTab(R.id.navigation_markets);
        DalrotorMarketsFragment dalrotor = Drive.fragment(main.getSupportFragmentManager(), DalrotorMarketsFragment.class, f -> true);
        // Waits until the IRT list has items, so the stored markets exist before any query runs.
        waitUntil("markets stored", () -> ((RecyclerView) dalrotor.irtFragment.requireView().findViewById(R.id.recycler_view_markets)).getAdapter().getItemCount() > 0);
        View markets = Drive.fragment(main.getSupportFragmentManager(), MarketsFragment.class, f -> true).requireView();
        EditText search = markets.findViewById(R.id.et_search);
        Drive.tapOnScreen(search);
        RecyclerView results = markets.findViewById(R.id.recycler_search_markets);
        // Typed as the rows show them, again until the search has read the stored markets; SOL is no coin of
        // the built-in list, so its markets come with the tab's own stats, asked for the options' coins.
        waitUntil("SOL found", () -> {
            // Setting the text inside the condition reruns the query on each poll, so the wait
            // ends on the first query that finds rows.
            search.setText("SOL");
            return results.getAdapter() != null && results.getAdapter().getItemCount() > 0;
        });
        // A query that matches nothing must show the no-markets text.
        search.setText("ZZZ");
        Drive.settle(100);
        assertTrue("no result says so", Drive.find(markets, main.getString(R.string.no_markets_found)) != null);
        search.setText("Ethereum"); // its name, as the rows show it
        Drive.settle(100);
        assertTrue("found by its name", results.getAdapter().getItemCount() > 0);
        search.setText("ETH");
        Drive.settle(100);
        View pager = markets.findViewById(R.id.markets_viewpager);
        assertFalse("the markets give way to the search", pager.isShown());
        // Drive.find returns a text view inside a row, so parents are climbed up to the direct
        // child of results, which is the row whose star is tapped.
        View row = Drive.find(results, " / IRT");
        while (row.getParent() != results) {
            row = (View) row.getParent();
        }
        Drive.tapOnScreen(row.findViewById(R.id.checkbox_star));
        // The favourite is polled rather than checked once, and it is looked up by the Dalrotor
        // type and the ETHIRT symbol.
        waitUntil("stored favourite", () -> App.getInstance().getUserSession().getFavorites().contains(new FavoriteMarket("Dalrotor", "ETHIRT")));
        Drive.tap(results, " / IRT");

        // The opened market is read from the application's queue of started intents. peek leaves
        // the intent queued for getNextStartedActivity on the next line.
        waitUntil("market screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MarketActivity.class.getName(), opened.getComponent().getClassName());
        // The market extra is a string, and it is checked only for containing the quoted eth
        // source.
        assertTrue(opened.getStringExtra("market").contains("\"eth\""));
        assertTrue(App.getInstance().getUserSession().getMarketSearchHistory().get(0).startsWith("ETH/"));
        Drive.tapOnScreen(markets.findViewById(R.id.iv_close_search));
        assertEquals(View.VISIBLE, markets.findViewById(R.id.group_history).getVisibility());
        assertEquals(1, ((RecyclerView) markets.findViewById(R.id.recycler_history_markets)).getAdapter().getItemCount());
        assertTrue(pager.isShown());
        assertFalse("the history shows in the search only", markets.findViewById(R.id.recycler_history_markets).isShown());

        // Back first closes a search the field has open, then leaves as before.
        Drive.tapOnScreen(search);
        assertFalse(pager.isShown());
        // Back is called directly on the activity; isFinishing stays false because the press is
        // spent on closing the open search.
        main.onBackPressed();
        assertTrue(pager.isShown());
        assertFalse(main.isFinishing());
    }

    /** A tap on the search while the stored markets are still being read (the phone's disk busy) opens it; they are found once read. */
    @Test
    public void searchTappedBeforeStoredMarketsRead() {
        MainActivity main = Drive.openMain();
        // The latch holds a task on AsyncTask's shared serial executor, so work the app queues
        // there behind it waits until countDown. Five seconds caps the wait if the test fails
        // first.
        CountDownLatch diskBusy = new CountDownLatch(1);
        AsyncTask.execute(() -> {
            try {
                diskBusy.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        Drive.tapOnScreen(main.findViewById(R.id.navigation_markets));
        View markets = Drive.fragment(main.getSupportFragmentManager(), MarketsFragment.class, f -> true).requireView();
        EditText search = markets.findViewById(R.id.et_search);
        Drive.tapOnScreen(search);
        // The search must open while the blocked work is still queued, which is why the tap comes
        // before countDown.
        assertFalse("the markets give way to the search", markets.findViewById(R.id.markets_viewpager).isShown());
        diskBusy.countDown();
        RecyclerView results = markets.findViewById(R.id.recycler_search_markets);
        waitUntil("BTC found", () -> {
            search.setText("BTC");
            return results.getAdapter() != null && results.getAdapter().getItemCount() > 0;
        });
    }

    /** A market tapped in the search whose lookup ends only after the user has gone to another tab (the phone's disk busy) stops nothing. */
    @Test
    public void searchTappedThenTabLeftBeforeLookup() {
        MainActivity main = Drive.openTab(R.id.navigation_markets);
        View markets = Drive.fragment(main.getSupportFragmentManager(), MarketsFragment.class, f -> true).requireView();
        EditText search = markets.findViewById(R.id.et_search);
        Drive.tapOnScreen(search);
        RecyclerView results = markets.findViewById(R.id.recycler_search_markets);
        waitUntil("ETH found", () -> {
            search.setText("ETH");
            return results.getAdapter() != null && results.getAdapter().getItemCount() > 0;
        });
        Drive.settle(100);
        // Each io task gets its own new thread that first waits on this latch, so a market lookup
        // started by the tap can only finish after the tab has been left.
        CountDownLatch diskBusy = new CountDownLatch(1);
        List<Thread> lookups = Collections.synchronizedList(new ArrayList<>());
        List<Throwable> stops = Collections.synchronizedList(new ArrayList<>());
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(task -> {
            Thread lookup = new Thread(() -> {
                try {
                    diskBusy.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                task.run();
            });
            lookups.add(lookup);
            lookup.start();
        }));
        // The previous default handler is saved for the finally block. Until then, an exception
        // escaping any thread, the lookup threads among them, is collected in stops.
        Thread.UncaughtExceptionHandler device = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> stops.add(e));
        try {
            Drive.tap(results, " / IRT");
            Drive.tapOnScreen(main.findViewById(R.id.navigation_dashboard));
            // This is checked before countDown: if the tap scheduled no io task, the test would
            // pass without ever running a late lookup.
            assertFalse("the market was looked up", lookups.isEmpty());
            diskBusy.countDown();
            // A copy is iterated because lookups is a synchronized list whose iterator is not
            // synchronized. Each join waits at most five seconds.
            for (Thread lookup : new ArrayList<>(lookups)) {
                lookup.join(5000);
            }
            Drive.settle(100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
            Thread.setDefaultUncaughtExceptionHandler(device);
        }
        // An empty list means no thread ended with an uncaught exception while the late lookup
        // ran.
        assertEquals("the app goes on", Collections.emptyList(), stops);
    }
}

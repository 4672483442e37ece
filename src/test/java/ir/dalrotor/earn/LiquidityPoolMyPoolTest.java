/*
 * Drives the my-pools screen after the shared helper has joined a 1.5 BTC pool. The first test
 * walks its tabs in order: open delegations (0), withdraw requests (1) and history (2). History
 * holds its own pager of profit payments and joins. Every page loads from the backend after its
 * tab is tapped, so each step first waits for the target fragment to be resumed in the right child
 * fragment manager before reading its view. The second test ends the pool's periods on the backend
 * before the history tab opens, so a profit payment is there to list.
 */
package ir.dalrotor.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import backend.PoolHandlers;

import ir.dalrotor.activities.liquidityPool.fragments.myPool.LiquidityPoolMyPoolFragment;
import ir.dalrotor.activities.liquidityPool.fragments.myPool.decreaseParticipate.LiquidityPoolDecreaseParticipateFragment;
import ir.dalrotor.activities.liquidityPool.fragments.myPool.history.LiquidityPoolHistoryFragment;
import ir.dalrotor.activities.liquidityPool.fragments.myPool.history.participate.LiquidityPoolHistoryParticipateFragment;
import ir.dalrotor.activities.liquidityPool.fragments.myPool.history.profitDeposit.LiquidityPoolHistoryProfitDepositFragment;
import ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.LiquidityPoolInParticipateFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** My pools (from the pool list's "my pools" link): the user's delegation with its profit in tab 0, no withdraw requests in tab 1, the join in the history (tab 2), and the profit once the period has ended. */
public class LiquidityPoolMyPoolTest extends AppTestBase {

    @Test
    public void listsTheUsersDelegationRequestsAndHistory() {
        String email = Drive.signIn();
        LiquidityPoolMyPoolFragment myPools = Pools.joinAndOpenMyPools(backend, email);
        LiquidityPoolInParticipateFragment open = Drive.fragment(myPools.getChildFragmentManager(), LiquidityPoolInParticipateFragment.class, Fragment::isResumed);
        RecyclerView delegations = open.requireView().findViewById(R.id.rv_participate);
        // A single join was made, so exactly one delegation row is expected once the backend has
        // answered.
        waitUntil("delegation", () -> delegations.getAdapter().getItemCount() == 1);
        View delegation = Pools.row(delegations, 0);
        assertEquals("BTC", ((TextView) delegation.findViewById(R.id.tv_currency)).getText().toString());
        assertTrue(((TextView) delegation.findViewById(R.id.tv_balance)).getText().toString().contains("1.5"));
        // 1.5 BTC at 12% a year for the pool's 30 days
        assertEquals("0.01479452", ((TextView) delegation.findViewById(R.id.tv_profit)).getText().toString());
        org.junit.Assert.assertNotNull(Drive.find(Pools.shown(delegations, 0), delegations.getContext().getString(R.string.lp_total_profit)));
        Drive.isListRow(Pools.shown(delegations, 0));

        TabLayout tabs = myPools.requireView().findViewById(R.id.tab_layout);
        // Tab 1 lists withdraw requests. None were sent, so only its empty-state message is
        // expected.
        Drive.tapOnScreen(tabs.getTabAt(1).view);
        LiquidityPoolDecreaseParticipateFragment requests = Drive.fragment(myPools.getChildFragmentManager(), LiquidityPoolDecreaseParticipateFragment.class, Fragment::isResumed);
        // The wait ends once the backend's empty answer has been turned into the empty text, which
        // is found by its string.
        waitUntil("no requests", () -> Drive.find(requests.requireView(), requests.getString(R.string.lp_no_decrease_requests)) != null);

        Drive.tapOnScreen(tabs.getTabAt(2).view);
        Fragment history = Drive.fragment(myPools.getChildFragmentManager(), ir.dalrotor.activities.liquidityPool.fragments.myPool.history.LiquidityPoolHistoryFragment.class, Fragment::isResumed);
        // History opens on its profit-payments sub-tab. No profit has been paid yet because the
        // pool's period is still running in this test.
        View payments = Drive.fragment(history.getChildFragmentManager(), LiquidityPoolHistoryProfitDepositFragment.class, Fragment::isResumed).requireView();
        waitUntil("no profit paid yet", () -> Drive.find(payments, history.getString(R.string.lp_no_history)) != null);
        // the history answered: no "Try again"; the button that drops the filters says so
        assertNull(Drive.find(payments, history.getString(R.string.try_again)));
        assertNotNull(Drive.find(payments, history.getString(R.string.clear_filters)));
        // This tab layout belongs to the history fragment, not to my pools. Its tab 1 is the list
        // of joins.
        Drive.tapOnScreen(((TabLayout) history.requireView().findViewById(R.id.tab_layout)).getTabAt(1).view);
        LiquidityPoolHistoryParticipateFragment joins = Drive.fragment(history.getChildFragmentManager(), LiquidityPoolHistoryParticipateFragment.class, Fragment::isResumed);
        RecyclerView rows = joins.requireView().findViewById(R.id.rv_participate);
        waitUntil("the join", () -> rows.getAdapter().getItemCount() == 1);
        View join = Pools.shown(rows, 0);
        assertTrue(join.isShown() && join.getHeight() > 0);
        // The amount leads with the coin symbol, so the join reads as "BTC 1.5…".
        assertTrue(((TextView) Pools.row(rows, 0).findViewById(R.id.tv_amount)).getText().toString().startsWith("BTC 1.5"));
        assertNotNull(Drive.find(Pools.shown(rows, 0), history.getString(R.string.amount)));
        Drive.isListRow(Pools.shown(rows, 0));
        // one page: no "Show more"; the bottom button clears the filters and says so
        assertNull(Drive.find(joins.requireView(), history.getString(R.string.show_more)));
        assertNotNull(Drive.find(joins.requireView(), history.getString(R.string.clear_filters)));
    }

    @Test
    public void drawsTheProfitOfAnEndedPeriod() {
        String email = Drive.signIn();
        LiquidityPoolMyPoolFragment myPools = Pools.joinAndOpenMyPools(backend, email);
        // The periods are ended after my pools has opened but before the history tab is tapped.
        // The payments page therefore fetches a list that already holds the profit.
        PoolHandlers.endPeriods(backend, email);
        Drive.tapOnScreen(((TabLayout) myPools.requireView().findViewById(R.id.tab_layout)).getTabAt(2).view);
        Fragment history = Drive.fragment(myPools.getChildFragmentManager(), LiquidityPoolHistoryFragment.class, Fragment::isResumed);
        View payments = Drive.fragment(history.getChildFragmentManager(), LiquidityPoolHistoryProfitDepositFragment.class, Fragment::isResumed).requireView();
        RecyclerView rows = payments.findViewById(R.id.rv_profit_deposit);
        // The adapter can report the row before the pager has laid it out, so a second wait
        // follows for the drawn row.
        waitUntil("the profit", () -> rows.getAdapter().getItemCount() == 1);
        // the page came back to the pager during the tab's scroll: its row is drawn all the same
        waitUntil("the profit's row drawn", () -> {
            // Each poll runs 100 frames so the pending layout can place the row. The child count,
            // visibility and height then prove it is on screen, not just counted by the adapter.
            Drive.settle(100);
            return rows.getChildCount() == 1 && rows.getChildAt(0).isShown() && rows.getChildAt(0).getHeight() > 0;
        });
        // the row says what its figure is: Profit, then the coin and amount, on a line or two
        assertEquals(payments.getContext().getString(R.string.profit), ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.tv_amount)).getText().toString().startsWith("BTC "));
        Drive.isListRow(rows.getChildAt(0));
    }
}

/*
 * Joins a 1.5 BTC pool through the shared helper, opens the single row in the open-delegations tab
 * of my pools, and checks the details page that replaces it. The delegation list is a child of the
 * my-pools fragment, so it is found in that fragment's child manager. The details fragment is
 * found in the activity's fragment manager, which is why both managers are kept. Each lookup waits
 * for a resumed fragment, since requireView throws while a fragment has no view.
 */
package ir.dalrotor.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import ir.dalrotor.activities.liquidityPool.fragments.myPool.LiquidityPoolMyPoolFragment;
import ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.LiquidityPoolInParticipateFragment;
import ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails.LiquidityPoolInParticipateDetailsFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** A delegation's details (my pools, tab 0, its row): the coin, the delegated balance, the user's current profit in toman and its calendar (start, the join, period end, profit date). */
public class LiquidityPoolDelegationDetailsTest extends AppTestBase {

    @Test
    public void showsTheDelegationAndItsCalendar() {
        String email = Drive.signIn();
        LiquidityPoolMyPoolFragment myPools = Pools.joinAndOpenMyPools(backend, email);
        FragmentManager fm = myPools.requireActivity().getSupportFragmentManager();
        LiquidityPoolInParticipateFragment open = Drive.fragment(myPools.getChildFragmentManager(), LiquidityPoolInParticipateFragment.class, Fragment::isResumed);
        RecyclerView delegations = open.requireView().findViewById(R.id.rv_participate);
        // The helper made one join, so one row is expected. The adapter fills only after the
        // backend answers, so the count is polled rather than read once.
        waitUntil("delegation", () -> delegations.getAdapter().getItemCount() == 1);
        Drive.tapOnScreen(Pools.shown(delegations, 0));

        View details = Drive.fragment(fm, LiquidityPoolInParticipateDetailsFragment.class, Fragment::isResumed).requireView();
        assertEquals("BTC", ((TextView) details.findViewById(R.id.tv_currency)).getText().toString());
        // contains rather than equals lets the balance carry its formatting around 1.5.
        assertTrue(((TextView) details.findViewById(R.id.tv_balance)).getText().toString().contains("1.5"));
        assertEquals(myPools.getString(R.string.lp_capacity, "10 BTC"), ((TextView) details.findViewById(R.id.tv_capacity)).getText().toString());
        // The user's own profit (0.01479452 BTC) in toman, at a BTC price near 65,000 USDT of 60,000 toman
        String profit = ((TextView) details.findViewById(R.id.tv_current_profit)).getText().toString();
        assertTrue(profit, profit.endsWith(myPools.getString(R.string.toman)));
        // Keeping only digits and dots drops the grouping commas and the toman label. The bounds
        // are 0.7 and 1.3 times 0.01479452 × 65,000 × 60,000, which is about 57.7 million, so
        // roughly 40.4 to 75.0 million.
        double toman = Double.parseDouble(profit.replaceAll("[^0-9.]", ""));
        assertTrue(profit, toman > 0.7 * 0.01479452 * 65000 * 60000 && toman < 1.3 * 0.01479452 * 65000 * 60000);
        RecyclerView calendar = details.findViewById(R.id.rv_transactions);
        // The adapter can still be null when the page first shows, so it is checked before
        // counting. Row 1 of the four calendar rows is the join.
        waitUntil("calendar", () -> calendar.getAdapter() != null && calendar.getAdapter().getItemCount() == 4);
        View join = Pools.row(calendar, 1);
        assertEquals(myPools.getString(R.string.liquidity_pool_increase_participate), ((TextView) join.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) join.findViewById(R.id.tv_amount)).getText().toString().contains("1.5"));
    }
}

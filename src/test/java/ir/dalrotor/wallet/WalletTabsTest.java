package ir.dalrotor.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.fragments.walletfragment.WalletFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** The funds tab's wallet host: spot first; the margin wallets, the earn balances, and the all-wallets total whose cards open those tabs. */
public class WalletTabsTest extends AppTestBase {

    private static WalletFragment openHost() {
        MainActivity main = Drive.openTab(R.id.navigation_funds);
        return (WalletFragment) main.getSupportFragmentManager().findFragmentByTag("4");
    }

    private static View openTab(WalletFragment host, int position) {
        ((TabLayout) host.requireView().findViewById(R.id.tab_layout)).getTabAt(position).select();
        Drive.settle(500);
        return position == 1 ? host.getMarginWalletFragment().requireView()
                : position == 2 ? host.getNobifiWalletFragment().requireView() : host.getAllWalletsFragment().requireView();
    }

    private static ViewPager2 pager(WalletFragment host) {
        return host.requireView().findViewById(R.id.view_pager);
    }

    @Test
    public void spotFirstThenMarginWallets() {
        String email = Drive.signIn();
        backend.depositMargin(email, "usdt", 50);
        WalletFragment host = openHost();
        assertEquals(0, pager(host).getCurrentItem());
        assertTrue(host.getFundsFragment().isResumed());

        View margin = openTab(host, 1);
        RecyclerView rows = margin.findViewById(R.id.rv_wallets);
        TextView total = margin.findViewById(R.id.tv_balance);
        waitUntil("margin wallets", () -> rows.getAdapter().getItemCount() > 0);
        waitUntil("margin total", () -> total.getText().toString().matches(".*[1-9].*"));
        margin.findViewById(R.id.iv_eye).performClick();
        assertEquals("******", total.getText().toString());
        margin.findViewById(R.id.iv_eye).performClick();
        assertNotEquals("******", total.getText().toString());
    }

    @Test
    public void earnBalancesShowStakesByFilter() {
        String email = Drive.signIn();
        backend.deposit(email, "ada", 100);
        backend.stake(email, backend.addStakingPlan("ada", 30, 9, 1000, 10, true), 40);
        WalletFragment host = openHost();

        View earn = openTab(host, 2);
        RecyclerView rows = earn.findViewById(R.id.wallet_recycler);
        TextView total = earn.findViewById(R.id.tv_total_balance);
        waitUntil("earn rows", () -> rows.getAdapter().getItemCount() == 1);
        assertTrue(total.getText().toString().matches(".*[1-9].*"));

        earn.findViewById(R.id.btn_liquidity_pool).performClick();
        assertEquals(0, rows.getAdapter().getItemCount());
        earn.findViewById(R.id.btn_staking).performClick();
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void allWalletsTotalAndCardOpensItsTab() {
        String email = Drive.signIn();
        backend.deposit(email, "usdt", 100);
        WalletFragment host = openHost();

        View all = openTab(host, 3);
        TextView total = all.findViewById(R.id.balance_text);
        waitUntil("total", () -> total.getText().toString().matches(".*[1-9].*"));
        ViewPager2 cards = all.findViewById(R.id.view_pager);
        cards.setCurrentItem(2, false);
        Drive.settle(200);
        RecyclerView list = (RecyclerView) cards.getChildAt(0);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Drive.settle(500);
        assertEquals(2, pager(host).getCurrentItem());
    }
}

package ir.dalrotor.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.SelectWalletActivity;
import ir.dalrotor.adapters.WalletAdapter;
import ir.dalrotor.fragments.walletfragment.WalletFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** The funds tab's wallet host: spot first; the margin wallets, the earn balances, and the all-wallets cards and total (staked coins counted once), whose cards open those tabs. */
public class WalletTabsTest extends AppTestBase {

    private static WalletFragment openHost() {
        MainActivity main = Drive.openTab(R.id.navigation_funds);
        return (WalletFragment) main.getSupportFragmentManager().findFragmentByTag("4");
    }

    private static View openTab(WalletFragment host, int position) {
        Drive.tapOnScreen(((TabLayout) host.requireView().findViewById(R.id.tab_layout)).getTabAt(position).view);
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
        Drive.tapOnScreen(margin.findViewById(R.id.iv_eye));
        assertEquals("******", total.getText().toString());
        Drive.tapOnScreen(margin.findViewById(R.id.iv_eye));
        assertNotEquals("******", total.getText().toString());
        // the rows, drawn, not the empty line; the search hides the header with its unit picker and shows its close icon
        assertTrue(rows.getChildCount() > 0 && rows.getChildAt(0).isShown() && rows.getChildAt(0).getHeight() > 0);
        assertFalse(margin.findViewById(R.id.layout_empty).isShown() || margin.findViewById(R.id.iv_close_search).isShown());
        // a level-40 user reads the verification hint
        assertTrue(Drive.find(margin.findViewById(R.id.ll_verify_hint), host.getString(R.string.complete_verification)).isShown());
        Drive.tapOnScreen(margin.findViewById(R.id.et_search));
        assertFalse(margin.findViewById(R.id.spinner_currency).isShown());
        Drive.tapOnScreen(margin.findViewById(R.id.iv_close_search));
        assertTrue(margin.findViewById(R.id.spinner_currency).isShown());
        // nothing staked: the earn tab says "No balance"
        View earn = openTab(host, 2);
        waitUntil("no earn balance", () -> Drive.find(earn, host.getString(R.string.no_balance)) != null);
        assertFalse(earn.findViewById(R.id.wallet_recycler).isShown());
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
        // the list's row, not "No balance", shows at once (the page swaps a list under 100 px for it)
        waitUntil("the earn row drawn", () -> {
            Drive.settle(100);
            return rows.isShown() && rows.getHeight() >= 100 && rows.getChildCount() == 1;
        });
        assertFalse(earn.findViewById(R.id.layout_empty).isShown());

        // a filter or a search that leaves no row shows "No balance" in the list's place
        Drive.tapOnScreen(earn.findViewById(R.id.btn_liquidity_pool));
        assertEquals(0, rows.getAdapter().getItemCount());
        assertTrue(Drive.find(earn, host.getString(R.string.no_balance)) != null && !rows.isShown());
        Drive.tapOnScreen(earn.findViewById(R.id.btn_staking));
        assertEquals(1, rows.getAdapter().getItemCount());
        // the search finds the coin typed as its rows show it
        Drive.type(earn.findViewById(R.id.et_search), "ADA");
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(rows.isShown() && !earn.findViewById(R.id.layout_empty).isShown());
        Drive.type(earn.findViewById(R.id.et_search), "X");
        assertTrue(Drive.find(earn, host.getString(R.string.no_balance)) != null && !rows.isShown());
    }

    @Test
    public void allWalletsCardsAndTotalThenCardOpensItsTab() {
        String email = Drive.signIn();
        backend.deposit(email, "ada", 150);
        backend.stake(email, backend.addStakingPlan("ada", 30, 9, 1000, 10, true), 40);
        WalletFragment host = openHost();
        RecyclerView spotRows = host.requireView().findViewById(R.id.wallet_recycler);
        // the spot list shows the wallet once the stake has moved 40 ADA out of it
        waitUntil("spot wallets", () -> ((WalletAdapter) spotRows.getAdapter()).getWallets().stream()
                .anyMatch(w -> "ada".equals(w.getCurrency()) && w.getBalance() == 110));

        View all = openTab(host, 3);
        ViewPager2 cards = all.findViewById(R.id.view_pager);
        RecyclerView list = (RecyclerView) cards.getChildAt(0);
        // 110 ADA in spot and 40 staked: each counted once, in its card and in the total (the price may move between
        // the two answers; a spot card left at 0 would read 0, staked coins counted twice 3.75).
        waitUntil("cards", () -> Math.abs(card(cards, list, 0) / card(cards, list, 2) - 2.75) < 0.4);
        double sum = card(cards, list, 0) + card(cards, list, 1) + card(cards, list, 2);
        assertEquals(sum, figure(all.findViewById(R.id.balance_text)), sum * 0.001);

        // its withdraw button opens the wallet picker
        Drive.tapOnScreen(all.findViewById(R.id.withdraw_btn), host.getString(R.string.withdrawal));
        Drive.next(SelectWalletActivity.class);
        Drive.back();

        cards.setCurrentItem(2, false);
        Drive.settle(200);
        Drive.tapOnScreen(list.findViewHolderForAdapterPosition(2).itemView);
        Drive.settle(500);
        assertEquals(2, pager(host).getCurrentItem());
    }

    /** The figure a card of the all-wallets pager shows, once it is the page in view. */
    private static double card(ViewPager2 cards, RecyclerView list, int position) {
        cards.setCurrentItem(position, false);
        Drive.settle(100);
        return figure(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_wallet_tab_balance));
    }

    private static double figure(TextView view) {
        String digits = view.getText().toString().replaceAll("[^0-9.]", "");
        return digits.isEmpty() ? 0 : Double.parseDouble(digits);
    }
}

/*
 * Exercises the staking screens against plans and balances that each test gives the backend. The
 * tests cover browsing and filtering the plan list, staking in a plan and going on to the requests
 * page, and a confirm sheet across recreation. They also cover the balance shown for a coin with
 * no wallet, the period offered beside a full plan, and the reward calculator's market picker.
 * openStaking starts the staking activity from the dashboard tab, and openPlan taps a coin's row
 * there to reach its plan page. row finds a laid-out plan row by its currency text and returns
 * null when there is none, so callers can poll it.
 */
package ir.dalrotor.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;

import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.staking.PlanActivity;
import ir.dalrotor.activities.staking.StakingActivity;
import ir.dalrotor.activities.staking.StakingCalculateActivity;
import ir.dalrotor.activities.staking.fragment.StakingSelectedMarketBottomSheet;
import ir.dalrotor.adapters.MarketDscAdapter;
import ir.dalrotor.activities.staking.UserPlansActivity;
import ir.dalrotor.activities.staking.fragment.ConfirmRegisterationSheetFragment;
import ir.dalrotor.activities.staking.fragment.SuccessRequestSheetFragment;
import ir.dalrotor.activities.staking.fragment.PlanGeneralSheetFragment;
import ir.dalrotor.activities.staking.fragment.StakingFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.utils.CustomTradeInput;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Staking (opened by intent after the app's start): plans listed, the open-plans and my-balance switches, popular ones, search, watch, info sheet. */
public class StakingTest extends AppTestBase {

    @Test
    public void browsesWatchesAndSearchesPlans() {
        String email = Drive.signIn();
        backend.deposit(email, "ada", 50);
        backend.addStakingPlan("ada", 30, 9, 1000, 10, true);
        backend.addStakingPlan("dot", 90, 14, 500, 1, false);
        // Another user stakes 10 in a BCH plan; the open-plans switch below expects this plan to
        // be hidden as full.
        String other = newUserEmail();
        backend.createUser(other, null, "Secret1234");
        backend.stake(other, backend.addStakingPlan("bch", 30, 5, 10, 1, false), 10);
        StakingActivity screen = openStaking();
        View root = Drive.fragment(screen.getSupportFragmentManager(), StakingFragment.class, f -> f.isResumed()).requireView();
        RecyclerView plans = root.findViewById(R.id.rv_plans);
        RecyclerView popular = root.findViewById(R.id.rv_popular_plans);
        // Both lists fill from the backend after the screen opens, and their adapters may be null
        // until then.
        waitUntil("plans", () -> plans.getAdapter() != null && plans.getAdapter().getItemCount() >= 2
                && popular.getAdapter() != null && popular.getAdapter().getItemCount() >= 2);
        Drive.settle(100);
        // No request-failed text appears anywhere in the page.
        assertNull(Drive.find(root, screen.getString(R.string.request_failed)));

        CompoundButton open = root.findViewById(R.id.switch_open);
        CompoundButton balance = root.findViewById(R.id.switch_balance);
        // With the open switch on, DOT shows and BCH is hidden; the switch is turned off again
        // before the balance switch, so each filter is checked alone.
        Drive.tapOnScreen(open);
        assertNotNull("open plans", row(plans, "DOT"));
        assertNull("a full plan", row(plans, "BCH"));
        Drive.tapOnScreen(open);
        Drive.tapOnScreen(balance);
        // Only ADA is held, with 50 deposited, so the balance filter keeps ADA and drops DOT;
        // unlike the open switch, this result is polled.
        waitUntil("plans of the coins held", () -> row(plans, "ADA") != null && row(plans, "DOT") == null);
        Drive.tapOnScreen(balance);
        Drive.settle(100);

        // The watch state is read from the icon's content description.
        View dot = row(plans, "DOT");
        assertEquals("not watched", dot.findViewById(R.id.iv_watch).getContentDescription());
        Drive.tapOnScreen(dot.findViewById(R.id.iv_watch));
        // The row is looked up afresh on each poll rather than reusing dot, whose view may be
        // rebound.
        waitUntil("watched", () -> row(plans, "DOT") != null
                && "watched".contentEquals(row(plans, "DOT").findViewById(R.id.iv_watch).getContentDescription()));
        // After watching, the watched plan is the first row in the list.
        assertEquals("DOT", ((TextView) plans.getChildAt(0).findViewById(R.id.tv_currency)).getText().toString());

        // typed as the rows show the coin
        Drive.type(root.findViewById(R.id.et_search), "ADA");
        // The search leaves exactly one plan, ADA's.
        assertEquals(1, plans.getAdapter().getItemCount());
        assertNotNull(row(plans, "ADA"));

        // Tapping a popular plan's APR opens the general sheet in its APR form.
        Drive.tapOnScreen(popular.getChildAt(0).findViewById(R.id.tv_apr));
        Drive.settle(100);
        PlanGeneralSheetFragment apr = Drive.fragment(screen.getSupportFragmentManager(), PlanGeneralSheetFragment.class, f -> f.isResumed());
        // The APR sheet shows its notice, not the FAQ; the FAQ sheet shows its questions, an answer once its question is tapped.
        assertTrue(apr.requireView().findViewById(R.id.tv_notice).isShown());
        assertFalse(apr.requireView().findViewById(R.id.tv_question1).isShown());
        Drive.tapOnScreen(apr.requireView().findViewById(R.id.btn_close));
        // The APR sheet is closed first, so the resumed PlanGeneralSheetFragment found next is the
        // FAQ one.
        Drive.tapOnScreen(root.findViewById(R.id.btn_faq));
        Drive.settle(100);
        View faq = Drive.fragment(screen.getSupportFragmentManager(), PlanGeneralSheetFragment.class, f -> f.isResumed()).requireView();
        assertFalse(faq.findViewById(R.id.tv_notice).isShown());
        assertFalse(faq.findViewById(R.id.tv_detail1).isShown());
        Drive.tapOnScreen(faq.findViewById(R.id.tv_question1));
        assertTrue(faq.findViewById(R.id.tv_detail1).isShown());
    }

    @Test
    public void stakesInAPlanAndOpensTheRequests() {
        String email = Drive.signIn();
        backend.deposit(email, "sol", 50);
        backend.addStakingPlan("sol", 60, 7, 100, 2, true);
        // SOL is no coin of the built-in list: on a first start the wallet lists hold it, as the options' coin
        PlanActivity plan = openPlan("SOL");
        TextView balance = plan.findViewById(R.id.tv_amount_value);
        // The balance text fills once the wallet has loaded, and the label check follows.
        waitUntil("balance", () -> balance.length() > 0);
        assertNotNull(Drive.find(plan.getWindow().getDecorView(), plan.getString(R.string.available_balance)));
        // an amount with decimals, as the coin's precision lets the field hold them, is taken
        ((CustomTradeInput) plan.findViewById(R.id.input_amount)).getEdittext().setText("19.75");
        // No error shows, as 19.75 is within the 50 SOL deposited.
        assertFalse(((TextView) plan.findViewById(R.id.tv_error)).isShown());
        Drive.tap(plan.getWindow().getDecorView(), plan.getString(R.string.stake));
        Drive.settle(100);
        View confirm = Drive.fragment(plan.getSupportFragmentManager(), ConfirmRegisterationSheetFragment.class, f -> f.isResumed()).requireView();
        // The confirm sheet shows the amount exactly as it was typed.
        assertEquals("19.75", ((TextView) confirm.findViewById(R.id.tv_amount)).getText().toString());
        assertNotNull(Drive.find(confirm, plan.getString(R.string.staking_confirm_amount)));
        Drive.tapOnScreen(confirm.findViewById(R.id.btn_confirm));
        waitUntil("request sent", () -> Drive.fragment(plan.getSupportFragmentManager(), SuccessRequestSheetFragment.class, f -> f.isResumed()) != null);
        // 50 − 19.75 = 30.25 is left after the stake, compared with a 1e-9 delta because the
        // values are doubles.
        assertEquals(30.25, backend.balance(email, "sol"), 1e-9);

        View sent = Drive.fragment(plan.getSupportFragmentManager(), SuccessRequestSheetFragment.class, f -> f.isResumed()).requireView();
        assertNotNull(Drive.find(sent, plan.getString(R.string.staking_request_sent)));
        Drive.tap(sent, plan.getString(R.string.show_requests));
        // Show requests starts UserPlansActivity and finishes the plan page.
        Drive.next(UserPlansActivity.class);
        assertTrue(plan.isFinishing());
    }

    /** The phone turned while the confirm sheet shows: the plan page stands, the sheet closes (it has no plan). */
    @Test
    public void confirmSheetClosesAfterThePhoneTurned() {
        String email = Drive.signIn();
        backend.deposit(email, "sol", 50);
        backend.addStakingPlan("sol", 60, 7, 100, 2, true);
        PlanActivity plan = openPlan("SOL");
        waitUntil("balance", () -> ((TextView) plan.findViewById(R.id.tv_amount_value)).length() > 0);
        EditText amount = ((CustomTradeInput) plan.findViewById(R.id.input_amount)).getEdittext();
        amount.setText("20");
        Drive.tap(plan.getWindow().getDecorView(), plan.getString(R.string.stake));
        Drive.settle(100);
        // The confirm sheet is a dialog; its amount being shown proves the sheet is up before the
        // turn.
        assertTrue(Drive.dialog().findViewById(R.id.tv_amount).isShown());
        // recreate rebuilds the activity as a configuration change does.
        plan.recreate();
        Drive.settle(300);
        // The latest dialog is checked directly rather than through Drive.dialog(), since the
        // sheet is expected to be gone.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void showsNoBalanceForACoinTheUserHoldsNoWalletOf() {
        Drive.signIn();
        // a coin the options do not list: the wallet lists hold the options' coins, none of it
        backend.addStakingPlan("ton", 30, 8, 100, 1, false);
        PlanActivity plan = openPlan("TON");
        TextView balance = plan.findViewById(R.id.tv_amount_value);
        waitUntil("balance", () -> balance.length() > 0);
        // With no TON wallet, the balance text parses as 0.
        assertEquals(0, Double.parseDouble(balance.getText().toString()), 0);
        // an amount over that balance is refused
        ((CustomTradeInput) plan.findViewById(R.id.input_amount)).getEdittext().setText("5");
        // 5 is over the balance of 0, so the error line shows.
        assertTrue(((TextView) plan.findViewById(R.id.tv_error)).isShown());
    }

    @Test
    public void stakesInTheOpenPeriodBesideAFullPlan() {
        String email = Drive.signIn();
        backend.deposit(email, "trx", 50);
        String other = newUserEmail();
        backend.createUser(other, null, "Secret1234");
        // A TRX plan is filled by another user's stake of 10, and an open TRX plan is added next
        // to it.
        backend.stake(other, backend.addStakingPlan("trx", 30, 5, 10, 1, false), 10);
        backend.addStakingPlan("trx", 60, 7, 100, 2, true);
        PlanActivity plan = openPlan("TRX");
        TextView apr = plan.findViewById(R.id.tv_apr_value);
        waitUntil("balance", () -> ((TextView) plan.findViewById(R.id.tv_amount_value)).length() > 0);
        // only the open plan's period is offered, and the screen shows that plan before and after its tap
        RecyclerView periods = plan.findViewById(R.id.rv_periods);
        // Only one period is offered, since the full plan's period is left out.
        assertEquals(1, periods.getAdapter().getItemCount());
        // The same APR text before and after the period tap shows that the tap does not switch
        // plans.
        assertTrue(apr.getText().toString().startsWith("7"));
        Drive.tapOnScreen(periods.getChildAt(0));
        assertTrue(apr.getText().toString().startsWith("7"));
        ((CustomTradeInput) plan.findViewById(R.id.input_amount)).getEdittext().setText("20");
        Drive.tap(plan.getWindow().getDecorView(), plan.getString(R.string.stake));
        Drive.settle(100);
        View confirm = Drive.fragment(plan.getSupportFragmentManager(), ConfirmRegisterationSheetFragment.class, f -> f.isResumed()).requireView();
        Drive.tapOnScreen(confirm.findViewById(R.id.btn_confirm));
        waitUntil("request sent", () -> Drive.fragment(plan.getSupportFragmentManager(), SuccessRequestSheetFragment.class, f -> f.isResumed()) != null);
        // 50 − 20 = 30 TRX is left after the stake.
        assertEquals(30, backend.balance(email, "trx"), 1e-9);
    }

    @Test
    public void calculatesTheRewardOfAPickedCoin() {
        Drive.signIn();
        backend.addStakingPlan("xrp", 73, 10, 1000, 5, true);
        StakingActivity staking = openStaking();
        View root = Drive.fragment(staking.getSupportFragmentManager(), StakingFragment.class, f -> f.isResumed()).requireView();
        RecyclerView plans = root.findViewById(R.id.rv_plans);
        // The calculator is opened only after the plan list shows XRP.
        waitUntil("plans", () -> row(plans, "XRP") != null);
        Drive.tapOnScreen(root.findViewById(R.id.btn_calculator));
        StakingCalculateActivity calc = Drive.next(StakingCalculateActivity.class);

        // Tapped on its currency text, which opens the market sheet.
        Drive.tapOnScreen(calc.findViewById(R.id.layout_select_market), ((TextView) calc.findViewById(R.id.tv_currency)).getText().toString());
        View sheet = Drive.fragment(calc.getSupportFragmentManager(), StakingSelectedMarketBottomSheet.class, f -> f.isResumed()).requireView();
        // one search box (its wrapper the code shows), and no empty result list before a search
        assertSame(sheet.findViewById(R.id.ed_search), ((TextInputLayout) sheet.findViewById(R.id.input_ed_search)).getEditText());
        assertFalse(sheet.findViewById(R.id.rv_search).isShown());
        // Switches the sheet to its toman markets.
        Drive.tapOnScreen(sheet.findViewById(R.id.lnr_tab_irt), calc.getString(R.string.toman));
        RecyclerView markets = sheet.findViewById(R.id.rv_markets);
        // settle inside the poll gives the list time to take its MarketDscAdapter and fill it.
        waitUntil("markets", () -> {
            Drive.settle(400);
            return markets.getAdapter() instanceof MarketDscAdapter && markets.getAdapter().getItemCount() > 0;
        });
        MarketDscAdapter adapter = (MarketDscAdapter) markets.getAdapter();
        // the search finds the coin typed as its rows show it
        EditText search = sheet.findViewById(R.id.ed_search);
        Drive.type(search, "XRP");
        assertTrue(((RecyclerView) sheet.findViewById(R.id.rv_search)).getAdapter().getItemCount() > 0);
        // Clears the search, so the main market list is the one in use when sorting.
        search.setText("");
        // the volume sort row lights its arrow; the rows then show the sorted list
        Drive.tapOnScreen(sheet.findViewById(R.id.lnr_sort_volume), calc.getString(R.string.volume));
        // A colour filter on the ascending arrow marks the volume sort as active.
        assertNotNull(((ImageView) sheet.findViewById(R.id.iv_sort_volume_asc)).getColorFilter());
        // The adapter is fetched again after the sort, since the list may hold a new one.
        adapter = (MarketDscAdapter) markets.getAdapter();
        int xrp = 0;
        while (!"xrp".equals(adapter.getMarkets().get(xrp).getSrc())) xrp++;
        markets.scrollToPosition(xrp);
        Drive.settle(100);
        // The view holder exists only once the scroll and the settle have laid it out.
        Drive.tapOnScreen(((MarketDscAdapter.MarketDscViewHolder) markets.findViewHolderForAdapterPosition(xrp)).getBinding().container);
        Drive.settle(100);
        assertEquals("XRP", ((TextView) calc.findViewById(R.id.tv_currency)).getText().toString());

        ((CustomTradeInput) calc.findViewById(R.id.input_amount)).getEdittext().setText("100");
        Drive.tapOnScreen(calc.findViewById(R.id.btn_calculate));
        Drive.settle(1000);
        // Read after a one-second settle so the calculated reward has time to show.
        assertEquals("2 XRP", ((TextView) calc.findViewById(R.id.tv_approximate)).getText().toString());
    }

    /**
     * Started by intent from the dashboard's main activity; Drive.next returns the started staking
     * activity.
     */
    static StakingActivity openStaking() {
        MainActivity main = Drive.openTab(R.id.navigation_dashboard);
        main.startActivity(new Intent(main, StakingActivity.class));
        return Drive.next(StakingActivity.class);
    }

    /** The staking list, then the plan of this coin, opened as a user taps its row. */
    private static PlanActivity openPlan(String coin) {
        // Each call opens a new staking activity before it looks for the row.
        RecyclerView plans = Drive.fragment(openStaking().getSupportFragmentManager(), StakingFragment.class, f -> f.isResumed())
                .requireView().findViewById(R.id.rv_plans);
        // Polled, since the plans load after the screen starts.
        waitUntil("plans", () -> row(plans, coin) != null);
        Drive.tapOnScreen(row(plans, coin));
        return Drive.next(PlanActivity.class);
    }

    /** The row of the plan list (laid out whole in its page's scroll) for this currency, or null. */
    static View row(RecyclerView list, String currency) {
        // Settles first so the list lays out its rows; only the rows now laid out are searched.
        Drive.settle(50);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_currency);
            if (currency.equals(name.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // Null when no row matches, which callers use both to wait for a row and to assert that it
        // is absent.
        return null;
    }
}

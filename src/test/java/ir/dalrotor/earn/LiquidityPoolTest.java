/*
 * Opens the liquidity-pool activity from the dashboard through open() and drives its list fragment
 * against pools seeded on the test backend. The join test goes from the list through a search to
 * the detail page and the confirmation sheet, then back to the refreshed list. It checks the
 * backend balance, the remaining capacity, a pull-down refresh and the my-pools filter. The
 * refusal test stops once at the detail page's range check and once at the sheet's balance error.
 * The rest cover the notify-me toggle on a full pool, the FAQ, info and video sheets, and the
 * profit calculator.
 */
package ir.dalrotor.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.PoolHandlers;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.liquidityPool.LiquidityPoolActivity;
import ir.dalrotor.activities.liquidityPool.bottomSheets.faq.LiquidityPoolFaqSheet;
import ir.dalrotor.activities.liquidityPool.fragments.LiquidityPoolParticipationConfirmation.LiquidityPoolParticipationConfirmationBottomSheet;
import ir.dalrotor.activities.liquidityPool.fragments.liquidityPoolCalculate.LiquidityPoolCalculateFragment;
import ir.dalrotor.activities.liquidityPool.fragments.liquidityPoolDetail.LiquidityPoolDetailFragment;
import ir.dalrotor.activities.liquidityPool.fragments.mainFragment.LiquidityPoolVideoSelectBottomSheet;
import ir.dalrotor.activities.liquidityPool.fragments.mainFragment.MainLiquidityPoolFragment;
import ir.dalrotor.activities.videoview.VideoViewActivity;
import ir.dalrotor.fragments.bottom_sheets.InfoSheetDynamicFragment;
import ir.dalrotor.fragments.bottomsheets.ConfirmSheet;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.utils.CustomTradeInput;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Liquidity pools (opened by intent after the app's start): the list searched, a pool joined after both ticks (amounts refused), the refreshed list still searched and filtered to the user's pools, the notify-me alert, the profit calculator, FAQ, videos and info. */
public class LiquidityPoolTest extends AppTestBase {

    @Test
    public void searchesPoolsAndJoinsOne() {
        String email = Drive.signIn();
        // 3 BTC lets a 1.5 BTC join pass the balance check and leave exactly 1.5, which the wait
        // after the join compares.
        backend.deposit(email, "btc", 3);
        // The 10 and 30 passed here reappear on screen as the capacity and the "30 days" period.
        // Taking the 1.5 join from 10 leaves the 8.5 checked later.
        PoolHandlers.addPool(backend, "btc", 10, 0.5, 5, 12, 30);
        PoolHandlers.addPool(backend, "eth", 100, 1, 50, 8, 30);
        LiquidityPoolActivity screen = open();
        MainLiquidityPoolFragment list = Drive.fragment(screen.getSupportFragmentManager(), MainLiquidityPoolFragment.class, Fragment::isResumed);
        RecyclerView pools = list.requireView().findViewById(R.id.rv_plans);
        // Waiting for at least two rather than exactly two tolerates any other pools the backend
        // lists. The later refresh check counts relative to the list's size for the same reason.
        waitUntil("pools", () -> pools.getAdapter().getItemCount() >= 2);
        assertNull(Drive.find(list.requireView(), list.getString(R.string.request_failed)));
        EditText search = list.requireView().findViewById(R.id.et_search);
        // The filter applies as the text changes, so counts are read with no wait. A coin name and
        // a symbol each narrow the list to a single pool.
        search.setText("ethereum");
        assertEquals(1, pools.getAdapter().getItemCount());
        search.setText("BTC");
        assertEquals(1, pools.getAdapter().getItemCount());

        // With the search set to BTC, row 0 is the BTC pool, so its join button opens that pool's
        // detail page.
        Drive.tapOnScreen(Pools.shown(pools, 0).findViewById(R.id.btn_join_pool));
        LiquidityPoolDetailFragment detail = Drive.fragment(screen.getSupportFragmentManager(), LiquidityPoolDetailFragment.class, Fragment::isResumed);
        assertTrue(((TextView) detail.requireView().findViewById(R.id.tv_period)).getText().toString().startsWith("30 days, until "));
        ((EditText) detail.requireView().findViewById(R.id.et_amount)).setText("1.5");
        Drive.tapOnScreen(detail.requireView().findViewById(R.id.btn_participate));
        LiquidityPoolParticipationConfirmationBottomSheet sheet = Drive.fragment(screen.getSupportFragmentManager(),
                LiquidityPoolParticipationConfirmationBottomSheet.class, Fragment::isResumed);
        View confirm = sheet.requireView();
        View join = confirm.findViewById(R.id.btn_confirm);
        // the figures are labelled, and each condition is said once, beside its box
        assertNotNull(Drive.find(confirm, screen.getString(R.string.liquidity_pool_end_of_the_current_computing_period)));
        // The checkbox has no text of its own. Its condition is read from the separate
        // tv_accept_condition view beside it.
        assertEquals(0, ((TextView) confirm.findViewById(R.id.cb_accept_condition)).length());
        assertTrue(confirm.findViewById(R.id.tv_accept_condition).isShown());
        assertFalse("confirm before the ticks", join.isEnabled());
        // Both boxes must be ticked: after only the first, the confirm button is still disabled.
        Drive.tapOnScreen(confirm.findViewById(R.id.cb_accept_condition));
        assertFalse("confirm with one tick", join.isEnabled());
        Drive.tapOnScreen(confirm.findViewById(R.id.cb_terms_and_privacy));
        assertTrue(join.isEnabled());
        // a second tap while the join is on its way sends nothing more
        backend.holdAnswers(() -> {
            Drive.tapOnScreen(join);
            Drive.tapOnScreen(join);
        });

        // 3 deposited minus one 1.5 join leaves exactly 1.5. A second join sent by the double tap
        // would lower it further, so this wait also shows only one request went out.
        waitUntil("joined", () -> backend.balance(email, "btc") == 1.5);
        waitUntil("back on the refreshed list, still searched for BTC", () -> list.isResumed() && pools.getAdapter().getItemCount() == 1
                && ((TextView) Pools.row(pools, 0).findViewById(R.id.tv_remain_capacity)).getText().toString().contains("8.5"));
        search.setText("");
        // a pool added meanwhile shows once the list is pulled down
        int listed = pools.getAdapter().getItemCount();
        PoolHandlers.addPool(backend, "doge", 10000, 50, 500, 12, 30);
        Drive.pullDown(list.requireView().findViewById(R.id.swipe_refresh));
        waitUntil("the new pool after the pull", () -> pools.getAdapter().getItemCount() == listed + 1);
        // The filter keeps only pools the user has joined. Of all listed pools just the BTC one
        // remains, still showing 8.5 left.
        Drive.tap(list.requireView(), "My pools only");
        assertEquals("only the pool joined", 1, pools.getAdapter().getItemCount());
        assertTrue(((TextView) Pools.row(pools, 0).findViewById(R.id.tv_remain_capacity)).getText().toString().contains("8.5"));
    }

    @Test
    public void refusesAmountsOutsideThePoolOrTheBalance() {
        String email = Drive.signIn();
        // 50 XRP makes 80 a valid amount that still exceeds the balance, so the range refusal and
        // the balance refusal are reached separately.
        backend.deposit(email, "xrp", 50);
        PoolHandlers.addPool(backend, "xrp", 1000, 20, 100, 10, 30);
        LiquidityPoolActivity screen = open();
        MainLiquidityPoolFragment list = Drive.fragment(screen.getSupportFragmentManager(), MainLiquidityPoolFragment.class, Fragment::isResumed);
        RecyclerView pools = list.requireView().findViewById(R.id.rv_plans);
        waitUntil("pools", () -> pools.getAdapter().getItemCount() > 0);
        ((EditText) list.requireView().findViewById(R.id.et_search)).setText("XRP");
        Drive.tapOnScreen(Pools.shown(pools, 0).findViewById(R.id.btn_join_pool));
        LiquidityPoolDetailFragment detail = Drive.fragment(screen.getSupportFragmentManager(), LiquidityPoolDetailFragment.class, Fragment::isResumed);
        EditText amount = detail.requireView().findViewById(R.id.et_amount);
        TextInputLayout amountLayout = detail.requireView().findViewById(R.id.til_amount);

        // 150 is above the 100 passed to addPool. It is refused on the detail page itself: the
        // lookup with an always-true filter finds no confirmation sheet at all.
        amount.setText("150");
        Drive.tapOnScreen(detail.requireView().findViewById(R.id.btn_participate));
        assertEquals(screen.getString(R.string.lp_amount_out_of_range), amountLayout.getError().toString());
        assertNull(Drive.fragment(screen.getSupportFragmentManager(), LiquidityPoolParticipationConfirmationBottomSheet.class, f -> true));

        amount.setText("80");
        Drive.tapOnScreen(detail.requireView().findViewById(R.id.btn_participate));
        LiquidityPoolParticipationConfirmationBottomSheet sheet = Drive.fragment(screen.getSupportFragmentManager(),
                LiquidityPoolParticipationConfirmationBottomSheet.class, Fragment::isResumed);
        View confirm = sheet.requireView();
        ((android.widget.CheckBox) confirm.findViewById(R.id.cb_accept_condition)).setChecked(true);
        ((android.widget.CheckBox) confirm.findViewById(R.id.cb_terms_and_privacy)).setChecked(true);
        Drive.tapOnScreen(confirm.findViewById(R.id.btn_confirm));
        // The error snackbar is searched for in the sheet's own dialog window, because it appears
        // over the sheet rather than in the activity's view tree.
        View sheetWindow = sheet.getDialog().getWindow().getDecorView();
        waitUntil("refused", () -> sheetWindow.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("Not enough balance.", ((TextView) sheetWindow.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        // The sheet stays open and the backend still holds 50 XRP, so the refused join moved
        // nothing.
        assertTrue(sheet.isResumed());
        assertEquals(50, backend.balance(email, "xrp"), 0);
    }

    @Test
    public void notifiesWhenAFullPoolHasRoomAndCancels() {
        Drive.signIn();
        // The pool is filled with 10, the same size passed to addPool, so its row offers notify-me
        // and hides the join button.
        PoolHandlers.fill(backend, PoolHandlers.addPool(backend, "ltc", 10, 0.5, 5, 12, 30), 10);
        LiquidityPoolActivity screen = open();
        MainLiquidityPoolFragment list = Drive.fragment(screen.getSupportFragmentManager(), MainLiquidityPoolFragment.class, Fragment::isResumed);
        RecyclerView pools = list.requireView().findViewById(R.id.rv_plans);
        waitUntil("pools", () -> pools.getAdapter().getItemCount() > 0);
        ((EditText) list.requireView().findViewById(R.id.et_search)).setText("LTC");
        TextView notify = Pools.shown(pools, 0).findViewById(R.id.btn_notif_me);
        assertEquals(screen.getString(R.string.lp_notif_me), notify.getText().toString());
        assertFalse(Pools.shown(pools, 0).findViewById(R.id.btn_join_pool).isShown());

        // Setting the alert goes through a ConfirmSheet. The row's label changes to the cancel
        // text only after the backend answers, hence the wait.
        Drive.tapOnScreen(notify);
        ConfirmSheet ask = Drive.fragment(screen.getSupportFragmentManager(), ConfirmSheet.class, Fragment::isResumed);
        Drive.tapOnScreen(ask.getDialog().findViewById(R.id.btn_confirm));
        waitUntil("alert set", () -> ((TextView) Pools.row(pools, 0).findViewById(R.id.btn_notif_me)).getText().toString()
                .equals(screen.getString(R.string.lp_cancel_notif_me)));

        // Cancelling is a single tap with no sheet in between, and the label returns to notify-me.
        Drive.tapOnScreen(Pools.shown(pools, 0).findViewById(R.id.btn_notif_me));
        waitUntil("alert removed", () -> ((TextView) Pools.row(pools, 0).findViewById(R.id.btn_notif_me)).getText().toString()
                .equals(screen.getString(R.string.lp_notif_me)));
    }

    @Test
    public void showsFaqVideosAndAprInfo() {
        // This test does not sign in; the list, FAQ, info and video parts are driven without a
        // user.
        PoolHandlers.addPool(backend, "usdt", 1000, 10, 500, 9, 30);
        LiquidityPoolActivity screen = open();
        MainLiquidityPoolFragment list = Drive.fragment(screen.getSupportFragmentManager(), MainLiquidityPoolFragment.class, Fragment::isResumed);
        RecyclerView pools = list.requireView().findViewById(R.id.rv_plans);
        waitUntil("pools", () -> pools.getAdapter().getItemCount() > 0);
        ((EditText) list.requireView().findViewById(R.id.et_search)).setText("USDT");

        Drive.tap(list.requireView(), list.getString(R.string.faq));
        // Settling 100 frames lets the FAQ sheet come up before it is looked up as resumed, after
        // which its list of twelve questions is counted.
        Drive.settle(100);
        LiquidityPoolFaqSheet faq = Drive.fragment(screen.getSupportFragmentManager(), LiquidityPoolFaqSheet.class, Fragment::isResumed);
        assertEquals(12, ((RecyclerView) faq.requireView().findViewById(R.id.faq_list)).getAdapter().getItemCount());
        // its title, the questions, Close at the foot
        Drive.standsAbove(Drive.find(faq.requireView(), list.getString(R.string.faq)), faq.requireView().findViewById(R.id.faq_list));
        Drive.standsAbove(faq.requireView().findViewById(R.id.faq_list), faq.requireView().findViewById(R.id.close_button));
        Drive.tapOnScreen(faq.requireView().findViewById(R.id.close_button));

        // The APR label on the row opens a generic info sheet. The sheet's image must stand above
        // its title, and its text above the OK button.
        Drive.tapOnScreen(Pools.shown(pools, 0).findViewById(R.id.tv_apr_lbb));
        View info = Drive.fragment(screen.getSupportFragmentManager(), InfoSheetDynamicFragment.class, Fragment::isResumed).requireView();
        Drive.standsAbove(info.findViewById(R.id.iv_top_lnd), info.findViewById(R.id.tv_title));
        Drive.standsAbove(info.findViewById(R.id.tv_desc), info.findViewById(R.id.btn_ok));
        Drive.tapOnScreen(info.findViewById(R.id.btn_ok));

        // The video button opens a picker sheet. Choosing the introduction starts
        // VideoViewActivity, which is read from Robolectric's record of started activities rather
        // than waited for.
        Drive.tapOnScreen(list.requireView().findViewById(R.id.btn_video));
        LiquidityPoolVideoSelectBottomSheet videos = Drive.fragment(screen.getSupportFragmentManager(),
                LiquidityPoolVideoSelectBottomSheet.class, Fragment::isResumed);
        Drive.tapOnScreen(videos.requireView().findViewById(R.id.introduce_button));
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("liquidity_pool", video.getStringExtra("type"));
        // Only the .mp4 ending of the URL is checked, so any host passes.
        assertTrue(video.getStringExtra("video_url").endsWith(".mp4"));
    }

    @Test
    public void calculatesAPoolsProfit() {
        // SOL is no coin of the built-in list: its stats come once the options are stored
        PoolHandlers.addPool(backend, "sol", 5000, 10, 1000, 9, 30);
        LiquidityPoolActivity screen = open();
        MainLiquidityPoolFragment list = Drive.fragment(screen.getSupportFragmentManager(), MainLiquidityPoolFragment.class, Fragment::isResumed);
        RecyclerView pools = list.requireView().findViewById(R.id.rv_plans);
        waitUntil("pools", () -> pools.getAdapter().getItemCount() > 0);
        // The calculator appears after the tap's fragment transaction runs, so it is polled for
        // and then fetched once more to keep the resumed instance.
        Drive.tapOnScreen(list.requireView().findViewById(R.id.btn_calculate));
        waitUntil("calculator", () -> Drive.fragment(screen.getSupportFragmentManager(), LiquidityPoolCalculateFragment.class, Fragment::isResumed) != null);
        LiquidityPoolCalculateFragment calculator = Drive.fragment(screen.getSupportFragmentManager(),
                LiquidityPoolCalculateFragment.class, Fragment::isResumed);
        View view = calculator.requireView();

        Drive.tapOnScreen(view.findViewById(R.id.btn_pool_picker));
        // The pool picker is a framework AlertDialog, reached through Robolectric's record of the
        // latest dialog.
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView items = picker.getListView();
        // The loop stops at the first row whose text starts with SOL. It relies on the SOL pool
        // added above being among the picker's rows.
        int sol = 0;
        while (!items.getAdapter().getItem(sol).toString().startsWith("SOL")) {
            sol++;
        }
        // the framework's list dialog takes no dispatched tap here (its rows are shown, none is picked), so its row is clicked
        items.performItemClick(null, sol, sol);
        // Settling after the click lets the calculator take in the chosen pool, so its symbol
        // field reads SOL.
        Drive.settle(100);
        assertEquals("SOL", ((TextView) view.findViewById(R.id.tv_coin_symbol)).getText().toString());

        ((CustomTradeInput) view.findViewById(R.id.input_amount_liquidity_pool)).getEdittext().setText("100");
        ((CustomTradeInput) view.findViewById(R.id.input_time_in_liquidity_pool)).getEdittext().setText("12");
        // With a pool chosen and an amount of 100 and a time of 12 entered, the calculate button
        // must be enabled.
        assertTrue(view.findViewById(R.id.btn_calculate).isEnabled());
        Drive.tapOnScreen(view.findViewById(R.id.btn_calculate));
        String profit = ((TextView) view.findViewById(R.id.tv_profit)).getText().toString();
        // The profit must end with the toman label and must not start with "0 ", so a zero result
        // fails the check.
        assertTrue(profit, profit.endsWith(" " + screen.getString(R.string.toman)) && !profit.startsWith("0 "));
        assertNotNull(Drive.find(view, screen.getString(R.string.lp_approximate_profit)));

        // help and back stand above the page
        Drive.tapOnScreen(view.findViewById(R.id.btn_info));
        // This info sheet is a child of the calculator, so it is found in the calculator's child
        // fragment manager rather than the activity's.
        Drive.tapOnScreen(Drive.fragment(calculator.getChildFragmentManager(), ir.dalrotor.activities.liquidityPool.fragments.LiquidityPoolInfoBottomSheet.class, Fragment::isResumed)
                .requireView().findViewById(R.id.close_button));
        Drive.tapOnScreen(view.findViewById(R.id.btn_back));
        // Back closes the calculator and leaves the list fragment resumed again.
        assertTrue(list.isResumed());
    }

    /**
     * Starts LiquidityPoolActivity from the MainActivity shown on the dashboard tab and returns it
     * once Drive reports it as the next activity, so each test opens pools from the app's normal
     * start.
     */
    private static LiquidityPoolActivity open() {
        MainActivity main = Drive.openTab(R.id.navigation_dashboard);
        main.startActivity(new Intent(main, LiquidityPoolActivity.class));
        return Drive.next(LiquidityPoolActivity.class);
    }
}

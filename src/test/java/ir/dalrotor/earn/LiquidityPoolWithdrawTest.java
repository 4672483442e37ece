/*
 * Drives the pool withdrawal flow from end to end against the backend. A shared helper joins a
 * pool, opens the delegation's details and accepts the end-date notice, then hands back the
 * activity's fragment manager. Each test uses that manager to find the amount sheet and the sheets
 * that follow it. One test withdraws 0.5 and follows the request into my pools' requests list; the
 * other checks which amounts enable Confirm. The steps wait on resumed fragments or adapter
 * counts, since the screens fill from the backend after they open.
 */
package ir.dalrotor.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import ir.dalrotor.activities.liquidityPool.fragments.myPool.LiquidityPoolMyPoolFragment;
import ir.dalrotor.activities.liquidityPool.fragments.myPool.decreaseParticipate.LiquidityPoolDecreaseParticipateFragment;
import ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.LiquidityPoolInParticipateFragment;
import ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails.LiquidityPoolInParticipateDetailsFragment;
import ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails.LiquidityPoolParticipateDecreaseBottomSheet;
import ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails.decreasePraticipateConfirmation.LiquidityPoolParticipateDecreaseConfirmationBottomSheet;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import ir.dalrotor.utils.CustomTradeInput;
import market.nobitex.testnet.R;

/** Withdrawing from a pool (my pools, a delegation's details): end-date notice, amount sheet, confirmation; the request then shows in my pools' tab 1. */
public class LiquidityPoolWithdrawTest extends AppTestBase {

    @Test
    public void withdrawsPartOfADelegation() {
        // The amount sheet is looked up in the activity's manager that the helper returns, where
        // it is resumed once the notice is confirmed.
        FragmentManager fm = openAmountSheet();
        View sheet = Drive.fragment(fm, LiquidityPoolParticipateDecreaseBottomSheet.class, Fragment::isResumed).requireView();
        assertNotNull(Drive.find(sheet, sheet.getContext().getString(R.string.lp_min_withdrawal)));
        // the coin and its figures, then the amount, Confirm at the foot: all of it once dragged open
        Pools.dragSheetOpen(sheet);
        Drive.standsAbove(sheet.findViewById(R.id.tv_coin_symbol), sheet.findViewById(R.id.tv_apr));
        Drive.standsAbove(sheet.findViewById(R.id.tv_pool_share), sheet.findViewById(R.id.input_amount_liquidity_pool));
        Drive.standsAbove(sheet.findViewById(R.id.input_amount_liquidity_pool), sheet.findViewById(R.id.btn_confirm));
        ((CustomTradeInput) sheet.findViewById(R.id.input_amount_liquidity_pool)).getEdittext().setText("0.5");
        // 0.5 lies between the bounds the second test checks, so Confirm is enabled and the tap
        // opens the confirmation sheet.
        Drive.tapOnScreen(sheet.findViewById(R.id.btn_confirm));
        View confirm = Drive.fragment(fm, LiquidityPoolParticipateDecreaseConfirmationBottomSheet.class, Fragment::isResumed).requireView();
        // The check uses contains rather than equals, so text around the number does not fail it.
        assertTrue(((TextView) confirm.findViewById(R.id.tv_amount)).getText().toString().contains("0.5"));
        assertNotNull(Drive.find(confirm, confirm.getContext().getString(R.string.lp_paid_on)));
        Drive.tapOnScreen(confirm.findViewById(R.id.btn_confirm));

        // Confirming leads back to my pools; the fragment is fetched again after the wait rather
        // than reused from the helper.
        waitUntil("my pools", () -> Drive.fragment(fm, LiquidityPoolMyPoolFragment.class, Fragment::isResumed) != null);
        LiquidityPoolMyPoolFragment myPools = Drive.fragment(fm, LiquidityPoolMyPoolFragment.class, Fragment::isResumed);
        // The requests list is a child fragment of my pools, so my pools' child manager is
        // searched, not fm.
        waitUntil("requests tab", () -> Drive.fragment(myPools.getChildFragmentManager(), LiquidityPoolDecreaseParticipateFragment.class, Fragment::isResumed) != null);
        LiquidityPoolDecreaseParticipateFragment requests = Drive.fragment(myPools.getChildFragmentManager(), LiquidityPoolDecreaseParticipateFragment.class, Fragment::isResumed);
        RecyclerView rows = requests.requireView().findViewById(R.id.rv_decrease_participate);
        // Exactly one request is expected, since this is the only withdrawal made on the fresh
        // account.
        waitUntil("the request", () -> rows.getAdapter().getItemCount() == 1);
        // Pools.row binds a new holder straight from the adapter, so the row can be read even
        // before the list lays it out.
        View request = Pools.row(rows, 0);
        // The currency shows in capitals, while the pool was added as lowercase btc.
        assertEquals("BTC", ((TextView) request.findViewById(R.id.tv_currency)).getText().toString());
        assertTrue(((TextView) request.findViewById(R.id.tv_amount)).getText().toString().contains("0.5"));
        assertNotNull(Drive.find(requests.requireView(), requests.getString(R.string.lp_decrease_info)));
    }

    @Test
    public void refusesAmountsOverTheBalanceOrUnderTheMinimum() {
        FragmentManager fm = openAmountSheet();
        View sheet = Drive.fragment(fm, LiquidityPoolParticipateDecreaseBottomSheet.class, Fragment::isResumed).requireView();
        EditText amount = ((CustomTradeInput) sheet.findViewById(R.id.input_amount_liquidity_pool)).getEdittext();
        // 2 is over the 1.5 joined with, so Confirm stays disabled.
        amount.setText("2");
        assertFalse(sheet.findViewById(R.id.btn_confirm).isEnabled());
        // 0.2 is under the pool's 0.5 minimum, so Confirm stays disabled.
        amount.setText("0.2");
        assertFalse(sheet.findViewById(R.id.btn_confirm).isEnabled());
        // 1.5 is the whole delegation, and it is accepted.
        amount.setText("1.5");
        assertTrue(sheet.findViewById(R.id.btn_confirm).isEnabled());
    }

    /** Joins a BTC pool (minimum 0.5) with 1.5, opens the delegation's details, taps withdraw and confirms the end-date notice. */
    private FragmentManager openAmountSheet() {
        // signIn returns the new account's email, which the backend calls need in order to fund
        // and check the account.
        String email = Drive.signIn();
        LiquidityPoolMyPoolFragment myPools = Pools.joinAndOpenMyPools(backend, email);
        FragmentManager fm = myPools.requireActivity().getSupportFragmentManager();
        // The open delegations are a child fragment of my pools, so they are found through its
        // child manager.
        LiquidityPoolInParticipateFragment open = Drive.fragment(myPools.getChildFragmentManager(), LiquidityPoolInParticipateFragment.class, Fragment::isResumed);
        RecyclerView delegations = open.requireView().findViewById(R.id.rv_participate);
        // Exactly one delegation is expected, from the single join in Pools.joinAndOpenMyPools.
        waitUntil("delegation", () -> delegations.getAdapter().getItemCount() == 1);
        // Pools.shown scrolls the row into view and asserts that it is laid out, which an
        // on-screen tap needs.
        Drive.tapOnScreen(Pools.shown(delegations, 0));
        View details = Drive.fragment(fm, LiquidityPoolInParticipateDetailsFragment.class, Fragment::isResumed).requireView();
        // The details load after the fragment opens; a non-empty currency shows they have arrived
        // before the labels are checked.
        waitUntil("details", () -> ((TextView) details.findViewById(R.id.tv_currency)).getText().length() > 0);
        assertNotNull(Drive.find(details, details.getContext().getString(R.string.lp_current_profit)));
        Drive.tapOnScreen(details.findViewById(R.id.btn_decrease));
        // The end-date notice is a dialog rather than a fragment of fm, so it is searched through
        // Drive.dialog().
        assertNotNull(Drive.find(Drive.dialog(), details.getContext().getString(R.string.lp_withdraw_paid_at_end)));
        // Confirming the notice opens the amount sheet that the callers then look up in fm.
        Drive.tapOnScreen(Drive.dialog().findViewById(R.id.btn_confirm));
        // The manager is returned rather than kept in a field, so each test finds its own sheets
        // in it.
        return fm;
    }
}

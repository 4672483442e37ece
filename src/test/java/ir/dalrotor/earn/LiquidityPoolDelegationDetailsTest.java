package ir.dalrotor.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import backend.PoolHandlers;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.liquidityPool.LiquidityPoolActivity;
import ir.dalrotor.activities.liquidityPool.fragments.LiquidityPoolParticipationConfirmation.LiquidityPoolParticipationConfirmationBottomSheet;
import ir.dalrotor.activities.liquidityPool.fragments.liquidityPoolDetail.LiquidityPoolDetailFragment;
import ir.dalrotor.activities.liquidityPool.fragments.mainFragment.MainLiquidityPoolFragment;
import ir.dalrotor.activities.liquidityPool.fragments.myPool.LiquidityPoolMyPoolFragment;
import ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.LiquidityPoolInParticipateFragment;
import ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails.LiquidityPoolInParticipateDetailsFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** A delegation's details (my pools, tab 0, its row): the coin, the delegated balance and its calendar (start, the join, period end, profit date). */
public class LiquidityPoolDelegationDetailsTest extends AppTestBase {

    @Test
    public void showsTheDelegationAndItsCalendar() {
        String email = Drive.signIn();
        backend.deposit(email, "btc", 3);
        PoolHandlers.addPool(backend, "btc", 10, 0.5, 5, 12, 30);
        MainActivity main = Drive.openTab(R.id.navigation_dashboard);
        main.startActivity(new Intent(main, LiquidityPoolActivity.class));
        LiquidityPoolActivity screen = Drive.next(LiquidityPoolActivity.class);
        FragmentManager fm = screen.getSupportFragmentManager();
        MainLiquidityPoolFragment list = Drive.fragment(fm, MainLiquidityPoolFragment.class, Fragment::isResumed);
        RecyclerView pools = list.requireView().findViewById(R.id.rv_plans);
        waitUntil("pools", () -> pools.getAdapter().getItemCount() > 0);
        row(pools, 0).findViewById(R.id.btn_join_pool).performClick();
        Drive.settle(100);
        LiquidityPoolDetailFragment detail = Drive.fragment(fm, LiquidityPoolDetailFragment.class, Fragment::isResumed);
        ((EditText) detail.requireView().findViewById(R.id.et_amount)).setText("1.5");
        detail.requireView().findViewById(R.id.btn_participate).performClick();
        Drive.settle(100);
        View confirm = Drive.fragment(fm, LiquidityPoolParticipationConfirmationBottomSheet.class, Fragment::isResumed).requireView();
        ((CheckBox) confirm.findViewById(R.id.cb_accept_condition)).setChecked(true);
        ((CheckBox) confirm.findViewById(R.id.cb_terms_and_privacy)).setChecked(true);
        confirm.findViewById(R.id.btn_confirm).performClick();
        waitUntil("joined", () -> backend.balance(email, "btc") == 1.5 && list.isResumed());

        list.requireView().findViewById(R.id.tv_my_pool).performClick();
        Drive.settle(100);
        LiquidityPoolMyPoolFragment myPools = Drive.fragment(fm, LiquidityPoolMyPoolFragment.class, Fragment::isResumed);
        LiquidityPoolInParticipateFragment open = Drive.fragment(myPools.getChildFragmentManager(), LiquidityPoolInParticipateFragment.class, Fragment::isResumed);
        RecyclerView delegations = open.requireView().findViewById(R.id.rv_participate);
        waitUntil("delegation", () -> delegations.getAdapter().getItemCount() == 1);
        row(delegations, 0).performClick();
        Drive.settle(100);

        View details = Drive.fragment(fm, LiquidityPoolInParticipateDetailsFragment.class, Fragment::isResumed).requireView();
        assertEquals("BTC", ((TextView) details.findViewById(R.id.tv_currency)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.tv_balance)).getText().toString().contains("1.5"));
        RecyclerView calendar = details.findViewById(R.id.rv_transactions);
        waitUntil("calendar", () -> calendar.getAdapter() != null && calendar.getAdapter().getItemCount() == 4);
        View join = row(calendar, 1);
        assertEquals(screen.getString(R.string.liquidity_pool_increase_participate), ((TextView) join.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) join.findViewById(R.id.tv_amount)).getText().toString().contains("1.5"));
    }

    /** The row at position as the list's adapter binds it now (the small window may lay none out). */
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}

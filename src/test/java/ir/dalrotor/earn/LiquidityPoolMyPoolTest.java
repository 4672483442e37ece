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

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import backend.PoolHandlers;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.liquidityPool.LiquidityPoolActivity;
import ir.dalrotor.activities.liquidityPool.fragments.LiquidityPoolParticipationConfirmation.LiquidityPoolParticipationConfirmationBottomSheet;
import ir.dalrotor.activities.liquidityPool.fragments.liquidityPoolDetail.LiquidityPoolDetailFragment;
import ir.dalrotor.activities.liquidityPool.fragments.mainFragment.MainLiquidityPoolFragment;
import ir.dalrotor.activities.liquidityPool.fragments.myPool.LiquidityPoolMyPoolFragment;
import ir.dalrotor.activities.liquidityPool.fragments.myPool.decreaseParticipate.LiquidityPoolDecreaseParticipateFragment;
import ir.dalrotor.activities.liquidityPool.fragments.myPool.history.participate.LiquidityPoolHistoryParticipateFragment;
import ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.LiquidityPoolInParticipateFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** My pools (from the pool list's "my pools" link): the user's delegation in tab 0, no withdraw requests in tab 1, the join in the history (tab 2). */
public class LiquidityPoolMyPoolTest extends AppTestBase {

    @Test
    public void listsTheUsersDelegationRequestsAndHistory() {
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
        ((EditText) list.requireView().findViewById(R.id.et_search)).setText("BTC");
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
        View delegation = row(delegations, 0);
        assertEquals("BTC", ((TextView) delegation.findViewById(R.id.tv_currency)).getText().toString());
        assertTrue(((TextView) delegation.findViewById(R.id.tv_balance)).getText().toString().contains("1.5"));

        TabLayout tabs = myPools.requireView().findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        Drive.settle(100);
        LiquidityPoolDecreaseParticipateFragment requests = Drive.fragment(myPools.getChildFragmentManager(), LiquidityPoolDecreaseParticipateFragment.class, Fragment::isResumed);
        waitUntil("no requests", () -> requests.requireView().findViewById(R.id.ll_empty_in_decrease).getVisibility() == View.VISIBLE);

        tabs.getTabAt(2).select();
        Drive.settle(100);
        Fragment history = Drive.fragment(myPools.getChildFragmentManager(), ir.dalrotor.activities.liquidityPool.fragments.myPool.history.LiquidityPoolHistoryFragment.class, Fragment::isResumed);
        ((TabLayout) history.requireView().findViewById(R.id.tab_layout)).getTabAt(1).select();
        Drive.settle(100);
        LiquidityPoolHistoryParticipateFragment joins = Drive.fragment(history.getChildFragmentManager(), LiquidityPoolHistoryParticipateFragment.class, Fragment::isResumed);
        RecyclerView rows = joins.requireView().findViewById(R.id.rv_participate);
        waitUntil("the join", () -> rows.getAdapter().getItemCount() == 1);
        assertTrue(((TextView) row(rows, 0).findViewById(R.id.tv_amount)).getText().toString().startsWith("BTC 1.5"));
    }

    /** The row at position as the list's adapter binds it now (the small window may lay none out). */
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}

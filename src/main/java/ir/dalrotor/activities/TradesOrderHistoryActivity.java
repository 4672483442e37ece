/*
 * Shows the user's order and trade history as two swipeable tabs. onCreate calls setupTabs, which
 * fills a TabPagerAdapter with an order-history fragment at position 0 and a trade-history
 * fragment at position 1. It then links the pager to the tab strip so each tab takes its TabModel
 * title, and registers a TabPageListener that logs an analytics event as each page is selected.
 */
package ir.dalrotor.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import ir.dalrotor.binding.TradesOrderHistoryBinding;
import ir.dalrotor.fragments.OrderHistoryFragment;
import ir.dalrotor.fragments.TradeHistoryFragment;
import ir.dalrotor.models.TabModel;
import ir.dalrotor.utils.TabPagerAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public final class TradesOrderHistoryActivity extends TradesOrderHistoryHiltBase {

    @Override
    public Toolbar getToolbar() {
        return ((TradesOrderHistoryBinding)getBinding()).toolbar;
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupTabs();
    }

    @Override
    public TradesOrderHistoryBinding createBinding() {
        TradesOrderHistoryBinding inflate = TradesOrderHistoryBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    /**
     * Each call registers another TabPageListener on the pager. The position order here must stay
     * in step with the switch in TabPageListener, where 0 is orders and 1 is trades.
     */
    public final void setupTabs() {
        ArrayList<TabModel> fragments = new ArrayList<TabModel>();
        fragments.add(new TabModel(getString(R.string.orders_history),
                new OrderHistoryFragment()));
        fragments.add(new TabModel(getString(R.string.trades_history),
                new TradeHistoryFragment()));

        // Initialize the adapter
        TabPagerAdapter adapter = new TabPagerAdapter(this, fragments);
        ((TradesOrderHistoryBinding)getBinding()).notificationViewPager.setAdapter(adapter);

        // Initialize TabLayout with ViewPager2
        new TabLayoutMediator(((TradesOrderHistoryBinding)getBinding()).tabLayout, ((TradesOrderHistoryBinding)getBinding()).notificationViewPager,
                (tab, position) ->
                        configureTab(fragments, tab, position)
        ).attach();
        ((TradesOrderHistoryBinding)getBinding()).notificationViewPager.registerOnPageChangeCallback(new TabPageListener());

    }

    /**
     * The mediator calls this once per page when attached, titling tab i from the TabModel at
     * index i.
     */
    private static final void configureTab(ArrayList fragments, TabLayout.Tab tab, int position) {
        Intrinsics.checkNotNullParameter(fragments, "$fragments");
        Intrinsics.checkNotNullParameter(tab, "tab");
        tab.setText(((TabModel)fragments.get(position)).getTitle());
    }
}

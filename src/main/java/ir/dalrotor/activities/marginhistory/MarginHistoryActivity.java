/*
 * Builds a screen with three swipeable history tabs: orders, trades and positions, each backed by
 * its own fragment. setupTabs runs from onCreate and puts title/fragment pairs into one list. That
 * list feeds both the pager adapter and the tab titles, so its order fixes each tab's position. A
 * page-change callback reports which tab is viewed, and a screen-view event is logged on each
 * creation.
 */
package ir.dalrotor.activities.marginhistory;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import ir.dalrotor.binding.MarginHistoryBinding;

import ir.dalrotor.App;
import ir.dalrotor.activities.salecalculator.BaseCalculatorActivity;
import ir.dalrotor.activities.marginhistory.fragments.orders.MarginOrdersHistoryFragment;
import ir.dalrotor.activities.marginhistory.fragments.positions.MarginPositionHistoryFragment;
import ir.dalrotor.activities.marginhistory.fragments.trades.MarginTradeHistoryFragment;
import ir.dalrotor.models.TabModel;
import ir.dalrotor.utils.TabPagerAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public final class MarginHistoryActivity extends BaseCalculatorActivity<MarginHistoryBinding> {
    public Map<Integer, View> viewCache;

    /**
     * Called by the tab mediator once per tab. Position indexes the same list given to the
     * adapter, so titles line up with pages; for example, position 1 gets the trades title.
     */
    private static final void setTabTitle(ArrayList fragments, TabLayout.Tab tab, int position) {
        Intrinsics.checkNotNullParameter(fragments, "$fragments");
        Intrinsics.checkNotNullParameter(tab, "tab");
        tab.setText(((TabModel) fragments.get(position)).getTitle());
    }

    public MarginHistoryActivity() {
        viewCache = new LinkedHashMap<>();
    }

    /**
     * Supplies the binding that getBinding returns, which the toolbar, pager and tab lookups below
     * read from.
     */
    @Override
    public MarginHistoryBinding inflateBinding() {
        MarginHistoryBinding inflate = MarginHistoryBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    @Override
    public Toolbar getToolbar() {
        Toolbar toolbar = getBinding().toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupTabs();
        App.getInstance().getAppComponent().logScreenView();
    }

    public final void setupTabs() {
        // Order matters: index 0 must stay orders and index 1 trades, because PageChangeListener
        // logs by those positions.
        ArrayList tabs = new ArrayList();
        String string = getString(R.string.orders_history);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.orders_history)");
        tabs.add(new TabModel(string, new MarginOrdersHistoryFragment()));
        String string2 = getString(R.string.trades_history);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.trades_history)");
        tabs.add(new TabModel(string2, new MarginTradeHistoryFragment()));
        String string3 = getString(R.string.positions_history);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.positions_history)");
        tabs.add(new TabModel(string3, new MarginPositionHistoryFragment()));
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(this, tabs);
        getBinding().viewPager.setAdapter(tabPagerAdapter);
        // attach comes after setAdapter because TabLayoutMediator needs the pager's adapter
        // already set. It then creates one tab per adapter item and asks the lambda for each
        // title.
        new TabLayoutMediator(getBinding().tabLayout, getBinding().viewPager,
                (tab, position) -> setTabTitle(tabs, tab, position)).attach();
        getBinding().viewPager.registerOnPageChangeCallback(new PageChangeListener());
    }
}

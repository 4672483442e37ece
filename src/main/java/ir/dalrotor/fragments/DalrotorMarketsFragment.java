/*
 * Shows two market lists, IRT and USDT, as swipeable pages under a tab bar, and opens a tree chart
 * for whichever page is showing. onCreate builds the two list fragments; onCreateView then
 * inflates the binding, wires the pager and tabs through setupTabs and attaches the chart click
 * handler. Page position carries meaning across the class: index 0 is IRT and 1 is USDT, because
 * setupTabs adds them in that order and onChartClicked maps position 0 to IRT.
 */
package ir.dalrotor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleObserver;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.TreeChartActivity;
import ir.dalrotor.binding.MarketsBinding;
import ir.dalrotor.models.TabModel;
import ir.dalrotor.utils.TabPagerAdapter;

import java.util.ArrayList;

import market.nobitex.testnet.R;

public final class DalrotorMarketsFragment extends Hilt_DalrotorMarketsFragment implements LifecycleObserver {
    public AppPreferences userProfile;
    private MarketsBinding binding;
    public MarketListFragment usdtFragment;
    public MarketListFragment irtFragment;

    /**
     * Logs and launches the chart for the page currently selected in the pager. Any position other
     * than 0 is treated as USDT, so position 1 logs "USDT" and sends the USDT key to
     * TreeChartActivity.
     */
    private static final void onChartClicked(DalrotorMarketsFragment dalrotorMarketsFragment, View view) {
        App.getInstance().getAnalytics().logTreeChartOpened(dalrotorMarketsFragment.getBinding().marketsViewpager.getCurrentItem() == 0 ? "IRT" : "USDT");
        dalrotorMarketsFragment.startActivity(new Intent(dalrotorMarketsFragment.requireActivity(), TreeChartActivity.class)
                .putExtra(TreeChartActivity.Companion.getDestKey(), dalrotorMarketsFragment.getBinding().marketsViewpager.getCurrentItem() == 0 ? TreeChartActivity.Companion.getIrtKey() : TreeChartActivity.Companion.getUsdtKey()));
    }

    /**
     * TabLayoutMediator calls this once per tab with that tab's pager position. The position
     * indexes the id array, the TabModel list and the icon array in parallel, so all three must
     * keep the same length and order as the adapter's pages, or a position runs past an array.
     */
    private static final void configureTab(Integer[] ids, ArrayList fragments, Integer[] tabIcons, TabLayout.Tab tab, int tabPos) {
        tab.setId(ids[tabPos]);
        tab.setText(((TabModel) fragments.get(tabPos)).getTitle());
        tab.setIcon(tabIcons[tabPos]);
    }

    private final MarketsBinding getBinding() {
        return binding;
    }

    private final void setupTabs() {
        ArrayList fragments = new ArrayList();
        String string = getResources().getString(R.string.irt_);
        fragments.add(new TabModel(string, getIrtFragment()));
        String string2 = getResources().getString(R.string.usdt_);
        fragments.add(new TabModel(string2, getUsdtFragment()));
        TabPagerAdapter adapter = new TabPagerAdapter(this, fragments);
        Integer[] ids = new Integer[]{Integer.valueOf(R.id.tab_irt_dalrotor), Integer.valueOf(R.id.tab_usdt_dalrotor)};
        Integer[] tabIcons = new Integer[]{Integer.valueOf(R.drawable.irt), Integer.valueOf(R.drawable.usdt)};
        getBinding().marketsViewpager.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one alive; with only two pages, both
        // list fragments stay created while swiping.
        getBinding().marketsViewpager.setOffscreenPageLimit(2);
        TabLayout tabLayout = getBinding().marketsTabLayout;
        ViewPager2 viewPager = getBinding().marketsViewpager;
        TabLayoutMediator.TabConfigurationStrategy strategy = (tab, position) -> configureTab(ids, fragments, tabIcons, tab, position);
        // attach() throws if the pager has no adapter yet, so it must follow setAdapter; it then
        // builds one tab per page through the strategy.
        new TabLayoutMediator(tabLayout, viewPager, strategy).attach();
    }

    public final MarketListFragment getIrtFragment() {
        return irtFragment;
    }

    public final MarketListFragment getUsdtFragment() {
        return usdtFragment;
    }

    public final void setIrtFragment(MarketListFragment marketListFragment) {
        this.irtFragment = marketListFragment;
    }

    public final void setUsdtFragment(MarketListFragment marketListFragment) {
        this.usdtFragment = marketListFragment;
    }

    public final void setupClickListeners() {
        getBinding().tvTreemap.setOnClickListener(v -> onChartClicked(DalrotorMarketsFragment.this, v));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both list fragments must exist before onCreateView runs setupTabs, which wraps them in
        // TabModel entries.
        setUsdtFragment(MarketListFragment.FACTORY.newInstance("usdt"));
        setIrtFragment(MarketListFragment.FACTORY.newInstance("irt"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding is assigned first because setupTabs and setupClickListeners both read it through
        // getBinding().
        this.binding = MarketsBinding.inflate(inflater, container, false);
        setupTabs();
        setupClickListeners();
        ConstraintLayout root = getBinding().getRoot();
        return root;
    }
}

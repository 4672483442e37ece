/*
 * Shows the liquidity-pool history as two tabs in a ViewPager, profit deposits first and
 * participations second, and keeps a ViewModel's tab filter in step with the selected tab. The
 * ViewModel comes from the host activity's store and factory, so its instance is shared with other
 * fragments of that activity. Tab selection, onResume and each new filter from the ViewModel's
 * LiveData all end in switchTab, and a new filter forces the first tab. The binding lives from
 * onCreateView to onDestroyView, while the ViewModel's positions are reset only when the fragment
 * itself is destroyed.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import ir.dalrotor.binding.FragmentLiquidityPoolHistoryBinding;

import ir.dalrotor.activities.liquidityPool.fragments.myPool.LiquidityPoolMyPoolViewModel;
import ir.dalrotor.activities.liquidityPool.fragments.myPool.LiquidityPoolHistoryFilter;
import ir.dalrotor.activities.liquidityPool.fragments.myPool.history.participate.LiquidityPoolHistoryParticipateFragment;
import ir.dalrotor.activities.liquidityPool.fragments.myPool.history.profitDeposit.LiquidityPoolHistoryProfitDepositFragment;
import ir.dalrotor.models.TabModel;
import ir.dalrotor.utils.TabPagerAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import market.nobitex.testnet.R;

public final class LiquidityPoolHistoryFragment extends Hilt_LiquidityPoolHistoryFragment {


    private FragmentLiquidityPoolHistoryBinding binding;
    /**
     * Resolved on the first getViewModel call with activity-scoped suppliers, so that first call
     * must happen while the fragment is attached.
     */
    private final Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LiquidityPoolMyPoolViewModel.class),
            new ViewModelStoreSupplier(this),
            new ViewModelFactorySupplier(this));
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Tab 0 selected gives PROFIT_DEPOSIT; any other case, including tab 0 not existing yet, gives
     * PARTICIPATE.
     */
    private final void updateTabSelection() {
        TabLayout.Tab profitTab = getBinding().tabLayout.getTabAt(0);
        if (profitTab != null && profitTab.isSelected()) {
            getViewModel().switchTab(LiquidityPoolHistoryFilter.PROFIT_DEPOSIT);
        } else {
            getViewModel().switchTab(LiquidityPoolHistoryFilter.PARTICIPATE);

        }
    }

    private void setupTabs() {
        // List order fixes the positions: 0 is profit deposit and 1 is participate, which
        // updateTabSelection and selectFirstTab rely on.
        ArrayList<TabModel> fragments = new ArrayList<>();
        String profitTitle = getResources().getString(R.string.liquidity_pool_history_profit_deposit_title);
        LiquidityPoolHistoryProfitDepositFragment profitFragment = new LiquidityPoolHistoryProfitDepositFragment();
        fragments.add(new TabModel(profitTitle, profitFragment));
        String participateTitle = getResources().getString(R.string.liquidity_pool_history_participate_title);
        LiquidityPoolHistoryParticipateFragment participateFragment = new LiquidityPoolHistoryParticipateFragment();
        fragments.add(new TabModel(participateTitle, participateFragment));
        TabPagerAdapter adapter = new TabPagerAdapter(this, fragments);
        getBinding().viewPager.setAdapter(adapter);
        // Called for each position when the mediator attaches; only position 0 gets the highlight,
        // as it is the tab shown first.
        new TabLayoutMediator(getBinding().tabLayout, getBinding().viewPager, (tab, position) -> {
            if (position == 0) {
                tab.view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.liquidity_pool_filter_selected));
            }
            tab.setText(fragments.get(position).getTitle());
        }).attach();
        // Highlights a tab when selected, clears it when unselected, and does nothing on reselect.
        getBinding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    tab.view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.liquidity_pool_filter_selected));
                }
                updateTabSelection();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null) {
                    tab.view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resyncs the ViewModel with whichever tab is showing when the fragment returns to the
        // foreground.
        updateTabSelection();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        setupTabs();
        observeData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        binding = FragmentLiquidityPoolHistoryBinding.inflate(inflater, parent, false);
        ConstraintLayout root = getBinding().getRoot();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Done in onDestroy rather than onDestroyView, so positions survive a view being rebuilt
        // while the fragment lives.
        getViewModel().resetPositions();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view hierarchy; getBinding throws from here until the next onCreateView.
        binding = null;
        clearViewCache();
    }

    public static FragmentLiquidityPoolHistoryBinding getBindingOf(LiquidityPoolHistoryFragment fragment) {
        return fragment.getBinding();
    }

    public static LiquidityPoolMyPoolViewModel getViewModelOf(LiquidityPoolHistoryFragment fragment) {
        return fragment.getViewModel();
    }

    public static void updateTabSelectionOf(LiquidityPoolHistoryFragment fragment) {
        fragment.updateTabSelection();
    }

    private static void dispatchObserverCallback(Function1 function, Object p1) {
        function.invoke(p1);
    }

    private FragmentLiquidityPoolHistoryBinding getBinding() {
        FragmentLiquidityPoolHistoryBinding binding = this.binding;
        // Throws NullPointerException if used outside the view lifecycle.
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    private LiquidityPoolMyPoolViewModel getViewModel() {
        return (LiquidityPoolMyPoolViewModel) viewModelDelegate.getValue();
    }

    private void observeData() {
        LiveData data = getViewModel().getFilterLive();
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        Function1 observer = new PoolDataObserver();
        // Tied to the view lifecycle owner so callbacks stop once the view is destroyed and never
        // reach a null binding.
        data.observe(lifecycleOwner, (value -> dispatchObserverCallback(observer, value)));
    }

    private final class PoolDataObserver extends Lambda implements Function1 {

        /**
         * Selecting tab 0 fires onTabSelected only if it was not already selected; otherwise the
         * reselect callback, which does nothing, runs.
         */
        private static void selectFirstTab(LiquidityPoolHistoryFragment fragment) {
            TabLayout.Tab profitTab = LiquidityPoolHistoryFragment.getBindingOf(fragment).tabLayout.getTabAt(0);
            if (profitTab != null) {
                profitTab.select();
            }
        }

        public final void handleFilter(FilterModel filter) {

              // A null filter leaves the tabs and the ViewModel untouched.
              if(filter==null){
                  return;
              }
            LiquidityPoolHistoryFragment fragment = LiquidityPoolHistoryFragment.this;
            // Posting defers the selection to the ViewPager's message queue. For example, if
            // participate is showing, the posted call selects tab 0, onTabSelected highlights it
            // and updateTabSelection calls switchTab(PROFIT_DEPOSIT) a second time.
            fragment.getBindingOf(fragment).viewPager.post(() -> selectFirstTab(fragment));
            // Switches at once instead of waiting for the posted selection to run.
            fragment.getViewModelOf(fragment).switchTab(LiquidityPoolHistoryFilter.PROFIT_DEPOSIT);
        }

        public PoolDataObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            FilterModel filter = (FilterModel) p1;
            handleFilter(filter);
            return Unit.INSTANCE;
        }
    }

    /**
     * Empties the view map when the view is destroyed.
     */
    public void clearViewCache() {
        viewCache.clear();
    }
}

/*
 * Shows a header with back and filter controls above a three-page pager whose tab titles come from
 * string resources, and keeps the filter icon and counter in step with the selected tab. The view
 * model comes from the host activity's store and factory, and the starting tab index comes from
 * the navigation arguments. onCreateView inflates the binding; onViewCreated builds the tabs,
 * subscribes to the view model and wires the clicks; onDestroyView drops the binding. The filter
 * controls change only for tab index 2, where the icon follows the loading LiveData and the
 * counter shows while its count is above zero.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.FragmentKt;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import ir.dalrotor.binding.LiquidityPoolMyPoolBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import ir.dalrotor.activities.liquidityPool.fragments.myPool.decreaseParticipate.LiquidityPoolDecreaseParticipateFragment;
import ir.dalrotor.activities.liquidityPool.fragments.myPool.history.LiquidityPoolHistoryFragment;
import ir.dalrotor.activities.liquidityPool.fragments.myPool.history.FilterModel;
import ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.LiquidityPoolInParticipateFragment;
import ir.dalrotor.models.TabModel;
import ir.dalrotor.utils.SingleLiveEvent;
import ir.dalrotor.utils.ViewUtils;
import ir.dalrotor.utils.TabPagerAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class LiquidityPoolMyPoolFragment extends Hilt_LiquidityPoolMyPoolFragment {
    /**
     * Emptied by clearViewCache from onDestroyView, so no entry outlives the view it came from.
     */
    public Map<Integer, View> viewCache;
    /**
     * Set in onCreateView and nulled in onDestroyView; getBinding throws outside that window, so
     * observers, listeners and posted runnables must only run while the view exists.
     */
    private LiquidityPoolMyPoolBinding binding;
    /**
     * Built on the first getViewModel call from the activity's ViewModelStore and default factory,
     * so the same instance survives this fragment's view being recreated and is shared with
     * anything else that uses that store.
     */
    private final kotlin.Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LiquidityPoolMyPoolViewModel.class), new LiquidityPoolMyPoolFragment$ViewModelStoreSupplier(this), new LiquidityPoolMyPoolFragment$ViewModelFactorySupplier(this));
    /**
     * Builds the navigation args from the argument Bundle on the first getArgs call; the supplier
     * throws if the fragment has no arguments.
     */
    private final NavArgsLazy argsLazy = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ir.dalrotor.activities.liquidityPool.fragments.myPool.LiquidityPoolMyPoolArgs.class), new LiquidityPoolMyPoolFragment$ArgumentsSupplier(this));
    /**
     * Tab index decided in onViewCreated and applied later by selectInitialTab; it lives on the
     * fragment, so it keeps its value when the view is recreated.
     */
    private int selectedTab;

    public LiquidityPoolMyPoolFragment() {
        super();
        viewCache = new LinkedHashMap<>();
    }

    /**
     * Navigates up from this destination; the View argument is ignored.
     */
    private static final void onBackClicked(LiquidityPoolMyPoolFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentKt.findNavController(fragment).navigateUp();
    }

    /**
     * Only forwards the tap to the view model's refreshTabState; no view is changed here.
     */
    private static final void onFilterClicked(LiquidityPoolMyPoolFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getViewModel().refreshTabState();
    }

    /**
     * All three observers use the view lifecycle owner, so they stop receiving values once the
     * view is destroyed and binding becomes null.
     */
    private final void observeViewModel() {
        SingleLiveEvent filterCountLive = getViewModel().getSelectedPositionLive();
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();

        // Filter controls only apply while the history tab (index 2) is selected
        class IntegerFilterObserver extends Lambda implements Function1 {
            /**
             * Drops the value unless tab 2 is selected, so a count that arrives on another tab is
             * lost rather than deferred. While tab 2 is selected, a count of 3 shows the counter
             * with the text "3", a count of 0 or less hides it, and a null value fails the
             * not-null check.
             */
            public final void accept(Integer count) {
                TabLayout.Tab tab = LiquidityPoolMyPoolFragment.bindingOf(LiquidityPoolMyPoolFragment.this).tabLayout.getTabAt(2);
                if (tab != null ? tab.isSelected() : false) {
                    Intrinsics.checkNotNullExpressionValue(count, "it");
                    if (count.intValue() > 0) {
                        TextView textView = LiquidityPoolMyPoolFragment.bindingOf(LiquidityPoolMyPoolFragment.this).tvFilterCounter;
                        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvFilterCounter");
                        ViewUtils.show(textView);
                        LiquidityPoolMyPoolFragment.bindingOf(LiquidityPoolMyPoolFragment.this).tvFilterCounter.setText(String.valueOf(count));
                    } else {
                        TextView textView2 = LiquidityPoolMyPoolFragment.bindingOf(LiquidityPoolMyPoolFragment.this).tvFilterCounter;
                        Intrinsics.checkNotNullExpressionValue(textView2, "binding.tvFilterCounter");
                        ViewUtils.hide(textView2);
                    }
                }
            }

            IntegerFilterObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object it) {
                accept((Integer) it);
                return Unit.INSTANCE;
            }
        }
        Function1 filterCountObserver = new IntegerFilterObserver();
        filterCountLive.observe(lifecycleOwner, o -> forwardFilterCount(filterCountObserver, o));
        LiveData filterIconLive = getViewModel().getLoadingLive();
        LifecycleOwner lifecycleOwner2 = getViewLifecycleOwner();

        class BooleanFilterObserver extends Lambda implements Function1 {
            /**
             * True shows only the icon and leaves the counter as it is; false hides both icon and
             * counter. Ignored unless tab 2 is selected.
             */
            public final void accept(Boolean isShow) {
                TabLayout.Tab tab = LiquidityPoolMyPoolFragment.bindingOf(LiquidityPoolMyPoolFragment.this).tabLayout.getTabAt(2);
                if (tab != null ? tab.isSelected() : false) {
                    Intrinsics.checkNotNullExpressionValue(isShow, "isShow");
                    if (isShow.booleanValue()) {
                        ImageView imageView = LiquidityPoolMyPoolFragment.bindingOf(LiquidityPoolMyPoolFragment.this).ivFilter;
                        Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivFilter");
                        ViewUtils.show(imageView);
                    } else {
                        TextView textView = LiquidityPoolMyPoolFragment.bindingOf(LiquidityPoolMyPoolFragment.this).tvFilterCounter;
                        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvFilterCounter");
                        ViewUtils.hide(textView);
                        ImageView imageView2 = LiquidityPoolMyPoolFragment.bindingOf(LiquidityPoolMyPoolFragment.this).ivFilter;
                        Intrinsics.checkNotNullExpressionValue(imageView2, "binding.ivFilter");
                        ViewUtils.hide(imageView2);
                    }
                }
            }

            BooleanFilterObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object it) {
                accept((Boolean) it);
                return Unit.INSTANCE;
            }
        }
        Function1 filterIconObserver = new BooleanFilterObserver();
        filterIconLive.observe(lifecycleOwner2, o -> forwardFilterVisibility(filterIconObserver, o));
        LiveData filterLive = getViewModel().getFilterLive();
        LifecycleOwner lifecycleOwner3 = getViewLifecycleOwner();

        class HistoryChangeObserver extends Lambda implements Function1 {
            /**
             * getTabAt returns null for an index past the last tab, hence the check before select.
             */
            private static final void reselectTab(LiquidityPoolMyPoolFragment fragment) {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                TabLayout.Tab tab = LiquidityPoolMyPoolFragment.bindingOf(fragment).tabLayout.getTabAt(2);
                if (tab != null) {
                    tab.select();
                }
            }

            /**
             * A non-null filter switches to tab 2, posted to the pager so the selection runs on a
             * later main-loop turn rather than inside the LiveData callback; a null filter does
             * nothing.
             */
            public final void accept(FilterModel it) {
                if (it != null) {
                    LiquidityPoolMyPoolFragment fragment = LiquidityPoolMyPoolFragment.this;
                    LiquidityPoolMyPoolFragment.bindingOf(fragment).viewPager.post((Runnable) () -> reselectTab(fragment));
                }
            }

            HistoryChangeObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object it) {
                accept((FilterModel) it);
                return Unit.INSTANCE;
            }
        }
        Function1 historyObserver = new HistoryChangeObserver();
        filterLive.observe(lifecycleOwner3, o -> forwardHistoryChange(historyObserver, o));
    }

    /**
     * Adapts a Function1 to the LiveData Observer and discards the Unit it returns. The two
     * methods below do the same for the other observers.
     */
    private static final void forwardFilterCount(Function1 callback, Object p1) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(p1);
    }

    private static final void forwardFilterVisibility(Function1 callback, Object p1) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(p1);
    }

    private static final void forwardHistoryChange(Function1 callback, Object p1) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(p1);
    }

    /**
     * The indices 0, 1 and 2 fixed by the add order here are hard-coded in the tab listener, the
     * observers and reselectTab, so reordering or adding pages means updating those checks too.
     */
    private final void setupTabs() {
        ArrayList tabList = new ArrayList();
        String string = getResources().getString(market.nobitex.testnet.R.string.liquidity_pool_my_pool_in_participate_tab);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st…_pool_in_participate_tab)");
        tabList.add(new TabModel(string, new LiquidityPoolInParticipateFragment()));
        String string2 = getResources().getString(market.nobitex.testnet.R.string.liquidity_pool_my_pool_decrease_participate_tab);
        Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.st…decrease_participate_tab)");
        tabList.add(new TabModel(string2, new LiquidityPoolDecreaseParticipateFragment()));
        String string3 = getResources().getString(market.nobitex.testnet.R.string.liquidity_pool_my_pool_history_tab);
        Intrinsics.checkNotNullExpressionValue(string3, "resources.getString(R.st…pool_my_pool_history_tab)");
        tabList.add(new TabModel(string3, new LiquidityPoolHistoryFragment()));
        // The adapter receives the list in this order, which gives each page its position.
        TabPagerAdapter adapter = new TabPagerAdapter(this, tabList);
        getBinding().viewPager.setAdapter(adapter);
        TabLayout tabLayout = getBinding().tabLayout;
        ViewPager2 viewPager = getBinding().viewPager;
        class tabConfigurationStrategy implements TabLayoutMediator.TabConfigurationStrategy {
            tabConfigurationStrategy() {
            }

            @Override
            public final void onConfigureTab(TabLayout.Tab tab, int i) {
                LiquidityPoolMyPoolFragment.bindTabTitle(tabList, tab, i);
            }
        }
        // attach must come after setAdapter, because the mediator reads the adapter to create one
        // tab per page and titles each through bindTabTitle.
        new TabLayoutMediator(tabLayout, viewPager, new tabConfigurationStrategy()).attach();
        // Posted, so the starting selection runs after this method returns and after the listener
        // below is registered; a jump to tab 2 therefore also passes through onTabSelected.
        getBinding().viewPager.post((Runnable) () -> selectInitialTab(this));
        // When selectedTab is 0 the first tab is already selected, so select fires only
        // onTabReselected, which does nothing; onViewCreated hides the filter controls for that
        // case.
        getBinding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    LiquidityPoolMyPoolFragment fragment = LiquidityPoolMyPoolFragment.this;
                    int position = tab.getPosition();
                    // Tabs 0 and 1 hide both icon and counter; tab 2 sets only the icon, from the
                    // loading LiveData's current value; any other position changes nothing. On
                    // returning to tab 2 the counter stays hidden until the count LiveData emits
                    // again.
                    if (position == 0) {
                        ImageView imageView = LiquidityPoolMyPoolFragment.bindingOf(fragment).ivFilter;
                        Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivFilter");
                        ViewUtils.hide(imageView);
                        TextView textView = LiquidityPoolMyPoolFragment.bindingOf(fragment).tvFilterCounter;
                        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvFilterCounter");
                        ViewUtils.hide(textView);
                    } else if (position != 1) {
                        if (position == 2) {
                            Object value = LiquidityPoolMyPoolFragment.viewModelOf(fragment).getLoadingLive().getValue();
                            // Throws if the loading LiveData holds no value yet, so it must be set
                            // before tab 2 is selected.
                            Intrinsics.checkNotNull(value);
                            if (((Boolean) value).booleanValue()) {
                                ImageView imageView3 = LiquidityPoolMyPoolFragment.bindingOf(fragment).ivFilter;
                                Intrinsics.checkNotNullExpressionValue(imageView3, "binding.ivFilter");
                                ViewUtils.show(imageView3);
                            } else {
                                ImageView imageView4 = LiquidityPoolMyPoolFragment.bindingOf(fragment).ivFilter;
                                Intrinsics.checkNotNullExpressionValue(imageView4, "binding.ivFilter");
                                ViewUtils.hide(imageView4);
                            }
                        }
                    } else {
                        ImageView imageView2 = LiquidityPoolMyPoolFragment.bindingOf(fragment).ivFilter;
                        Intrinsics.checkNotNullExpressionValue(imageView2, "binding.ivFilter");
                        ViewUtils.hide(imageView2);
                        TextView textView2 = LiquidityPoolMyPoolFragment.bindingOf(fragment).tvFilterCounter;
                        Intrinsics.checkNotNullExpressionValue(textView2, "binding.tvFilterCounter");
                        ViewUtils.hide(textView2);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * The mediator asks only for positions the adapter has, 0 to 2 here, so the list lookup stays
     * in range.
     */
    private static final void bindTabTitle(ArrayList fragments, TabLayout.Tab tab, int position) {
        Intrinsics.checkNotNullParameter(fragments, "$fragments");
        Intrinsics.checkNotNullParameter(tab, "tab");
        tab.setText(((TabModel) fragments.get(position)).getTitle());
    }

    /**
     * An index with no tab, such as 5 with three tabs, leaves the current selection unchanged.
     */
    private static final void selectInitialTab(LiquidityPoolMyPoolFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        TabLayout.Tab tab = fragment.getBinding().tabLayout.getTabAt(fragment.selectedTab);
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Tab index passed in the navigation arguments; otherwise the first tab
        String tab = getArgs().getTab();
        // parseInt throws NumberFormatException on a non-numeric argument; "2" gives 2.
        int it = tab != null ? Integer.parseInt(tab) : 0;
        // Resets to 0 when the argument is 0 or equals the index already stored. Example: on the
        // first view, argument "2" turns 0 into 2; if the view is recreated with the same
        // argument, 2 equals 2 and the index goes back to 0.
        this.selectedTab = (it == 0 || this.selectedTab == it) ? 0 : it;
        // setupTabs must come before observeViewModel, because the observers and the tab listener
        // look tabs up by index.
        setupTabs();
        observeViewModel();
        // Both filter controls start hidden and appear only through the tab listener or the
        // observers while tab 2 is selected.
        ImageView imageView = getBinding().ivFilter;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivFilter");
        ViewUtils.hide(imageView);
        TextView textView = getBinding().tvFilterCounter;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvFilterCounter");
        ViewUtils.hide(textView);
        getBinding().btnBack.setOnClickListener((View.OnClickListener) (view1 -> onBackClicked(this, view1)));
        getBinding().ivFilter.setOnClickListener((View.OnClickListener) (view1 -> onFilterClicked(this, view1)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        this.binding = LiquidityPoolMyPoolBinding.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled after super.onDestroyView so the destroyed view tree is not kept, and any later
        // getBinding call fails fast.
        this.binding = null;
        clearViewCache();
    }

    /**
     * Static accessors that let the nested observer classes and the tab listener reach the private
     * getters.
     */
    public static final LiquidityPoolMyPoolBinding bindingOf(LiquidityPoolMyPoolFragment fragment) {
        return fragment.getBinding();
    }

    public static final LiquidityPoolMyPoolViewModel viewModelOf(LiquidityPoolMyPoolFragment fragment) {
        return fragment.getViewModel();
    }

    private final ir.dalrotor.activities.liquidityPool.fragments.myPool.LiquidityPoolMyPoolArgs getArgs() {
        return (ir.dalrotor.activities.liquidityPool.fragments.myPool.LiquidityPoolMyPoolArgs) this.argsLazy.getValue();
    }

    private final LiquidityPoolMyPoolBinding getBinding() {
        LiquidityPoolMyPoolBinding liquidityPoolMyPoolBinding = this.binding;
        // Throws if called before onCreateView or after onDestroyView.
        Intrinsics.checkNotNull(liquidityPoolMyPoolBinding);
        return liquidityPoolMyPoolBinding;
    }

    private final LiquidityPoolMyPoolViewModel getViewModel() {
        return (LiquidityPoolMyPoolViewModel) this.viewModelLazy.getValue();
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }
}

/*
 * Shows the user's plans in three tabs: current plans, requests and history. The tabs are backed
 * by a ViewPager with a TabLayoutMediator. In onViewCreated, the fragment asks the activity-scoped
 * StakingViewModel to fetch current and requested plans, stores the hosting intent's "Request"
 * flag, builds the tabs and logs the screen view. The requests tab, at index 1, is preselected
 * when that flag is true or when StakingActivity's planRequested flag is set, and the latter flag
 * is then cleared. The binding is assigned in onCreateView and read through getBinding, so
 * onCreateView must run first.
 */
package ir.dalrotor.activities.staking.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import dagger.hilt.android.AndroidEntryPoint;

import ir.dalrotor.binding.UserPlansBinding;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.staking.StakingActivity;
import ir.dalrotor.activities.staking.viewmodel.StakingViewModel;
import ir.dalrotor.models.TabModel;
import ir.dalrotor.utils.TabPagerAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import market.nobitex.testnet.R;

@AndroidEntryPoint
public final class UserPlansFragment extends Hilt_UserPlansFragment {
    /**
     * Holds the property reference for isShowRequestTab. Its getter and setter pass this reference
     * to the delegate, which uses it to identify the property in its error message.
     */
    static final KProperty<Object>[] delegatedProperties = new KProperty[] { Reflection.mutableProperty1(new MutablePropertyReference1Impl(UserPlansFragment.class, "isShowRequestTab", "isShowRequestTab()Z", 0)) };

    public Map<Integer, View> viewCache;

    public UserPlansBinding binding;

    @Inject
    public AppPreferences sessionManager;

    // The view model is shared with the hosting activity
    private final Lazy<StakingViewModel> viewModelDelegate = LazyKt.lazy(() -> {
        // requireActivity throws if the fragment is not attached, so the first call to
        // getViewModel must come while the fragment is attached. Later calls reuse the cached
        // instance.
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        return new ViewModelProvider(activity).get(StakingViewModel.class);
    });

    /**
     * A tab's position in this list is its pager position and the index used for its title; index
     * 1 is the requests tab.
     */
    private final ArrayList<TabModel> tabs = new ArrayList<TabModel>();

    /**
     * A Delegates.notNull property throws IllegalStateException if read before it is set, so
     * setShowRequestTab must run before isShowRequestTab.
     */
    private final ReadWriteProperty<Object, Boolean> showRequestTabDelegate = Delegates.INSTANCE.notNull();

    public UserPlansFragment() {
        this.viewCache = new LinkedHashMap<>();
    }

    private final void setupTabs() {
        // setupTabs runs on each onViewCreated. Without clearing, a recreated view would append
        // three more tabs to the old ones, and the pager would show six.
        this.tabs.clear();
        ArrayList<TabModel> arrayList = this.tabs;
        String string = getResources().getString(R.string.current_plans);
               Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.current_plans)");
        PlanFragment.Factory factory = PlanFragment.Factory;
        PlanFragment planFragment = factory.newInstance(0);
        arrayList.add(new TabModel(string, planFragment));
        ArrayList<TabModel> arrayList1 = this.tabs;
        String string1 = getResources().getString(R.string.requests);
               Intrinsics.checkNotNullExpressionValue(string1, "resources.getString(R.string.requests)");
        RequestedPlanFragment requestedPlanFragment = new RequestedPlanFragment();
        arrayList1.add(new TabModel(string1, requestedPlanFragment));
        ArrayList<TabModel> arrayList2 = this.tabs;
        String string2 = getResources().getString(R.string.history);
               Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.string.history)");
        PlanFragment planFragment1 = factory.newInstance(2);
        arrayList2.add(new TabModel(string2, planFragment1));
        ArrayList<TabModel> arrayList3 = this.tabs;
        // The adapter is given this fragment and the shared tabs list, which now holds three
        // entries.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(this, arrayList3);
        getBinding().viewPager.setAdapter(tabPagerAdapter);
        // The mediator is attached after setAdapter because TabLayoutMediator.attach throws if the
        // ViewPager2 has no adapter. Attaching creates the tabs and names each one through
        // bindTabTitle.
        new TabLayoutMediator(getBinding().tabLayout, getBinding().viewPager, (tab, i) -> UserPlansFragment.bindTabTitle(this, tab, i)).attach();
        // Selection must follow attach, since getTabAt(1) returns null until the mediator has
        // created the tabs.
        if (isShowRequestTab()) {
      TabLayout.Tab tab = getBinding().tabLayout.getTabAt(1);
           if (tab != null) {
        tab.select();
             }
    }
        // The planRequested flag is one-shot: it selects the requests tab once, then is reset so a
        // later visit opens on the first tab. Both conditions may pick the same tab.
        if (StakingActivity.Companion.isPlanRequested()) {
      TabLayout.Tab tab = getBinding().tabLayout.getTabAt(1);
           if (tab != null) {
        tab.select();
             }
      StakingActivity.Companion.setPlanRequested(false);
    }
        // The listener is added after the programmatic selections above, so those selections are
        // not reported to it.
        getBinding().tabLayout.addOnTabSelectedListener(new UserPlansFragment$TabSelectedListener());
    }

    /**
     * The mediator calls this for each position. For example, position 2 gets the title of the
     * third entry, the history string.
     */
    private static final void bindTabTitle(UserPlansFragment userPlansFragment, TabLayout.Tab tab, int i) {
        Intrinsics.checkNotNullParameter(userPlansFragment, "this$0");
        Intrinsics.checkNotNullParameter(tab, "tab");
        tab.setText(userPlansFragment.tabs.get(i).getTitle());
    }

    @Override
    
public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Both fetches start before the tabs exist; the tab fragments can read the results from
        // the same activity-scoped view model.
        getViewModel().fetchCurrentPlans();
        getViewModel().fetchRequestedPlans();
        // The flag is false when the extra is missing. It must be set here, before setupTabs reads
        // it through the notNull delegate.
        setShowRequestTab(requireActivity().getIntent().getBooleanExtra("Request", false));
        setupTabs();
        App.getInstance().getEventManager().logUserPlansShown();
    }

    
    public final void setBinding(UserPlansBinding userPlansBinding) {
        Intrinsics.checkNotNullParameter(userPlansBinding, "<set-?>");
        this.binding = userPlansBinding;
    }

    @Override
    
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        UserPlansBinding userPlansBinding = UserPlansBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(userPlansBinding, "inflate(inflater, container, false)");
        setBinding(userPlansBinding);
        return getBinding().getRoot();
    }

    /**
     * The first call runs the lazy initializer and obtains the activity-scoped view model; later
     * calls return the same instance.
     */
    private final StakingViewModel getViewModel() {
        return viewModelDelegate.getValue();
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Throws UninitializedPropertyAccessException when onCreateView has not yet assigned the
     * binding, rather than returning null.
     */
    public final UserPlansBinding getBinding() {
        UserPlansBinding userPlansBinding = this.binding;
        if (userPlansBinding != null)
            return userPlansBinding;
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final boolean isShowRequestTab() {
        return this.showRequestTabDelegate.getValue(this, delegatedProperties[0]);
    }

    public final void setShowRequestTab(boolean bl) {
        this.showRequestTabDelegate.setValue(this, delegatedProperties[0], bl);
    }

    @Override
    
public void onDestroyView() {
        // The view cache is cleared after the base class has destroyed the view, matching
        // SuccessRequestSheetFragment.
        super.onDestroyView();
        clearViewCache();
    }
}

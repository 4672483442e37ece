/*
 * Shows a two-tab gift card screen. onCreate builds an ordered list of TabModel entries, gives it
 * to a TabPagerAdapter on the view pager, and a TabLayoutMediator labels each tab by reading the
 * same list at that tab's position. A history icon opens GiftCardHistoryActivity, and it is shown
 * only when the session manager's gift card history flag is set. sessionManager must be assigned
 * before onCreate runs, because getSessionManager throws while it is null.
 */
package ir.dalrotor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import ir.dalrotor.AppPreferences;
import ir.dalrotor.binding.GiftCardBinding;
import ir.dalrotor.fragments.gift.GiftCardRulesFragment;
import ir.dalrotor.fragments.gift.ReceiveGiftCardFragment;
import ir.dalrotor.fragments.gift.viewmodel.GiftViewModel;
import ir.dalrotor.models.TabModel;
import ir.dalrotor.utils.TabPagerAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import market.nobitex.testnet.R;

public final class GiftCardActivity extends GiftCardHiltBase {

    public AppPreferences sessionManager;

    public GiftCardActivity() {
        // Builds the GiftViewModel delegate; the instance is not kept.
        FactoryProvider factoryProvider = new FactoryProvider(this);
        // The lazy takes the store and factory as suppliers, so neither is read from the activity
        // while it is being constructed.
        new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(GiftViewModel.class), new StoreProvider(this), factoryProvider);
    }

    /**
     * Returns the toolbar from the inflated binding. The check throws if the binding has none.
     */
    @Override
    public Toolbar getToolbar() {
        Toolbar toolbar = ((GiftCardBinding)this.getBinding()).toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order of this list sets both the page order and the tab labels: position 0 is
        // register and position 1 is receive.
        ArrayList fragments = new ArrayList();
        View history = ((GiftCardBinding)this.getBinding()).historyIcon;
        Intrinsics.checkNotNullExpressionValue(history, "binding.history");
        // 0 and 8 are View.VISIBLE and View.GONE, so a disabled flag takes the icon out of the
        // layout rather than just hiding it.
        history.setVisibility(this.getSessionManager().isGiftCardHistoryEnabled() ? 0 : 8);
        String registerTitle = this.getString(R.string.register_gift_card);
        Intrinsics.checkNotNullExpressionValue(registerTitle, "getString(R.string.register_gift_card)");
        GiftCardRulesFragment rulesFragment = new GiftCardRulesFragment();
        fragments.add(new TabModel(registerTitle, rulesFragment));
        String receiveTitle = this.getString(R.string.receive_gift_card);
        Intrinsics.checkNotNullExpressionValue(receiveTitle, "getString(R.string.receive_gift_card)");
        ReceiveGiftCardFragment receiveFragment = new ReceiveGiftCardFragment();
        fragments.add(new TabModel(receiveTitle, receiveFragment));
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(this, fragments);
        ((GiftCardBinding)this.getBinding()).viewPager.setAdapter(pagerAdapter);
        // The adapter is set first because TabLayoutMediator.attach rejects a ViewPager2 that has
        // no adapter.
        TabLayout tabLayout = ((GiftCardBinding)this.getBinding()).tabLayout;
        ViewPager2 viewPager = ((GiftCardBinding)this.getBinding()).viewPager;
        TabLayoutMediator.TabConfigurationStrategy strategy = new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public final void onConfigureTab(TabLayout.Tab tab, int i) {
                // Tab i takes its title from entry i of the same list, so tabs and pages stay
                // paired.
                setTabTitle(fragments, tab, i);
            }
        };
        (new TabLayoutMediator(tabLayout, viewPager, strategy)).attach();
        // Captured so the click lambda can pass this activity to the static openHistory.
        GiftCardActivity activity = this;
        ((GiftCardBinding)this.getBinding()).historyIcon.setOnClickListener(view -> openHistory(activity, view));
    }

    /**
     * Returns the field when it is set. Otherwise throwUninitializedPropertyAccessException always
     * throws, naming sessionManager, so the following throw null is never reached.
     */
    public final AppPreferences getSessionManager() {
        AppPreferences preferences = this.sessionManager;
        if (preferences != null) {
            return preferences;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
            throw null;
        }
    }

    /**
     * position must lie inside the list. With two entries, position 0 gives the register title and
     * position 1 the receive title. A null list or tab throws before any lookup.
     */
    private static final void setTabTitle(ArrayList fragments, TabLayout.Tab tab, int position) {
        Intrinsics.checkNotNullParameter(fragments, "$fragments");
        Intrinsics.checkNotNullParameter(tab, "tab");
        tab.setText(((TabModel) fragments.get(position)).getTitle());
    }

    /**
     * Ignores the clicked view and starts GiftCardHistoryActivity with an explicit intent from the
     * given activity.
     */
    private static final void openHistory(GiftCardActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.startActivity(new Intent(this$0, GiftCardHistoryActivity.class));
    }

    /**
     * Every getBinding use in this class casts to GiftCardBinding, so the inflated type must stay
     * GiftCardBinding.
     */
    @Override
    public GiftCardBinding createBinding() {
        GiftCardBinding binding = GiftCardBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        return binding;
    }
}

/*
 * Shows gift card history in two tabs, received and then sent. onCreate fills an ordered TabModel
 * list, sets a TabPagerAdapter over it on the binding's viewpager, and a TabLayoutMediator names
 * each tab from the same list by position. The activity also holds one GiftCardHistory value that
 * setHistory stores and getHistory returns.
 */
package ir.dalrotor.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import ir.dalrotor.AppPreferences;
import ir.dalrotor.binding.ActivityGiftCardHistoryBinding;
import ir.dalrotor.fragments.gift.ReceivedGiftCardHistoryFragment;
import ir.dalrotor.fragments.gift.SentGiftCardHistoryFragment;
import ir.dalrotor.fragments.gift.model.GiftCardHistory;
import ir.dalrotor.models.TabModel;
import ir.dalrotor.utils.TabPagerAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public final class GiftCardHistoryActivity extends GiftCardHistoryHiltBase {
    /**
     * Stays null until setHistory is called. setHistory refuses null, so once set it never goes
     * back to null.
     */
    private GiftCardHistory history;

    public AppPreferences sessionManager;

    @Override
    public Toolbar getToolbar() {
        // Returns the binding's toolbar. The check throws if it is null.
        Toolbar toolbar = ((ActivityGiftCardHistoryBinding)this.getBinding()).toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entry order fixes tab order: position 0 is received history and position 1 is sent
        // history.
        ArrayList fragments = new ArrayList();
        String receiveTitle = this.getString(R.string.receive_history);
        Intrinsics.checkNotNullExpressionValue(receiveTitle, "getString(R.string.receive_history)");
        ReceivedGiftCardHistoryFragment receivedFragment = new ReceivedGiftCardHistoryFragment();
        fragments.add(new TabModel(receiveTitle, receivedFragment));
        String sentTitle = this.getString(R.string.sent_history);
        Intrinsics.checkNotNullExpressionValue(sentTitle, "getString(R.string.sent_history)");
        SentGiftCardHistoryFragment sentFragment = new SentGiftCardHistoryFragment();
        fragments.add(new TabModel(sentTitle, sentFragment));
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(this, fragments);
        ((ActivityGiftCardHistoryBinding)this.getBinding()).viewpager.setAdapter(pagerAdapter);
        // The adapter was set just above, as TabLayoutMediator.attach needs ViewPager2 to have one
        // already.
        TabLayout tabLayout = ((ActivityGiftCardHistoryBinding)this.getBinding()).tabLayout;
        ViewPager2 viewPager = ((ActivityGiftCardHistoryBinding)this.getBinding()).viewpager;
        TabLayoutMediator.TabConfigurationStrategy strategy = new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public final void onConfigureTab(TabLayout.Tab tab, int i) {
                // Labels tab i from entry i of the list the adapter pages through.
                setTabTitle(fragments, tab, i);
            }
        };
        (new TabLayoutMediator(tabLayout, viewPager, strategy)).attach();
    }

    /**
     * Both branches return the field's current value, so callers get null before any setHistory
     * call.
     */
    public final GiftCardHistory getHistory() {
        GiftCardHistory current = this.history;
        if (current != null) {
            Intrinsics.checkNotNull(current);
        } else {
            current = null;
        }
        return current;
    }

    /**
     * A null argument throws at once, which keeps history non-null after the first call.
     */
    public final void setHistory(GiftCardHistory c) {
        Intrinsics.checkNotNullParameter(c, "c");
        this.history = c;
    }

    /**
     * position must be in range. With two entries, 0 gives the received title and 1 gives the sent
     * title.
     */
    private static final void setTabTitle(ArrayList fragments, TabLayout.Tab tab, int position) {
        Intrinsics.checkNotNullParameter(fragments, "$fragments");
        Intrinsics.checkNotNullParameter(tab, "tab");
        tab.setText(((TabModel) fragments.get(position)).getTitle());
    }

    /**
     * getBinding results here are cast to ActivityGiftCardHistoryBinding, so this must inflate
     * that type.
     */
    @Override
    public ActivityGiftCardHistoryBinding createBinding() {
        ActivityGiftCardHistoryBinding binding = ActivityGiftCardHistoryBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        return binding;
    }
}

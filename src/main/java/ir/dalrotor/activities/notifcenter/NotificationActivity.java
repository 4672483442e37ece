/*
 * Hosts notifications and announcements as two swipeable tabs. onCreate records whether the
 * launching intent has a "news" extra, then calls setupTabs. setupTabs builds the tab list, hands
 * it to TabPagerAdapter on the ViewPager2, and links the TabLayout through TabLayoutMediator. When
 * that extra was present, it jumps to the announcement tab.
 */
package ir.dalrotor.activities.notifcenter;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import databinding.NotificationBinding;

import kotlin.jvm.internal.Intrinsics;

import ir.dalrotor.activities.notifcenter.fragments.NewsFragment;
import ir.dalrotor.activities.notifcenter.fragments.NotificationFragment;
import ir.dalrotor.models.TabModel;
import ir.dalrotor.utils.TabPagerAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import market.nobitex.testnet.R;

public final class NotificationActivity extends NotificationBaseActivity<NotificationBinding> {

    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * True when the intent carried a "news" extra, whatever its value. It must be set before
     * setupTabs runs, as onCreate does.
     */
    private boolean showNewsTab;

    /**
     * Labels the tab at position i with the title of the TabModel at the same index, so the list
     * order decides the tab order.
     */
    private static final void configureTab(ArrayList arrayList, TabLayout.Tab tab, int i) {
        Intrinsics.checkNotNullParameter(arrayList, "$fragments");
        Intrinsics.checkNotNullParameter(tab, "tab");
        tab.setText(((TabModel) arrayList.get(i)).getTitle());
    }

    public final void setupTabs() {
        ArrayList arrayList = new ArrayList();
        String string = getString(R.string.notification);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.notification)");
        NotificationFragment notificationFragment = new NotificationFragment();
        // Index 0 is the notification tab and index 1 the announcement tab; the setCurrentItem(1)
        // below relies on this order.
        arrayList.add(new TabModel(string, notificationFragment));
        String string2 = getString(R.string.announcement);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.announcement)");
        NewsFragment newsFragment = new NewsFragment();
        arrayList.add(new TabModel(string2, newsFragment));
        ((NotificationBinding) getBinding()).viewPager.setAdapter(new TabPagerAdapter(this, arrayList));
        // The adapter is set before attach, because TabLayoutMediator throws an
        // IllegalStateException when the ViewPager2 has no adapter at attach time.
        new TabLayoutMediator(((NotificationBinding) getBinding()).tabLayout, ((NotificationBinding) getBinding()).viewPager, (tab, i) -> configureTab(arrayList, tab, i)).attach();
        // Passing false for smooth scrolling jumps straight to the announcement page without
        // animating past the first tab.
        if (this.showNewsTab) {
            ((NotificationBinding) getBinding()).viewPager.setCurrentItem(1, false);
        }
    }

    @Override
    public Toolbar getToolbar() {
        return ((NotificationBinding) getBinding()).toolbar;
    }

    @Override
    public NotificationBinding inflateBinding() {
        NotificationBinding c = NotificationBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(c, "inflate(layoutInflater)");
        return c;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.showNewsTab = getIntent().hasExtra("news");
        setupTabs();
    }
}

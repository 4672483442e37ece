/*
 * Shows notifications and news as two tabs of a pager, with notifications at position 0 and news
 * at position 1. onCreate records whether the intent carries a "news" extra and creates the
 * NotificationFragment before setupTabs, because the tab list and the filter button both read it.
 * The filter icon is visible only while the notifications tab is selected, and it opens the filter
 * sheet of that same fragment instance. When the extra is present, the pager jumps straight to the
 * news tab.
 */
package ir.dalrotor.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import ir.dalrotor.binding.NotificationBinding;
import ir.dalrotor.fragments.NewsFragment;
import ir.dalrotor.fragments.NotificationFragment;
import ir.dalrotor.models.TabModel;
import ir.dalrotor.utils.TabPagerAdapter;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public final class NotificationActivity extends NotificationActivityHiltBase {
    public NotificationFragment notificationFragment;
    /**
     * Set from the mere presence of the "news" extra; the extra's value is ignored.
     */
    private boolean showNews;

    /**
     * The order of the list fixes the positions that both the adapter and configureTab use to
     * match tabs to titles.
     */
    public final void setupTabs() {
        ArrayList<TabModel> arrayList = new ArrayList<>();
        String string = getResources().getString(R.string.notification);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.notification)");
        arrayList.add(new TabModel(string, getNotificationFragment()));
        String string2 = getResources().getString(R.string.news);
        Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.string.news)");
        arrayList.add(new TabModel(string2, new NewsFragment()));
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(this, arrayList);
        ((NotificationBinding) getBinding()).notificationPager.setAdapter(tabPagerAdapter);
        TabLayoutMediator.TabConfigurationStrategy strategy = (tab, position) -> configureTab(arrayList, tab, position);
        // attach() keeps the tab strip and the pager in sync and asks configureTab to title each
        // tab.
        new TabLayoutMediator(((NotificationBinding) getBinding()).tabLayout, ((NotificationBinding) getBinding()).notificationPager, strategy).attach();
        ((NotificationBinding) getBinding()).filter.setOnClickListener(view -> {
            onFilterClick(this, view);
        });
        ((NotificationBinding) getBinding()).tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Intrinsics.checkNotNullParameter(tab, "tab");
                // The filter only applies to the notifications tab
                if (tab.getPosition() == 0) {
                    ImageView imageView = ((NotificationBinding) NotificationActivity.this.getBinding()).filter;
                    Intrinsics.checkNotNullExpressionValue(imageView, "binding.filter");
                    ViewUtilsKt.setVisible(imageView);
                    return;
                }
                ImageView imageView2 = ((NotificationBinding) NotificationActivity.this.getBinding()).filter;
                Intrinsics.checkNotNullExpressionValue(imageView2, "binding.filter");
                ViewUtilsKt.setGone(imageView2);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        // The listener is added before this jump, so the jump to news also hides the filter icon.
        if (this.showNews) {
            ((NotificationBinding) getBinding()).notificationPager.setCurrentItem(1, false);
        }
    }

    /**
     * Titles each tab from the TabModel at the same index in the list passed to the adapter.
     */
    private static final void configureTab(ArrayList arrayList, TabLayout.Tab tab, int position) {
        Intrinsics.checkNotNullParameter(arrayList, "$fragments");
        Intrinsics.checkNotNullParameter(tab, "tab");
        tab.setText(((TabModel) arrayList.get(position)).getTitle());
    }

    private static final void onFilterClick(NotificationActivity notificationActivity, View view) {
        Intrinsics.checkNotNullParameter(notificationActivity, "this$0");
        // Uses the same fragment instance that was placed in the first tab.
        notificationActivity.getNotificationFragment().showFilterSheet();
    }

    @Override
    public Toolbar getToolbar() {
        return ((NotificationBinding) getBinding()).toolbar;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.showNews = getIntent().hasExtra("news");
        // Must run before setupTabs, which reads the fragment through getNotificationFragment and
        // would otherwise throw.
        setNotificationFragment(new NotificationFragment());
        setupTabs();
    }

    /**
     * Throws UninitializedPropertyAccessException if called before setNotificationFragment.
     */
    public final NotificationFragment getNotificationFragment() {
        NotificationFragment notificationFragment = this.notificationFragment;
        if (notificationFragment != null) {
            return notificationFragment;
        }
        Intrinsics.throwUninitializedPropertyAccessException("notificationFragment");
        throw null;
    }

    @Override
    public NotificationBinding createBinding() {
        NotificationBinding inflate = NotificationBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    public final void setNotificationFragment(NotificationFragment notificationFragment) {
        Intrinsics.checkNotNullParameter(notificationFragment, "<set-?>");
        this.notificationFragment = notificationFragment;
    }
}

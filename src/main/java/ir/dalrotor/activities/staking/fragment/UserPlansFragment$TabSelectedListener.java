package ir.dalrotor.activities.staking.fragment;

import com.google.android.material.tabs.TabLayout;

/**
 * The user-plans tabs' listener, added after the programmatic selections: the page itself follows
 * the selected tab through TabLayoutMediator, so a user's selection needs nothing more here.
 */
final class UserPlansFragment$TabSelectedListener implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}

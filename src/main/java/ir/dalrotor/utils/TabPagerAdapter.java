package ir.dalrotor.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import ir.dalrotor.models.TabModel;

import java.util.ArrayList;

/**
 * Page i shows tabs.get(i).getFragment(); page order is list order.
 */
public final class TabPagerAdapter extends FragmentStateAdapter {
    private ArrayList<TabModel> tabs = new ArrayList<>();

    public TabPagerAdapter(Fragment fragment, ArrayList<TabModel> fragments) {
        super(fragment);
        // The caller's list is kept by reference. The page count follows its size, so any change
        // to the list needs a matching adapter notify call.
        tabs = fragments;
    }

    public TabPagerAdapter(FragmentActivity fragmentActivity, ArrayList<TabModel> fragments) {
        super(fragmentActivity);
        tabs = fragments;
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    @Override
    public Fragment createFragment(int position) {
        return tabs.get(position).getFragment();
    }
}

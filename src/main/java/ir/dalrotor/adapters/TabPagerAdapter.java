/*
 * Keeps fragments and tab titles in two parallel lists filled by addFragment. When the locale
 * manager's language is "fa", both lists are served in reverse index order. The language is read
 * on every call, so pages and titles stay paired as long as the lists grow together.
 */
package ir.dalrotor.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ir.dalrotor.App;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Pager adapter that holds a list of fragments and their tab titles.
 * When the app language is "fa", pages and titles are served in reverse order.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(final FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With three tabs in "fa", position 0 maps to index 3 - 0 - 1 = 2, the last title added.
        if (Objects.equals(App.getInstance().getLocaleManager().getLanguage(), "fa")) {
            return titles.get(titles.size() - position - 1);
        } else {
            return titles.get(position);
        }
    }

    @Override
    public Fragment getItem(int position) {
        if (Objects.equals(App.getInstance().getLocaleManager().getLanguage(), "fa")) {
            return fragments.get(fragments.size() - position - 1);
        } else {
            return fragments.get(position);
        }
    }

    /**
     * Adding to both lists in one call keeps their sizes equal, which the reversed index relies
     * on.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }
}

package ir.dalrotor.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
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

    /**
     * A page the pager takes off during a layout (a tab tap's scroll) and puts back loses the layouts
     * its views asked for above the view that asked as it left (a refresh layout): its lists keep their
     * rows undrawn. As a page comes back, each view still waiting for a layout asks again.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView pages) {
        super.onAttachedToRecyclerView(pages);
        pages.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View page) {
                askLayoutsAgain(page);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View page) {
            }
        });
    }

    private static void askLayoutsAgain(View view) {
        if (view.isLayoutRequested()) {
            view.requestLayout();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            askLayoutsAgain(((ViewGroup) view).getChildAt(i));
        }
    }
}

// Stand-in for TabSync (io.github.ahmad-hamwi:tabsync, not served by Maven Central): only the
// members the app calls. Keeps a TabLayout and a RecyclerView in step: picking a tab scrolls the
// list to that tab's first item, and scrolling the list selects the tab of the first visible item.
package com.ahmadhamwi.tabsync;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class TabbedListMediator {
    private final RecyclerView recyclerView;
    private final TabLayout tabLayout;
    private final List<Integer> indices;
    private final boolean smoothScroll;
    private boolean tabClicked;

    public TabbedListMediator(RecyclerView recyclerView, TabLayout tabLayout, List<Integer> indices,
                              boolean smoothScroll) {
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.indices = indices;
        this.smoothScroll = smoothScroll;
    }

    public void attach() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                scrollTo(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                scrollTo(tab.getPosition());
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    tabClicked = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (tabClicked || !(rv.getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                int first = ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
                int tab = -1;
                for (int i = 0; i < indices.size(); i++) {
                    if (indices.get(i) <= first) {
                        tab = i;
                    }
                }
                if (tab >= 0 && tab < tabLayout.getTabCount() && tab != tabLayout.getSelectedTabPosition()) {
                    tabLayout.selectTab(tabLayout.getTabAt(tab));
                }
            }
        });
    }

    private void scrollTo(int tabPosition) {
        if (tabPosition < 0 || tabPosition >= indices.size()) {
            return;
        }
        tabClicked = true;
        int index = indices.get(tabPosition);
        if (smoothScroll) {
            recyclerView.smoothScrollToPosition(index);
        } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(index, 0);
        } else {
            recyclerView.scrollToPosition(index);
        }
    }
}

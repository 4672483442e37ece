package ir.dalrotor.trade;

import com.google.android.material.tabs.TabLayout;

import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.MarginFragment;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** The Trade tab's margin page, as the margin tests use it. */
final class Margin {

    /** The margin page of a freshly opened Trade tab (its second tab). */
    static MarginFragment open() {
        MainActivity main = Drive.openTab(R.id.navigation_trades);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        Drive.settle(500);
        return Drive.fragment(main.getSupportFragmentManager(), MarginFragment.class, MarginFragment::isResumed);
    }
}

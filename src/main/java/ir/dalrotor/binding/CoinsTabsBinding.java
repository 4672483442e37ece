/*
 * Gives typed access to a tab strip and its ViewPager2 inside a ConstraintLayout; there is only
 * bind, so the caller supplies an already inflated view, as DashboardBinding2 does with its
 * dashboard_coins child.
 */
package ir.dalrotor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import market.nobitex.testnet.R;

/** ViewBinding for the coin tabs and their view pager. */
public final class CoinsTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private CoinsTabsBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabs,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.tabLayout = tabs;
    this.viewPager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Both coins_tabs and coins_viewpager must exist under rootView; the first absent one ends the
   * block and its resource name goes into the thrown NullPointerException. rootView itself must be
   * a ConstraintLayout or the cast throws ClassCastException.
   */
  @NonNull
  public static CoinsTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coins_tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.coins_viewpager;
      ViewPager2 pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      return new CoinsTabsBinding((ConstraintLayout) rootView, tabs, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

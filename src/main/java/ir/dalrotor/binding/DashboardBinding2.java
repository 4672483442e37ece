/*
 * Binds the dashboard screen, whose root is a SwipeRefreshLayout, and exposes each included
 * sub-layout as its own binding object. bind finds each include's root by ID and at once calls
 * that binding's bind on it, so the whole tree is checked in one pass, depth first, before the
 * outer binding exists. An exception from a nested bind propagates out of this bind unchanged.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

/**
 * ViewBinding for {@code fragment_dashboard.xml}. The included layouts are exposed as their
 * own bindings.
 */
public final class DashboardBinding2 implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AlertBannerBinding dashboardBanner;

  @NonNull
  public final CoinsTabsBinding dashboardCoins;

  @NonNull
  public final ShortcutsListBinding dashboardShortcuts;

  @NonNull
  public final SocialLinksBinding dashboardSocialNetworks;

  @NonNull
  public final NestedScrollView nestedScroll;

  /**
   * Refers to the same object as rootView, since bind passes the root in both constructor slots.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final DashboardBinding topCard;

  private DashboardBinding2(@NonNull SwipeRefreshLayout rootView,
      @NonNull AlertBannerBinding bannerBinding, @NonNull CoinsTabsBinding coinsBinding,
      @NonNull ShortcutsListBinding shortcutsBinding,
      @NonNull SocialLinksBinding socialNetworksBinding,
      @NonNull ConstraintLayout rootLayoutDashboard, @NonNull NestedScrollView nestedScroll,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull DashboardBinding topCardBinding) {
    this.rootView = rootView;
    this.dashboardBanner = bannerBinding;
    this.dashboardCoins = coinsBinding;
    this.dashboardShortcuts = shortcutsBinding;
    this.dashboardSocialNetworks = socialNetworksBinding;
    this.nestedScroll = nestedScroll;
    this.swipeRefresh = swipeRefresh;
    this.topCard = topCardBinding;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching and adds the root to parent by hand when asked; a null parent with
   * attachToParent true throws at addView.
   */
  @NonNull
  public static DashboardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each include is checked for null here, then its own bind checks its inner views; if an
      // inner view is missing, the nested bind throws naming that inner ID, not the include's ID.
      id = R.id.dashboard_banner;
      View bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }
      // Runs before the remaining outer lookups, so a broken banner layout fails before later
      // includes are even looked up.
      AlertBannerBinding bannerBinding = AlertBannerBinding.bind(bannerView);

      id = R.id.dashboard_coins;
      View coinsView = rootView.findViewById(id);
      if (coinsView == null) {
        break missingId;
      }
      CoinsTabsBinding coinsBinding = CoinsTabsBinding.bind(coinsView);

      id = R.id.dashboard_shortcuts;
      View shortcutsView = rootView.findViewById(id);
      if (shortcutsView == null) {
        break missingId;
      }
      ShortcutsListBinding shortcutsBinding = ShortcutsListBinding.bind(shortcutsView);

      id = R.id.dashboard_social_networks;
      View socialNetworksView = rootView.findViewById(id);
      if (socialNetworksView == null) {
        break missingId;
      }
      SocialLinksBinding socialNetworksBinding = SocialLinksBinding.bind(socialNetworksView);

      id = R.id.root_layout_dashboard;
      ConstraintLayout rootLayoutDashboard = rootView.findViewById(id);
      if (rootLayoutDashboard == null) {
        break missingId;
      }

      id = R.id.root_nested;
      NestedScrollView nestedScroll = rootView.findViewById(id);
      if (nestedScroll == null) {
        break missingId;
      }

      // The root doubles as the swipe-refresh view; this cast throws ClassCastException for any
      // other root type, before top_card is looked up.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.top_card;
      View topCardView = rootView.findViewById(id);
      if (topCardView == null) {
        break missingId;
      }
      // topCard is typed as DashboardBinding, a separate binding for the included card layout,
      // distinct from this DashboardBinding2.
      DashboardBinding topCardBinding = DashboardBinding.bind(topCardView);

      return new DashboardBinding2((SwipeRefreshLayout) rootView, bannerBinding, coinsBinding,
          shortcutsBinding, socialNetworksBinding, rootLayoutDashboard, nestedScroll, swipeRefresh,
          topCardBinding);
    }
    // id holds the last attempted ID; for example, with root_nested absent the message names
    // root_nested, while an include missing one of its own children never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_history layout: a toolbar, a currency label, tabs over a ViewPager, a
 * swipe-to-refresh container and a shimmer placeholder. Inflating passes the new root to bind,
 * which resolves eight ids in order under that root and builds an immutable holder. A missing id
 * ends the lookups at once and is reported by its resource name in a NullPointerException.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import market.nobitex.testnet.R;

public final class HistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currency;

  @NonNull
  public final TabLayout historyTabs;

  @NonNull
  public final ViewPager historyViewPager;

  @NonNull
  public final SwipeRefreshLayout refreshHistory;

  @NonNull
  public final ShimmerFrameLayout shimmerHistory;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The shimerHistory parameter is stored in the field shimmerHistory. bind checks every argument
   * before this constructor is called.
   */
  private HistoryBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbarHistory,
      @NonNull TextView currency, @NonNull TabLayout historyTabs,
      @NonNull ViewPager historyViewPager, @NonNull TextView marketToolbarTitle,
      @NonNull SwipeRefreshLayout refreshHistory, @NonNull ShimmerFrameLayout shimerHistory,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.currency = currency;
    this.historyTabs = historyTabs;
    this.historyViewPager = historyViewPager;
    this.refreshHistory = refreshHistory;
    this.shimmerHistory = shimerHistory;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so it is safe to call without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater receives the parent only for layout params. Attaching happens in the next step,
    // and only when requested; that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block replaces nested ifs: the first null lookup breaks out with id still set to
    // the view that was not found.
    missingId: {
      id = R.id.appbar_history;
      AppBarLayout appbarHistory = rootView.findViewById(id);
      if (appbarHistory == null) {
        break missingId;
      }

      id = R.id.currency;
      TextView currency = rootView.findViewById(id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.history_tabs;
      TabLayout historyTabs = rootView.findViewById(id);
      if (historyTabs == null) {
        break missingId;
      }

      id = R.id.history_viewpager;
      ViewPager historyViewPager = rootView.findViewById(id);
      if (historyViewPager == null) {
        break missingId;
      }

      id = R.id.market_toolbar_title;
      TextView marketToolbarTitle = rootView.findViewById(id);
      if (marketToolbarTitle == null) {
        break missingId;
      }

      id = R.id.refresh_history;
      SwipeRefreshLayout refreshHistory = rootView.findViewById(id);
      if (refreshHistory == null) {
        break missingId;
      }

      id = R.id.shimer_history;
      ShimmerFrameLayout shimerHistory = rootView.findViewById(id);
      if (shimerHistory == null) {
        break missingId;
      }

      // R.id.toolbar is also used by other layouts; findViewById searches only below this root, so
      // the shared id resolves to this screen's toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and the cast throws if the layout's root is another
      // type.
      return new HistoryBinding((ConstraintLayout) rootView, appbarHistory, currency, historyTabs,
          historyViewPager, marketToolbarTitle, refreshHistory, shimerHistory, toolbar);
    }
    // Reports the full resource name of the first absent id, so the message names the view instead
    // of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

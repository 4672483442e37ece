/*
 * Ties the activity_ticket layout, whose root is a swipe-refresh container, to typed references
 * for its create button, shimmer placeholder, tabs, pager and toolbar. inflate creates the tree
 * and passes it to bind. bind checks ten child ids in a fixed order and builds the binding only
 * when every one resolves; otherwise it throws, naming the first absent id. Several of those
 * views, such as the app bar and the fragment container, must exist for bind to succeed but are
 * not kept in fields.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import market.nobitex.testnet.R;

public final class ActivityTicketBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton createTicketButton;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout ticketTabs;

  @NonNull
  public final ViewPager2 ticketViewPager;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Accepts every view bind found but stores only the ones exposed as fields. The rest matter only
   * because bind requires the layout to contain them.
   */
  private ActivityTicketBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton createTicketButton,
      @NonNull FragmentContainerView fragment,
      @NonNull TextView helpSupportToolbarTitle, @NonNull View layoutBottom,
      @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TabLayout ticketTabs,
      @NonNull ViewPager2 ticketViewPager, @NonNull Toolbar toolbar,
      @NonNull LinearLayout viewShimmer) {
    this.rootView = rootView;
    this.createTicketButton = createTicketButton;
    this.shimmerLayout = shimmerLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.ticketTabs = ticketTabs;
    this.ticketViewPager = ticketViewPager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind runs on a standalone tree. attachToParent then decides
    // whether the tree is added to parent.
    View root = inflater.inflate(R.layout.activity_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Ids are checked in the order written. If both btn_create_ticket and toolbar are missing, the
    // exception names only btn_create_ticket.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_create_ticket;
      MaterialButton createTicketButton = rootView.findViewById(id);
      if (createTicketButton == null) {
        break missingId;
      }

      id = R.id.fragment;
      FragmentContainerView fragment = rootView.findViewById(id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.help_support_toolbar_title;
      TextView helpSupportToolbarTitle = rootView.findViewById(id);
      if (helpSupportToolbarTitle == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      View layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.shimmer_frame_layout;
      ShimmerFrameLayout shimmerLayout = rootView.findViewById(id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // The root itself is the refresh container, so no lookup or null check is needed. If the
      // root is some other type, this cast throws ClassCastException before the remaining ids are
      // checked.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.ticket_tabs;
      TabLayout ticketTabs = rootView.findViewById(id);
      if (ticketTabs == null) {
        break missingId;
      }

      id = R.id.ticket_viewpager;
      ViewPager2 ticketViewPager = rootView.findViewById(id);
      if (ticketViewPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_shimmer;
      LinearLayout viewShimmer = rootView.findViewById(id);
      if (viewShimmer == null) {
        break missingId;
      }

      return new ActivityTicketBinding((SwipeRefreshLayout) rootView, appBar, createTicketButton,
          fragment, helpSupportToolbarTitle, layoutBottom, shimmerLayout, swipeRefreshLayout,
          ticketTabs, ticketViewPager, toolbar, viewShimmer);
    }
    // getResourceName turns the numeric id into its package:id/entry name, so the message shows a
    // readable id, for example one ending in id/ticket_tabs. getResourceName itself throws if the
    // id has no matching resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

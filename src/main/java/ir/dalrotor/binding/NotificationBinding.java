/*
 * Binds the notification screen layout: a filter image, a tab layout, a ViewPager2 and a toolbar
 * under a ConstraintLayout root. The one-argument inflate delegates to the three-argument one with
 * no parent. That method inflates the layout, attaches it only when asked, and calls bind. bind
 * looks up the four views in order and builds the binding only when all of them exist. Otherwise
 * it throws with the first missing id.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import market.nobitex.testnet.R;

public final class NotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView filter;

  /**
   * This holds the ViewPager2 found by the id notification_viewpager.
   */
  @NonNull
  public final ViewPager2 notificationPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  private NotificationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView filter,
      @NonNull ViewPager2 notificationViewpager, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.filter = filter;
    this.notificationPager = notificationViewpager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root is created without a parent's layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. Attaching happens only through the addView call when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookup order is filter, pager, tabs, toolbar, so a missing filter is reported even when
      // later views are also absent.
      id = R.id.filter;
      ImageView filter = rootView.findViewById(id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.notification_viewpager;
      ViewPager2 notificationViewpager = rootView.findViewById(id);
      if (notificationViewpager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // findViewById searches only this root's subtree, so the toolbar id refers to the toolbar in
      // this layout.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new NotificationBinding((ConstraintLayout) rootView, filter, notificationViewpager,
          tabLayout, toolbar);
    }
    // This line is reached only through a break, so id is always the id of a view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

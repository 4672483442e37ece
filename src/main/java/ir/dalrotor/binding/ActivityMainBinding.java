/*
 * Wraps the main activity layout so callers get typed references to its bottom navigation, help
 * button and connection-status section instead of repeated lookups. Either inflate overload builds
 * the view tree from R.layout.activity_main and hands it to bind. bind finds each required child
 * by id, stops at the first one absent, and only then calls the private constructor. The instance
 * holds the root CoordinatorLayout returned by getRoot plus the child references, and adds no
 * behaviour of its own.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import market.nobitex.testnet.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FloatingActionButton fabHelp;

  /**
   * Holds a nested binding over the included connection-status layout rather than the raw view, so
   * that layout's children are reached through this binding's own fields.
   */
  @NonNull
  public final NoConnectionBinding layoutConnectionStatus;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull FloatingActionButton fabHelp,
      @NonNull TextView floatingBtn, @NonNull CardView floatingLayout,
      @NonNull ImageView imageView, @NonNull CoordinatorLayout layoutRoot,
      @NonNull NoConnectionBinding layoutConnectionStatus,
      @NonNull LinearLayout layoutNaviation, @NonNull FrameLayout mainFragmentContainer,
      @NonNull ImageView supportLogo) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.fabHelp = fabHelp;
    this.layoutConnectionStatus = layoutConnectionStatus;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no parent layout params and is not attached
    // anywhere; the caller places it, for example with setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so parent still supplies layout params and
    // the addView below is the only attach; parent must not be null when attachToParent is true,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Any failed lookup breaks straight out of this labeled block to the error path, with id still
    // holding the id being looked up; reaching the return means every view was found.
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.fabHelp;
      FloatingActionButton fabHelp = rootView.findViewById(id);
      if (fabHelp == null) {
        break missingId;
      }

      id = R.id.floating_btn;
      TextView floatingBtn = rootView.findViewById(id);
      if (floatingBtn == null) {
        break missingId;
      }

      id = R.id.floating_layout;
      CardView floatingLayout = rootView.findViewById(id);
      if (floatingLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // The cast happens mid-sequence: a root that is not a CoordinatorLayout throws
      // ClassCastException here, ahead of any missing-view error for the ids that follow.
      CoordinatorLayout layoutRoot = (CoordinatorLayout) rootView;

      id = R.id.layout_connection_status;
      View layoutConnectionStatus = rootView.findViewById(id);
      if (layoutConnectionStatus == null) {
        break missingId;
      }
      // Runs only once the included view is confirmed present, so NoConnectionBinding.bind is
      // never handed null.
      NoConnectionBinding binding_layoutConnectionStatus = NoConnectionBinding.bind(layoutConnectionStatus);

      id = R.id.layout_naviation;
      LinearLayout layoutNaviation = rootView.findViewById(id);
      if (layoutNaviation == null) {
        break missingId;
      }

      id = R.id.main_fragment_container;
      FrameLayout mainFragmentContainer = rootView.findViewById(id);
      if (mainFragmentContainer == null) {
        break missingId;
      }

      id = R.id.support_logo;
      ImageView supportLogo = rootView.findViewById(id);
      if (supportLogo == null) {
        break missingId;
      }

      return new ActivityMainBinding((CoordinatorLayout) rootView, bottomNavigation, fabHelp,
          floatingBtn, floatingLayout, imageView, layoutRoot, binding_layoutConnectionStatus, layoutNaviation, mainFragmentContainer, supportLogo);
    }
    // getResourceName gives the package:type/entry form, so a missing fabHelp yields a message
    // ending in id/fabHelp, thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the login-attempts screen layout and exposes its included failure-state section, scroll
 * view, list, shimmer placeholder and toolbar. inflate always inflates the tree detached, attaches
 * it by hand only when asked, and then defers to bind. bind finds each required view in a fixed
 * order and throws with the resource name of the first one missing.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import market.nobitex.testnet.R;

public final class ActivityLoginAttemptsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding built by passing the view with ID include to FailedStateBinding.bind, rather
   * than a direct view lookup.
   */
  @NonNull
  public final FailedStateBinding includedLayout;

  @NonNull
  public final NestedScrollView nestedLoginAttemp;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerLoginAttemp;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Also receives the toolbar title view, so bind requires that view to exist even though no field
   * keeps it.
   */
  private ActivityLoginAttemptsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FailedStateBinding includedLayout, @NonNull NestedScrollView nestedLoginAttemp,
      @NonNull RecyclerView recyclerView, @NonNull TextView securityToolbarTitle,
      @NonNull ShimmerFrameLayout shimmerLoginAttemp, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.includedLayout = includedLayout;
    this.nestedLoginAttemp = nestedLoginAttemp;
    this.recyclerView = recyclerView;
    this.shimmerLoginAttemp = shimmerLoginAttemp;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginAttemptsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginAttemptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the layout's own root, and parent only supplies
    // layout params. If attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_login_attempts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginAttemptsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include view is checked for null before it is handed to FailedStateBinding.bind, so
      // that call never receives null from here.
      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      FailedStateBinding includedLayout = FailedStateBinding.bind(include);

      id = R.id.nested_loginAttemp;
      NestedScrollView nestedLoginAttemp = rootView.findViewById(id);
      if (nestedLoginAttemp == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.security_toolbar_title;
      TextView securityToolbarTitle = rootView.findViewById(id);
      if (securityToolbarTitle == null) {
        break missingId;
      }

      id = R.id.shimmer_login_attemp;
      ShimmerFrameLayout shimmerLoginAttemp = rootView.findViewById(id);
      if (shimmerLoginAttemp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the root is a CoordinatorLayout; another root type throws
      // ClassCastException.
      return new ActivityLoginAttemptsBinding((CoordinatorLayout) rootView, includedLayout,
          nestedLoginAttemp, recyclerView, securityToolbarTitle, shimmerLoginAttemp, toolbar);
    }
    // id holds the last lookup assigned before the break. For example, with no list present it is
    // R.id.recycler_view, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

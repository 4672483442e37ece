/*
 * Binds activity_liquidity_pool, which holds one FragmentContainerView under the nav_host_fragment
 * id. bind returns a binding only if that container is found and the root is a ConstraintLayout.
 * inflate builds the tree first and then delegates to bind.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.activity_liquidity_pool.
 */
public final class ActivityLiquidityPoolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field gives the container view, not the fragment placed inside it.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityLiquidityPoolBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiquidityPoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiquidityPoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent only for layout params; attaching happens separately and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_liquidity_pool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiquidityPoolBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup, so on failure id still holds R.id.nav_host_fragment and the
    // message names it.
    missingId: {
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = rootView.findViewById(id);
      if (navHostFragment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityLiquidityPoolBinding((ConstraintLayout) rootView, navHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

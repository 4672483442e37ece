/*
 * Wraps the market_selector layout so callers reach its shimmer placeholder, recycler list and
 * sort header through typed fields. inflate builds the view tree and hands its root to bind, and
 * bind can also take a root inflated elsewhere. bind resolves each child by id in a fixed order
 * and calls the private constructor only after all three are found.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import ir.dalrotor.customviews.CryptoListHeaderView;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.market_selector.
 */
public final class MarketSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CryptoListHeaderView sortView;

  private MarketSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull ShimmerFrameLayout shimmerView, @NonNull RecyclerView recyclerView, @NonNull CryptoListHeaderView sortView) {
    this.sortView = sortView;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.shimmerView = shimmerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching forced off so the parent only lends layout params; adding the view
    // to the parent happens below.
    View root = inflater.inflate(R.layout.market_selector, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // with no null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first view not found.
    missingId: {
      id = R.id.shimmer_view;
      ShimmerFrameLayout shimmerView = rootView.findViewById(id);
      if (shimmerView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sort_view;
      CryptoListHeaderView sortView = rootView.findViewById(id);
      if (sortView == null) {
        break missingId;
      }

      return new MarketSelectorBinding((ConstraintLayout) rootView, shimmerView, recyclerView, sortView);
    }
    // Example: if recycler_view is absent, id is still R.id.recycler_view and the message carries
    // that resource name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

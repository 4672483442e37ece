/*
 * Binds market_favourite: a CryptoListHeaderView header, a RecyclerView, an empty-state text view
 * and a loading ProgressBar under a ConstraintLayout root. inflate builds the tree and passes its
 * root to bind. bind resolves the four children by ID in order, throws an exception naming the
 * first absent one, and otherwise builds the instance through the private constructor. Which of
 * list, empty state or loading is shown is not decided by this class.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ir.dalrotor.customviews.CryptoListHeaderView;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.market_favourite.
 */
public final class MarketFavouriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView emptyState;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A custom view type, so the lookup under R.id.header in bind throws ClassCastException if the
   * view there is of another class.
   */
  @NonNull
  public final CryptoListHeaderView header;

  @NonNull
  public final ProgressBar loading;

  private MarketFavouriteBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView emptyState, @NonNull RecyclerView recyclerView, @NonNull CryptoListHeaderView header, @NonNull ProgressBar loading) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.recyclerView = recyclerView;
    this.header = header;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. With attachToParent true, parent must be non-null
    // because addView is called on it next.
    View root = inflater.inflate(R.layout.market_favourite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketFavouriteBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the absent view. For example, a
    // missing loading view is reported only after empty_state, recycler_view and header are found.
    missingId: {
      id = R.id.empty_state;
      AppCompatTextView emptyState = rootView.findViewById(id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.header;
      CryptoListHeaderView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. Throws ClassCastException if rootView is not
      // a ConstraintLayout.
      return new MarketFavouriteBinding((ConstraintLayout) rootView, emptyState, recyclerView, header, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

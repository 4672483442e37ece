/*
 * Binds margin_orders_history, whose children are an included failed-request layout, a
 * ShimmerFrameLayout, a no-orders text view and an orders RecyclerView. bind checks each ID in
 * order. For the included layout it finds the container view and wraps it with
 * FailedRequestBinding.bind, so failedLayout exposes that layout's own fields rather than a plain
 * view. The first absent ID ends the lookups with an exception that names it.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.margin_orders_history.
 */
public final class MarginOrdersHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a View, built from the view found under R.id.failed_layout.
   */
  @NonNull
  public final FailedRequestBinding failedLayout;

  @NonNull
  public final ShimmerFrameLayout shimerOrders;

  @NonNull
  public final AppCompatTextView noOrders;

  @NonNull
  public final RecyclerView ordersList;

  private MarginOrdersHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull FailedRequestBinding failedLayout, @NonNull ShimmerFrameLayout shimerOrders, @NonNull AppCompatTextView noOrders, @NonNull RecyclerView ordersList) {
    this.rootView = rootView;
    this.failedLayout = failedLayout;
    this.shimerOrders = shimerOrders;
    this.noOrders = noOrders;
    this.ordersList = ordersList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarginOrdersHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarginOrdersHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    // Otherwise it only supplies layout parameters.
    View root = inflater.inflate(R.layout.margin_orders_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarginOrdersHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.failed_layout;
      // Typed as plain View because only its presence is checked here. FailedRequestBinding.bind
      // works with whatever the view contains.
      View failedLayout = rootView.findViewById(id);
      if (failedLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the nested bind surfaces before
      // shimer_orders, no_orders or orders_list are checked.
      FailedRequestBinding binding_failedLayout = FailedRequestBinding.bind(failedLayout);

      id = R.id.shimer_orders;
      ShimmerFrameLayout shimerOrders = rootView.findViewById(id);
      if (shimerOrders == null) {
        break missingId;
      }

      id = R.id.no_orders;
      AppCompatTextView noOrders = rootView.findViewById(id);
      if (noOrders == null) {
        break missingId;
      }

      id = R.id.orders_list;
      RecyclerView ordersList = rootView.findViewById(id);
      if (ordersList == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. Throws ClassCastException if rootView is not
      // a ConstraintLayout.
      return new MarginOrdersHistoryBinding((ConstraintLayout) rootView, binding_failedLayout, shimerOrders, noOrders, ordersList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

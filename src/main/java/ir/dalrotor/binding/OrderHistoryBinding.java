/*
 * Turns the order history layout into typed view references. Its LinearLayout root holds a list,
 * an empty-state text, a shimmer placeholder and an included failure layout. bind wraps the
 * included layout in its own FailedStateBinding before it checks the other children. All four
 * children are kept as public fields.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import market.nobitex.testnet.R;

public final class OrderHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included layout rather than a raw view, so its children are reached
   * through it.
   */
  @NonNull
  public final FailedStateBinding failedLayout;

  @NonNull
  public final TextView noOrders;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimerOrders;

  private OrderHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull FailedStateBinding failedLayout, @NonNull TextView noOrders,
      @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimerOrders) {
    this.rootView = rootView;
    this.failedLayout = failedLayout;
    this.noOrders = noOrders;
    this.recyclerView = recyclerView;
    this.shimerOrders = shimerOrders;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.fragment_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.failed_layout;
      View failedLayout = rootView.findViewById(id);
      if (failedLayout == null) {
        break missingId;
      }
      // Runs FailedStateBinding.bind on the included view. Anything it throws propagates from here
      // before no_orders is looked up, so a problem inside the included layout surfaces first.
      FailedStateBinding binding_failedLayout = FailedStateBinding.bind(failedLayout);

      id = R.id.no_orders;
      TextView noOrders = rootView.findViewById(id);
      if (noOrders == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimer_orders;
      ShimmerFrameLayout shimerOrders = rootView.findViewById(id);
      if (shimerOrders == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds. A root other than a LinearLayout then
      // fails with ClassCastException.
      return new OrderHistoryBinding((LinearLayout) rootView, binding_failedLayout, noOrders,
          recyclerView, shimerOrders);
    }
    // Reached only through a break. id names the failed lookup among failed_layout, no_orders,
    // recycler_view and shimer_orders.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

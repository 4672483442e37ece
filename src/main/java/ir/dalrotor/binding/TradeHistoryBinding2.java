/*
 * Binds the fragment_trade_history layout and exposes a RecyclerView, a no-trades text, a shimmer
 * container and a nested binding for failed_layout. bind resolves each ID in order and wraps
 * failed_layout with FailedStateBinding.bind before moving on. It builds the object only when all
 * four lookups succeed; inflate creates the tree and ends in bind.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import market.nobitex.testnet.R;

public final class TradeHistoryBinding2 implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * This binding is built from the view under failed_layout by FailedStateBinding.bind.
     */
    public final FailedStateBinding failedLayout;

    public final TextView noTradesText;

    public final RecyclerView recyclerView;

    public final ShimmerFrameLayout shimmerOrders;

    private TradeHistoryBinding2(LinearLayout rootView, FailedStateBinding failedLayout,
            TextView noTradesText, RecyclerView recyclerView,
            ShimmerFrameLayout shimmerOrders) {
        this.rootView = rootView;
        this.failedLayout = failedLayout;
        this.noTradesText = noTradesText;
        this.recyclerView = recyclerView;
        this.shimmerOrders = shimmerOrders;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TradeHistoryBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_trade_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TradeHistoryBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = R.id.failed_layout;
            // The view is taken as a plain View because it is handed to FailedStateBinding.bind
            // rather than cast here.
            View failedLayout = rootView.findViewById(id);
            if (failedLayout == null) {
                break missingId;
            }
            // This runs before noTrades, recycler_view and shimer_orders are checked, so any
            // failure inside the nested bind surfaces before those IDs are examined.
            FailedStateBinding binding_failedLayout = FailedStateBinding.bind(failedLayout);

            id = R.id.noTrades;
            TextView noTradesText = (TextView) rootView.findViewById(id);
            if (noTradesText == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.shimer_orders;
            // shimer_orders must be a ShimmerFrameLayout; a view of another type with this ID
            // throws ClassCastException.
            ShimmerFrameLayout shimmerOrders = (ShimmerFrameLayout) rootView.findViewById(id);
            if (shimmerOrders == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after every lookup has succeeded.
            return new TradeHistoryBinding2((LinearLayout) rootView, binding_failedLayout, noTradesText,
                    recyclerView, shimmerOrders);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

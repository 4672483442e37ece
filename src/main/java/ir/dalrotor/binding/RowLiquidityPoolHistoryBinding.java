/*
 * Wraps the row_liquidity_pool_history layout: a LinearLayout root with title, amount and date
 * TextViews found by id. inflate builds the tree and bind resolves the children. A successful bind
 * guarantees that all three exist, and a failed one throws, naming the first missing id.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.row_liquidity_pool_history.
 */
public final class RowLiquidityPoolHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  /**
   * All three view parameters are TextViews, so the compiler cannot catch the title, amount and
   * date arguments being passed in the wrong order.
   */
  private RowLiquidityPoolHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvAmount, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLiquidityPoolHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLiquidityPoolHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params unless attachToParent is true. In that case addView
    // attaches the row and requires a non-null parent.
    View root = inflater.inflate(R.layout.row_liquidity_pool_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLiquidityPoolHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go title, amount, date. With tv_title absent, the break fires at once, leaving id as
    // R.id.tv_title, and the other ids are never checked.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // The root cast succeeds only when the layout's top element is a LinearLayout.
      return new RowLiquidityPoolHistoryBinding((LinearLayout) rootView, tvTitle, tvAmount, tvDate);
    }
    // id still holds the id whose lookup returned null. Its resource name becomes part of the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the row_liquidity_pool_decrease_request layout: a LinearLayout root holding currency,
 * amount and date TextViews found by id. Both inflate overloads end in bind, which returns a
 * holder only when all three views exist and otherwise throws a NullPointerException naming the
 * first missing id.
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
 * A view binding class for the layout file R.layout.row_liquidity_pool_decrease_request.
 */
public final class RowLiquidityPoolDecreaseRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  private RowLiquidityPoolDecreaseRequestBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCurrency, @NonNull TextView tvAmount, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.tvCurrency = tvCurrency;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLiquidityPoolDecreaseRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the row comes back detached and its root layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLiquidityPoolDecreaseRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, which keeps the return value the row's own root. A true
    // flag attaches through addView and fails when parent is null.
    View root = inflater.inflate(R.layout.row_liquidity_pool_decrease_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLiquidityPoolDecreaseRequestBinding bind(@NonNull View rootView) {
    int id;
    // The order is currency, amount, date. For example, with tv_currency found and tv_amount
    // absent, id is R.id.tv_amount at the break, and tv_date is never searched.
    missingId: {
      id = R.id.tv_currency;
      TextView tvCurrency = rootView.findViewById(id);
      if (tvCurrency == null) {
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

      // The three TextViews share a type, so their order here must match the constructor's
      // parameters. The root must be a LinearLayout for the cast to succeed.
      return new RowLiquidityPoolDecreaseRequestBinding((LinearLayout) rootView, tvCurrency, tvAmount, tvDate);
    }
    // Reached only through a break. getResourceName expands the id into its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

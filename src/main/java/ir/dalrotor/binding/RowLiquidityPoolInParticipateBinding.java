/*
 * Wraps the liquidity-pool participation row and exposes its currency, balance and profit text
 * views, the profit-info icon and the add-liquidity button as final fields. Both inflate overloads
 * end in bind. bind finds each required child by id under the root and builds an instance only
 * when all five are present; otherwise it throws, naming the first id it did not find.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.row_liquidity_pool_in_participate.
 */
public final class RowLiquidityPoolInParticipateBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts whatever root it receives to LinearLayout, so a root of
   * another type fails with ClassCastException before any instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvProfit;

  @NonNull
  public final ImageView ivProfitInfo;

  @NonNull
  public final MaterialButton btnAddLiquidity;

  private RowLiquidityPoolInParticipateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCurrency, @NonNull TextView tvBalance, @NonNull TextView tvProfit, @NonNull ImageView ivProfitInfo, @NonNull MaterialButton btnAddLiquidity) {
    this.rootView = rootView;
    this.tvCurrency = tvCurrency;
    this.tvBalance = tvBalance;
    this.tvProfit = tvProfit;
    this.ivProfitInfo = ivProfitInfo;
    this.btnAddLiquidity = btnAddLiquidity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLiquidityPoolInParticipateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row gets no parent-derived layout params and stays detached until
    // something adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLiquidityPoolInParticipateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the row itself instead of the parent, while a
    // non-null parent still supplies layout params; attaching is done below and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.row_liquidity_pool_in_participate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLiquidityPoolInParticipateBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break leaves it holding the first missing view's
    // id; code after this block runs only through such a break.
    missingId: {
      id = R.id.tv_currency;
      TextView tvCurrency = rootView.findViewById(id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      TextView tvProfit = rootView.findViewById(id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.iv_profit_info;
      ImageView ivProfitInfo = rootView.findViewById(id);
      if (ivProfitInfo == null) {
        break missingId;
      }

      id = R.id.btn_add_liquidity;
      MaterialButton btnAddLiquidity = rootView.findViewById(id);
      if (btnAddLiquidity == null) {
        break missingId;
      }

      return new RowLiquidityPoolInParticipateBinding((LinearLayout) rootView, tvCurrency, tvBalance, tvProfit, ivProfitInfo, btnAddLiquidity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Resolves the thirteen children of a liquidity pool calculation screen into typed fields under a
 * ConstraintLayout root. These are two CustomTradeInput fields, four MaterialButtons, six text
 * views and one image view. Either inflate overload inflates the layout and passes the root to
 * bind. bind checks every id in declaration order and stops at the first one missing, reporting it
 * in a NullPointerException. The holder has no behaviour beyond exposing these references, so
 * wiring clicks and reading input is left to whoever owns it.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import ir.dalrotor.utils.CustomTradeInput;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.liquidity_pool_calculate.
 */
public final class LiquidityPoolCalculateBinding implements ViewBinding {
  /**
   * Obtained in bind by casting the given view, so the layout's root element must be a
   * ConstraintLayout or binding fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A project view type. It is resolved by id exactly like the framework widgets, and the lookup's
   * implicit cast requires the view at input_amount_liquidity_pool to be this class.
   */
  @NonNull
  public final CustomTradeInput inputAmountLiquidityPool;

  @NonNull
  public final MaterialButton btnCalculate;

  /**
   * The second CustomTradeInput, bound from input_time_in_liquidity_pool. Keeping the two inputs
   * in distinct fields lets callers read each without another lookup.
   */
  @NonNull
  public final CustomTradeInput inputTimeInLiquidityPool;

  @NonNull
  public final AppCompatTextView tvProfit;

  @NonNull
  public final MaterialButton btnPoolPicker;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnInfo;

  @NonNull
  public final AppCompatTextView tvCoinSymbol;

  @NonNull
  public final AppCompatTextView tvCoinName;

  @NonNull
  public final AppCompatTextView tvMinDelegation;

  @NonNull
  public final AppCompatTextView tvCoinTitle;

  @NonNull
  public final AppCompatTextView tvApr;

  @NonNull
  public final AppCompatImageView ivSrcFav;

  /**
   * Private, so instances come only from bind once all thirteen views have been found. Each field
   * is final and never reassigned.
   */
  private LiquidityPoolCalculateBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTradeInput inputAmountLiquidityPool, @NonNull MaterialButton btnCalculate, @NonNull CustomTradeInput inputTimeInLiquidityPool, @NonNull AppCompatTextView tvProfit, @NonNull MaterialButton btnPoolPicker, @NonNull MaterialButton btnBack, @NonNull MaterialButton btnInfo, @NonNull AppCompatTextView tvCoinSymbol, @NonNull AppCompatTextView tvCoinName, @NonNull AppCompatTextView tvMinDelegation, @NonNull AppCompatTextView tvCoinTitle, @NonNull AppCompatTextView tvApr, @NonNull AppCompatImageView ivSrcFav) {
    this.rootView = rootView;
    this.inputAmountLiquidityPool = inputAmountLiquidityPool;
    this.btnCalculate = btnCalculate;
    this.inputTimeInLiquidityPool = inputTimeInLiquidityPool;
    this.tvProfit = tvProfit;
    this.btnPoolPicker = btnPoolPicker;
    this.btnBack = btnBack;
    this.btnInfo = btnInfo;
    this.tvCoinSymbol = tvCoinSymbol;
    this.tvCoinName = tvCoinName;
    this.tvMinDelegation = tvMinDelegation;
    this.tvCoinTitle = tvCoinTitle;
    this.tvApr = tvApr;
    this.ivSrcFav = ivSrcFav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiquidityPoolCalculateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiquidityPoolCalculateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attachToParent true, addView adds the view
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.liquidity_pool_calculate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiquidityPoolCalculateBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to that search's resource id. A null result breaks straight to
    // the code after the block, so id names the failing view. If btn_info were missing, for
    // instance, the six lookups after it would be skipped and the message would name btn_info.
    missingId: {
      id = R.id.input_amount_liquidity_pool;
      CustomTradeInput inputAmountLiquidityPool = rootView.findViewById(id);
      if (inputAmountLiquidityPool == null) {
        break missingId;
      }

      id = R.id.btn_calculate;
      MaterialButton btnCalculate = rootView.findViewById(id);
      if (btnCalculate == null) {
        break missingId;
      }

      id = R.id.input_time_in_liquidity_pool;
      CustomTradeInput inputTimeInLiquidityPool = rootView.findViewById(id);
      if (inputTimeInLiquidityPool == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      AppCompatTextView tvProfit = rootView.findViewById(id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.btn_pool_picker;
      MaterialButton btnPoolPicker = rootView.findViewById(id);
      if (btnPoolPicker == null) {
        break missingId;
      }

      id = R.id.btn_back;
      // findViewById searches the entire subtree under rootView, so these ids need only be unique
      // within the layout, not direct children of the root.
      MaterialButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_info;
      MaterialButton btnInfo = rootView.findViewById(id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.tv_coin_symbol;
      AppCompatTextView tvCoinSymbol = rootView.findViewById(id);
      if (tvCoinSymbol == null) {
        break missingId;
      }

      id = R.id.tv_coin_name;
      AppCompatTextView tvCoinName = rootView.findViewById(id);
      if (tvCoinName == null) {
        break missingId;
      }

      id = R.id.tv_min_delegation;
      AppCompatTextView tvMinDelegation = rootView.findViewById(id);
      if (tvMinDelegation == null) {
        break missingId;
      }

      id = R.id.tv_coin_title;
      AppCompatTextView tvCoinTitle = rootView.findViewById(id);
      if (tvCoinTitle == null) {
        break missingId;
      }

      id = R.id.tv_apr;
      AppCompatTextView tvApr = rootView.findViewById(id);
      if (tvApr == null) {
        break missingId;
      }

      id = R.id.iv_src_fav;
      AppCompatImageView ivSrcFav = rootView.findViewById(id);
      if (ivSrcFav == null) {
        break missingId;
      }

      // Runs only when every lookup returned non-null. The two CustomTradeInput arguments and the
      // several MaterialButton and text view arguments share types, so their order must match the
      // constructor's parameters exactly.
      return new LiquidityPoolCalculateBinding((ConstraintLayout) rootView, inputAmountLiquidityPool, btnCalculate, inputTimeInLiquidityPool, tvProfit, btnPoolPicker, btnBack, btnInfo, tvCoinSymbol, tvCoinName, tvMinDelegation, tvCoinTitle, tvApr, ivSrcFav);
    }
    // Reached only through a break. It maps the numeric id to its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

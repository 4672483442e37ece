/*
 * Gives typed access to fifteen required views in the calc_liquid layout. inflate inflates the
 * layout and passes its root to bind. bind looks up each view by id and stops at the first one
 * absent, throwing with its resource name; otherwise it builds the instance through the private
 * constructor. The root must be a ConstraintLayout, and every field is final, so an instance stays
 * tied to one inflated hierarchy.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import ir.dalrotor.utils.CustomTradeInput;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.calc_liquid.
 */
public final class CalcLiquidBinding implements ViewBinding {
  /**
   * The private root returned by getRoot. It is distinct from rootLayout, which is a
   * NestedScrollView found inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView txtMarketSymbol;

  /**
   * CustomTradeInput is the app's own input widget. bind assigns each lookup to this type, so the
   * layout entry must be that class or a subclass, or the assignment raises ClassCastException.
   */
  @NonNull
  public final CustomTradeInput inputPrice;

  @NonNull
  public final CustomTradeInput collateral;

  @NonNull
  public final CustomTradeInput amount;

  @NonNull
  public final CustomTradeInput extentionDay;

  @NonNull
  public final AppCompatTextView txtMarketName;

  @NonNull
  public final MaterialCardView resultLayout;

  @NonNull
  public final MaterialButton btnCalculate;

  @NonNull
  public final ConstraintLayout layoutMarketSelector;

  @NonNull
  public final ShimmerFrameLayout resultShimmer;

  @NonNull
  public final AppCompatTextView txtResultUnit;

  @NonNull
  public final AppCompatTextView txtLiquidationPrice;

  /**
   * A NestedScrollView below the root, not the root itself. Code that needs the top view should
   * use getRoot.
   */
  @NonNull
  public final NestedScrollView rootLayout;

  @NonNull
  public final AppCompatImageView imgSrcCoin;

  @NonNull
  public final AppCompatImageView imgDstCoin;

  /**
   * Stores the arguments exactly as bind found them and performs no lookups of its own, so every
   * field holds a non-null view.
   */
  private CalcLiquidBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView txtMarketSymbol, @NonNull CustomTradeInput inputPrice, @NonNull CustomTradeInput collateral, @NonNull CustomTradeInput amount, @NonNull CustomTradeInput extentionDay, @NonNull AppCompatTextView txtMarketName, @NonNull MaterialCardView resultLayout, @NonNull MaterialButton btnCalculate, @NonNull ConstraintLayout layoutMarketSelector, @NonNull ShimmerFrameLayout resultShimmer, @NonNull AppCompatTextView txtResultUnit, @NonNull AppCompatTextView txtLiquidationPrice, @NonNull NestedScrollView rootLayout, @NonNull AppCompatImageView imgSrcCoin, @NonNull AppCompatImageView imgDstCoin) {
    this.rootView = rootView;
    this.txtMarketSymbol = txtMarketSymbol;
    this.inputPrice = inputPrice;
    this.collateral = collateral;
    this.amount = amount;
    this.extentionDay = extentionDay;
    this.txtMarketName = txtMarketName;
    this.resultLayout = resultLayout;
    this.btnCalculate = btnCalculate;
    this.layoutMarketSelector = layoutMarketSelector;
    this.resultShimmer = resultShimmer;
    this.txtResultUnit = txtResultUnit;
    this.txtLiquidationPrice = txtLiquidationPrice;
    this.rootLayout = rootLayout;
    this.imgSrcCoin = imgSrcCoin;
    this.imgDstCoin = imgDstCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalcLiquidBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form. Nothing is attached, and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalcLiquidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout's root and not the parent.
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.calc_liquid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalcLiquidBinding bind(@NonNull View rootView) {
    // id stays in scope after the labeled block, so the failing id is still known when the block
    // is left by break.
    int id;
    // Lookups run in a fixed order, from txt_market_symbol to img_dst_coin. Example: if collateral
    // is absent, id is R.id.collateral at the break, amount and the later views are never looked
    // up, and the exception names collateral.
    missingId: {
      id = R.id.txt_market_symbol;
      AppCompatTextView txtMarketSymbol = rootView.findViewById(id);
      if (txtMarketSymbol == null) {
        break missingId;
      }

      id = R.id.input_price;
      CustomTradeInput inputPrice = rootView.findViewById(id);
      if (inputPrice == null) {
        break missingId;
      }

      id = R.id.collateral;
      CustomTradeInput collateral = rootView.findViewById(id);
      if (collateral == null) {
        break missingId;
      }

      id = R.id.amount;
      CustomTradeInput amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.extention_day;
      CustomTradeInput extentionDay = rootView.findViewById(id);
      if (extentionDay == null) {
        break missingId;
      }

      id = R.id.txt_market_name;
      AppCompatTextView txtMarketName = rootView.findViewById(id);
      if (txtMarketName == null) {
        break missingId;
      }

      id = R.id.result_layout;
      MaterialCardView resultLayout = rootView.findViewById(id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.btn_calculate;
      MaterialButton btnCalculate = rootView.findViewById(id);
      if (btnCalculate == null) {
        break missingId;
      }

      id = R.id.layout_market_selector;
      ConstraintLayout layoutMarketSelector = rootView.findViewById(id);
      if (layoutMarketSelector == null) {
        break missingId;
      }

      id = R.id.result_shimmer;
      ShimmerFrameLayout resultShimmer = rootView.findViewById(id);
      if (resultShimmer == null) {
        break missingId;
      }

      id = R.id.txt_result_unit;
      AppCompatTextView txtResultUnit = rootView.findViewById(id);
      if (txtResultUnit == null) {
        break missingId;
      }

      id = R.id.txt_liquidation_price;
      AppCompatTextView txtLiquidationPrice = rootView.findViewById(id);
      if (txtLiquidationPrice == null) {
        break missingId;
      }

      id = R.id.root_layout;
      NestedScrollView rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.img_src_coin;
      AppCompatImageView imgSrcCoin = rootView.findViewById(id);
      if (imgSrcCoin == null) {
        break missingId;
      }

      id = R.id.img_dst_coin;
      AppCompatImageView imgDstCoin = rootView.findViewById(id);
      if (imgDstCoin == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The cast requires the layout's root to be
      // a ConstraintLayout.
      return new CalcLiquidBinding((ConstraintLayout) rootView, txtMarketSymbol, inputPrice, collateral, amount, extentionDay, txtMarketName, resultLayout, btnCalculate, layoutMarketSelector, resultShimmer, txtResultUnit, txtLiquidationPrice, rootLayout, imgSrcCoin, imgDstCoin);
    }
    // The numeric id becomes its package:type/entry resource name, so the message identifies the
    // missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

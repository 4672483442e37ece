/*
 * Gives typed access to sixteen required views in the calc_loss_profit layout. Callers use
 * inflate, which inflates the layout and passes its root to bind, or call bind on a view already
 * inflated. bind checks each id in order and throws, naming the first one absent; if none is
 * missing it hands the views to the private constructor. Several ids, such as input_price, amount
 * and result_layout, share names with the calc_liquid layout, but each lookup searches only this
 * root's subtree, so the two layouts do not interfere.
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
 * A view binding class for the layout file R.layout.calc_loss_profit.
 */
public final class CalcLossProfitBinding implements ViewBinding {
  /**
   * The private root returned by getRoot, distinct from the NestedScrollView in rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These four inputs are CustomTradeInput, the app's own widget. The layout must declare each of
   * them as that class or a subclass, or bind's assignment raises ClassCastException.
   */
  @NonNull
  public final CustomTradeInput inputPrice;

  @NonNull
  public final CustomTradeInput outputPrice;

  @NonNull
  public final CustomTradeInput amount;

  @NonNull
  public final CustomTradeInput extentionDay;

  @NonNull
  public final ShimmerFrameLayout resultShimmer;

  /**
   * A MaterialCardView in this layout. Code shared with other screens should not assume every
   * resultLayout has the same type.
   */
  @NonNull
  public final MaterialCardView resultLayout;

  @NonNull
  public final NestedScrollView rootLayout;

  @NonNull
  public final AppCompatImageView srcLogo;

  @NonNull
  public final AppCompatImageView dstLogo;

  @NonNull
  public final AppCompatTextView pairSymbol;

  @NonNull
  public final AppCompatTextView pairName;

  @NonNull
  public final MaterialButton calculateButton;

  /**
   * A plain AppCompatTextView here, not a container, so it has no child views to bind.
   */
  @NonNull
  public final AppCompatTextView marketSelector;

  @NonNull
  public final AppCompatTextView resultCurrency;

  @NonNull
  public final AppCompatTextView profitLossValue;

  @NonNull
  public final AppCompatTextView profitLossPercent;

  /**
   * Called only from bind with views already checked for null. It stores them unchanged and
   * performs no lookups of its own.
   */
  private CalcLossProfitBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTradeInput inputPrice, @NonNull CustomTradeInput outputPrice, @NonNull CustomTradeInput amount, @NonNull CustomTradeInput extentionDay, @NonNull ShimmerFrameLayout resultShimmer, @NonNull MaterialCardView resultLayout, @NonNull NestedScrollView rootLayout, @NonNull AppCompatImageView srcLogo, @NonNull AppCompatImageView dstLogo, @NonNull AppCompatTextView pairSymbol, @NonNull AppCompatTextView pairName, @NonNull MaterialButton calculateButton, @NonNull AppCompatTextView marketSelector, @NonNull AppCompatTextView resultCurrency, @NonNull AppCompatTextView profitLossValue, @NonNull AppCompatTextView profitLossPercent) {
    this.rootView = rootView;
    this.inputPrice = inputPrice;
    this.outputPrice = outputPrice;
    this.amount = amount;
    this.extentionDay = extentionDay;
    this.resultShimmer = resultShimmer;
    this.resultLayout = resultLayout;
    this.rootLayout = rootLayout;
    this.srcLogo = srcLogo;
    this.dstLogo = dstLogo;
    this.pairSymbol = pairSymbol;
    this.pairName = pairName;
    this.calculateButton = calculateButton;
    this.marketSelector = marketSelector;
    this.resultCurrency = resultCurrency;
    this.profitLossValue = profitLossValue;
    this.profitLossPercent = profitLossPercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalcLossProfitBinding inflate(@NonNull LayoutInflater inflater) {
    // The form without a parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalcLossProfitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's own root, which bind needs.
    // When attachToParent is true, parent must be non-null because addView is called on it next.
    View root = inflater.inflate(R.layout.calc_loss_profit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalcLossProfitBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, which is why it is declared before the labeled block.
    int id;
    // Checks run in the order the views are listed, and the first null breaks out. Example: if
    // input_price and output_price exist but amount does not, id is R.id.amount at the break,
    // extention_day onward is skipped, and only amount is reported.
    missingId: {
      id = R.id.input_price;
      CustomTradeInput inputPrice = rootView.findViewById(id);
      if (inputPrice == null) {
        break missingId;
      }

      id = R.id.output_price;
      CustomTradeInput outputPrice = rootView.findViewById(id);
      if (outputPrice == null) {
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

      id = R.id.result_shimmer;
      ShimmerFrameLayout resultShimmer = rootView.findViewById(id);
      if (resultShimmer == null) {
        break missingId;
      }

      id = R.id.result_layout;
      MaterialCardView resultLayout = rootView.findViewById(id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.root_layout;
      NestedScrollView rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.src_logo;
      AppCompatImageView srcLogo = rootView.findViewById(id);
      if (srcLogo == null) {
        break missingId;
      }

      id = R.id.dst_logo;
      AppCompatImageView dstLogo = rootView.findViewById(id);
      if (dstLogo == null) {
        break missingId;
      }

      id = R.id.pair_symbol;
      AppCompatTextView pairSymbol = rootView.findViewById(id);
      if (pairSymbol == null) {
        break missingId;
      }

      id = R.id.pair_name;
      AppCompatTextView pairName = rootView.findViewById(id);
      if (pairName == null) {
        break missingId;
      }

      id = R.id.calculate_button;
      MaterialButton calculateButton = rootView.findViewById(id);
      if (calculateButton == null) {
        break missingId;
      }

      id = R.id.market_selector;
      AppCompatTextView marketSelector = rootView.findViewById(id);
      if (marketSelector == null) {
        break missingId;
      }

      id = R.id.result_currency;
      AppCompatTextView resultCurrency = rootView.findViewById(id);
      if (resultCurrency == null) {
        break missingId;
      }

      id = R.id.profit_loss_value;
      AppCompatTextView profitLossValue = rootView.findViewById(id);
      if (profitLossValue == null) {
        break missingId;
      }

      id = R.id.profit_loss_percent;
      AppCompatTextView profitLossPercent = rootView.findViewById(id);
      if (profitLossPercent == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view. The cast requires the layout's root
      // element to be a ConstraintLayout, or ClassCastException is thrown here.
      return new CalcLossProfitBinding((ConstraintLayout) rootView, inputPrice, outputPrice, amount, extentionDay, resultShimmer, resultLayout, rootLayout, srcLogo, dstLogo, pairSymbol, pairName, calculateButton, marketSelector, resultCurrency, profitLossValue, profitLossPercent);
    }
    // getResourceName expands the int id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces during inflate or bind, so removing or renaming any of these ids in the
    // layout breaks this screen as soon as it is inflated.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

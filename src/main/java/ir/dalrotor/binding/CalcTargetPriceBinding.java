/*
 * Gives typed access to fourteen required views in the calc_target_price layout. inflate inflates
 * the layout and passes its root to bind. bind looks up each view by id in a fixed order, throws
 * at the first one absent with its resource name, and otherwise builds the instance through the
 * private constructor. Both resultLayout and rootLayout are ConstraintLayouts here, and the root
 * itself must be one too.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import ir.dalrotor.utils.CustomTradeInput;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.calc_target_price.
 */
public final class CalcTargetPriceBinding implements ViewBinding {
  /**
   * The private root returned by getRoot. rootLayout is a separate ConstraintLayout found inside
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCalculate;

  @NonNull
  public final CustomTradeInput inputPrice;

  /**
   * A TextInputEditText rather than a CustomTradeInput, so it is read like a standard text field.
   */
  @NonNull
  public final TextInputEditText etPercent;

  @NonNull
  public final CustomTradeInput extentionDay;

  @NonNull
  public final AppCompatTextView marketSelector;

  /**
   * A ConstraintLayout in this layout. A view with the same id elsewhere may be of a different
   * class.
   */
  @NonNull
  public final ConstraintLayout resultLayout;

  @NonNull
  public final ShimmerFrameLayout resultShimmer;

  @NonNull
  public final AppCompatTextView tvResultCurrency;

  @NonNull
  public final AppCompatTextView tvExitPrice;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView ivSrcIcon;

  @NonNull
  public final AppCompatImageView ivDstIcon;

  @NonNull
  public final AppCompatTextView tvPairSymbol;

  @NonNull
  public final AppCompatTextView tvPairName;

  /**
   * Receives views that bind has already checked for null, and stores them without further
   * lookups.
   */
  private CalcTargetPriceBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnCalculate, @NonNull CustomTradeInput inputPrice, @NonNull TextInputEditText etPercent, @NonNull CustomTradeInput extentionDay, @NonNull AppCompatTextView marketSelector, @NonNull ConstraintLayout resultLayout, @NonNull ShimmerFrameLayout resultShimmer, @NonNull AppCompatTextView tvResultCurrency, @NonNull AppCompatTextView tvExitPrice, @NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView ivSrcIcon, @NonNull AppCompatImageView ivDstIcon, @NonNull AppCompatTextView tvPairSymbol, @NonNull AppCompatTextView tvPairName) {
    this.rootView = rootView;
    this.btnCalculate = btnCalculate;
    this.inputPrice = inputPrice;
    this.etPercent = etPercent;
    this.extentionDay = extentionDay;
    this.marketSelector = marketSelector;
    this.resultLayout = resultLayout;
    this.resultShimmer = resultShimmer;
    this.tvResultCurrency = tvResultCurrency;
    this.tvExitPrice = tvExitPrice;
    this.rootLayout = rootLayout;
    this.ivSrcIcon = ivSrcIcon;
    this.ivDstIcon = ivDstIcon;
    this.tvPairSymbol = tvPairSymbol;
    this.tvPairName = tvPairName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalcTargetPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalcTargetPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns this layout's root rather than the parent.
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.calc_target_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalcTargetPriceBinding bind(@NonNull View rootView) {
    // id is declared outside the block so the failing id is still available after the break.
    int id;
    // Checking starts with btn_calculate and ends with tv_pair_name. Example: if the first three
    // views exist but extention_day does not, id is R.id.extention_day at the break,
    // market_selector and later views are never looked up, and only extention_day is named.
    missingId: {
      id = R.id.btn_calculate;
      MaterialButton btnCalculate = rootView.findViewById(id);
      if (btnCalculate == null) {
        break missingId;
      }

      id = R.id.input_price;
      CustomTradeInput inputPrice = rootView.findViewById(id);
      if (inputPrice == null) {
        break missingId;
      }

      id = R.id.et_percent;
      TextInputEditText etPercent = rootView.findViewById(id);
      if (etPercent == null) {
        break missingId;
      }

      id = R.id.extention_day;
      CustomTradeInput extentionDay = rootView.findViewById(id);
      if (extentionDay == null) {
        break missingId;
      }

      id = R.id.market_selector;
      AppCompatTextView marketSelector = rootView.findViewById(id);
      if (marketSelector == null) {
        break missingId;
      }

      id = R.id.result_layout;
      ConstraintLayout resultLayout = rootView.findViewById(id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.result_shimmer;
      ShimmerFrameLayout resultShimmer = rootView.findViewById(id);
      if (resultShimmer == null) {
        break missingId;
      }

      id = R.id.tv_result_currency;
      AppCompatTextView tvResultCurrency = rootView.findViewById(id);
      if (tvResultCurrency == null) {
        break missingId;
      }

      id = R.id.tv_exit_price;
      AppCompatTextView tvExitPrice = rootView.findViewById(id);
      if (tvExitPrice == null) {
        break missingId;
      }

      id = R.id.root_layout;
      ConstraintLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.iv_src_icon;
      AppCompatImageView ivSrcIcon = rootView.findViewById(id);
      if (ivSrcIcon == null) {
        break missingId;
      }

      id = R.id.iv_dst_icon;
      AppCompatImageView ivDstIcon = rootView.findViewById(id);
      if (ivDstIcon == null) {
        break missingId;
      }

      id = R.id.tv_pair_symbol;
      AppCompatTextView tvPairSymbol = rootView.findViewById(id);
      if (tvPairSymbol == null) {
        break missingId;
      }

      id = R.id.tv_pair_name;
      AppCompatTextView tvPairName = rootView.findViewById(id);
      if (tvPairName == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The cast requires the layout's root to be
      // a ConstraintLayout, or ClassCastException is thrown.
      return new CalcTargetPriceBinding((ConstraintLayout) rootView, btnCalculate, inputPrice, etPercent, extentionDay, marketSelector, resultLayout, resultShimmer, tvResultCurrency, tvExitPrice, rootLayout, ivSrcIcon, ivDstIcon, tvPairSymbol, tvPairName);
    }
    // The numeric id becomes its full package:type/entry resource name, so the message points at
    // the exact entry.
    String missingId = rootView.getResources().getResourceName(id);
    // This is thrown from inside bind or inflate, so a layout change that drops a required id
    // fails as soon as the screen is inflated.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

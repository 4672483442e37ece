/*
 * Collects the views of the staking calculation screen into typed, non-null fields, including a
 * list, an amount input and a shimmer container around the result. inflate builds
 * R.layout.activity_staking_calculate and passes the root to bind. bind resolves all fifteen views
 * in field order and throws on the first absent ID. The binding only holds references; the
 * screen's code fills the views and wires their listeners.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import ir.dalrotor.utils.CustomTradeInput;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.activity_staking_calculate.
 */
public final class ActivityStakingCalculateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvCurrency;

  @NonNull
  public final AppCompatTextView tvCurrencyUnit;

  @NonNull
  public final AppCompatImageView ivSrcFav;

  /**
   * Bound as a plain RecyclerView reference; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvStakingPeriods;

  @NonNull
  public final AppCompatTextView tvApr;

  @NonNull
  public final AppCompatTextView tvApproximate;

  @NonNull
  public final AppCompatTextView tvApproximateAward;

  /**
   * Cast to CustomTradeInput at the assignment in bind, so a view with ID input_amount of a
   * different class causes ClassCastException there rather than the missing-ID error.
   */
  @NonNull
  public final CustomTradeInput inputAmount;

  @NonNull
  public final AppCompatTextView tvMinStakingAmount;

  @NonNull
  public final AppCompatTextView tvCurrencyName;

  @NonNull
  public final ConstraintLayout layoutSelectMarket;

  @NonNull
  public final MaterialButton btnAprInfo;

  @NonNull
  public final MaterialButton btnCalculate;

  /**
   * A ShimmerFrameLayout wraps its children in an animated placeholder effect; this field exposes
   * the container so callers can start or stop that effect.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerResult;

  /**
   * Private, so a binding can only come from bind, where every argument was checked for null
   * first.
   */
  private ActivityStakingCalculateBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvCurrency, @NonNull AppCompatTextView tvCurrencyUnit, @NonNull AppCompatImageView ivSrcFav, @NonNull RecyclerView rvStakingPeriods, @NonNull AppCompatTextView tvApr, @NonNull AppCompatTextView tvApproximate, @NonNull AppCompatTextView tvApproximateAward, @NonNull CustomTradeInput inputAmount, @NonNull AppCompatTextView tvMinStakingAmount, @NonNull AppCompatTextView tvCurrencyName, @NonNull ConstraintLayout layoutSelectMarket, @NonNull MaterialButton btnAprInfo, @NonNull MaterialButton btnCalculate, @NonNull ShimmerFrameLayout shimmerResult) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvCurrency = tvCurrency;
    this.tvCurrencyUnit = tvCurrencyUnit;
    this.ivSrcFav = ivSrcFav;
    this.rvStakingPeriods = rvStakingPeriods;
    this.tvApr = tvApr;
    this.tvApproximate = tvApproximate;
    this.tvApproximateAward = tvApproximateAward;
    this.inputAmount = inputAmount;
    this.tvMinStakingAmount = tvMinStakingAmount;
    this.tvCurrencyName = tvCurrencyName;
    this.layoutSelectMarket = layoutSelectMarket;
    this.btnAprInfo = btnAprInfo;
    this.btnCalculate = btnCalculate;
    this.shimmerResult = shimmerResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the inflated root has no layout params from XML until a container
   * assigns them.
   */
  @NonNull
  public static ActivityStakingCalculateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStakingCalculateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the return value; when attachToParent is true,
    // the addView below attaches it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_staking_calculate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStakingCalculateBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so a break leaves id on the first view not found. With
    // both tv_apr and btn_calculate absent, tv_apr is reported, because it is searched earlier.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      AppCompatTextView tvCurrency = rootView.findViewById(id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_currency_unit;
      AppCompatTextView tvCurrencyUnit = rootView.findViewById(id);
      if (tvCurrencyUnit == null) {
        break missingId;
      }

      id = R.id.iv_src_fav;
      AppCompatImageView ivSrcFav = rootView.findViewById(id);
      if (ivSrcFav == null) {
        break missingId;
      }

      id = R.id.rv_staking_periods;
      RecyclerView rvStakingPeriods = rootView.findViewById(id);
      if (rvStakingPeriods == null) {
        break missingId;
      }

      id = R.id.tv_apr;
      AppCompatTextView tvApr = rootView.findViewById(id);
      if (tvApr == null) {
        break missingId;
      }

      id = R.id.tv_approximate;
      AppCompatTextView tvApproximate = rootView.findViewById(id);
      if (tvApproximate == null) {
        break missingId;
      }

      id = R.id.tv_approximate_award;
      AppCompatTextView tvApproximateAward = rootView.findViewById(id);
      if (tvApproximateAward == null) {
        break missingId;
      }

      id = R.id.input_amount;
      CustomTradeInput inputAmount = rootView.findViewById(id);
      if (inputAmount == null) {
        break missingId;
      }

      id = R.id.tv_min_staking_amount;
      AppCompatTextView tvMinStakingAmount = rootView.findViewById(id);
      if (tvMinStakingAmount == null) {
        break missingId;
      }

      id = R.id.tv_currency_name;
      AppCompatTextView tvCurrencyName = rootView.findViewById(id);
      if (tvCurrencyName == null) {
        break missingId;
      }

      id = R.id.layout_select_market;
      ConstraintLayout layoutSelectMarket = rootView.findViewById(id);
      if (layoutSelectMarket == null) {
        break missingId;
      }

      id = R.id.btn_apr_info;
      MaterialButton btnAprInfo = rootView.findViewById(id);
      if (btnAprInfo == null) {
        break missingId;
      }

      id = R.id.btn_calculate;
      MaterialButton btnCalculate = rootView.findViewById(id);
      if (btnCalculate == null) {
        break missingId;
      }

      id = R.id.shimmer_result;
      ShimmerFrameLayout shimmerResult = rootView.findViewById(id);
      if (shimmerResult == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root is cast to ConstraintLayout
      // here.
      return new ActivityStakingCalculateBinding((ConstraintLayout) rootView, toolbar, tvCurrency, tvCurrencyUnit, ivSrcFav, rvStakingPeriods, tvApr, tvApproximate, tvApproximateAward, inputAmount, tvMinStakingAmount, tvCurrencyName, layoutSelectMarket, btnAprInfo, btnCalculate, shimmerResult);
    }
    // Converts the failing ID to its package:type/entry name, such as <package>:id/shimmer_result,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the twenty-seven views of the cancel_ocoorder layout under its
 * ConstraintLayout root, so callers use fields instead of repeated lookups. inflate turns the
 * layout resource into a view tree and hands the root to bind. bind looks up each required ID in a
 * fixed order, then either builds the object through the private constructor or throws on the
 * first ID it cannot find. Because bind is the sole route to the constructor, no field of a built
 * instance is null, and the final fields never change after construction.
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

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.cancel_ocoorder.
 */
public final class CancelOCOOrderBinding implements ViewBinding {
  /**
   * The top of the bound tree, exposed only through getRoot and typed as the layout's top-level
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvSide;

  @NonNull
  public final AppCompatTextView tvOrderType;

  @NonNull
  public final AppCompatTextView tvSrcName;

  @NonNull
  public final AppCompatTextView tvDstName;

  @NonNull
  public final AppCompatTextView tvMarket;

  /**
   * ivIconSrc and ivIconDst must be AppCompatImageView or a subclass; any other view type under
   * their IDs makes the typed assignment in bind fail with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivIconSrc;

  @NonNull
  public final AppCompatImageView ivIconDst;

  @NonNull
  public final AppCompatTextView tvMatched;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView matchedIndicator;

  @NonNull
  public final AppCompatTextView tvPriceUnit;

  @NonNull
  public final AppCompatTextView tvAmountUnit;

  /**
   * The fields ending in 2 have their own IDs, such as tv_price2, separate from the unsuffixed
   * ones, so the layout must hold both sets at once.
   */
  @NonNull
  public final AppCompatTextView tvPrice2;

  @NonNull
  public final AppCompatTextView tvPriceUnit2;

  @NonNull
  public final AppCompatTextView tvAmountUnit2;

  @NonNull
  public final AppCompatTextView tvMatched2;

  @NonNull
  public final AppCompatTextView tvAmount2;

  @NonNull
  public final AppCompatTextView tvStopPrice;

  @NonNull
  public final AppCompatTextView tvStopPriceUnit;

  /**
   * The two nested containers are bound like any other view. Views inside them are still found
   * from the root, because findViewById searches the whole subtree and not only direct children.
   */
  @NonNull
  public final ConstraintLayout layoutOrderInfo;

  @NonNull
  public final ConstraintLayout layoutSecondOrderInfo;

  @NonNull
  public final AppCompatTextView slash;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnCancel;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself checks nothing.
   */
  private CancelOCOOrderBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvSide, @NonNull AppCompatTextView tvOrderType, @NonNull AppCompatTextView tvSrcName, @NonNull AppCompatTextView tvDstName, @NonNull AppCompatTextView tvMarket, @NonNull AppCompatImageView ivIconSrc, @NonNull AppCompatImageView ivIconDst, @NonNull AppCompatTextView tvMatched, @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView matchedIndicator, @NonNull AppCompatTextView tvPriceUnit, @NonNull AppCompatTextView tvAmountUnit, @NonNull AppCompatTextView tvPrice2, @NonNull AppCompatTextView tvPriceUnit2, @NonNull AppCompatTextView tvAmountUnit2, @NonNull AppCompatTextView tvMatched2, @NonNull AppCompatTextView tvAmount2, @NonNull AppCompatTextView tvStopPrice, @NonNull AppCompatTextView tvStopPriceUnit, @NonNull ConstraintLayout layoutOrderInfo, @NonNull ConstraintLayout layoutSecondOrderInfo, @NonNull AppCompatTextView slash, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvDescription, @NonNull MaterialButton btnConfirm, @NonNull MaterialButton btnCancel) {
    this.rootView = rootView;
    this.tvSide = tvSide;
    this.tvOrderType = tvOrderType;
    this.tvSrcName = tvSrcName;
    this.tvDstName = tvDstName;
    this.tvMarket = tvMarket;
    this.ivIconSrc = ivIconSrc;
    this.ivIconDst = ivIconDst;
    this.tvMatched = tvMatched;
    this.tvAmount = tvAmount;
    this.tvPrice = tvPrice;
    this.matchedIndicator = matchedIndicator;
    this.tvPriceUnit = tvPriceUnit;
    this.tvAmountUnit = tvAmountUnit;
    this.tvPrice2 = tvPrice2;
    this.tvPriceUnit2 = tvPriceUnit2;
    this.tvAmountUnit2 = tvAmountUnit2;
    this.tvMatched2 = tvMatched2;
    this.tvAmount2 = tvAmount2;
    this.tvStopPrice = tvStopPrice;
    this.tvStopPriceUnit = tvStopPriceUnit;
    this.layoutOrderInfo = layoutOrderInfo;
    this.layoutSecondOrderInfo = layoutSecondOrderInfo;
    this.slash = slash;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
  }

  /**
   * Returns the same root on every call; the return type narrows ViewBinding's View to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelOCOOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelOCOOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the root only picks up layout parameters from the parent;
    // attaching is done by addView just below when asked. A true attachToParent with a null parent
    // fails at that addView call.
    View root = inflater.inflate(R.layout.cancel_ocoorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when an ID is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static CancelOCOOrderBinding bind(@NonNull View rootView) {
    // id tracks the ID being looked up. A null result breaks out of the labeled block with id
    // still holding that ID, and the code after the block turns it into the error message.
    int id;
    missingId: {
      // Lookups stop at the first miss, so if tv_side and btn_cancel were both absent, only
      // tv_side would be reported.
      id = R.id.tv_side;
      AppCompatTextView tvSide = rootView.findViewById(id);
      if (tvSide == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      AppCompatTextView tvOrderType = rootView.findViewById(id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_src_name;
      AppCompatTextView tvSrcName = rootView.findViewById(id);
      if (tvSrcName == null) {
        break missingId;
      }

      id = R.id.tv_dst_name;
      AppCompatTextView tvDstName = rootView.findViewById(id);
      if (tvDstName == null) {
        break missingId;
      }

      id = R.id.tv_market;
      AppCompatTextView tvMarket = rootView.findViewById(id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.iv_icon_src;
      AppCompatImageView ivIconSrc = rootView.findViewById(id);
      if (ivIconSrc == null) {
        break missingId;
      }

      id = R.id.iv_icon_dst;
      AppCompatImageView ivIconDst = rootView.findViewById(id);
      if (ivIconDst == null) {
        break missingId;
      }

      id = R.id.tv_matched;
      AppCompatTextView tvMatched = rootView.findViewById(id);
      if (tvMatched == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      AppCompatTextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.matched_indicator;
      AppCompatTextView matchedIndicator = rootView.findViewById(id);
      if (matchedIndicator == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      AppCompatTextView tvPriceUnit = rootView.findViewById(id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_amount_unit;
      AppCompatTextView tvAmountUnit = rootView.findViewById(id);
      if (tvAmountUnit == null) {
        break missingId;
      }

      id = R.id.tv_price2;
      AppCompatTextView tvPrice2 = rootView.findViewById(id);
      if (tvPrice2 == null) {
        break missingId;
      }

      id = R.id.tv_price_unit2;
      AppCompatTextView tvPriceUnit2 = rootView.findViewById(id);
      if (tvPriceUnit2 == null) {
        break missingId;
      }

      id = R.id.tv_amount_unit2;
      AppCompatTextView tvAmountUnit2 = rootView.findViewById(id);
      if (tvAmountUnit2 == null) {
        break missingId;
      }

      id = R.id.tv_matched2;
      AppCompatTextView tvMatched2 = rootView.findViewById(id);
      if (tvMatched2 == null) {
        break missingId;
      }

      id = R.id.tv_amount2;
      AppCompatTextView tvAmount2 = rootView.findViewById(id);
      if (tvAmount2 == null) {
        break missingId;
      }

      id = R.id.tv_stop_price;
      AppCompatTextView tvStopPrice = rootView.findViewById(id);
      if (tvStopPrice == null) {
        break missingId;
      }

      id = R.id.tv_stop_price_unit;
      AppCompatTextView tvStopPriceUnit = rootView.findViewById(id);
      if (tvStopPriceUnit == null) {
        break missingId;
      }

      id = R.id.layout_order_info;
      ConstraintLayout layoutOrderInfo = rootView.findViewById(id);
      if (layoutOrderInfo == null) {
        break missingId;
      }

      id = R.id.layout_second_order_info;
      ConstraintLayout layoutSecondOrderInfo = rootView.findViewById(id);
      if (layoutSecondOrderInfo == null) {
        break missingId;
      }

      id = R.id.slash;
      AppCompatTextView slash = rootView.findViewById(id);
      if (slash == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MaterialButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Most of them are
      // AppCompatTextView, so swapping two would still compile but would bind those fields to each
      // other's views.
      return new CancelOCOOrderBinding((ConstraintLayout) rootView, tvSide, tvOrderType, tvSrcName, tvDstName, tvMarket, ivIconSrc, ivIconDst, tvMatched, tvAmount, tvPrice, matchedIndicator, tvPriceUnit, tvAmountUnit, tvPrice2, tvPriceUnit2, tvAmountUnit2, tvMatched2, tvAmount2, tvStopPrice, tvStopPriceUnit, layoutOrderInfo, layoutSecondOrderInfo, slash, tvTitle, tvDescription, btnConfirm, btnCancel);
    }
    // getResourceName turns the integer ID into its full resource name (package, type and entry)
    // for a readable message. The exception thrown is a NullPointerException, so callers handling
    // bind failures must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

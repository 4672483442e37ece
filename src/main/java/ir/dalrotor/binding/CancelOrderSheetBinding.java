/*
 * Gives typed access to the twenty-three views of the cancel_order_sheet layout beneath its
 * ConstraintLayout root. Control runs from either inflate overload into bind, which checks each
 * required ID in turn. bind then either passes the found views to the private constructor or
 * throws, naming the first ID it could not find. An instance therefore has every field set, and
 * because the references are final it stays tied to the one tree it was bound to.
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
 * A view binding class for the layout file R.layout.cancel_order_sheet.
 */
public final class CancelOrderSheetBinding implements ViewBinding {
  /**
   * The tree's top view, handed out only by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final AppCompatTextView tvSide;

  /**
   * layoutStopPrice, layoutMatched, layoutOrderDetails and layoutOrderSummary are bound as
   * ConstraintLayout. A different ViewGroup class under one of those IDs fails the typed
   * assignment in bind.
   */
  @NonNull
  public final ConstraintLayout layoutStopPrice;

  @NonNull
  public final AppCompatTextView tvOrderType;

  @NonNull
  public final AppCompatTextView tvSrcName;

  @NonNull
  public final AppCompatTextView tvDstName;

  @NonNull
  public final AppCompatTextView tvMarket;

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
  public final AppCompatTextView tvStopPrice;

  @NonNull
  public final ConstraintLayout layoutMatched;

  @NonNull
  public final AppCompatTextView tvPriceUnit;

  @NonNull
  public final AppCompatTextView tvStopPriceUnit;

  @NonNull
  public final AppCompatTextView tvAmountUnit;

  @NonNull
  public final ConstraintLayout layoutOrderDetails;

  @NonNull
  public final ConstraintLayout layoutOrderSummary;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView slash;

  private CancelOrderSheetBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnConfirm, @NonNull AppCompatTextView tvSide, @NonNull ConstraintLayout layoutStopPrice, @NonNull AppCompatTextView tvOrderType, @NonNull AppCompatTextView tvSrcName, @NonNull AppCompatTextView tvDstName, @NonNull AppCompatTextView tvMarket, @NonNull AppCompatImageView ivIconSrc, @NonNull AppCompatImageView ivIconDst, @NonNull AppCompatTextView tvMatched, @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvStopPrice, @NonNull ConstraintLayout layoutMatched, @NonNull AppCompatTextView tvPriceUnit, @NonNull AppCompatTextView tvStopPriceUnit, @NonNull AppCompatTextView tvAmountUnit, @NonNull ConstraintLayout layoutOrderDetails, @NonNull ConstraintLayout layoutOrderSummary, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView slash) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvSide = tvSide;
    this.layoutStopPrice = layoutStopPrice;
    this.tvOrderType = tvOrderType;
    this.tvSrcName = tvSrcName;
    this.tvDstName = tvDstName;
    this.tvMarket = tvMarket;
    this.ivIconSrc = ivIconSrc;
    this.ivIconDst = ivIconDst;
    this.tvMatched = tvMatched;
    this.tvAmount = tvAmount;
    this.tvPrice = tvPrice;
    this.tvStopPrice = tvStopPrice;
    this.layoutMatched = layoutMatched;
    this.tvPriceUnit = tvPriceUnit;
    this.tvStopPriceUnit = tvStopPriceUnit;
    this.tvAmountUnit = tvAmountUnit;
    this.layoutOrderDetails = layoutOrderDetails;
    this.layoutOrderSummary = layoutOrderSummary;
    this.tvTitle = tvTitle;
    this.tvMessage = tvMessage;
    this.slash = slash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root captured at bind time, typed as ConstraintLayout rather than the
    // interface's View.
    return rootView;
  }

  @NonNull
  public static CancelOrderSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelOrderSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout parameters
    // without adding it. Adding happens only through the explicit addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.cancel_order_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any addView has already happened here, so a failing bind leaves the root attached to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static CancelOrderSheetBinding bind(@NonNull View rootView) {
    // id always holds the ID of the current lookup, so after a break it identifies exactly which
    // view was absent.
    int id;
    missingId: {
      // The two buttons are checked first, so a layout missing btn_cancel reports that ID even if
      // every other view is also absent.
      id = R.id.btn_cancel;
      MaterialButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_side;
      AppCompatTextView tvSide = rootView.findViewById(id);
      if (tvSide == null) {
        break missingId;
      }

      id = R.id.layout_stop_price;
      ConstraintLayout layoutStopPrice = rootView.findViewById(id);
      if (layoutStopPrice == null) {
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

      id = R.id.tv_stop_price;
      AppCompatTextView tvStopPrice = rootView.findViewById(id);
      if (tvStopPrice == null) {
        break missingId;
      }

      id = R.id.layout_matched;
      ConstraintLayout layoutMatched = rootView.findViewById(id);
      if (layoutMatched == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      AppCompatTextView tvPriceUnit = rootView.findViewById(id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_stop_price_unit;
      AppCompatTextView tvStopPriceUnit = rootView.findViewById(id);
      if (tvStopPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_amount_unit;
      AppCompatTextView tvAmountUnit = rootView.findViewById(id);
      if (tvAmountUnit == null) {
        break missingId;
      }

      id = R.id.layout_order_details;
      ConstraintLayout layoutOrderDetails = rootView.findViewById(id);
      if (layoutOrderDetails == null) {
        break missingId;
      }

      id = R.id.layout_order_summary;
      ConstraintLayout layoutOrderSummary = rootView.findViewById(id);
      if (layoutOrderSummary == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.slash;
      AppCompatTextView slash = rootView.findViewById(id);
      if (slash == null) {
        break missingId;
      }

      // The argument order must match the constructor. Many arguments share the type
      // AppCompatTextView, so a swap would compile and quietly bind one field to another's view.
      return new CancelOrderSheetBinding((ConstraintLayout) rootView, btnCancel, btnConfirm, tvSide, layoutStopPrice, tvOrderType, tvSrcName, tvDstName, tvMarket, ivIconSrc, ivIconDst, tvMatched, tvAmount, tvPrice, tvStopPrice, layoutMatched, tvPriceUnit, tvStopPriceUnit, tvAmountUnit, layoutOrderDetails, layoutOrderSummary, tvTitle, tvMessage, slash);
    }
    // The message carries the full resource name from getResources; the exception type is
    // NullPointerException rather than a resource-specific one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the twenty-six child views of the confirm_order_sheet layout. inflate
 * inflates the layout and hands the root to bind, and callers can also call bind directly on a
 * view they inflated themselves. bind checks each ID in declaration order and stops at the first
 * one that is not found, throwing a NullPointerException that names it. Only a root whose lookups
 * all succeed is passed to the private constructor, which stores each view in a final field. The
 * fields are plain references; the instance does no further work of its own.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import de.hdodenhof.circleimageview.CircleImageView;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.confirm_order_sheet.
 */
public final class ConfirmOrderSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A CircleImageView from the circleimageview library. The view under img_src must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView imgSrc;

  /**
   * Bound from R.id.img_destnation. Renaming this field does not change which ID bind reads.
   */
  @NonNull
  public final AppCompatImageView imgDestnation;

  @NonNull
  public final AppCompatTextView unitPriceType;

  /**
   * A ConstraintLayout Group holds references to other views, and visibility set on the group is
   * applied to those views. Callers can therefore show or hide them with this one field.
   */
  @NonNull
  public final Group gpStopLimitPrice;

  /**
   * Also a Group. bind requires it to exist even when the views it references are hidden.
   */
  @NonNull
  public final Group gpTrigger;

  @NonNull
  public final MaterialCardView cardNoticeMarket;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnConfirm;

  /**
   * Values and their units are separate text views under paired IDs, such as tv_fee and
   * tv_fee_unit. Each member of a pair must be set on its own.
   */
  @NonNull
  public final AppCompatTextView tvFee;

  @NonNull
  public final AppCompatTextView tvFeeUnit;

  @NonNull
  public final AppCompatTextView tvReceiveAmount;

  @NonNull
  public final AppCompatTextView tvReceiveUnit;

  @NonNull
  public final AppCompatTextView tvUnitPrice;

  @NonNull
  public final AppCompatTextView tvSide;

  @NonNull
  public final AppCompatTextView tvOrderType;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvAmountUnit;

  @NonNull
  public final AppCompatTextView tvStopLimitPrice;

  @NonNull
  public final AppCompatTextView tvStopLimitPriceUnit;

  @NonNull
  public final AppCompatTextView tvPair;

  @NonNull
  public final AppCompatTextView tvSrcName;

  @NonNull
  public final AppCompatTextView tvDstName;

  @NonNull
  public final AppCompatTextView tvTotalPrice;

  @NonNull
  public final AppCompatTextView tvTotalPriceUnit;

  @NonNull
  public final AppCompatTextView tvTriggerPrice;

  @NonNull
  public final AppCompatTextView tvTriggerPriceUnit;

  /**
   * Twenty-two of the parameters share the type AppCompatTextView, so swapping two arguments still
   * compiles. Arguments must follow this parameter order exactly, as the call at the end of bind
   * does.
   */
  private ConfirmOrderSheetBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView imgSrc, @NonNull AppCompatImageView imgDestnation, @NonNull AppCompatTextView unitPriceType, @NonNull Group gpStopLimitPrice, @NonNull Group gpTrigger, @NonNull MaterialCardView cardNoticeMarket, @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnConfirm, @NonNull AppCompatTextView tvFee, @NonNull AppCompatTextView tvFeeUnit, @NonNull AppCompatTextView tvReceiveAmount, @NonNull AppCompatTextView tvReceiveUnit, @NonNull AppCompatTextView tvUnitPrice, @NonNull AppCompatTextView tvSide, @NonNull AppCompatTextView tvOrderType, @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvAmountUnit, @NonNull AppCompatTextView tvStopLimitPrice, @NonNull AppCompatTextView tvStopLimitPriceUnit, @NonNull AppCompatTextView tvPair, @NonNull AppCompatTextView tvSrcName, @NonNull AppCompatTextView tvDstName, @NonNull AppCompatTextView tvTotalPrice, @NonNull AppCompatTextView tvTotalPriceUnit, @NonNull AppCompatTextView tvTriggerPrice, @NonNull AppCompatTextView tvTriggerPriceUnit) {
    this.rootView = rootView;
    this.imgSrc = imgSrc;
    this.imgDestnation = imgDestnation;
    this.unitPriceType = unitPriceType;
    this.gpStopLimitPrice = gpStopLimitPrice;
    this.gpTrigger = gpTrigger;
    this.cardNoticeMarket = cardNoticeMarket;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvFee = tvFee;
    this.tvFeeUnit = tvFeeUnit;
    this.tvReceiveAmount = tvReceiveAmount;
    this.tvReceiveUnit = tvReceiveUnit;
    this.tvUnitPrice = tvUnitPrice;
    this.tvSide = tvSide;
    this.tvOrderType = tvOrderType;
    this.tvAmount = tvAmount;
    this.tvAmountUnit = tvAmountUnit;
    this.tvStopLimitPrice = tvStopLimitPrice;
    this.tvStopLimitPriceUnit = tvStopLimitPriceUnit;
    this.tvPair = tvPair;
    this.tvSrcName = tvSrcName;
    this.tvDstName = tvDstName;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalPriceUnit = tvTotalPriceUnit;
    this.tvTriggerPrice = tvTriggerPrice;
    this.tvTriggerPriceUnit = tvTriggerPriceUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout params built from its
   * layout_ attributes.
   */
  @NonNull
  public static ConfirmOrderSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmOrderSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and attaching is done by hand below. When
    // attachToParent is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.confirm_order_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing ID throws after the root is already a child of the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ConfirmOrderSheetBinding bind(@NonNull View rootView) {
    // After a break, this still holds the ID whose lookup failed, which the error message relies
    // on.
    int id;
    // Labeled block. Any failed lookup jumps past the return straight to the throw.
    missingId: {
      id = R.id.img_src;
      // findViewById searches the root and its descendants. The generic result is cast on
      // assignment, so a view of the wrong class throws ClassCastException rather than returning
      // null.
      CircleImageView imgSrc = rootView.findViewById(id);
      if (imgSrc == null) {
        break missingId;
      }

      id = R.id.img_destnation;
      AppCompatImageView imgDestnation = rootView.findViewById(id);
      if (imgDestnation == null) {
        break missingId;
      }

      id = R.id.unit_price_type;
      AppCompatTextView unitPriceType = rootView.findViewById(id);
      if (unitPriceType == null) {
        break missingId;
      }

      // A Group is itself a View in the hierarchy, so it is found by ID like any other child.
      id = R.id.gp_stop_limit_price;
      Group gpStopLimitPrice = rootView.findViewById(id);
      if (gpStopLimitPrice == null) {
        break missingId;
      }

      id = R.id.gp_trigger;
      Group gpTrigger = rootView.findViewById(id);
      if (gpTrigger == null) {
        break missingId;
      }

      id = R.id.card_notice_market;
      MaterialCardView cardNoticeMarket = rootView.findViewById(id);
      if (cardNoticeMarket == null) {
        break missingId;
      }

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

      id = R.id.tv_fee;
      AppCompatTextView tvFee = rootView.findViewById(id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_fee_unit;
      AppCompatTextView tvFeeUnit = rootView.findViewById(id);
      if (tvFeeUnit == null) {
        break missingId;
      }

      id = R.id.tv_receive_amount;
      AppCompatTextView tvReceiveAmount = rootView.findViewById(id);
      if (tvReceiveAmount == null) {
        break missingId;
      }

      id = R.id.tv_receive_unit;
      AppCompatTextView tvReceiveUnit = rootView.findViewById(id);
      if (tvReceiveUnit == null) {
        break missingId;
      }

      id = R.id.tv_unit_price;
      AppCompatTextView tvUnitPrice = rootView.findViewById(id);
      if (tvUnitPrice == null) {
        break missingId;
      }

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

      // Other layouts in this package also use tv_amount. The search is confined to rootView, so
      // it returns this layout's view.
      id = R.id.tv_amount;
      AppCompatTextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_unit;
      AppCompatTextView tvAmountUnit = rootView.findViewById(id);
      if (tvAmountUnit == null) {
        break missingId;
      }

      id = R.id.tv_stop_limit_price;
      AppCompatTextView tvStopLimitPrice = rootView.findViewById(id);
      if (tvStopLimitPrice == null) {
        break missingId;
      }

      id = R.id.tv_stop_limit_price_unit;
      AppCompatTextView tvStopLimitPriceUnit = rootView.findViewById(id);
      if (tvStopLimitPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_pair;
      AppCompatTextView tvPair = rootView.findViewById(id);
      if (tvPair == null) {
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

      id = R.id.tv_total_price;
      AppCompatTextView tvTotalPrice = rootView.findViewById(id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_price_unit;
      AppCompatTextView tvTotalPriceUnit = rootView.findViewById(id);
      if (tvTotalPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_trigger_price;
      AppCompatTextView tvTriggerPrice = rootView.findViewById(id);
      if (tvTriggerPrice == null) {
        break missingId;
      }

      id = R.id.tv_trigger_price_unit;
      AppCompatTextView tvTriggerPriceUnit = rootView.findViewById(id);
      if (tvTriggerPriceUnit == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned non-null. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ConfirmOrderSheetBinding((ConstraintLayout) rootView, imgSrc, imgDestnation, unitPriceType, gpStopLimitPrice, gpTrigger, cardNoticeMarket, btnCancel, btnConfirm, tvFee, tvFeeUnit, tvReceiveAmount, tvReceiveUnit, tvUnitPrice, tvSide, tvOrderType, tvAmount, tvAmountUnit, tvStopLimitPrice, tvStopLimitPriceUnit, tvPair, tvSrcName, tvDstName, tvTotalPrice, tvTotalPriceUnit, tvTriggerPrice, tvTriggerPriceUnit);
    }
    // Example: if the first twenty-five views are found but tv_trigger_price_unit is not, id holds
    // that ID here. The message ends with its full name, package:id/tv_trigger_price_unit, and the
    // views found earlier are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

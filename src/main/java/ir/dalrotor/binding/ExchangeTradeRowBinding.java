/*
 * Wraps one row of the exchange trade history layout. inflate builds the row and passes its root
 * to bind. bind checks fifteen ids in a fixed order and reports the first missing one by resource
 * name. Eight views are kept as public fields for filling the row, and the rest only need to
 * exist.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

/**
 * Instances are created only through inflate or bind. All fields are final, so one binding always
 * refers to the single row tree it was built from.
 */
public final class ExchangeTradeRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgBelowFrameIn;

  @NonNull
  public final AppCompatImageView imgBelowFrameOut;

  @NonNull
  public final AppCompatTextView txtAmountPayment;

  @NonNull
  public final AppCompatTextView txtAmountReceived;

  @NonNull
  public final AppCompatTextView txtAmountSrc;

  @NonNull
  public final AppCompatTextView txtAmountSrcPayment;

  @NonNull
  public final AppCompatTextView txtDate;

  @NonNull
  public final AppCompatTextView txtExchangeRateImpl;

  /**
   * Typed as plain View, so any widget class under view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  /**
   * The parameter order matches the lookup order in bind. Only the image views, the text views
   * that are exposed, and the line view are stored.
   */
  private ExchangeTradeRowBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline glCenter,
      @NonNull AppCompatImageView imgBelowFrameIn, @NonNull AppCompatImageView imgBelowFrameOut,
      @NonNull LinearLayout lnrAmount, @NonNull LinearLayout lnrAmountPayment,
      @NonNull AppCompatTextView txtAmountPayment, @NonNull AppCompatTextView txtAmountReceived,
      @NonNull AppCompatTextView txtAmountSrc, @NonNull AppCompatTextView txtAmountSrcPayment,
      @NonNull AppCompatTextView txtDate, @NonNull AppCompatTextView txtExchangeRate,
      @NonNull AppCompatTextView txtExchangeRateImpl,
      @NonNull AppCompatTextView txtPaymentAmount, @NonNull AppCompatTextView txtReceiveAmount,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.imgBelowFrameIn = imgBelowFrameIn;
    this.imgBelowFrameOut = imgBelowFrameOut;
    this.txtAmountPayment = txtAmountPayment;
    this.txtAmountReceived = txtAmountReceived;
    this.txtAmountSrc = txtAmountSrc;
    this.txtAmountSrcPayment = txtAmountSrcPayment;
    this.txtDate = txtDate;
    this.txtExchangeRateImpl = txtExchangeRateImpl;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeTradeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is named exchage_trade_row, spelled as it stands, and that is the name
    // to search for in the resources.
    View root = inflater.inflate(R.layout.exchage_trade_row, parent, false);
    // The inflate call above never attaches, so the row is added to the parent only here, and only
    // when the caller asks for it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExchangeTradeRowBinding bind(@NonNull View rootView) {
    int id;
    // id records each id before its check, so a break leaves the failing id in place for the
    // message below.
    missingId: {
      // gl_center is the first check. A layout without it fails here before any of the text views
      // are examined.
      id = R.id.gl_center;
      Guideline glCenter = rootView.findViewById(id);
      if (glCenter == null) {
        break missingId;
      }

      id = R.id.img_below_frame_in;
      AppCompatImageView imgBelowFrameIn = rootView.findViewById(id);
      if (imgBelowFrameIn == null) {
        break missingId;
      }

      id = R.id.img_below_frame_out;
      AppCompatImageView imgBelowFrameOut = rootView.findViewById(id);
      if (imgBelowFrameOut == null) {
        break missingId;
      }

      id = R.id.lnr_amount;
      LinearLayout lnrAmount = rootView.findViewById(id);
      if (lnrAmount == null) {
        break missingId;
      }

      id = R.id.lnr_amount_payment;
      LinearLayout lnrAmountPayment = rootView.findViewById(id);
      if (lnrAmountPayment == null) {
        break missingId;
      }

      id = R.id.txt_amount_payment;
      AppCompatTextView txtAmountPayment = rootView.findViewById(id);
      if (txtAmountPayment == null) {
        break missingId;
      }

      // The field txtAmountReceived is bound to the id txt_amount_recived, spelled as it stands. A
      // layout must use that exact id.
      id = R.id.txt_amount_recived;
      AppCompatTextView txtAmountReceived = rootView.findViewById(id);
      if (txtAmountReceived == null) {
        break missingId;
      }

      id = R.id.txt_amount_src;
      AppCompatTextView txtAmountSrc = rootView.findViewById(id);
      if (txtAmountSrc == null) {
        break missingId;
      }

      id = R.id.txt_amount_src_payment;
      AppCompatTextView txtAmountSrcPayment = rootView.findViewById(id);
      if (txtAmountSrcPayment == null) {
        break missingId;
      }

      id = R.id.txt_date;
      AppCompatTextView txtDate = rootView.findViewById(id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_exchange_rate;
      AppCompatTextView txtExchangeRate = rootView.findViewById(id);
      if (txtExchangeRate == null) {
        break missingId;
      }

      id = R.id.txt_exchange_rate_impl;
      AppCompatTextView txtExchangeRateImpl = rootView.findViewById(id);
      if (txtExchangeRateImpl == null) {
        break missingId;
      }

      id = R.id.txt_payment_amount;
      AppCompatTextView txtPaymentAmount = rootView.findViewById(id);
      if (txtPaymentAmount == null) {
        break missingId;
      }

      id = R.id.txt_receive_amount;
      AppCompatTextView txtReceiveAmount = rootView.findViewById(id);
      if (txtReceiveAmount == null) {
        break missingId;
      }

      // view_line is the last lookup, so it is reported only when every earlier id is present.
      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The row's layout root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ExchangeTradeRowBinding((ConstraintLayout) rootView, glCenter, imgBelowFrameIn,
          imgBelowFrameOut, lnrAmount, lnrAmountPayment, txtAmountPayment, txtAmountReceived,
          txtAmountSrc, txtAmountSrcPayment, txtDate, txtExchangeRate, txtExchangeRateImpl,
          txtPaymentAmount, txtReceiveAmount, viewLine);
    }
    // For example, if only txt_date is missing, id stops at R.id.txt_date. The message then ends
    // with that name in package:id/txt_date form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

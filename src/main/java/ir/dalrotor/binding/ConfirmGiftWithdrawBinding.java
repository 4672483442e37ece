/*
 * Binds the fragment_confirm_gift_withdraw layout, rooted at a ConstraintLayout, to typed fields
 * for its gift card summary, cost and total texts, confirmation code input, resend controls and
 * continue button. inflate builds the layout and passes the root to bind. bind looks up every
 * required id in one fixed sequence and either constructs the binding or throws for the first id
 * not found. Views such as the dash lines, step texts, background views and most titles are
 * checked and then dropped, so bind still requires them while no field exposes them.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import market.nobitex.testnet.R;

/**
 * Only the three-argument inflate is offered, so callers always state a parent, which may be null,
 * and whether to attach.
 */
public final class ConfirmGiftWithdrawBinding implements ViewBinding {
  /**
   * getRoot returns this; it is the same object that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final AppCompatButton btnResend;

  @NonNull
  public final AppCompatEditText etConfirmCode;

  /**
   * Setting a ConstraintLayout Group's visibility applies it to every view the Group references in
   * the layout, so this field and groupTotal switch several views together.
   */
  @NonNull
  public final Group groupResend;

  @NonNull
  public final Group groupTotal;

  @NonNull
  public final ProgressBar progressBarContinue;

  @NonNull
  public final TextInputLayout textLayoutInputConfirmCode;

  @NonNull
  public final TextView time;

  @NonNull
  public final AppCompatTextView tvGiftCardCurrency;

  @NonNull
  public final AppCompatTextView tvGiftCardPriceType;

  @NonNull
  public final AppCompatTextView tvGiftCardType;

  @NonNull
  public final AppCompatTextView tvGiftCardValue;

  @NonNull
  public final AppCompatTextView tvNotReceived;

  @NonNull
  public final AppCompatTextView tvShippingCostFinal;

  @NonNull
  public final AppCompatTextView tvShippingCostNormal;

  /**
   * bind requires five title views, but only tvTitle4 is kept; the other four cannot be reached
   * from this object.
   */
  @NonNull
  public final AppCompatTextView tvTitle4;

  @NonNull
  public final AppCompatTextView tvTotalAmount;

  @NonNull
  public final AppCompatTextView tvTotalCurrency;

  /**
   * Arguments arrive in the order bind finds them, and each is non-null because bind breaks out
   * before this call if any lookup fails.
   */
  private ConfirmGiftWithdrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundNotice, @NonNull View backgroundTotal,
      @NonNull AppCompatButton btnContinue, @NonNull AppCompatButton btnResend,
      @NonNull ImageView dashLine1, @NonNull ImageView dashLine2, @NonNull ImageView dashLine3,
      @NonNull ImageView dashLine4, @NonNull AppCompatEditText etConfirmCode,
      @NonNull Group groupResend, @NonNull Group groupTotal, @NonNull AppCompatImageView icInfoResult,
      @NonNull ProgressBar progressBarContinue, @NonNull TextView receiverInfoTitle,
      @NonNull NestedScrollView scroll, @NonNull TextView step1, @NonNull TextView step2,
      @NonNull TextView step3, @NonNull TextView step4, @NonNull TextView step5,
      @NonNull TextInputLayout textLayoutInputConfirmCode, @NonNull AppCompatTextView textWarning,
      @NonNull TextView time, @NonNull AppCompatTextView tvGiftCardCurrency,
      @NonNull AppCompatTextView tvGiftCardPriceType, @NonNull AppCompatTextView tvGiftCardType,
      @NonNull AppCompatTextView tvGiftCardValue, @NonNull AppCompatTextView tvNotReceived,
      @NonNull AppCompatTextView tvSendCostCurrency, @NonNull AppCompatTextView tvShippingCostFinal,
      @NonNull AppCompatTextView tvShippingCostNormal, @NonNull AppCompatTextView tvTitle1,
      @NonNull AppCompatTextView tvTitle2, @NonNull AppCompatTextView tvTitle3,
      @NonNull AppCompatTextView tvTitle4, @NonNull AppCompatTextView tvTitle5,
      @NonNull AppCompatTextView tvTotalAmount, @NonNull AppCompatTextView tvTotalCurrency) {
    // Only the root and the views with matching fields are stored; the remaining arguments are not
    // kept after the constructor returns.
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnResend = btnResend;
    this.etConfirmCode = etConfirmCode;
    this.groupResend = groupResend;
    this.groupTotal = groupTotal;
    this.progressBarContinue = progressBarContinue;
    this.textLayoutInputConfirmCode = textLayoutInputConfirmCode;
    this.time = time;
    this.tvGiftCardCurrency = tvGiftCardCurrency;
    this.tvGiftCardPriceType = tvGiftCardPriceType;
    this.tvGiftCardType = tvGiftCardType;
    this.tvGiftCardValue = tvGiftCardValue;
    this.tvNotReceived = tvNotReceived;
    this.tvShippingCostFinal = tvShippingCostFinal;
    this.tvShippingCostNormal = tvShippingCostNormal;
    this.tvTitle4 = tvTitle4;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalCurrency = tvTotalCurrency;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmGiftWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root LayoutParams from parent while
    // still returning the root itself rather than parent.
    View root = inflater.inflate(R.layout.fragment_confirm_gift_withdraw, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmGiftWithdrawBinding bind(@NonNull View rootView) {
    // id holds the id being tried, so the failure path after the labeled block can name it.
    int id;
    // Example: if every view up to tv_gift_card_value exists but tv_not_received is absent, the
    // break leaves id equal to R.id.tv_not_received. tv_send_cost_currency and the later lookups
    // are not attempted, and the message names id/tv_not_received.
    missingId: {
      id = R.id.background_notice;
      // findViewById checks the view itself before its descendants, so an id carried by the root
      // would also satisfy a lookup here.
      View backgroundNotice = rootView.findViewById(id);
      if (backgroundNotice == null) {
        break missingId;
      }

      id = R.id.background_total;
      View backgroundTotal = rootView.findViewById(id);
      if (backgroundTotal == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      AppCompatButton btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      AppCompatButton btnResend = rootView.findViewById(id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.dash_line1;
      ImageView dashLine1 = rootView.findViewById(id);
      if (dashLine1 == null) {
        break missingId;
      }

      id = R.id.dash_line2;
      ImageView dashLine2 = rootView.findViewById(id);
      if (dashLine2 == null) {
        break missingId;
      }

      id = R.id.dash_line3;
      ImageView dashLine3 = rootView.findViewById(id);
      if (dashLine3 == null) {
        break missingId;
      }

      id = R.id.dash_line4;
      ImageView dashLine4 = rootView.findViewById(id);
      if (dashLine4 == null) {
        break missingId;
      }

      id = R.id.et_confirm_code;
      AppCompatEditText etConfirmCode = rootView.findViewById(id);
      if (etConfirmCode == null) {
        break missingId;
      }

      id = R.id.group_resend;
      Group groupResend = rootView.findViewById(id);
      if (groupResend == null) {
        break missingId;
      }

      // The id here is R.id.groupTotal; it must match the layout's id exactly, or bind throws at
      // this step.
      id = R.id.groupTotal;
      Group groupTotal = rootView.findViewById(id);
      if (groupTotal == null) {
        break missingId;
      }

      id = R.id.ic_info_result;
      AppCompatImageView icInfoResult = rootView.findViewById(id);
      if (icInfoResult == null) {
        break missingId;
      }

      id = R.id.progress_bar_continue;
      ProgressBar progressBarContinue = rootView.findViewById(id);
      if (progressBarContinue == null) {
        break missingId;
      }

      id = R.id.receiver_info_title;
      TextView receiverInfoTitle = rootView.findViewById(id);
      if (receiverInfoTitle == null) {
        break missingId;
      }

      // The NestedScrollView is required like any other view here, though the binding keeps no
      // field for it.
      id = R.id.scroll;
      NestedScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.step1;
      TextView step1 = rootView.findViewById(id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      TextView step2 = rootView.findViewById(id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step3;
      TextView step3 = rootView.findViewById(id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.step4;
      TextView step4 = rootView.findViewById(id);
      if (step4 == null) {
        break missingId;
      }

      id = R.id.step5;
      TextView step5 = rootView.findViewById(id);
      if (step5 == null) {
        break missingId;
      }

      id = R.id.text_layout_input_confirm_code;
      TextInputLayout textLayoutInputConfirmCode = rootView.findViewById(id);
      if (textLayoutInputConfirmCode == null) {
        break missingId;
      }

      id = R.id.text_warning;
      AppCompatTextView textWarning = rootView.findViewById(id);
      if (textWarning == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_gift_card_currency;
      AppCompatTextView tvGiftCardCurrency = rootView.findViewById(id);
      if (tvGiftCardCurrency == null) {
        break missingId;
      }

      id = R.id.tv_gift_card_price_type;
      AppCompatTextView tvGiftCardPriceType = rootView.findViewById(id);
      if (tvGiftCardPriceType == null) {
        break missingId;
      }

      id = R.id.tv_gift_card_type;
      AppCompatTextView tvGiftCardType = rootView.findViewById(id);
      if (tvGiftCardType == null) {
        break missingId;
      }

      id = R.id.tv_gift_card_value;
      AppCompatTextView tvGiftCardValue = rootView.findViewById(id);
      if (tvGiftCardValue == null) {
        break missingId;
      }

      id = R.id.tv_not_received;
      AppCompatTextView tvNotReceived = rootView.findViewById(id);
      if (tvNotReceived == null) {
        break missingId;
      }

      id = R.id.tv_send_cost_currency;
      AppCompatTextView tvSendCostCurrency = rootView.findViewById(id);
      if (tvSendCostCurrency == null) {
        break missingId;
      }

      id = R.id.tv_shipping_cost_final;
      AppCompatTextView tvShippingCostFinal = rootView.findViewById(id);
      if (tvShippingCostFinal == null) {
        break missingId;
      }

      id = R.id.tv_shipping_cost_normal;
      AppCompatTextView tvShippingCostNormal = rootView.findViewById(id);
      if (tvShippingCostNormal == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      AppCompatTextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      AppCompatTextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      AppCompatTextView tvTitle3 = rootView.findViewById(id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_title4;
      AppCompatTextView tvTitle4 = rootView.findViewById(id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = R.id.tv_title5;
      AppCompatTextView tvTitle5 = rootView.findViewById(id);
      if (tvTitle5 == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      AppCompatTextView tvTotalAmount = rootView.findViewById(id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_currency;
      AppCompatTextView tvTotalCurrency = rootView.findViewById(id);
      if (tvTotalCurrency == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // thirty-eight lookups have succeeded.
      return new ConfirmGiftWithdrawBinding((ConstraintLayout) rootView, backgroundNotice,
          backgroundTotal, btnContinue, btnResend, dashLine1, dashLine2, dashLine3, dashLine4,
          etConfirmCode, groupResend, groupTotal, icInfoResult, progressBarContinue,
          receiverInfoTitle, scroll, step1, step2, step3, step4, step5, textLayoutInputConfirmCode,
          textWarning, time, tvGiftCardCurrency, tvGiftCardPriceType, tvGiftCardType,
          tvGiftCardValue, tvNotReceived, tvSendCostCurrency, tvShippingCostFinal,
          tvShippingCostNormal, tvTitle1, tvTitle2, tvTitle3, tvTitle4, tvTitle5, tvTotalAmount,
          tvTotalCurrency);
    }
    // getResourceName converts the numeric id into its package:type/entry name; an id unknown to
    // these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carries the failure, so callers get no binding at all rather than one
    // with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the views of the gift card digital amount layout so a screen can reach them through typed
 * fields. inflate builds the tree from R.layout.fragment_gift_card_digital_amount, adds it to a
 * parent if asked, and hands the root to bind. bind looks up each required child by id and fails
 * with a NullPointerException naming the first one it cannot find; otherwise it calls the private
 * constructor. Callers then use getRoot for the whole tree and the public fields for the confirm
 * button, amount input, alert title, currency button and minimum text.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ir.dalrotor.MoneyEditText;

import market.nobitex.testnet.R;

/**
 * The constructor is private, so instances come only from bind, and every field holds a view that
 * bind found in the tree.
 */
public final class GiftCardDigitalAmountBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the return type so callers get the root as
   * a ConstraintLayout rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final MoneyEditText etAmount;

  @NonNull
  public final AppCompatTextView tvAlertTitle;

  @NonNull
  public final AppCompatButton tvCurrency;

  @NonNull
  public final TextView tvMinimum;

  /**
   * Receives every view bind verified, in bind's lookup order, and keeps the root and the five
   * views that have public fields.
   */
  private GiftCardDigitalAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull CardView cardView,
      @NonNull ImageView dashLine1, @NonNull ImageView dashLine2, @NonNull ImageView dashLine3,
      @NonNull ImageView dashLine4, @NonNull MoneyEditText etAmount,
      @NonNull TextView giftCardAmountSubTitle, @NonNull TextView giftCardAmountTitle,
      @NonNull ImageView icAlert, @NonNull TextView step1, @NonNull TextView step2,
      @NonNull TextView step3, @NonNull TextView step4, @NonNull TextView step5,
      @NonNull AppCompatTextView tvAlertTitle, @NonNull AppCompatButton tvCurrency,
      @NonNull TextView tvMinimum) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etAmount = etAmount;
    this.tvAlertTitle = tvAlertTitle;
    this.tvCurrency = tvCurrency;
    this.tvMinimum = tvMinimum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCardDigitalAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params suited to
    // that parent without adding the view yet.
    View root = inflater.inflate(R.layout.fragment_gift_card_digital_amount, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly; attaching happens before bind, so a missing view throws after the root is already
    // in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be a ConstraintLayout, or the cast in the return throws ClassCastException
   * after all lookups succeed; findViewById searches the root and all its descendants.
   */
  @NonNull
  public static GiftCardDigitalAmountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this block with id still holding the lookup that returned null, so lookups
    // run in the order written and only the first missing view is reported; if both cardView and
    // et_amount were absent, the message would name cardView.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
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

      id = R.id.et_amount;
      MoneyEditText etAmount = rootView.findViewById(id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.gift_card_amount_sub_title;
      TextView giftCardAmountSubTitle = rootView.findViewById(id);
      if (giftCardAmountSubTitle == null) {
        break missingId;
      }

      id = R.id.gift_card_amount_title;
      TextView giftCardAmountTitle = rootView.findViewById(id);
      if (giftCardAmountTitle == null) {
        break missingId;
      }

      id = R.id.ic_alert;
      ImageView icAlert = rootView.findViewById(id);
      if (icAlert == null) {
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

      id = R.id.tv_alert_title;
      AppCompatTextView tvAlertTitle = rootView.findViewById(id);
      if (tvAlertTitle == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      AppCompatButton tvCurrency = rootView.findViewById(id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_minimum;
      TextView tvMinimum = rootView.findViewById(id);
      if (tvMinimum == null) {
        break missingId;
      }

      return new GiftCardDigitalAmountBinding((ConstraintLayout) rootView, btnConfirm, cardView,
          dashLine1, dashLine2, dashLine3, dashLine4, etAmount, giftCardAmountSubTitle,
          giftCardAmountTitle, icAlert, step1, step2, step3, step4, step5, tvAlertTitle, tvCurrency,
          tvMinimum);
    }
    // getResourceName expands the int id into its package:type/entry form, which is what ends up
    // in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

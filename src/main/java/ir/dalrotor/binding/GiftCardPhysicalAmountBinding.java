/*
 * Turns the physical gift card amount layout into typed view references. inflate creates the view
 * tree and passes its root to bind, which checks each required child id in order and throws at the
 * first one missing. On success, the private constructor keeps the ConstraintLayout root, the
 * confirm button and the amount text view. The card, the dash lines, the step labels and the alert
 * and cost views must exist, but no reference to them is kept.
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

import market.nobitex.testnet.R;

public final class GiftCardPhysicalAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton confirm;

  @NonNull
  public final AppCompatTextView tvGiftCardAmount;

  /**
   * The root arrives twice, as rootView and as root, and both are the same ConstraintLayout that
   * bind cast. Only rootView, confirm and tvGiftCardAmount are stored.
   */
  private GiftCardPhysicalAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull AppCompatButton confirm, @NonNull ConstraintLayout root,
      @NonNull ImageView dashLine1, @NonNull ImageView dashLine2, @NonNull ImageView dashLine3,
      @NonNull ImageView dashLine4, @NonNull TextView giftCardAmountSubTitle,
      @NonNull TextView giftCardAmountTitle, @NonNull ImageView icAlert, @NonNull TextView step1,
      @NonNull TextView step2, @NonNull TextView step3, @NonNull TextView step4,
      @NonNull TextView step5, @NonNull AppCompatTextView tvAlertTitle,
      @NonNull AppCompatTextView tvCost, @NonNull AppCompatTextView tvGiftCardAmount) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.tvGiftCardAmount = tvGiftCardAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent only supplies layout parameters during inflation. It must be non-null when
   * attachToParent is true, because addView is then called on it directly.
   */
  @NonNull
  public static GiftCardPhysicalAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gift_card_physical_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that contains every required id. findViewById also
   * searches nested children.
   */
  @NonNull
  public static GiftCardPhysicalAmountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatButton confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a ConstraintLayout passes the cardView
      // and confirm checks and then fails here with ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Typed as ImageView, so any ImageView subclass carrying this id passes the check.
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

      // Each of step1 to step5 is required. Removing one of them from the layout makes bind throw
      // with that entry's name, for example step3.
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

      id = R.id.tv_cost;
      AppCompatTextView tvCost = rootView.findViewById(id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tv_gift_card_amount;
      AppCompatTextView tvGiftCardAmount = rootView.findViewById(id);
      if (tvGiftCardAmount == null) {
        break missingId;
      }

      // root is passed both as rootView and as the separate root parameter.
      return new GiftCardPhysicalAmountBinding(root, cardView, confirm, root,
          dashLine1, dashLine2, dashLine3, dashLine4, giftCardAmountSubTitle, giftCardAmountTitle,
          icAlert, step1, step2, step3, step4, step5, tvAlertTitle, tvCost, tvGiftCardAmount);
    }
    // id holds the lookup that failed, and getResourceName turns it into the full
    // package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

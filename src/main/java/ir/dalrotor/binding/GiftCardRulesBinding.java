/*
 * Holds typed references to the gift card rules screen's views. inflate builds the tree from
 * fragment_gift_card_rules and passes it to bind, or a caller binds an existing root. bind
 * requires every listed view to exist, then the constructor keeps the confirm and help buttons,
 * the rules checkbox and the rules text. The root must be a ConstraintLayout.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

public final class GiftCardRulesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final MaterialButton helpButton;

  @NonNull
  public final CheckBox rulesCheckBox;

  @NonNull
  public final AppCompatTextView rulesText;

  /**
   * cardView, icAlert and tvAlertTitle are required by bind but dropped here. Their presence is
   * checked, yet no reference to them is kept.
   */
  private GiftCardRulesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton confirmButton, @NonNull CardView cardView,
      @NonNull CheckBox rulesCheckBox, @NonNull ImageView icAlert,
      @NonNull AppCompatTextView tvAlertTitle, @NonNull MaterialButton helpButton,
      @NonNull AppCompatTextView rulesText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.rulesCheckBox = rulesCheckBox;
    this.helpButton = helpButton;
    this.rulesText = rulesText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCardRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent, while addView
    // below controls attachment.
    View root = inflater.inflate(R.layout.fragment_gift_card_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftCardRulesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, whose ID is then reported. If only
      // tv_help were missing, the first five would be found and the message would name tv_help.
      id = R.id.btn_confirm;
      AppCompatButton confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cb_dalrotor_rules;
      CheckBox rulesCheckBox = rootView.findViewById(id);
      if (rulesCheckBox == null) {
        break missingId;
      }

      id = R.id.ic_alert;
      ImageView icAlert = rootView.findViewById(id);
      if (icAlert == null) {
        break missingId;
      }

      id = R.id.tv_alert_title;
      AppCompatTextView tvAlertTitle = rootView.findViewById(id);
      if (tvAlertTitle == null) {
        break missingId;
      }

      // Despite its ID, tv_help is expected to be a MaterialButton. If the layout's view is of
      // another type, the assignment fails with ClassCastException rather than the missing-view
      // error.
      id = R.id.tv_help;
      MaterialButton helpButton = rootView.findViewById(id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.tv_dalrotor_rules;
      AppCompatTextView rulesText = rootView.findViewById(id);
      if (rulesText == null) {
        break missingId;
      }

      // The root is cast after all lookups, so a non-ConstraintLayout root fails only once every
      // child has been found.
      return new GiftCardRulesBinding((ConstraintLayout) rootView, confirmButton, cardView,
          rulesCheckBox, icAlert, tvAlertTitle, helpButton, rulesText);
    }
    // Converts the failed ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

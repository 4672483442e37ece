/*
 * Wraps the custom_bank layout, whose root is itself a MaterialCardView. bind looks up the card
 * icon and the two text views in order and throws at the first missing one. It reuses the root as
 * the card field, so card and getRoot() return the same object.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

public final class CustomBankBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView cardNumber;

  private CustomBankBinding(@NonNull MaterialCardView rootView, @NonNull ImageView cardIcon,
      @NonNull MaterialCardView card, @NonNull TextView bankName, @NonNull TextView cardNumber) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.card = card;
    this.bankName = bankName;
    this.cardNumber = cardNumber;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without being attached. If attachToParent is true, it is added to
    // parent here, which then must be non-null.
    View root = inflater.inflate(R.layout.custom_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_card;
      ImageView cardIcon = (ImageView) rootView.findViewById(id);
      if (cardIcon == null) {
        break missingId;
      }

      // This step does no lookup: the root is cast directly, so it can never reach the missing-id
      // path. A root of another type fails with a ClassCastException before tv_bank_name is
      // checked.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.tv_bank_name;
      TextView bankName = (TextView) rootView.findViewById(id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.tv_card_number;
      TextView cardNumber = (TextView) rootView.findViewById(id);
      if (cardNumber == null) {
        break missingId;
      }

      return new CustomBankBinding((MaterialCardView) rootView, cardIcon, card, bankName,
          cardNumber);
    }
    // At this point id is iv_card, tv_bank_name or tv_card_number, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

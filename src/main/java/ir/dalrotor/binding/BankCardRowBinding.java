/*
 * Binds the bank card row layout, which has a constraint layout at its top, to typed fields. These
 * are three text views, two images, a progress bar and a plain view. inflate builds the row and
 * hands it to bind. bind looks up seven required views and stops at the first absent one, throwing
 * with that view's resource name. The fields are final and set once by the private constructor, so
 * a row binding always refers to the tree it was built from. Each instance belongs to one inflated
 * row.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class BankCardRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ProgressBar progressDelete;

  @NonNull
  public final TextView statusText;

  /**
   * Plain View rather than a widget type, so it is found under id view_bank_card without any
   * narrower cast.
   */
  @NonNull
  public final View bankCardView;

  private BankCardRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bankName,
      @NonNull TextView cardNumber, @NonNull ImageView deleteImage, @NonNull ImageView iconImage,
      @NonNull ProgressBar progressDelete, @NonNull TextView statusText,
      @NonNull View bankCardView) {
    this.rootView = rootView;
    this.bankName = bankName;
    this.cardNumber = cardNumber;
    this.deleteImage = deleteImage;
    this.iconImage = iconImage;
    this.progressDelete = progressDelete;
    this.statusText = statusText;
    this.bankCardView = bankCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankCardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; the row joins the parent only through the
    // addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.bank_cards_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankCardRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run bank, card_number, delete, icon, progress_delete, status, view_bank_card; if
    // both icon and status were missing, the message would name icon, since it is checked first.
    missingId: {
      id = R.id.bank;
      TextView bankName = rootView.findViewById(id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.card_number;
      TextView cardNumber = rootView.findViewById(id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView deleteImage = rootView.findViewById(id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.progress_delete;
      ProgressBar progressDelete = rootView.findViewById(id);
      if (progressDelete == null) {
        break missingId;
      }

      id = R.id.status;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.view_bank_card;
      View bankCardView = rootView.findViewById(id);
      if (bankCardView == null) {
        break missingId;
      }

      // Every local here passed its null check, so the constructor receives seven non-null views.
      return new BankCardRowBinding((ConstraintLayout) rootView, bankName, cardNumber, deleteImage,
          iconImage, progressDelete, statusText, bankCardView);
    }
    // The id still holds the value assigned just before the failed lookup, which getResourceName
    // turns into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Ties the fragment_delete_price_alert_sheet layout to typed references: the cancel and delete
 * buttons, a direction icon, a status area, and text fields for pair, price, change and
 * description. inflate builds the tree unattached, adds it to the parent if asked, then calls
 * bind. bind looks up ten ids in a fixed order and returns a binding only when all of them exist;
 * otherwise it throws with the resource name of the first absent one. The top card and the title
 * text are required by bind but not exposed.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

public final class DeletePriceAlertSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final AppCompatImageView directionIcon;

  /**
   * Found through the market_status id, separately from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout marketStatusLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView pairText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView changeText;

  /**
   * Parameter order matches the id order used in bind. ivTopLnd and titleText are received but not
   * stored.
   */
  private DeletePriceAlertSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton deleteButton,
      @NonNull AppCompatImageView directionIcon, @NonNull MaterialCardView ivTopLnd,
      @NonNull ConstraintLayout marketStatusLayout, @NonNull TextView descriptionText,
      @NonNull TextView pairText, @NonNull TextView priceText, @NonNull TextView titleText,
      @NonNull TextView changeText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
    this.directionIcon = directionIcon;
    this.marketStatusLayout = marketStatusLayout;
    this.descriptionText = descriptionText;
    this.pairText = pairText;
    this.priceText = priceText;
    this.changeText = changeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeletePriceAlertSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_delete_price_alert_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeletePriceAlertSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step sets id before its lookup. So when the block is left early, id still holds the
    // failing lookup's id for the message below.
    missingId: {
      id = R.id.btn_cancel;
      MaterialButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      MaterialButton deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.iv_direction;
      AppCompatImageView directionIcon = rootView.findViewById(id);
      if (directionIcon == null) {
        break missingId;
      }

      id = R.id.iv_top_lnd;
      MaterialCardView ivTopLnd = rootView.findViewById(id);
      if (ivTopLnd == null) {
        break missingId;
      }

      id = R.id.market_status;
      ConstraintLayout marketStatusLayout = rootView.findViewById(id);
      if (marketStatusLayout == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tv_pair;
      TextView pairText = rootView.findViewById(id);
      if (pairText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      // tv_title must exist even though the binding does not expose it, so removing it from the
      // layout makes bind throw.
      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txt_change;
      TextView changeText = rootView.findViewById(id);
      if (changeText == null) {
        break missingId;
      }

      return new DeletePriceAlertSheetBinding((ConstraintLayout) rootView, cancelButton,
          deleteButton, directionIcon, ivTopLnd, marketStatusLayout, descriptionText, pairText,
          priceText, titleText, changeText);
    }
    // Reached only through a break, because the successful path returns inside the block. The
    // message appends the resolved name, for example one ending in id/txt_change when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

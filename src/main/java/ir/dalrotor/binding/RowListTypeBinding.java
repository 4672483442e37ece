/*
 * Ties the row_list_type layout, whose root is a card, to typed references for an icon, a radio
 * button and a title text. inflate creates a row unattached and adds it to the parent if asked.
 * bind then checks three child ids in order and throws, naming the first one that is absent.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

public final class RowListTypeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as the root, exposed under a second name. bind fills it by casting rather than
   * by lookup.
   */
  @NonNull
  public final MaterialCardView listTypeCard;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView titleText;

  private RowListTypeBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView listTypeCard, @NonNull ImageView icon,
      @NonNull RadioButton radioButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.listTypeCard = listTypeCard;
    this.icon = icon;
    this.radioButton = radioButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowListTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Rows are inflated against parent so their layout parameters match it. With attachToParent
    // false, attaching is left to the caller.
    View root = inflater.inflate(R.layout.row_list_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowListTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a card throws ClassCastException
      // even if all three child ids exist.
      MaterialCardView listTypeCard = (MaterialCardView) rootView;
      id = R.id.iv_icon_list;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.radio_list_type;
      RadioButton radioButton = rootView.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.tv_list_type;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new RowListTypeBinding((MaterialCardView) rootView, listTypeCard, icon, radioButton,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

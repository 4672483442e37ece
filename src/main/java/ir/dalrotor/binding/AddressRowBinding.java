/*
 * Binds address_row, a layout whose root is a MaterialCardView and which is meant to be inflated
 * into a parent. There is no single-argument inflate, so callers always supply a parent and the
 * attach flag. bind checks nine child ids in order and throws with the resource name of the first
 * absent one. The constructor keeps five of them: the copy and delete layouts, the coin icon and
 * two text views. The deposit layout, key-actions layout, and the copy and QR icons must be
 * present but are not stored.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

public final class AddressRowBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout copyAddress;

  @NonNull
  public final LinearLayout deleteAddress;

  /**
   * Bound from the id iv_coin_address, so the field name and the layout id differ; look the view
   * up in the layout by that id.
   */
  @NonNull
  public final AppCompatImageView coinAddressIcon;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvLablesAddress;

  /**
   * card is the same object as rootView, and depositAddressLayout, keyActions, keyCopyIcon and
   * keyQrIcon are accepted without being stored.
   */
  private AddressRowBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card,
      @NonNull LinearLayout copyAddress, @NonNull LinearLayout deleteAddress,
      @NonNull RelativeLayout depositAddressLayout, @NonNull AppCompatImageView coinAddressIcon,
      @NonNull RelativeLayout keyActions, @NonNull ImageView keyCopyIcon,
      @NonNull ImageView keyQrIcon, @NonNull AppCompatTextView tvAddress,
      @NonNull AppCompatTextView tvLablesAddress) {
    this.rootView = rootView;
    this.copyAddress = copyAddress;
    this.deleteAddress = deleteAddress;
    this.coinAddressIcon = coinAddressIcon;
    this.tvAddress = tvAddress;
    this.tvLablesAddress = tvLablesAddress;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the card itself; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.address_row, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressRowBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // instead of the missing-view error.
    MaterialCardView card = (MaterialCardView) rootView;

    // Holds the id of the current lookup, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.copy_address;
      LinearLayout copyAddress = (LinearLayout) rootView.findViewById(id);
      if (copyAddress == null) {
        break missingId;
      }

      id = R.id.delete_address;
      LinearLayout deleteAddress = (LinearLayout) rootView.findViewById(id);
      if (deleteAddress == null) {
        break missingId;
      }

      id = R.id.deposit_address_layout;
      RelativeLayout depositAddressLayout = (RelativeLayout) rootView.findViewById(id);
      if (depositAddressLayout == null) {
        break missingId;
      }

      id = R.id.iv_coin_address;
      AppCompatImageView coinAddressIcon = (AppCompatImageView) rootView.findViewById(id);
      if (coinAddressIcon == null) {
        break missingId;
      }

      id = R.id.key_actions;
      RelativeLayout keyActions = (RelativeLayout) rootView.findViewById(id);
      if (keyActions == null) {
        break missingId;
      }

      id = R.id.key_copy_icon;
      ImageView keyCopyIcon = (ImageView) rootView.findViewById(id);
      if (keyCopyIcon == null) {
        break missingId;
      }

      id = R.id.key_qr_icon;
      ImageView keyQrIcon = (ImageView) rootView.findViewById(id);
      if (keyQrIcon == null) {
        break missingId;
      }

      id = R.id.tv_address;
      AppCompatTextView tvAddress = (AppCompatTextView) rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_lables_address;
      AppCompatTextView tvLablesAddress = (AppCompatTextView) rootView.findViewById(id);
      if (tvLablesAddress == null) {
        break missingId;
      }

      // The cast here and card refer to the same root view, so two constructor arguments are one
      // object.
      return new AddressRowBinding((MaterialCardView) rootView, card, copyAddress, deleteAddress,
          depositAddressLayout, coinAddressIcon, keyActions, keyCopyIcon, keyQrIcon, tvAddress,
          tvLablesAddress);
    }
    // For example, if key_qr_icon is absent, the seven lookups before it succeed, id holds
    // R.id.key_qr_icon, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

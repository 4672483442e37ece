/*
 * Wraps the address_row_sheet layout, which has three AppCompatTextViews under a ConstraintLayout
 * root. inflate builds the row unattached, optionally adds it to a parent, and passes it to bind.
 * bind looks up the three views in order and keeps each one as a public field. If any is absent,
 * bind throws NullPointerException naming the first missing id.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class AddressRowSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView address;

  @NonNull
  public final AppCompatTextView currencyAddress;

  @NonNull
  public final AppCompatTextView labelsAddress;

  /**
   * Stores all three text views; the field names drop the tv_ prefix of their ids, so
   * labelsAddress comes from tv_lables_address.
   */
  private AddressRowSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView address, @NonNull AppCompatTextView currencyAddress,
      @NonNull AppCompatTextView labelsAddress) {
    this.rootView = rootView;
    this.address = address;
    this.currencyAddress = currencyAddress;
    this.labelsAddress = labelsAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressRowSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the row root is returned; parent, when given, only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.address_row_sheet, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressRowSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the exception.
    int id;
    // Lookups run in the order tv_address, tv_currency_address, tv_lables_address, so if the first
    // two are both missing the message names tv_address.
    missingId: {
      id = R.id.tv_address;
      AppCompatTextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.tv_currency_address;
      AppCompatTextView currencyAddress = rootView.findViewById(id);
      if (currencyAddress == null) {
        break missingId;
      }

      id = R.id.tv_lables_address;
      AppCompatTextView labelsAddress = rootView.findViewById(id);
      if (labelsAddress == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a ConstraintLayout.
      return new AddressRowSheetBinding((ConstraintLayout) rootView, address, currencyAddress,
          labelsAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

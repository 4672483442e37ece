/*
 * Wraps the address-book sheet layout so callers reach its views through typed fields instead of
 * repeated lookups. Callers go through inflate, which builds the view tree and passes it to bind,
 * or call bind on a tree they already hold. bind checks five required views in a fixed order and
 * throws at the first one that is absent. Only when all five are found does it run the private
 * constructor.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class AddressBookSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView noAddressLabel;

  @NonNull
  public final RecyclerView addressesList;

  @NonNull
  public final TextView closeText;

  private AddressBookSheetBinding(@NonNull NestedScrollView rootView, @NonNull View cvLineSheet,
      @NonNull AppCompatTextView noAddressLabel, @NonNull RecyclerView addressesList,
      @NonNull TextView closeText, @NonNull AppCompatTextView tvSelectAddress) {
    this.rootView = rootView;
    this.noAddressLabel = noAddressLabel;
    this.addressesList = addressesList;
    this.closeText = closeText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressBookSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the parent supply layout params without
    // adding the view; it is added by hand below only when asked.
    View root = inflater.inflate(R.layout.fragment_address_book_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressBookSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cv_line_sheet;
      View cvLineSheet = rootView.findViewById(id);
      if (cvLineSheet == null) {
        break missingId;
      }

      id = R.id.lbl_no_address;
      AppCompatTextView noAddressLabel = rootView.findViewById(id);
      if (noAddressLabel == null) {
        break missingId;
      }

      id = R.id.rv_addresses;
      RecyclerView addressesList = rootView.findViewById(id);
      if (addressesList == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView closeText = rootView.findViewById(id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.tv_select_address;
      AppCompatTextView tvSelectAddress = rootView.findViewById(id);
      if (tvSelectAddress == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, so every argument is non-null as the
      // annotations promise.
      return new AddressBookSheetBinding((NestedScrollView) rootView, cvLineSheet, noAddressLabel,
          addressesList, closeText, tvSelectAddress);
    }
    // getResourceName turns the int id left by the failed lookup into its full resource name, so a
    // missing rv_addresses yields a message ending in id/rv_addresses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the address-list screen layout to typed fields so callers can reach its views without
 * repeated id lookups. Callers either inflate the layout, which builds the view tree and passes it
 * to bind, or call bind on a tree that already exists. bind looks up every required view by id and
 * creates the object only when all lookups succeed. Otherwise it throws an exception naming the
 * first missing id. The object keeps the root ConstraintLayout plus the add button, the list, the
 * toolbar and the empty-state text, all in final fields.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

public final class AddressListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addAddress;

  @NonNull
  public final RecyclerView rvAddressbook;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvNoAddress;

  /**
   * The constructor is private, so instances come only from bind, after every required view has
   * been found.
   */
  private AddressListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addAddress, @NonNull AppBarLayout appbarAddresslist,
      @NonNull RecyclerView rvAddressbook, @NonNull TextView securityToolbarTitle,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvNoAddress) {
    this.rootView = rootView;
    this.addAddress = addAddress;
    this.rvAddressbook = rvAddressbook;
    this.toolbar = toolbar;
    this.tvNoAddress = tvNoAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the addView call below does the attaching. A non-null
    // parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The labelled block lets any failed lookup break past the return and reach the throw. At that
    // point id still holds the id that was not found.
    missingId: {
      id = R.id.add_address;
      MaterialButton addAddress = rootView.findViewById(id);
      if (addAddress == null) {
        break missingId;
      }

      id = R.id.appbar_addresslist;
      AppBarLayout appbarAddresslist = rootView.findViewById(id);
      if (appbarAddresslist == null) {
        break missingId;
      }

      id = R.id.rv_addressbook;
      RecyclerView rvAddressbook = rootView.findViewById(id);
      if (rvAddressbook == null) {
        break missingId;
      }

      id = R.id.security_toolbar_title;
      TextView securityToolbarTitle = rootView.findViewById(id);
      if (securityToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_no_address;
      AppCompatTextView tvNoAddress = rootView.findViewById(id);
      if (tvNoAddress == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new AddressListBinding((ConstraintLayout) rootView, addAddress, appbarAddresslist,
          rvAddressbook, securityToolbarTitle, toolbar, tvNoAddress);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds activity_address_list_new, exposing its tvNoAddress text, toolbar, add button and
 * RecyclerView. inflate creates the tree and delegates to bind. bind finds the four views in a
 * fixed order and throws on the first absent one, so a binding is only built once all four are
 * present.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.activity_address_list_new.
 */
public final class ActivityAddressListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvNoAddress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind, after each view has been checked for null.
   */
  private ActivityAddressListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvNoAddress, @NonNull Toolbar toolbar, @NonNull MaterialButton addButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.tvNoAddress = tvNoAddress;
    this.toolbar = toolbar;
    this.addButton = addButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is not added
    // anywhere; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_address_list_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressListBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup. For example, if tv_no_address is found but toolbar is
    // not, id equals R.id.toolbar when control leaves the block, and the message names that entry.
    int id;
    missingId: {
      id = R.id.tv_no_address;
      // findViewById searches rootView and its descendants. The result is cast to the declared
      // type on assignment, so a view of an unrelated class under this id throws
      // ClassCastException.
      AppCompatTextView tvNoAddress = rootView.findViewById(id);
      if (tvNoAddress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.add_button;
      MaterialButton addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityAddressListBinding((ConstraintLayout) rootView, tvNoAddress, toolbar, addButton, recyclerView);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

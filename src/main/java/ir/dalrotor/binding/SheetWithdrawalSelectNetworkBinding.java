/*
 * Wraps the sheet_withdrawal_select_network layout: a ConstraintLayout root holding a RecyclerView
 * of networks and a hint text view. The inflate overloads create the tree and call bind, which
 * looks up both children by ID and throws, naming the ID, if either is absent.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.sheet_withdrawal_select_network.
 */
public final class SheetWithdrawalSelectNetworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView networksList;

  @NonNull
  public final AppCompatTextView hint;

  private SheetWithdrawalSelectNetworkBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView networksList, @NonNull AppCompatTextView hint) {
    this.rootView = rootView;
    this.networksList = networksList;
    this.hint = hint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetWithdrawalSelectNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetWithdrawalSelectNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the layout root, not the parent.
    // The parent only supplies layout params, and addView attaches the root when asked.
    View root = inflater.inflate(R.layout.sheet_withdrawal_select_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetWithdrawalSelectNetworkBinding bind(@NonNull View rootView) {
    // networks_list is checked before hint, so when both are missing the error names
    // networks_list. id keeps the failed ID for the message after the break.
    int id;
    missingId: {
      id = R.id.networks_list;
      RecyclerView networksList = rootView.findViewById(id);
      if (networksList == null) {
        break missingId;
      }

      id = R.id.hint;
      AppCompatTextView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      // rootView must itself be the ConstraintLayout root; any other view type fails this cast.
      return new SheetWithdrawalSelectNetworkBinding((ConstraintLayout) rootView, networksList, hint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

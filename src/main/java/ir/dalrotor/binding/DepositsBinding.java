/*
 * Binds the deposits layout, which requires two views: a RecyclerView and a text view. Both
 * inflate overloads inflate the layout and pass its root to bind. bind either returns a binding
 * holding both views or throws with the resource name of the first missing ID.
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
 * A view binding class for the layout file R.layout.deposits.
 */
public final class DepositsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView depositsHistoryRecycler;

  @NonNull
  public final AppCompatTextView noDeposits;

  private DepositsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView depositsHistoryRecycler, @NonNull AppCompatTextView noDeposits) {
    this.rootView = rootView;
    this.depositsHistoryRecycler = depositsHistoryRecycler;
    this.noDeposits = noDeposits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepositsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepositsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.deposits, parent, false);
    // parent must be non-null when attachToParent is true. addView runs before bind, so a bind
    // failure leaves the root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepositsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.deposits_history_recycler;
      RecyclerView depositsHistoryRecycler = rootView.findViewById(id);
      if (depositsHistoryRecycler == null) {
        break missingId;
      }

      // Checked second, so if both views are missing, only deposits_history_recycler appears in
      // the exception message.
      id = R.id.no_deposits;
      AppCompatTextView noDeposits = rootView.findViewById(id);
      if (noDeposits == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after both
      // lookups have passed.
      return new DepositsBinding((ConstraintLayout) rootView, depositsHistoryRecycler, noDeposits);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the ex_change_min_balance layout's root ConstraintLayout and its two MaterialButtons in
 * one immutable object. Both inflate overloads end in bind, which looks each button up by id in a
 * fixed order and fails fast on the first id it cannot find. Callers then read depositButton and
 * closeButton directly and pass getRoot to whatever displays the layout.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.ex_change_min_balance.
 */
public final class ExChangeMinBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton depositButton;

  @NonNull
  public final MaterialButton closeButton;

  /**
   * Private, so instances come only from bind, which has already checked that neither button is
   * null.
   */
  private ExChangeMinBalanceBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton depositButton, @NonNull MaterialButton closeButton) {
    this.rootView = rootView;
    this.depositButton = depositButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExChangeMinBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so layout_*
    // attributes on the root element are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExChangeMinBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ex_change_min_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExChangeMinBalanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.deposit_button;
      MaterialButton depositButton = rootView.findViewById(id);
      if (depositButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      MaterialButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      return new ExChangeMinBalanceBinding((ConstraintLayout) rootView, depositButton, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

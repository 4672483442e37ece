/*
 * Binds a small alert layout with a message text and confirm and cancel buttons. inflate inflates
 * the layout and calls bind, which finds the three views by ID. bind fails with a
 * NullPointerException naming the first missing one; otherwise it stores them with the root.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.alert_order_price.
 */
public final class AlertOrderPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvAlertMessage;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnCancel;

  /**
   * Private; bind passes only non-null views, so the fields need no further checks.
   */
  private AlertOrderPriceBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvAlertMessage, @NonNull MaterialButton btnConfirm, @NonNull MaterialButton btnCancel) {
    this.rootView = rootView;
    this.tvAlertMessage = tvAlertMessage;
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertOrderPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertOrderPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_order_price, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertOrderPriceBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out to the error path, and the order here decides which ID is
    // reported.
    missingId: {
      id = R.id.tv_alert_message;
      AppCompatTextView tvAlertMessage = rootView.findViewById(id);
      if (tvAlertMessage == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MaterialButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException unless the layout root is a
      // ConstraintLayout.
      return new AlertOrderPriceBinding((ConstraintLayout) rootView, tvAlertMessage, btnConfirm, btnCancel);
    }
    // For example, if tv_alert_message and btn_confirm exist but btn_cancel does not, id is
    // R.id.btn_cancel when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the success_request_sheet layout: a ConstraintLayout root and two MaterialButtons,
 * btnClose and btnShowRequests. inflate builds the tree and passes it to bind, which checks both
 * IDs in order. bind throws with the first missing ID's resource name, or else returns a binding
 * holding the root and both buttons.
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
 * A view binding class for the layout file R.layout.success_request_sheet.
 */
public final class SuccessRequestSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnShowRequests;

  private SuccessRequestSheetBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnClose, @NonNull MaterialButton btnShowRequests) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnShowRequests = btnShowRequests;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessRequestSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessRequestSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root. The optional parent only
    // provides layout params until addView attaches the root when asked.
    View root = inflater.inflate(R.layout.success_request_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuccessRequestSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_close is looked up first, so if both buttons are missing the error names btn_close.
      id = R.id.btn_close;
      MaterialButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_show_requests;
      MaterialButton btnShowRequests = rootView.findViewById(id);
      if (btnShowRequests == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not itself a
      // ConstraintLayout.
      return new SuccessRequestSheetBinding((ConstraintLayout) rootView, btnClose, btnShowRequests);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the five child views of the confirm_resource_sheet layout, whose root is a
 * LinearLayout. inflate inflates the layout and passes it to bind, and callers can also call bind
 * on a view they inflated. bind finds the icon, title, body, confirm button and cancel button in
 * that order. It builds an instance only if all five are present, and otherwise throws a
 * NullPointerException naming the first missing ID.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.confirm_resource_sheet.
 */
public final class ConfirmResourceSheetBinding implements ViewBinding {
  /**
   * Unlike the other sheets here, the root type is LinearLayout. bind casts to it, so the layout's
   * top view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain ImageView, so any ImageView subclass placed under iv_icon satisfies bind.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnCancel;

  /**
   * Private, and reached only from bind after all five lookups succeed.
   */
  private ConfirmResourceSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvBody, @NonNull MaterialButton btnConfirm, @NonNull MaterialButton btnCancel) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvBody = tvBody;
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmResourceSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmResourceSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater uses the parent for layout params only. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.confirm_resource_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmResourceSheetBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. A failed lookup breaks to the throw below, and id keeps the ID that failed.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = rootView.findViewById(id);
      if (tvBody == null) {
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

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ConfirmResourceSheetBinding((LinearLayout) rootView, ivIcon, tvTitle, tvBody, btnConfirm, btnCancel);
    }
    // Example: if iv_icon and tv_title are found but tv_body is not, id holds R.id.tv_body. The
    // message ends with package:id/tv_body.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

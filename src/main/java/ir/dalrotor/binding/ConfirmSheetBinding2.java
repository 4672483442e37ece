/*
 * Gives typed access to the five child views of the confirm_sheet_v2 layout. inflate inflates the
 * layout and hands it to bind, and callers can also call bind on a view they inflated. bind looks
 * up title, body, confirm button, cancel button and icon in that order, and only a root with all
 * five reaches the private constructor. Otherwise it throws a NullPointerException naming the
 * first ID that was not found.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.confirm_sheet_v2.
 */
public final class ConfirmSheetBinding2 implements ViewBinding {
  /**
   * getRoot returns this. It is the root passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvBody;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnCancel;

  /**
   * Declared last, and looked up last in bind, so a layout missing iv_icon fails only after the
   * other four lookups succeed.
   */
  @NonNull
  public final AppCompatImageView ivIcon;

  private ConfirmSheetBinding2(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvBody, @NonNull MaterialButton btnConfirm, @NonNull MaterialButton btnCancel, @NonNull AppCompatImageView ivIcon) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvBody = tvBody;
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so no layout params are derived for the root.
   */
  @NonNull
  public static ConfirmSheetBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmSheetBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.confirm_sheet_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmSheetBinding2 bind(@NonNull View rootView) {
    int id;
    // Labeled block. Any failed lookup breaks to the throw, and id still holds the ID that failed.
    missingId: {
      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_body;
      AppCompatTextView tvBody = rootView.findViewById(id);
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

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ConfirmSheetBinding2((ConstraintLayout) rootView, tvTitle, tvBody, btnConfirm, btnCancel, ivIcon);
    }
    // Example: if both tv_body and iv_icon are missing, the lookup stops at tv_body. The message
    // names only package:id/tv_body, and iv_icon is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

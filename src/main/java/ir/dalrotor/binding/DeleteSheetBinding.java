/*
 * Binds the delete_sheet layout: three MaterialButtons, three AppCompatTextViews and one
 * AppCompatImageView inside a ConstraintLayout root. bind resolves the seven ids in declaration
 * order and constructs the binding only when all are present. Both inflate overloads create the
 * tree and finish by calling bind, and getRoot hands back the root.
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
 * A view binding class for the layout file R.layout.delete_sheet.
 */
public final class DeleteSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnCancel, btnConfirm and btnDelete are three separate required buttons; bind fails if any one
   * of their ids is absent from the layout.
   */
  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final MaterialButton btnDelete;

  /**
   * The parameter order must match the argument list in bind; several parameters share a type, so
   * a swap would compile unnoticed.
   */
  private DeleteSheetBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnConfirm, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvMessage, @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvDesc, @NonNull MaterialButton btnDelete) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvTitle = tvTitle;
    this.tvMessage = tvMessage;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.btnDelete = btnDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, leaving the root unattached.
   */
  @NonNull
  public static DeleteSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the root gets matching LayoutParams; false keeps inflate returning
    // the inflated root for bind.
    View root = inflater.inflate(R.layout.delete_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null: with tv_message absent, id ends as R.id.tv_message, and
    // iv_icon, tv_desc and btn_delete are never looked up.
    missingId: {
      id = R.id.btn_cancel;
      MaterialButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      MaterialButton btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires a ConstraintLayout root.
      return new DeleteSheetBinding((ConstraintLayout) rootView, btnCancel, btnConfirm, tvTitle, tvMessage, ivIcon, tvDesc, btnDelete);
    }
    // Maps the int id back to its resource name so the thrown message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives access to three child views of the confirm_registeration_sheet layout. inflate inflates
 * the layout, optionally adds it to a parent, and passes the root to the private constructor. The
 * constructor looks each child up by ID directly.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.confirm_registeration_sheet.
 */
public final class ConfirmRegisterationSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnCancel;

  /**
   * Each child is looked up once here and kept. inflate casts the inflated root to
   * ConstraintLayout, so the layout must have one at its top.
   */
  private ConfirmRegisterationSheetBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.tvAmount = rootView.findViewById(R.id.tv_amount);
    this.btnConfirm = rootView.findViewById(R.id.btn_confirm);
    this.btnCancel = rootView.findViewById(R.id.btn_cancel);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmRegisterationSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. When attachToParent is true, parent must be
    // non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.confirm_registeration_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ConfirmRegisterationSheetBinding((ConstraintLayout) root);
  }
}

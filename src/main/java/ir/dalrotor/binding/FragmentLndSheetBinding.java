/*
 * Binds a sheet layout and exposes two MaterialCardViews as btnCancel and btnOkey. bind also
 * requires a Guideline, a card and a message text, and throws a NullPointerException naming the
 * first of the five ids that is absent. inflate builds the layout and hands its root to bind.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import market.nobitex.testnet.R;

public final class FragmentLndSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MaterialCardView, not a button class, so only View and card methods are available on
   * it.
   */
  @NonNull
  public final MaterialCardView btnCancel;

  @NonNull
  public final MaterialCardView btnOkey;

  private FragmentLndSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView btnCancel, @NonNull MaterialCardView btnOkey,
      @NonNull Guideline glCenterCopy, @NonNull MaterialCardView ivTopLnd,
      @NonNull AppCompatTextView tvCopyMessage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOkey = btnOkey;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLndSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout root; attachment is done manually
    // after this.
    View root = inflater.inflate(R.layout.fragment_lnd_sheet, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLndSheetBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the current lookup, so after a break it names the missing view.
    missingId: {
      id = R.id.btn_cancel;
      MaterialCardView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_okey;
      MaterialCardView btnOkey = rootView.findViewById(id);
      if (btnOkey == null) {
        break missingId;
      }

      // A Guideline is a ConstraintLayout positioning helper; even so, it must be present for bind
      // to succeed.
      id = R.id.gl_center_copy;
      Guideline glCenterCopy = rootView.findViewById(id);
      if (glCenterCopy == null) {
        break missingId;
      }

      id = R.id.iv_top_lnd;
      MaterialCardView ivTopLnd = rootView.findViewById(id);
      if (ivTopLnd == null) {
        break missingId;
      }

      id = R.id.tv_copy_message;
      AppCompatTextView tvCopyMessage = rootView.findViewById(id);
      if (tvCopyMessage == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentLndSheetBinding((ConstraintLayout) rootView, btnCancel, btnOkey,
          glCenterCopy, ivTopLnd, tvCopyMessage);
    }
    // For example, if only gl_center_copy is missing, btn_cancel and btn_okey pass, id is left at
    // R.id.gl_center_copy, and the message ends with id/gl_center_copy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a confirmation sheet layout with three buttons for back, discard changes and save. inflate
 * creates the tree from the layout resource and passes it to bind. bind checks six ids in a fixed
 * order and throws at the first missing one with its resource name. The private constructor keeps
 * the root and the three buttons, while the card and the two text views must exist but are not
 * exposed.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

public final class ShortcutConfirmSheetBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind requires the layout's top element to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnDiscardChanges;

  @NonNull
  public final MaterialButton btnSave;

  /**
   * Private, so instances only come from bind with all six views found.
   */
  private ShortcutConfirmSheetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull MaterialButton btnDiscardChanges,
      @NonNull MaterialButton btnSave, @NonNull MaterialCardView ivTopLnd,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDiscardChanges = btnDiscardChanges;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortcutConfirmSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the addView below does the attaching.
    View root = inflater.inflate(R.layout.shortcut_confirm_sheet, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortcutConfirmSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Checks go btn_back, btn_discard_changes, btn_save, iv_top_lnd, tv_message, tv_title, and the
    // first missing one is reported.
    missingId: {
      id = R.id.btn_back;
      MaterialButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_discard_changes;
      MaterialButton btnDiscardChanges = rootView.findViewById(id);
      if (btnDiscardChanges == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      // Uses the same R.id.iv_top_lnd constant as the add-bank-account layout, so both layouts
      // must keep a MaterialCardView under that id.
      id = R.id.iv_top_lnd;
      MaterialCardView ivTopLnd = rootView.findViewById(id);
      if (ivTopLnd == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout, even though all children
      // were found.
      return new ShortcutConfirmSheetBinding((LinearLayout) rootView, btnBack, btnDiscardChanges,
          btnSave, ivTopLnd, tvMessage, tvTitle);
    }
    // Turns the failing numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

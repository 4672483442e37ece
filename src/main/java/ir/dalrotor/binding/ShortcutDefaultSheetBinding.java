/*
 * Binds the shortcut_default_sheet layout, exposing its cancel and reset buttons. inflate inflates
 * the layout and hands the root to bind. bind checks four required IDs in order and throws naming
 * the first one missing. The root must be a LinearLayout, and each binding wraps only the views it
 * was built from.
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

public final class ShortcutDefaultSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot; cast to LinearLayout only after all four child lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnReset;

  private ShortcutDefaultSheetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnReset,
      @NonNull MaterialCardView ivTopLnd, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnReset = btnReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortcutDefaultSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and attach false gives the root parent-derived layout params;
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.shortcut_default_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortcutDefaultSheetBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each search, a break leaves it on the first missing view. For
    // example, a layout without btn_reset reports btn_reset even if tv_message is also gone.
    missingId: {
      id = R.id.btn_cancel;
      MaterialButton btnCancel = (MaterialButton) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      MaterialButton btnReset = (MaterialButton) rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      // iv_top_lnd must resolve to a MaterialCardView; any other view type under this ID makes the
      // cast throw ClassCastException instead of the missing-view message.
      id = R.id.iv_top_lnd;
      MaterialCardView ivTopLnd = (MaterialCardView) rootView.findViewById(id);
      if (ivTopLnd == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      return new ShortcutDefaultSheetBinding((LinearLayout) rootView, btnCancel, btnReset, ivTopLnd,
          tvMessage);
    }
    // The package:type/entry name from getResourceName replaces the raw integer, so the message
    // points at the layout ID directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the low-balance sheet's add-balance, cancel and exchange buttons. inflate
 * creates the layout and passes its root to bind. bind checks that each required view exists,
 * including the image, the two texts and the toggle view, before constructing the holder. If one
 * is absent, it throws, naming the first missing ID.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

public final class LowBalanceSheetBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The only MaterialButton here; the cast in bind fails if the add_balance view is a plain
   * AppCompatButton.
   */
  public final MaterialButton addBalance;

  public final AppCompatButton btnCancel;

  /**
   * Bound to the view with ID exchange.
   */
  public final AppCompatButton exchangeButton;

  private LowBalanceSheetBinding(ConstraintLayout rootView,
      MaterialButton addBalance, AppCompatButton btnCancel,
      AppCompatButton exchangeButton, AppCompatImageView image,
      AppCompatTextView text, AppCompatTextView title, View viewToggle) {
    this.rootView = rootView;
    this.addBalance = addBalance;
    this.btnCancel = btnCancel;
    this.exchangeButton = exchangeButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LowBalanceSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the sheet root while parent still
    // supplies layout parameters; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_low_balance_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LowBalanceSheetBinding bind(View rootView) {
    int id;
    // Breaking out of this block reports the first missing view.
    missingId: {
      // Checks run in this order and stop at the first null, so the error names the earliest
      // missing ID from add_balance through view_toggle.
      id = R.id.add_balance;
      MaterialButton addBalance = (MaterialButton) rootView.findViewById(id);
      if (addBalance == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatButton btnCancel = (AppCompatButton) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.exchange;
      AppCompatButton exchangeButton = (AppCompatButton) rootView.findViewById(id);
      if (exchangeButton == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = (AppCompatImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = (AppCompatTextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_toggle;
      // A plain View lookup, so a view of any type with this ID passes.
      View viewToggle = rootView.findViewById(id);
      if (viewToggle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LowBalanceSheetBinding((ConstraintLayout) rootView, addBalance, btnCancel,
          exchangeButton, image, text, title, viewToggle);
    }
    // Converts the failed ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the price-difference notice sheet layout, whose root is a ConstraintLayout, and exposes
 * its cancel button, continue button and warning text. inflate creates the tree and passes it to
 * bind. bind resolves seven required child IDs in a fixed order and builds the binding only if all
 * of them are found. Otherwise it throws a NullPointerException naming the first ID that is
 * absent.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class DifferencePriceNoticeSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final AppCompatTextView textWarning;

  /**
   * Private, so only bind creates instances, after all seven lookups succeed. Of the views it
   * receives, only the two buttons and the warning text become fields.
   */
  private DifferencePriceNoticeSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnContinue,
      @NonNull AppCompatImageView icInfoResult, @NonNull AppCompatTextView text,
      @NonNull AppCompatTextView textWarning, @NonNull AppCompatTextView title,
      @NonNull View viewToggle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.textWarning = textWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DifferencePriceNoticeSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false uses the parent only to build layout parameters; attaching is
    // left to the next step.
    View root = inflater.inflate(R.layout.fragment_difference_price_notice_bottom_sheet, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DifferencePriceNoticeSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Example: if btn_cancel and btn_continue exist but ic_info_result does not, id is
    // R.id.ic_info_result when the break runs and becomes the reported name. Later IDs such as
    // title are never checked in that case.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      AppCompatButton btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ic_info_result;
      AppCompatImageView icInfoResult = rootView.findViewById(id);
      if (icInfoResult == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_warning;
      AppCompatTextView textWarning = rootView.findViewById(id);
      if (textWarning == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Requested as a plain View, so any view class with this ID passes.
      id = R.id.view_toggle;
      View viewToggle = rootView.findViewById(id);
      if (viewToggle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all children are found, so a layout with
      // another root class fails here with ClassCastException instead of the named-ID error.
      return new DifferencePriceNoticeSheetBinding((ConstraintLayout) rootView, btnCancel,
          btnContinue, icInfoResult, text, textWarning, title, viewToggle);
    }
    // getResourceName maps the integer ID left from the failed lookup to its "package:type/entry"
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the price_difference_notice_sheet layout and finds a confirm button, a message
 * text view and a cancel button under a ConstraintLayout root. Each inflate overload ends in bind,
 * which checks the three ids in order and throws a NullPointerException naming the first one
 * absent. When it succeeds, the holder keeps each view as a final field.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.price_difference_notice_sheet.
 */
public final class PriceDifferenceNoticeSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final MaterialButton cancelButton;

  private PriceDifferenceNoticeSheetBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton confirmButton, @NonNull AppCompatTextView messageText, @NonNull MaterialButton cancelButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceDifferenceNoticeSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout params unresolved and the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceDifferenceNoticeSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root, not the parent. addView
    // then attaches it only on request, and a null parent with a true flag throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.price_difference_notice_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceDifferenceNoticeSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run confirm, message, cancel. With confirm present and message absent, id is
    // R.id.message_text when the break runs, so the message names message_text.
    missingId: {
      id = R.id.confirm_button;
      MaterialButton confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.message_text;
      // findViewById is generic, so a view with this id that is not an AppCompatTextView throws
      // ClassCastException here instead of reaching the missing-id path.
      AppCompatTextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root cast fails for anything other than a ConstraintLayout.
      return new PriceDifferenceNoticeSheetBinding((ConstraintLayout) rootView, confirmButton, messageText, cancelButton);
    }
    // Converts the failing id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a failed-request layout that other layouts include, wrapping a root
 * ConstraintLayout with two MaterialButtons and four AppCompatTextViews. With no inflate method,
 * the only entry point is bind, which an enclosing binding calls on the view it found for the
 * include. bind checks the six children in order and throws on the first absent id.
 */
package ir.dalrotor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

/**
 * Binding for an included layout (layout_failed_request); it has no inflate method. The parent's bind passes
 * the included root.
 */
public final class FailedRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind fills both from the one root view, so this field is a public
   * handle to the root rather than a separate child.
   */
  @NonNull
  public final ConstraintLayout clFailedRequest;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final AppCompatTextView tvFailedMessage;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvErrorMessage;

  @NonNull
  public final AppCompatTextView errorText;

  private FailedRequestBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clFailedRequest, @NonNull MaterialButton btnRetry, @NonNull MaterialButton retryButton, @NonNull AppCompatTextView tvFailedMessage, @NonNull AppCompatTextView tvError, @NonNull AppCompatTextView tvErrorMessage, @NonNull AppCompatTextView errorText) {
    this.rootView = rootView;
    this.clFailedRequest = clFailedRequest;
    this.btnRetry = btnRetry;
    this.retryButton = retryButton;
    this.tvFailedMessage = tvFailedMessage;
    this.tvError = tvError;
    this.tvErrorMessage = tvErrorMessage;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FailedRequestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast, not looked up, so this step never takes the missingId exit. A root that
      // is not a ConstraintLayout throws ClassCastException here, before any child is checked.
      ConstraintLayout clFailedRequest = (ConstraintLayout) rootView;

      id = R.id.btn_retry;
      MaterialButton btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.retry_button;
      MaterialButton retryButton = rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.tv_failed_message;
      AppCompatTextView tvFailedMessage = rootView.findViewById(id);
      if (tvFailedMessage == null) {
        break missingId;
      }

      id = R.id.tv_error;
      AppCompatTextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      AppCompatTextView tvErrorMessage = rootView.findViewById(id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.error_text;
      AppCompatTextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      return new FailedRequestBinding((ConstraintLayout) rootView, clFailedRequest, btnRetry, retryButton, tvFailedMessage, tvError, tvErrorMessage, errorText);
    }
    // Here id holds the last id assigned before the break. For example, if btn_retry and
    // retry_button exist but tv_failed_message does not, the message ends with the resource name
    // of tv_failed_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

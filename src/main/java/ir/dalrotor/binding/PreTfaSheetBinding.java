/*
 * Wraps the pre_tfa_sheet layout, finding a yes and a no MaterialButton under a ConstraintLayout
 * root and exposing them as final fields. Both inflate overloads lead to bind, which fails fast
 * when either id is absent.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.pre_tfa_sheet.
 */
public final class PreTfaSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton yesButton;

  @NonNull
  public final MaterialButton noButton;

  private PreTfaSheetBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton yesButton, @NonNull MaterialButton noButton) {
    this.rootView = rootView;
    this.yesButton = yesButton;
    this.noButton = noButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreTfaSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreTfaSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView is the only path that attaches the
    // view, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.pre_tfa_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreTfaSheetBinding bind(@NonNull View rootView) {
    int id;
    // If yes_button is absent, no_button is never searched and the message names yes_button. The
    // order of the lookups decides which id is reported.
    missingId: {
      id = R.id.yes_button;
      MaterialButton yesButton = rootView.findViewById(id);
      if (yesButton == null) {
        break missingId;
      }

      id = R.id.no_button;
      MaterialButton noButton = rootView.findViewById(id);
      if (noButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other type throws ClassCastException, not the
      // NullPointerException below.
      return new PreTfaSheetBinding((ConstraintLayout) rootView, yesButton, noButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

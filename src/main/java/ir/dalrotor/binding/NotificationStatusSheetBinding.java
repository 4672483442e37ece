/*
 * Binds the notification_status_sheet layout, exposing its open-settings and don't-show-again
 * buttons as typed fields. inflate creates the layout and delegates to bind, which finds both
 * buttons by id before building the object and throws if either is absent.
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
 * A view binding class for the layout file R.layout.notification_status_sheet.
 */
public final class NotificationStatusSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton openSettingsButton;

  @NonNull
  public final MaterialButton dontShowAgainButton;

  /**
   * Private so that bind is the only path to an instance; it stores the references with no checks
   * of its own.
   */
  private NotificationStatusSheetBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton openSettingsButton, @NonNull MaterialButton dontShowAgainButton) {
    this.rootView = rootView;
    this.openSettingsButton = openSettingsButton;
    this.dontShowAgainButton = dontShowAgainButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationStatusSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationStatusSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_status_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationStatusSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.open_settings_button;
      MaterialButton openSettingsButton = rootView.findViewById(id);
      if (openSettingsButton == null) {
        break missingId;
      }

      // Checked only if open_settings_button was found; when both are missing, the error names
      // open_settings_button because it is looked up first.
      id = R.id.dont_show_again_button;
      MaterialButton dontShowAgainButton = rootView.findViewById(id);
      if (dontShowAgainButton == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root, matching the getRoot return type.
      return new NotificationStatusSheetBinding((ConstraintLayout) rootView, openSettingsButton, dontShowAgainButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

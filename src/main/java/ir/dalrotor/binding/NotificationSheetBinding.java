/*
 * Binds the notification status sheet layout, exposing the alert-activation button and the
 * don't-show-again text as fields. bind requires six views to be present before it builds the
 * binding. inflate builds the tree and passes its root to bind. bind either returns the binding or
 * throws NullPointerException with the resource name of the first id not found.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class NotificationSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton activateAlerts;

  @NonNull
  public final AppCompatTextView dontShowMessage;

  private NotificationSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton activateAlerts, @NonNull AppCompatTextView dontShowMessage,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView text,
      @NonNull AppCompatTextView title, @NonNull View viewToggle) {
    this.rootView = rootView;
    this.activateAlerts = activateAlerts;
    this.dontShowMessage = dontShowMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSheetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind searches. Attaching
    // is left to the optional addView so it happens at most once.
    View root = inflater.inflate(R.layout.fragment_notification_status_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Each check either breaks out or falls through toward the return. Code after the block
    // therefore runs only when some lookup returned null, and id then holds that view's id.
    missingId: {
      id = R.id.activate_alerts;
      MaterialButton activateAlerts = rootView.findViewById(id);
      if (activateAlerts == null) {
        break missingId;
      }

      id = R.id.dont_show_message;
      AppCompatTextView dontShowMessage = rootView.findViewById(id);
      if (dontShowMessage == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_toggle;
      View viewToggle = rootView.findViewById(id);
      if (viewToggle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once all six views are found. A root of another
      // class throws ClassCastException here instead of the missing-view error.
      return new NotificationSheetBinding((ConstraintLayout) rootView, activateAlerts,
          dontShowMessage, image, text, title, viewToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

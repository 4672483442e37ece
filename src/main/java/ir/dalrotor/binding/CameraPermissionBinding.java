/*
 * Wraps a camera_permission view tree whose root is a LinearLayout and keeps typed references to
 * its cancel_button and confirm_button views. Either inflate overload builds the tree and passes
 * the root to bind, or a caller runs bind on a tree it already has. bind is the only way to reach
 * the private constructor, so every instance has both buttons set.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.camera_permission.
 */
public final class CameraPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  private CameraPermissionBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton cancelButton, @NonNull MaterialButton confirmButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent, which leaves the new root
    // detached with no container-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false, so the root receives layout
    // parameters from that parent but is not added to it. If attachToParent is true, the parent
    // must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.camera_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraPermissionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup fails and breaks out of the labeled block, id
    // still names the view that was missing.
    missingId: {
      id = R.id.cancel_button;
      MaterialButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      MaterialButton confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a LinearLayout.
      return new CameraPermissionBinding((LinearLayout) rootView, cancelButton, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fragment_margin_ratio_des view tree in a typed holder. Both inflate overloads end in
 * bind, which looks up the one required close button. bind builds the holder only if that button
 * is found and throws otherwise, so every instance holds a non-null root and button.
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
 * A view binding class for the layout file R.layout.fragment_margin_ratio_des.
 */
public final class FragmentMarginRatioDesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton closeButton;

  private FragmentMarginRatioDesBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton closeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarginRatioDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarginRatioDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attach is always
    // false, so the call returns the inflated root rather than the parent; attaching is done below
    // if requested.
    View root = inflater.inflate(R.layout.fragment_margin_ratio_des, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument overload passes null with
    // false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarginRatioDesBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block early skips the return and goes to the error lines below, with id
    // still naming the lookup that failed.
    missingId: {
      id = R.id.close_button;
      MaterialButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root class fails
      // here with ClassCastException.
      return new FragmentMarginRatioDesBinding((ConstraintLayout) rootView, closeButton);
    }
    // getResourceName turns the integer id into a readable name of the form
    // package:id/close_button for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

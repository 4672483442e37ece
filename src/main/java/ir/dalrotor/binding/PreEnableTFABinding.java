/*
 * Builds a holder for the pre_enable_tfa layout: its ConstraintLayout root and two MaterialButtons
 * found by id. Inflation and binding are separate steps, so a tree inflated elsewhere can still be
 * wrapped through bind, which fails with a NullPointerException naming the first id it cannot
 * find.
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
 * A view binding class for the layout file R.layout.pre_enable_tfa.
 */
public final class PreEnableTFABinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton enableButton;

  @NonNull
  public final MaterialButton settingsButton;

  private PreEnableTFABinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton enableButton, @NonNull MaterialButton settingsButton) {
    this.rootView = rootView;
    this.enableButton = enableButton;
    this.settingsButton = settingsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreEnableTFABinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root stays detached and its XML
    // layout params are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreEnableTFABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the inflater returns the layout root itself instead of
    // the parent. A true flag needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.pre_enable_tfa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreEnableTFABinding bind(@NonNull View rootView) {
    int id;
    // The enable button is checked first. The first null skips the return and leaves id set to
    // that button's id, which the exception turns into a resource name.
    missingId: {
      id = R.id.enable_button;
      MaterialButton enableButton = rootView.findViewById(id);
      if (enableButton == null) {
        break missingId;
      }

      id = R.id.settings_button;
      MaterialButton settingsButton = rootView.findViewById(id);
      if (settingsButton == null) {
        break missingId;
      }

      // This cast fails for any root type other than ConstraintLayout.
      return new PreEnableTFABinding((ConstraintLayout) rootView, enableButton, settingsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the cancellation_success layout, a ConstraintLayout holding two required buttons, btn_back
 * and btn_view_plans. Both inflate overloads end in bind, which looks up each ID and either builds
 * the object or throws naming the ID it could not find.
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
 * A view binding class for the layout file R.layout.cancellation_success.
 */
public final class CancellationSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnViewPlans;

  private CancellationSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnBack, @NonNull MaterialButton btnViewPlans) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnViewPlans = btnViewPlans;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancellationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancellationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. The explicit addView below does the
    // attaching and fails if attachToParent is true while the parent is null.
    View root = inflater.inflate(R.layout.cancellation_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing ID throws with the root already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static CancellationSuccessBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the absent view for the
    // message below.
    int id;
    missingId: {
      id = R.id.btn_back;
      MaterialButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_view_plans;
      MaterialButton btnViewPlans = rootView.findViewById(id);
      if (btnViewPlans == null) {
        break missingId;
      }

      // Requires the view passed in to be a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new CancellationSuccessBinding((ConstraintLayout) rootView, btnBack, btnViewPlans);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

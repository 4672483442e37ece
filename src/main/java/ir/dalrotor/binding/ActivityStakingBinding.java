/*
 * Binds the staking screen's toolbar, plans button and plans label to typed fields. inflate builds
 * R.layout.activity_staking and hands the root to bind, which looks up the three views in order.
 * It throws on the first absent one or returns a binding whose fields are all non-null.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.activity_staking.
 */
public final class ActivityStakingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialButton btnUserPlans;

  @NonNull
  public final AppCompatTextView tvMyPlans;

  /**
   * Private: bind is the only caller and passes only views it has already checked for null.
   */
  private ActivityStakingBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull MaterialButton btnUserPlans, @NonNull AppCompatTextView tvMyPlans) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.btnUserPlans = btnUserPlans;
    this.tvMyPlans = tvMyPlans;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStakingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; any attaching happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_staking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStakingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run toolbar, then btn_user_plans, then tv_my_plans; a break keeps the ID of the
    // first view not found, and that ID is reported by the throw below.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.btn_user_plans;
      MaterialButton btnUserPlans = rootView.findViewById(id);
      if (btnUserPlans == null) {
        break missingId;
      }

      id = R.id.tv_my_plans;
      AppCompatTextView tvMyPlans = rootView.findViewById(id);
      if (tvMyPlans == null) {
        break missingId;
      }

      // Casting the root happens only after all three lookups succeed, so a non-ConstraintLayout
      // root fails here with ClassCastException.
      return new ActivityStakingBinding((ConstraintLayout) rootView, toolbar, btnUserPlans, tvMyPlans);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the plan_fragment layout with typed fields for the plans recycler list, a shimmer
 * placeholder and two containers for current and history content. inflate produces the root and
 * forwards it to bind, which finds the four children by id, in order, before the private
 * constructor runs.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.plan_fragment.
 */
public final class PlanFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPlans;

  @NonNull
  public final ShimmerFrameLayout shimmerPlanPeriod;

  @NonNull
  public final ConstraintLayout layoutCurrent;

  @NonNull
  public final ConstraintLayout layoutHistory;

  private PlanFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvPlans, @NonNull ShimmerFrameLayout shimmerPlanPeriod, @NonNull ConstraintLayout layoutCurrent, @NonNull ConstraintLayout layoutHistory) {
    this.rootView = rootView;
    this.rvPlans = rvPlans;
    this.shimmerPlanPeriod = shimmerPlanPeriod;
    this.layoutCurrent = layoutCurrent;
    this.layoutHistory = layoutHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation so that the parent, when given, still supplies
    // layout params to the root.
    View root = inflater.inflate(R.layout.plan_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Exiting this labeled block by break skips the return and falls through to the error path,
    // with id set to the last attempted lookup.
    missingId: {
      id = R.id.rv_plans;
      RecyclerView rvPlans = rootView.findViewById(id);
      if (rvPlans == null) {
        break missingId;
      }

      id = R.id.shimmer_plan_period;
      ShimmerFrameLayout shimmerPlanPeriod = rootView.findViewById(id);
      if (shimmerPlanPeriod == null) {
        break missingId;
      }

      id = R.id.layout_current;
      ConstraintLayout layoutCurrent = rootView.findViewById(id);
      if (layoutCurrent == null) {
        break missingId;
      }

      id = R.id.layout_history;
      ConstraintLayout layoutHistory = rootView.findViewById(id);
      if (layoutHistory == null) {
        break missingId;
      }

      // Only reached after four non-null lookups; the root cast must match the ConstraintLayout
      // type promised by getRoot.
      return new PlanFragmentBinding((ConstraintLayout) rootView, rvPlans, shimmerPlanPeriod, layoutCurrent, layoutHistory);
    }
    // Example: with rv_plans and shimmer_plan_period present but layout_current missing, the
    // message reports layout_current and layout_history is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

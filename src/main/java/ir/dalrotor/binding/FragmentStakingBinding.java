/*
 * Keeps typed references to the views of the staking layout: an app bar, two plan lists with
 * shimmer placeholders, a filter area with a search field and two switches, three buttons, an
 * empty-state image and text, a Group, and a nested FailedRequestBinding. The inflate overloads
 * build the tree from R.layout.fragment_staking and pass its root to bind. bind searches eighteen
 * ids in a fixed order and fails fast with NullPointerException on the first missing one. When all
 * are present it hands them to the private constructor, and the resulting fields never change.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.fragment_staking.
 */
public final class FragmentStakingBinding implements ViewBinding {
  /**
   * The exact root bind received, cast to ConstraintLayout; getRoot returns it without inflating
   * again.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarStaking;

  /**
   * A ConstraintLayout inside the tree under cl_plans_staking, separate from rootView even though
   * both share a type; filterLayout is a third one.
   */
  @NonNull
  public final ConstraintLayout clPlansStaking;

  /**
   * A nested binding, not a view: bind wraps the view found under R.id.include with
   * FailedRequestBinding.bind, and the included layout's children are reached through it.
   */
  @NonNull
  public final FailedRequestBinding include;

  /**
   * A ShimmerFrameLayout from the com.facebook.shimmer library; shimmerPopularPlan is a second,
   * separate one.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerPlanPeriod;

  @NonNull
  public final RecyclerView rvPlans;

  @NonNull
  public final ConstraintLayout filterLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerPopularPlan;

  @NonNull
  public final AppCompatTextView popularPlans;

  @NonNull
  public final RecyclerView rvPopularPlans;

  /**
   * A ConstraintLayout Group; its visibility is applied to the views it references in the layout.
   */
  @NonNull
  public final Group ivGroup;

  @NonNull
  public final TextInputEditText etSearch;

  /**
   * switchOpen and switchBalance are both SwitchCompat with separate ids, so each keeps its own
   * checked state.
   */
  @NonNull
  public final SwitchCompat switchOpen;

  @NonNull
  public final SwitchCompat switchBalance;

  @NonNull
  public final MaterialButton btnCalculator;

  @NonNull
  public final MaterialButton btnFaq;

  @NonNull
  public final MaterialButton btnGuide;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final AppCompatTextView tvEmpty;

  /**
   * Arguments are positional and several share a type (two ConstraintLayouts, two
   * ShimmerFrameLayouts, two RecyclerViews, two SwitchCompats, three MaterialButtons, two
   * AppCompatTextViews). A swap in bind's call compiles but points fields at the wrong views.
   */
  private FragmentStakingBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbarStaking, @NonNull ConstraintLayout clPlansStaking, @NonNull FailedRequestBinding include, @NonNull ShimmerFrameLayout shimmerPlanPeriod, @NonNull RecyclerView rvPlans, @NonNull ConstraintLayout filterLayout, @NonNull ShimmerFrameLayout shimmerPopularPlan, @NonNull AppCompatTextView popularPlans, @NonNull RecyclerView rvPopularPlans, @NonNull Group ivGroup, @NonNull TextInputEditText etSearch, @NonNull SwitchCompat switchOpen, @NonNull SwitchCompat switchBalance, @NonNull MaterialButton btnCalculator, @NonNull MaterialButton btnFaq, @NonNull MaterialButton btnGuide, @NonNull AppCompatImageView ivEmpty, @NonNull AppCompatTextView tvEmpty) {
    this.rootView = rootView;
    this.appbarStaking = appbarStaking;
    this.clPlansStaking = clPlansStaking;
    this.include = include;
    this.shimmerPlanPeriod = shimmerPlanPeriod;
    this.rvPlans = rvPlans;
    this.filterLayout = filterLayout;
    this.shimmerPopularPlan = shimmerPopularPlan;
    this.popularPlans = popularPlans;
    this.rvPopularPlans = rvPopularPlans;
    this.ivGroup = ivGroup;
    this.etSearch = etSearch;
    this.switchOpen = switchOpen;
    this.switchBalance = switchBalance;
    this.btnCalculator = btnCalculator;
    this.btnFaq = btnFaq;
    this.btnGuide = btnGuide;
    this.ivEmpty = ivEmpty;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStakingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root instead of the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.fragment_staking, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at addView, so that pairing must be avoided.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStakingBinding bind(@NonNull View rootView) {
    // Rewritten before every search; after a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.appbar_staking;
      AppBarLayout appbarStaking = rootView.findViewById(id);
      if (appbarStaking == null) {
        break missingId;
      }

      id = R.id.cl_plans_staking;
      // The generic lookup is cast on assignment; a view of a different class under
      // cl_plans_staking throws ClassCastException here, before the null check.
      ConstraintLayout clPlansStaking = rootView.findViewById(id);
      if (clPlansStaking == null) {
        break missingId;
      }

      id = R.id.include;
      // Only presence is checked here; the typed contents come from the nested binding built next.
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // Runs after the null check, so the nested bind never gets null. Anything thrown inside it
      // propagates out of this bind, as there is no try.
      FailedRequestBinding binding_include = FailedRequestBinding.bind(include);

      id = R.id.shimmer_plan_period;
      // First of two shimmer lookups; if this one is missing, shimmer_popular_plan is never
      // searched.
      ShimmerFrameLayout shimmerPlanPeriod = rootView.findViewById(id);
      if (shimmerPlanPeriod == null) {
        break missingId;
      }

      id = R.id.rv_plans;
      RecyclerView rvPlans = rootView.findViewById(id);
      if (rvPlans == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      ConstraintLayout filterLayout = rootView.findViewById(id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.shimmer_popular_plan;
      ShimmerFrameLayout shimmerPopularPlan = rootView.findViewById(id);
      if (shimmerPopularPlan == null) {
        break missingId;
      }

      id = R.id.popular_plans;
      AppCompatTextView popularPlans = rootView.findViewById(id);
      if (popularPlans == null) {
        break missingId;
      }

      id = R.id.rv_popular_plans;
      RecyclerView rvPopularPlans = rootView.findViewById(id);
      if (rvPopularPlans == null) {
        break missingId;
      }

      id = R.id.iv_group;
      // A Group is found like any view, since it is a View subclass that stays in the tree.
      Group ivGroup = rootView.findViewById(id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.et_search;
      TextInputEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.switch_open;
      // Checked before switch_balance, so a layout lacking both reports switch_open.
      SwitchCompat switchOpen = rootView.findViewById(id);
      if (switchOpen == null) {
        break missingId;
      }

      id = R.id.switch_balance;
      SwitchCompat switchBalance = rootView.findViewById(id);
      if (switchBalance == null) {
        break missingId;
      }

      id = R.id.btn_calculator;
      MaterialButton btnCalculator = rootView.findViewById(id);
      if (btnCalculator == null) {
        break missingId;
      }

      id = R.id.btn_faq;
      MaterialButton btnFaq = rootView.findViewById(id);
      if (btnFaq == null) {
        break missingId;
      }

      id = R.id.btn_guide;
      MaterialButton btnGuide = rootView.findViewById(id);
      if (btnGuide == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      AppCompatImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root class throws ClassCastException
      // instead of the missing-view message.
      return new FragmentStakingBinding((ConstraintLayout) rootView, appbarStaking, clPlansStaking, binding_include, shimmerPlanPeriod, rvPlans, filterLayout, shimmerPopularPlan, popularPlans, rvPopularPlans, ivGroup, etSearch, switchOpen, switchBalance, btnCalculator, btnFaq, btnGuide, ivEmpty, tvEmpty);
    }
    // Example: if every view before btn_faq exists but btn_faq does not, the break leaves id =
    // R.id.btn_faq and the message names it. btn_guide, iv_empty and tv_empty are then never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

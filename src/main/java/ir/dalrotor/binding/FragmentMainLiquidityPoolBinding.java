/*
 * Binds a ConstraintLayout-rooted screen of fifteen parts: text views, a nested ConstraintLayout,
 * a RecyclerView, a SwipeRefreshLayout, two checkboxes, a search field, five buttons, a shimmer
 * container and one included layout. bind walks the ids in a fixed order. For the included layout
 * it finds the root as a plain View, hands it to FailedRequestBinding.bind, and stores that result
 * instead of the view. Any absent id ends binding with an exception naming it; only a full set
 * reaches the private constructor.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.fragment_main_liquidity_pool.
 */
public final class FragmentMainLiquidityPoolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvMyPool;

  @NonNull
  public final AppCompatTextView coolParent;

  /**
   * No View field for failed_layout is kept; its root is reached through this object.
   */
  @NonNull
  public final FailedRequestBinding failedLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerPlanPeriod;

  /**
   * This is a ConstraintLayout found under the root, so it is a different view from rootView even
   * though both have the same type.
   */
  @NonNull
  public final ConstraintLayout clContentTop;

  @NonNull
  public final RecyclerView rvPlans;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialCheckBox cbActiveOnly;

  @NonNull
  public final MaterialCheckBox cbNotifiedOnly;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final MaterialButton btnFaq;

  @NonNull
  public final MaterialButton btnCalculate;

  @NonNull
  public final MaterialButton btnVideo;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnWebsite;

  private FragmentMainLiquidityPoolBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvMyPool, @NonNull AppCompatTextView coolParent, @NonNull FailedRequestBinding failedLayout, @NonNull ShimmerFrameLayout shimmerPlanPeriod, @NonNull ConstraintLayout clContentTop, @NonNull RecyclerView rvPlans, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MaterialCheckBox cbActiveOnly, @NonNull MaterialCheckBox cbNotifiedOnly, @NonNull TextInputEditText etSearch, @NonNull MaterialButton btnFaq, @NonNull MaterialButton btnCalculate, @NonNull MaterialButton btnVideo, @NonNull MaterialButton btnBack, @NonNull MaterialButton btnWebsite) {
    this.rootView = rootView;
    this.tvMyPool = tvMyPool;
    this.coolParent = coolParent;
    this.failedLayout = failedLayout;
    this.shimmerPlanPeriod = shimmerPlanPeriod;
    this.clContentTop = clContentTop;
    this.rvPlans = rvPlans;
    this.swipeRefresh = swipeRefresh;
    this.cbActiveOnly = cbActiveOnly;
    this.cbNotifiedOnly = cbNotifiedOnly;
    this.etSearch = etSearch;
    this.btnFaq = btnFaq;
    this.btnCalculate = btnCalculate;
    this.btnVideo = btnVideo;
    this.btnBack = btnBack;
    this.btnWebsite = btnWebsite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainLiquidityPoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainLiquidityPoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_liquidity_pool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainLiquidityPoolBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_my_pool;
      AppCompatTextView tvMyPool = rootView.findViewById(id);
      if (tvMyPool == null) {
        break missingId;
      }

      id = R.id.cool_parent;
      AppCompatTextView coolParent = rootView.findViewById(id);
      if (coolParent == null) {
        break missingId;
      }

      id = R.id.failed_layout;
      // Looked up as a plain View, so any view class under failed_layout passes this step; any
      // type demand is left to FailedRequestBinding.bind.
      View failedLayout = rootView.findViewById(id);
      if (failedLayout == null) {
        break missingId;
      }
      // This runs before the twelve remaining lookups; anything FailedRequestBinding.bind throws
      // escapes bind directly, without passing through the missing-id exit below.
      FailedRequestBinding binding_failedLayout = FailedRequestBinding.bind(failedLayout);

      id = R.id.shimmer_plan_period;
      ShimmerFrameLayout shimmerPlanPeriod = rootView.findViewById(id);
      if (shimmerPlanPeriod == null) {
        break missingId;
      }

      id = R.id.cl_content_top;
      ConstraintLayout clContentTop = rootView.findViewById(id);
      if (clContentTop == null) {
        break missingId;
      }

      id = R.id.rv_plans;
      RecyclerView rvPlans = rootView.findViewById(id);
      if (rvPlans == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      // findViewById searches the whole subtree, so how deeply swipe_refresh or the later views
      // are nested does not affect these lookups.
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.cb_active_only;
      MaterialCheckBox cbActiveOnly = rootView.findViewById(id);
      if (cbActiveOnly == null) {
        break missingId;
      }

      id = R.id.cb_notified_only;
      MaterialCheckBox cbNotifiedOnly = rootView.findViewById(id);
      if (cbNotifiedOnly == null) {
        break missingId;
      }

      id = R.id.et_search;
      TextInputEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.btn_faq;
      MaterialButton btnFaq = rootView.findViewById(id);
      if (btnFaq == null) {
        break missingId;
      }

      id = R.id.btn_calculate;
      MaterialButton btnCalculate = rootView.findViewById(id);
      if (btnCalculate == null) {
        break missingId;
      }

      id = R.id.btn_video;
      MaterialButton btnVideo = rootView.findViewById(id);
      if (btnVideo == null) {
        break missingId;
      }

      // If btn_back is missing, the thirteen steps before it succeed, including the failed_layout
      // binding. id becomes btn_back, the message ends in id/btn_back, and btn_website is never
      // checked.
      id = R.id.btn_back;
      MaterialButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_website;
      MaterialButton btnWebsite = rootView.findViewById(id);
      if (btnWebsite == null) {
        break missingId;
      }

      // binding_failedLayout, not the raw view, fills the FailedRequestBinding parameter, and the
      // five MaterialButton arguments at the end must keep the constructor's order.
      return new FragmentMainLiquidityPoolBinding((ConstraintLayout) rootView, tvMyPool, coolParent, binding_failedLayout, shimmerPlanPeriod, clContentTop, rvPlans, swipeRefresh, cbActiveOnly, cbNotifiedOnly, etSearch, btnFaq, btnCalculate, btnVideo, btnBack, btnWebsite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

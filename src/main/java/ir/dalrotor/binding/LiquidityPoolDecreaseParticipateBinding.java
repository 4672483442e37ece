/*
 * Resolves a liquidity pool decrease participation screen into typed fields under a
 * ConstraintLayout root. The screen contains two RecyclerViews, an info card, an empty-state
 * LinearLayout, a show-more button, a SwipeRefreshLayout, a ShimmerFrameLayout, a ProgressBar and
 * one nested layout. The nested layout, failed_layout, is wrapped in its own FailedRequestBinding
 * rather than kept as a raw view. bind resolves the nested layout first and then the nine other
 * views, throwing with the first missing id's name if any lookup fails.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.liquidity_pool_decrease_participate.
 */
public final class LiquidityPoolDecreaseParticipateBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding object rather than a View. It gives access to the views inside the included
   * failed_layout through FailedRequestBinding's own fields.
   */
  @NonNull
  public final FailedRequestBinding failedLayout;

  @NonNull
  public final RecyclerView nestedList;

  @NonNull
  public final MaterialCardView cvInfo;

  @NonNull
  public final LinearLayout llEmptyInDecrease;

  @NonNull
  public final RecyclerView rvDecreaseParticipate;

  @NonNull
  public final MaterialButton btnShowMore;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ShimmerFrameLayout shimmerParticipate;

  @NonNull
  public final ProgressBar progressMore;

  private LiquidityPoolDecreaseParticipateBinding(@NonNull ConstraintLayout rootView, @NonNull FailedRequestBinding failedLayout, @NonNull RecyclerView nestedList, @NonNull MaterialCardView cvInfo, @NonNull LinearLayout llEmptyInDecrease, @NonNull RecyclerView rvDecreaseParticipate, @NonNull MaterialButton btnShowMore, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ShimmerFrameLayout shimmerParticipate, @NonNull ProgressBar progressMore) {
    this.rootView = rootView;
    this.failedLayout = failedLayout;
    this.nestedList = nestedList;
    this.cvInfo = cvInfo;
    this.llEmptyInDecrease = llEmptyInDecrease;
    this.rvDecreaseParticipate = rvDecreaseParticipate;
    this.btnShowMore = btnShowMore;
    this.swipeRefresh = swipeRefresh;
    this.shimmerParticipate = shimmerParticipate;
    this.progressMore = progressMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiquidityPoolDecreaseParticipateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiquidityPoolDecreaseParticipateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater. addView below adds the root when requested, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.liquidity_pool_decrease_participate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiquidityPoolDecreaseParticipateBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of each lookup in progress, so a null result breaks out with the failing id
    // ready for the message.
    missingId: {
      id = R.id.failed_layout;
      // The included layout's root is fetched as a plain View, because its type is only needed by
      // the nested binding created next.
      View failedLayout = rootView.findViewById(id);
      if (failedLayout == null) {
        break missingId;
      }
      // The nested bind call runs before any of the remaining ids are searched, so its outcome is
      // settled first. Only its returned binding, not the raw view, is passed to the constructor.
      FailedRequestBinding binding_failedLayout = FailedRequestBinding.bind(failedLayout);

      id = R.id.nested_list;
      // This RecyclerView and rvDecreaseParticipate are two separate lookups under distinct ids.
      // Each must be present, and each must be a RecyclerView for the implicit cast to succeed.
      RecyclerView nestedList = rootView.findViewById(id);
      if (nestedList == null) {
        break missingId;
      }

      id = R.id.cv_info;
      MaterialCardView cvInfo = rootView.findViewById(id);
      if (cvInfo == null) {
        break missingId;
      }

      id = R.id.ll_empty_in_decrease;
      LinearLayout llEmptyInDecrease = rootView.findViewById(id);
      if (llEmptyInDecrease == null) {
        break missingId;
      }

      id = R.id.rv_decrease_participate;
      RecyclerView rvDecreaseParticipate = rootView.findViewById(id);
      if (rvDecreaseParticipate == null) {
        break missingId;
      }

      id = R.id.btn_show_more;
      MaterialButton btnShowMore = rootView.findViewById(id);
      if (btnShowMore == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.shimmer_participate;
      ShimmerFrameLayout shimmerParticipate = rootView.findViewById(id);
      if (shimmerParticipate == null) {
        break missingId;
      }

      id = R.id.progress_more;
      ProgressBar progressMore = rootView.findViewById(id);
      if (progressMore == null) {
        break missingId;
      }

      // Reached only after the nested binding is built and all nine direct lookups are non-null.
      // The two RecyclerView arguments share a type, so their order must match the constructor.
      return new LiquidityPoolDecreaseParticipateBinding((ConstraintLayout) rootView, binding_failedLayout, nestedList, cvInfo, llEmptyInDecrease, rvDecreaseParticipate, btnShowMore, swipeRefresh, shimmerParticipate, progressMore);
    }
    // Only runs after a break. It converts the failing id into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the liquidity_pool_in_participate layout to final fields of one holder
 * object. inflate creates the layout and passes the root to bind. bind finds eight required
 * children by ID, wraps failed_layout in a FailedRequestBinding, and builds the holder only once
 * all are present. If any lookup comes back null, bind throws a NullPointerException naming that
 * ID instead of returning a partial binding.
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

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.liquidity_pool_in_participate.
 */
public final class LiquidityPoolInParticipateBinding implements ViewBinding {
  /**
   * Root view, stored after bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llEmptyInParticipate;

  @NonNull
  public final RecyclerView rvParticipate;

  @NonNull
  public final MaterialButton btnShowMore;

  @NonNull
  public final RecyclerView nestedList;

  /**
   * Nested binding made from the failed_layout view inside bind.
   */
  @NonNull
  public final FailedRequestBinding failedLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ShimmerFrameLayout shimmerParticipate;

  @NonNull
  public final ProgressBar progressMore;

  private LiquidityPoolInParticipateBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llEmptyInParticipate, @NonNull RecyclerView rvParticipate, @NonNull MaterialButton btnShowMore, @NonNull RecyclerView nestedList, @NonNull FailedRequestBinding failedLayout, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ShimmerFrameLayout shimmerParticipate, @NonNull ProgressBar progressMore) {
    this.rootView = rootView;
    this.llEmptyInParticipate = llEmptyInParticipate;
    this.rvParticipate = rvParticipate;
    this.btnShowMore = btnShowMore;
    this.nestedList = nestedList;
    this.failedLayout = failedLayout;
    this.swipeRefresh = swipeRefresh;
    this.shimmerParticipate = shimmerParticipate;
    this.progressMore = progressMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and without attaching; the root is left detached.
   */
  @NonNull
  public static LiquidityPoolInParticipateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate is called with attach false even when a parent is given, and attachment is done by the
   * explicit addView. With attachToParent true and a null parent, that call throws a
   * NullPointerException.
   */
  @NonNull
  public static LiquidityPoolInParticipateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.liquidity_pool_in_participate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The variable id always holds the ID of the lookup in progress. A null result breaks out with
   * that ID intact, so the error names the first missing view in this order. For example, a layout
   * lacking both shimmer_participate and progress_more reports only shimmer_participate, because
   * the search stops there.
   */
  @NonNull
  public static LiquidityPoolInParticipateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_empty_in_participate;
      LinearLayout llEmptyInParticipate = rootView.findViewById(id);
      if (llEmptyInParticipate == null) {
        break missingId;
      }

      id = R.id.rv_participate;
      RecyclerView rvParticipate = rootView.findViewById(id);
      if (rvParticipate == null) {
        break missingId;
      }

      id = R.id.btn_show_more;
      MaterialButton btnShowMore = rootView.findViewById(id);
      if (btnShowMore == null) {
        break missingId;
      }

      id = R.id.nested_list;
      RecyclerView nestedList = rootView.findViewById(id);
      if (nestedList == null) {
        break missingId;
      }

      id = R.id.failed_layout;
      // Kept as View because it is only handed to FailedRequestBinding.bind.
      View failedLayout = rootView.findViewById(id);
      if (failedLayout == null) {
        break missingId;
      }
      FailedRequestBinding binding_failedLayout = FailedRequestBinding.bind(failedLayout);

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

      // Only reached after all eight lookups succeed; a root that is not a ConstraintLayout fails
      // the cast with ClassCastException.
      return new LiquidityPoolInParticipateBinding((ConstraintLayout) rootView, llEmptyInParticipate, rvParticipate, btnShowMore, nestedList, binding_failedLayout, swipeRefresh, shimmerParticipate, progressMore);
    }
    // Maps the numeric ID to its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

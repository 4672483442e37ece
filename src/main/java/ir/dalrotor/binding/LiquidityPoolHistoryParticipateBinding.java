/*
 * Holds typed references to the views of the liquidity_pool_history_participate layout. Either
 * inflate overload builds the view tree and passes its root to bind. bind looks up each required
 * child by ID, wraps the failed_layout child in a FailedRequestBinding, and only then calls the
 * private constructor, so every field of a returned instance is set. The first lookup that returns
 * null ends bind with a NullPointerException naming that ID. The fields are final, so an instance
 * keeps the same views for its whole life.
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
 * A view binding class for the layout file R.layout.liquidity_pool_history_participate.
 */
public final class LiquidityPoolHistoryParticipateBinding implements ViewBinding {
  /**
   * The view passed to bind, stored after the cast to ConstraintLayout; getRoot hands back this
   * same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvParticipate;

  @NonNull
  public final RecyclerView rvParticipateFilter;

  /**
   * Holds the FailedRequestBinding built from the failed_layout view, not the raw view.
   */
  @NonNull
  public final FailedRequestBinding failedLayout;

  @NonNull
  public final MaterialButton btnShowMore;

  @NonNull
  public final MaterialButton bottomButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ShimmerFrameLayout shimmerHistory;

  @NonNull
  public final RecyclerView nestedList;

  @NonNull
  public final LinearLayout llEmptyFilterInHistory;

  @NonNull
  public final LinearLayout llEmptyInHistory;

  @NonNull
  public final ProgressBar progressMore;

  private LiquidityPoolHistoryParticipateBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvParticipate, @NonNull RecyclerView rvParticipateFilter, @NonNull FailedRequestBinding failedLayout, @NonNull MaterialButton btnShowMore, @NonNull MaterialButton bottomButton, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ShimmerFrameLayout shimmerHistory, @NonNull RecyclerView nestedList, @NonNull LinearLayout llEmptyFilterInHistory, @NonNull LinearLayout llEmptyInHistory, @NonNull ProgressBar progressMore) {
    this.rootView = rootView;
    this.rvParticipate = rvParticipate;
    this.rvParticipateFilter = rvParticipateFilter;
    this.failedLayout = failedLayout;
    this.btnShowMore = btnShowMore;
    this.bottomButton = bottomButton;
    this.swipeRefresh = swipeRefresh;
    this.shimmerHistory = shimmerHistory;
    this.nestedList = nestedList;
    this.llEmptyFilterInHistory = llEmptyFilterInHistory;
    this.llEmptyInHistory = llEmptyInHistory;
    this.progressMore = progressMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout params from a
   * container; the caller places getRoot() itself.
   */
  @NonNull
  public static LiquidityPoolHistoryParticipateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so it only supplies layout params.
   * Attaching is done by addView when attachToParent is true, and then parent must not be null or
   * addView throws a NullPointerException. In both cases the returned binding is already bound.
   */
  @NonNull
  public static LiquidityPoolHistoryParticipateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.liquidity_pool_history_participate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each ID is assigned to id before its lookup. On the first null result, the break leaves the
   * labelled block with id still holding the ID just tried, so only that first missing view is
   * reported. For example, if rv_participate is found but rv_participate_filter is not, the
   * message names rv_participate_filter and the remaining lookups never run.
   */
  @NonNull
  public static LiquidityPoolHistoryParticipateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_participate;
      // findViewById searches rootView and its descendants. The result is assigned to a
      // RecyclerView, so a view of another class under this ID throws ClassCastException here.
      RecyclerView rvParticipate = rootView.findViewById(id);
      if (rvParticipate == null) {
        break missingId;
      }

      id = R.id.rv_participate_filter;
      RecyclerView rvParticipateFilter = rootView.findViewById(id);
      if (rvParticipateFilter == null) {
        break missingId;
      }

      id = R.id.failed_layout;
      // Taken as a plain View because only FailedRequestBinding.bind consumes it.
      View failedLayout = rootView.findViewById(id);
      if (failedLayout == null) {
        break missingId;
      }
      FailedRequestBinding binding_failedLayout = FailedRequestBinding.bind(failedLayout);

      id = R.id.btn_show_more;
      MaterialButton btnShowMore = rootView.findViewById(id);
      if (btnShowMore == null) {
        break missingId;
      }

      id = R.id.bottom_button;
      MaterialButton bottomButton = rootView.findViewById(id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.shimmer_history;
      ShimmerFrameLayout shimmerHistory = rootView.findViewById(id);
      if (shimmerHistory == null) {
        break missingId;
      }

      id = R.id.nested_list;
      RecyclerView nestedList = rootView.findViewById(id);
      if (nestedList == null) {
        break missingId;
      }

      id = R.id.ll_empty_filter_in_history;
      LinearLayout llEmptyFilterInHistory = rootView.findViewById(id);
      if (llEmptyFilterInHistory == null) {
        break missingId;
      }

      id = R.id.ll_empty_in_history;
      LinearLayout llEmptyInHistory = rootView.findViewById(id);
      if (llEmptyInHistory == null) {
        break missingId;
      }

      id = R.id.progress_more;
      ProgressBar progressMore = rootView.findViewById(id);
      if (progressMore == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast requires the root itself to be a
      // ConstraintLayout, otherwise it throws ClassCastException.
      return new LiquidityPoolHistoryParticipateBinding((ConstraintLayout) rootView, rvParticipate, rvParticipateFilter, binding_failedLayout, btnShowMore, bottomButton, swipeRefresh, shimmerHistory, nestedList, llEmptyFilterInHistory, llEmptyInHistory, progressMore);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message ends
    // in something like id/rv_participate instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects the views of the liquidity_pool_history_profit_deposit layout into final fields.
 * inflate creates the tree and delegates to bind. bind resolves eleven children by ID in a fixed
 * order, turns failed_layout into a nested FailedRequestBinding, and constructs the holder only
 * when nothing is missing. A missing view stops the process with a NullPointerException whose
 * message carries the resource name of the ID that failed. Because construction happens last,
 * callers never receive an instance with an unset field.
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
 * A view binding class for the layout file R.layout.liquidity_pool_history_profit_deposit.
 */
public final class LiquidityPoolHistoryProfitDepositBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept as a ConstraintLayout because bind casts it before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvProfitDepositFilter;

  @NonNull
  public final RecyclerView nestedList;

  @NonNull
  public final LinearLayout llEmptyFilterInHistory;

  @NonNull
  public final LinearLayout llEmptyInHistory;

  @NonNull
  public final MaterialButton btnShowMore;

  /**
   * A nested binding for the failed_layout subtree, created inside bind from the found view.
   */
  @NonNull
  public final FailedRequestBinding failedLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerHistory;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ProgressBar progressMore;

  @NonNull
  public final RecyclerView rvProfitDeposit;

  @NonNull
  public final MaterialButton btnReload;

  private LiquidityPoolHistoryProfitDepositBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvProfitDepositFilter, @NonNull RecyclerView nestedList, @NonNull LinearLayout llEmptyFilterInHistory, @NonNull LinearLayout llEmptyInHistory, @NonNull MaterialButton btnShowMore, @NonNull FailedRequestBinding failedLayout, @NonNull ShimmerFrameLayout shimmerHistory, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ProgressBar progressMore, @NonNull RecyclerView rvProfitDeposit, @NonNull MaterialButton btnReload) {
    this.rootView = rootView;
    this.rvProfitDepositFilter = rvProfitDepositFilter;
    this.nestedList = nestedList;
    this.llEmptyFilterInHistory = llEmptyFilterInHistory;
    this.llEmptyInHistory = llEmptyInHistory;
    this.btnShowMore = btnShowMore;
    this.failedLayout = failedLayout;
    this.shimmerHistory = shimmerHistory;
    this.swipeRefresh = swipeRefresh;
    this.progressMore = progressMore;
    this.rvProfitDeposit = rvProfitDeposit;
    this.btnReload = btnReload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and attachToParent false. The result is not
   * inside any container until the caller adds getRoot().
   */
  @NonNull
  public static LiquidityPoolHistoryProfitDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches (third argument false). Adding to parent happens separately
   * through addView, which needs a non-null parent whenever attachToParent is true. Passing parent
   * still lets the inflater build layout params for the root.
   */
  @NonNull
  public static LiquidityPoolHistoryProfitDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.liquidity_pool_history_profit_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in this fixed order, with the shared id updated before each one. The first
   * null sends control past the block, where id still names the failed lookup. For example, if
   * every view up to rv_profit_deposit is found but btn_reload is not, id holds R.id.btn_reload
   * and the exception names btn_reload. Views later in the order are never checked once an earlier
   * one is missing.
   */
  @NonNull
  public static LiquidityPoolHistoryProfitDepositBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_profit_deposit_filter;
      RecyclerView rvProfitDepositFilter = rootView.findViewById(id);
      if (rvProfitDepositFilter == null) {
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

      id = R.id.btn_show_more;
      MaterialButton btnShowMore = rootView.findViewById(id);
      if (btnShowMore == null) {
        break missingId;
      }

      id = R.id.failed_layout;
      // Found as a generic View since it is stored only through FailedRequestBinding.bind.
      View failedLayout = rootView.findViewById(id);
      if (failedLayout == null) {
        break missingId;
      }
      // Wrapped right after its null check, so the nested binding exists before any later lookup
      // can fail.
      FailedRequestBinding binding_failedLayout = FailedRequestBinding.bind(failedLayout);

      id = R.id.shimmer_history;
      ShimmerFrameLayout shimmerHistory = rootView.findViewById(id);
      if (shimmerHistory == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.progress_more;
      ProgressBar progressMore = rootView.findViewById(id);
      if (progressMore == null) {
        break missingId;
      }

      id = R.id.rv_profit_deposit;
      RecyclerView rvProfitDeposit = rootView.findViewById(id);
      if (rvProfitDeposit == null) {
        break missingId;
      }

      id = R.id.btn_reload;
      MaterialButton btnReload = rootView.findViewById(id);
      if (btnReload == null) {
        break missingId;
      }

      // Runs only when no break occurred. The ConstraintLayout cast fails with ClassCastException
      // if the root is of another type.
      return new LiquidityPoolHistoryProfitDepositBinding((ConstraintLayout) rootView, rvProfitDepositFilter, nestedList, llEmptyFilterInHistory, llEmptyInHistory, btnShowMore, binding_failedLayout, shimmerHistory, swipeRefresh, progressMore, rvProfitDeposit, btnReload);
    }
    // Converts the last assigned ID into a readable package:type/entry name for the message. An
    // unknown ID would make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

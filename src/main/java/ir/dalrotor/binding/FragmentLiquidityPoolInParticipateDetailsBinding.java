/*
 * Collects the seventeen child views of a ConstraintLayout-rooted screen into public final fields
 * that callers read after inflation: buttons, text views, a progress bar, a RecyclerView, image
 * views and a shimmer container. inflate creates the tree and calls bind. bind looks up each id in
 * a fixed order, keeps the last id it tried in a single local, and throws as soon as one lookup
 * returns null. The private constructor runs only when all seventeen are found, so no instance
 * carries a null field.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import de.hdodenhof.circleimageview.CircleImageView;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.fragment_liquidity_pool_in_participate_details.
 */
public final class FragmentLiquidityPoolInParticipateDetailsBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns the same ConstraintLayout that was
   * passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final AppCompatTextView tvCurrency;

  @NonNull
  public final AppCompatTextView tvCurrencyName;

  @NonNull
  public final CircleImageView ivCoin;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvDelegatedBalance;

  @NonNull
  public final AppCompatTextView tvApr;

  @NonNull
  public final ProgressBar progressCapacity;

  @NonNull
  public final AppCompatTextView tvFilledCapacity;

  @NonNull
  public final AppCompatTextView tvCapacity;

  @NonNull
  public final AppCompatTextView tvCurrentProfit;

  @NonNull
  public final RecyclerView rvTransactions;

  @NonNull
  public final AppCompatImageView ivProfitInfo;

  @NonNull
  public final MaterialButton btnIncrease;

  @NonNull
  public final MaterialButton btnDecrease;

  @NonNull
  public final MaterialButton btnRefresh;

  @NonNull
  public final ShimmerFrameLayout shimmerCalender;

  /**
   * Only bind calls this; it takes views that bind has already checked for null and stores them
   * without further work.
   */
  private FragmentLiquidityPoolInParticipateDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnBack, @NonNull AppCompatTextView tvCurrency, @NonNull AppCompatTextView tvCurrencyName, @NonNull CircleImageView ivCoin, @NonNull AppCompatTextView tvBalance, @NonNull AppCompatTextView tvDelegatedBalance, @NonNull AppCompatTextView tvApr, @NonNull ProgressBar progressCapacity, @NonNull AppCompatTextView tvFilledCapacity, @NonNull AppCompatTextView tvCapacity, @NonNull AppCompatTextView tvCurrentProfit, @NonNull RecyclerView rvTransactions, @NonNull AppCompatImageView ivProfitInfo, @NonNull MaterialButton btnIncrease, @NonNull MaterialButton btnDecrease, @NonNull MaterialButton btnRefresh, @NonNull ShimmerFrameLayout shimmerCalender) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvCurrency = tvCurrency;
    this.tvCurrencyName = tvCurrencyName;
    this.ivCoin = ivCoin;
    this.tvBalance = tvBalance;
    this.tvDelegatedBalance = tvDelegatedBalance;
    this.tvApr = tvApr;
    this.progressCapacity = progressCapacity;
    this.tvFilledCapacity = tvFilledCapacity;
    this.tvCapacity = tvCapacity;
    this.tvCurrentProfit = tvCurrentProfit;
    this.rvTransactions = rvTransactions;
    this.ivProfitInfo = ivProfitInfo;
    this.btnIncrease = btnIncrease;
    this.btnDecrease = btnDecrease;
    this.btnRefresh = btnRefresh;
    this.shimmerCalender = shimmerCalender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiquidityPoolInParticipateDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiquidityPoolInParticipateDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; when attachToParent is true, the root is
    // added with addView after inflation and before bind runs.
    View root = inflater.inflate(R.layout.fragment_liquidity_pool_in_participate_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiquidityPoolInParticipateDetailsBinding bind(@NonNull View rootView) {
    // One variable serves every lookup, so the exit after the labeled block can report which id
    // was missing without a separate flag.
    int id;
    missingId: {
      id = R.id.btn_back;
      // findViewById takes its return type from the assignment, so a view with this id but a
      // different class fails here with ClassCastException rather than reaching the missing-id
      // branch.
      MaterialButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      // Order decides the error: with btn_back present and tv_currency absent, id holds
      // tv_currency when the break fires, and later ids such as iv_coin are never looked up.
      id = R.id.tv_currency;
      AppCompatTextView tvCurrency = rootView.findViewById(id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_currency_name;
      AppCompatTextView tvCurrencyName = rootView.findViewById(id);
      if (tvCurrencyName == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      CircleImageView ivCoin = rootView.findViewById(id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      AppCompatTextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_delegated_balance;
      AppCompatTextView tvDelegatedBalance = rootView.findViewById(id);
      if (tvDelegatedBalance == null) {
        break missingId;
      }

      id = R.id.tv_apr;
      AppCompatTextView tvApr = rootView.findViewById(id);
      if (tvApr == null) {
        break missingId;
      }

      id = R.id.progress_capacity;
      ProgressBar progressCapacity = rootView.findViewById(id);
      if (progressCapacity == null) {
        break missingId;
      }

      id = R.id.tv_filled_capacity;
      AppCompatTextView tvFilledCapacity = rootView.findViewById(id);
      if (tvFilledCapacity == null) {
        break missingId;
      }

      id = R.id.tv_capacity;
      AppCompatTextView tvCapacity = rootView.findViewById(id);
      if (tvCapacity == null) {
        break missingId;
      }

      id = R.id.tv_current_profit;
      AppCompatTextView tvCurrentProfit = rootView.findViewById(id);
      if (tvCurrentProfit == null) {
        break missingId;
      }

      id = R.id.rv_transactions;
      RecyclerView rvTransactions = rootView.findViewById(id);
      if (rvTransactions == null) {
        break missingId;
      }

      id = R.id.iv_profit_info;
      AppCompatImageView ivProfitInfo = rootView.findViewById(id);
      if (ivProfitInfo == null) {
        break missingId;
      }

      id = R.id.btn_increase;
      MaterialButton btnIncrease = rootView.findViewById(id);
      if (btnIncrease == null) {
        break missingId;
      }

      id = R.id.btn_decrease;
      MaterialButton btnDecrease = rootView.findViewById(id);
      if (btnDecrease == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      MaterialButton btnRefresh = rootView.findViewById(id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.shimmer_calender;
      // This is the last lookup; a missing shimmer_calender still discards the sixteen views
      // already found, because nothing is stored until the constructor call.
      ShimmerFrameLayout shimmerCalender = rootView.findViewById(id);
      if (shimmerCalender == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; many of them share the type
      // AppCompatTextView, so swapping two would still compile but put the wrong view in a field.
      return new FragmentLiquidityPoolInParticipateDetailsBinding((ConstraintLayout) rootView, btnBack, tvCurrency, tvCurrencyName, ivCoin, tvBalance, tvDelegatedBalance, tvApr, progressCapacity, tvFilledCapacity, tvCapacity, tvCurrentProfit, rvTransactions, ivProfitInfo, btnIncrease, btnDecrease, btnRefresh, shimmerCalender);
    }
    // getResourceName throws Resources.NotFoundException for an id with no resource entry, which
    // would replace the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled as a NullPointerException whose text reads like "Missing required view
    // with ID: <package>:id/tv_apr".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

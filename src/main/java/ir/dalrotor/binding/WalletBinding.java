/*
 * Binds the wallet screen layout R.layout.activity_wallet to a holder with 21 public final fields
 * and a private RelativeLayout root. The fields expose the balance texts, deposit, withdrawal and
 * refresh buttons, the two recycler views, the shimmer placeholder and the toolbar. inflate
 * creates the tree detached and optionally attaches it. It then calls bind, which checks 25 child
 * IDs in order and throws on the first that is absent. Four of those IDs are required but not kept
 * in fields.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

public final class WalletBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clTransactions;

  @NonNull
  public final MaterialButton depositBtn;

  @NonNull
  public final RelativeLayout estimatedView;

  @NonNull
  public final LinearLayout goToTradesLayout;

  /**
   * Typed as plain View, so the element under R.id.line can be of any view class.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Read from R.id.refresh, not an ID matching the field name, so renaming that ID in the layout
   * must be mirrored in bind.
   */
  @NonNull
  public final MaterialButton refreshBtn;

  @NonNull
  public final RecyclerView rvWalletTransactions;

  /**
   * Read from R.id.shimer_wallet_transaction; the constructor parameter uses that spelling and is
   * assigned to this field.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerWalletTransaction;

  @NonNull
  public final TextView timer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNoWalletTransaction;

  @NonNull
  public final TextView walletAvailableBalance;

  @NonNull
  public final TextView walletBalance;

  @NonNull
  public final TextView walletBlockedBalance;

  @NonNull
  public final TextView walletCurrency;

  @NonNull
  public final TextView walletCurrencyFull;

  @NonNull
  public final TextView walletEstimatedValue;

  @NonNull
  public final ImageView walletIcon;

  @NonNull
  public final LinearLayout walletTransactions;

  @NonNull
  public final MaterialButton withdrawalBtn;

  /**
   * Receives 26 views from bind. coinInfoLayout, confirmWithdrawAppbar, marketToolbarTitle and
   * withdrawalDetails are not stored; the shimmer argument goes to shimmerWalletTransaction.
   */
  private WalletBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clTransactions, @NonNull RelativeLayout coinInfoLayout,
      @NonNull AppBarLayout confirmWithdrawAppbar, @NonNull MaterialButton depositBtn,
      @NonNull RelativeLayout estimatedView, @NonNull LinearLayout goToTradesLayout,
      @NonNull View line, @NonNull TextView marketToolbarTitle,
      @NonNull RecyclerView recyclerView, @NonNull MaterialButton refreshBtn,
      @NonNull RecyclerView rvWalletTransactions,
      @NonNull ShimmerFrameLayout shimerWalletTransaction, @NonNull TextView timer,
      @NonNull Toolbar toolbar, @NonNull TextView tvNoWalletTransaction,
      @NonNull TextView walletAvailableBalance, @NonNull TextView walletBalance,
      @NonNull TextView walletBlockedBalance, @NonNull TextView walletCurrency,
      @NonNull TextView walletCurrencyFull, @NonNull TextView walletEstimatedValue,
      @NonNull ImageView walletIcon, @NonNull LinearLayout walletTransactions,
      @NonNull MaterialButton withdrawalBtn, @NonNull LinearLayout withdrawalDetails) {
    this.rootView = rootView;
    this.clTransactions = clTransactions;
    this.depositBtn = depositBtn;
    this.estimatedView = estimatedView;
    this.goToTradesLayout = goToTradesLayout;
    this.line = line;
    this.recyclerView = recyclerView;
    this.refreshBtn = refreshBtn;
    this.rvWalletTransactions = rvWalletTransactions;
    this.shimmerWalletTransaction = shimerWalletTransaction;
    this.timer = timer;
    this.toolbar = toolbar;
    this.tvNoWalletTransaction = tvNoWalletTransaction;
    this.walletAvailableBalance = walletAvailableBalance;
    this.walletBalance = walletBalance;
    this.walletBlockedBalance = walletBlockedBalance;
    this.walletCurrency = walletCurrency;
    this.walletCurrencyFull = walletCurrencyFull;
    this.walletEstimatedValue = walletEstimatedValue;
    this.walletIcon = walletIcon;
    this.walletTransactions = walletTransactions;
    this.withdrawalBtn = withdrawalBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout params can be generated for the root, and the false flag keeps
    // the null parent from reaching addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand below. A true attachToParent requires a non-null
    // parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout holding all 25 IDs checked below. Otherwise this method
   * throws ClassCastException or NullPointerException instead of returning a holder.
   */
  @NonNull
  public static WalletBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cl_transactions;
      ConstraintLayout clTransactions = rootView.findViewById(id);
      if (clTransactions == null) {
        break missingId;
      }

      id = R.id.coin_info_layout;
      RelativeLayout coinInfoLayout = rootView.findViewById(id);
      if (coinInfoLayout == null) {
        break missingId;
      }

      // The AppBarLayout under confirm_withdraw_appbar is required only for this check; the
      // constructor keeps no field for it.
      id = R.id.confirm_withdraw_appbar;
      AppBarLayout confirmWithdrawAppbar = rootView.findViewById(id);
      if (confirmWithdrawAppbar == null) {
        break missingId;
      }

      id = R.id.deposit_btn;
      MaterialButton depositBtn = rootView.findViewById(id);
      if (depositBtn == null) {
        break missingId;
      }

      id = R.id.estimated_view;
      RelativeLayout estimatedView = rootView.findViewById(id);
      if (estimatedView == null) {
        break missingId;
      }

      id = R.id.go_to_trades_layout;
      LinearLayout goToTradesLayout = rootView.findViewById(id);
      if (goToTradesLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // market_toolbar_title is also checked and then dropped by the constructor, so the layout
      // must still contain it.
      id = R.id.market_toolbar_title;
      TextView marketToolbarTitle = rootView.findViewById(id);
      if (marketToolbarTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      MaterialButton refreshBtn = rootView.findViewById(id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.rv_wallet_transactions;
      RecyclerView rvWalletTransactions = rootView.findViewById(id);
      if (rvWalletTransactions == null) {
        break missingId;
      }

      // The ID spelling here must match the layout resource exactly; a layout using a different
      // spelling breaks bind at this step.
      id = R.id.shimer_wallet_transaction;
      ShimmerFrameLayout shimerWalletTransaction = rootView.findViewById(id);
      if (shimerWalletTransaction == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = rootView.findViewById(id);
      if (timer == null) {
        break missingId;
      }

      // Must be the androidx.appcompat Toolbar class; a platform android.widget.Toolbar under this
      // ID fails the assignment cast.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_no_wallet_transaction;
      TextView tvNoWalletTransaction = rootView.findViewById(id);
      if (tvNoWalletTransaction == null) {
        break missingId;
      }

      id = R.id.wallet_available_balance;
      TextView walletAvailableBalance = rootView.findViewById(id);
      if (walletAvailableBalance == null) {
        break missingId;
      }

      id = R.id.wallet_balance;
      TextView walletBalance = rootView.findViewById(id);
      if (walletBalance == null) {
        break missingId;
      }

      id = R.id.wallet_blocked_balance;
      TextView walletBlockedBalance = rootView.findViewById(id);
      if (walletBlockedBalance == null) {
        break missingId;
      }

      id = R.id.wallet_currency;
      TextView walletCurrency = rootView.findViewById(id);
      if (walletCurrency == null) {
        break missingId;
      }

      id = R.id.wallet_currency_full;
      TextView walletCurrencyFull = rootView.findViewById(id);
      if (walletCurrencyFull == null) {
        break missingId;
      }

      id = R.id.wallet_estimated_value;
      TextView walletEstimatedValue = rootView.findViewById(id);
      if (walletEstimatedValue == null) {
        break missingId;
      }

      id = R.id.wallet_icon;
      ImageView walletIcon = rootView.findViewById(id);
      if (walletIcon == null) {
        break missingId;
      }

      id = R.id.wallet_transactions;
      LinearLayout walletTransactions = rootView.findViewById(id);
      if (walletTransactions == null) {
        break missingId;
      }

      id = R.id.withdrawal_btn;
      MaterialButton withdrawalBtn = rootView.findViewById(id);
      if (withdrawalBtn == null) {
        break missingId;
      }

      // withdrawal_details is checked last, so if it and an earlier ID are both absent, the
      // earlier one is reported.
      id = R.id.withdrawal_details;
      LinearLayout withdrawalDetails = rootView.findViewById(id);
      if (withdrawalDetails == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout. The nested
      // estimated_view and coin_info_layout RelativeLayouts are separate views found above.
      return new WalletBinding((RelativeLayout) rootView, clTransactions, coinInfoLayout,
          confirmWithdrawAppbar, depositBtn, estimatedView, goToTradesLayout, line,
          marketToolbarTitle, recyclerView, refreshBtn, rvWalletTransactions,
          shimerWalletTransaction, timer, toolbar, tvNoWalletTransaction, walletAvailableBalance,
          walletBalance, walletBlockedBalance, walletCurrency, walletCurrencyFull,
          walletEstimatedValue, walletIcon, walletTransactions, withdrawalBtn, withdrawalDetails);
    }
    // id still holds the failed lookup's ID. For example, with cl_transactions through line found
    // and market_toolbar_title absent, the message ends with package:id/market_toolbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

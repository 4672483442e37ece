/*
 * Finds the views of the spot-margin transfer screen once and keeps them as typed, non-null fields
 * for the screen's code to use. inflate builds R.layout.activity_spot_margin_transfer and passes
 * its root to bind; bind can also be called on a tree that already exists. bind checks the fifteen
 * required views in field order and returns a complete binding or throws naming the first absent
 * ID. Nothing is mutable after construction.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import ir.dalrotor.MoneyEditText;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.activity_spot_margin_transfer.
 */
public final class ActivitySpotMarginTransferBinding implements ViewBinding {
  /**
   * The root that bind received, cast to ConstraintLayout only after every child lookup succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnTransfer;

  @NonNull
  public final AppCompatImageView ivCoin;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The generic findViewById result is cast to MoneyEditText at the assignment in bind, so a view
   * with ID et_amount of another class makes bind throw ClassCastException instead of the
   * missing-ID error.
   */
  @NonNull
  public final MoneyEditText etAmount;

  @NonNull
  public final AppCompatTextView tvCoinName;

  @NonNull
  public final AppCompatTextView tvAmountCurrency;

  @NonNull
  public final AppCompatTextView tvBalanceCurrency;

  /**
   * A nested ConstraintLayout inside the root. bind searches from the root, so views inside this
   * container are found the same way as direct children.
   */
  @NonNull
  public final ConstraintLayout layoutCoin;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnSwitchWallet;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final MaterialButton btnMax;

  @NonNull
  public final AppCompatTextView tvFromWallet;

  @NonNull
  public final AppCompatTextView tvToWallet;

  /**
   * Private, so bind is the only caller, and it supplies every argument already checked for null.
   */
  private ActivitySpotMarginTransferBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnLogin, @NonNull MaterialButton btnTransfer, @NonNull AppCompatImageView ivCoin, @NonNull ProgressBar progressBar, @NonNull MoneyEditText etAmount, @NonNull AppCompatTextView tvCoinName, @NonNull AppCompatTextView tvAmountCurrency, @NonNull AppCompatTextView tvBalanceCurrency, @NonNull ConstraintLayout layoutCoin, @NonNull MaterialButton btnBack, @NonNull MaterialButton btnSwitchWallet, @NonNull AppCompatTextView tvBalance, @NonNull MaterialButton btnMax, @NonNull AppCompatTextView tvFromWallet, @NonNull AppCompatTextView tvToWallet) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnTransfer = btnTransfer;
    this.ivCoin = ivCoin;
    this.progressBar = progressBar;
    this.etAmount = etAmount;
    this.tvCoinName = tvCoinName;
    this.tvAmountCurrency = tvAmountCurrency;
    this.tvBalanceCurrency = tvBalanceCurrency;
    this.layoutCoin = layoutCoin;
    this.btnBack = btnBack;
    this.btnSwitchWallet = btnSwitchWallet;
    this.tvBalance = tvBalance;
    this.btnMax = btnMax;
    this.tvFromWallet = tvFromWallet;
    this.tvToWallet = tvToWallet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not applied until the view is
   * placed in a container.
   */
  @NonNull
  public static ActivitySpotMarginTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpotMarginTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent, and bind gets the view it expects.
    View root = inflater.inflate(R.layout.activity_spot_margin_transfer, parent, false);
    // Attaching manually requires a non-null parent; with attachToParent true and a null parent,
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpotMarginTransferBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it holding the first unresolved ID. If both
    // iv_coin and btn_max are absent, iv_coin is reported, because it is looked up earlier.
    missingId: {
      id = R.id.btn_login;
      MaterialButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_transfer;
      MaterialButton btnTransfer = rootView.findViewById(id);
      if (btnTransfer == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      AppCompatImageView ivCoin = rootView.findViewById(id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.et_amount;
      MoneyEditText etAmount = rootView.findViewById(id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.tv_coin_name;
      AppCompatTextView tvCoinName = rootView.findViewById(id);
      if (tvCoinName == null) {
        break missingId;
      }

      id = R.id.tv_amount_currency;
      AppCompatTextView tvAmountCurrency = rootView.findViewById(id);
      if (tvAmountCurrency == null) {
        break missingId;
      }

      id = R.id.tv_balance_currency;
      AppCompatTextView tvBalanceCurrency = rootView.findViewById(id);
      if (tvBalanceCurrency == null) {
        break missingId;
      }

      id = R.id.layout_coin;
      ConstraintLayout layoutCoin = rootView.findViewById(id);
      if (layoutCoin == null) {
        break missingId;
      }

      id = R.id.btn_back;
      MaterialButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_switch_wallet;
      MaterialButton btnSwitchWallet = rootView.findViewById(id);
      if (btnSwitchWallet == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      AppCompatTextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.btn_max;
      MaterialButton btnMax = rootView.findViewById(id);
      if (btnMax == null) {
        break missingId;
      }

      id = R.id.tv_from_wallet;
      AppCompatTextView tvFromWallet = rootView.findViewById(id);
      if (tvFromWallet == null) {
        break missingId;
      }

      id = R.id.tv_to_wallet;
      AppCompatTextView tvToWallet = rootView.findViewById(id);
      if (tvToWallet == null) {
        break missingId;
      }

      // Only reached after all fifteen lookups returned non-null views.
      return new ActivitySpotMarginTransferBinding((ConstraintLayout) rootView, btnLogin, btnTransfer, ivCoin, progressBar, etAmount, tvCoinName, tvAmountCurrency, tvBalanceCurrency, layoutCoin, btnBack, btnSwitchWallet, tvBalance, btnMax, tvFromWallet, tvToWallet);
    }
    // Turns the numeric ID into its package:type/entry name, for example <package>:id/btn_max, so
    // the exception text identifies the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

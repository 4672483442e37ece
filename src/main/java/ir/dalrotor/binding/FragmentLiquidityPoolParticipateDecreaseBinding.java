/*
 * Gathers thirteen views of a ConstraintLayout-rooted layout into public final fields: two custom
 * widgets, CustomTradeInput and CustomSlider, plus a button, image views and text views. The
 * static inflate methods build the tree and pass its root to bind. bind checks each id in turn and
 * either builds an instance from all thirteen views or throws, naming the first id it could not
 * find. Every field is final and assigned once in the private constructor.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import de.hdodenhof.circleimageview.CircleImageView;
import ir.dalrotor.utils.CustomTradeInput;
import ir.dalrotor.utils.customviews.CustomSlider;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.fragment_liquidity_pool_participate_decrease.
 */
public final class FragmentLiquidityPoolParticipateDecreaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup assignment fails with ClassCastException if the layout places a class other than
   * CustomTradeInput under input_amount_liquidity_pool.
   */
  @NonNull
  public final CustomTradeInput inputAmountLiquidityPool;

  @NonNull
  public final CustomSlider amountSlider;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final CircleImageView ivCoin;

  @NonNull
  public final AppCompatTextView tvCoinSymbol;

  @NonNull
  public final AppCompatTextView tvCoinName;

  @NonNull
  public final AppCompatTextView tvApr;

  @NonNull
  public final AppCompatTextView tvEndDate;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvMinRevoke;

  @NonNull
  public final AppCompatTextView tvPoolShare;

  @NonNull
  public final AppCompatImageView ivAlert;

  @NonNull
  public final AppCompatTextView tvAlertAmount;

  private FragmentLiquidityPoolParticipateDecreaseBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTradeInput inputAmountLiquidityPool, @NonNull CustomSlider amountSlider, @NonNull MaterialButton btnConfirm, @NonNull CircleImageView ivCoin, @NonNull AppCompatTextView tvCoinSymbol, @NonNull AppCompatTextView tvCoinName, @NonNull AppCompatTextView tvApr, @NonNull AppCompatTextView tvEndDate, @NonNull AppCompatTextView tvBalance, @NonNull AppCompatTextView tvMinRevoke, @NonNull AppCompatTextView tvPoolShare, @NonNull AppCompatImageView ivAlert, @NonNull AppCompatTextView tvAlertAmount) {
    this.rootView = rootView;
    this.inputAmountLiquidityPool = inputAmountLiquidityPool;
    this.amountSlider = amountSlider;
    this.btnConfirm = btnConfirm;
    this.ivCoin = ivCoin;
    this.tvCoinSymbol = tvCoinSymbol;
    this.tvCoinName = tvCoinName;
    this.tvApr = tvApr;
    this.tvEndDate = tvEndDate;
    this.tvBalance = tvBalance;
    this.tvMinRevoke = tvMinRevoke;
    this.tvPoolShare = tvPoolShare;
    this.ivAlert = ivAlert;
    this.tvAlertAmount = tvAlertAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiquidityPoolParticipateDecreaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiquidityPoolParticipateDecreaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_liquidity_pool_participate_decrease, parent, false);
    // addView is called on parent directly, so a caller that asks to attach must pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiquidityPoolParticipateDecreaseBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the shared exit: each null check breaks out to the single place that
    // builds the error, and the return at the end is the only normal way out.
    missingId: {
      // findViewById checks the view itself before its children, so the root would match if it
      // carried this id.
      id = R.id.input_amount_liquidity_pool;
      CustomTradeInput inputAmountLiquidityPool = rootView.findViewById(id);
      if (inputAmountLiquidityPool == null) {
        break missingId;
      }

      id = R.id.amount_slider;
      CustomSlider amountSlider = rootView.findViewById(id);
      if (amountSlider == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The id iv_coin is also looked up by the in-participate-details binding; each binding
      // searches only inside its own root, so the shared name causes no clash.
      id = R.id.iv_coin;
      CircleImageView ivCoin = rootView.findViewById(id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.tv_coin_symbol;
      AppCompatTextView tvCoinSymbol = rootView.findViewById(id);
      if (tvCoinSymbol == null) {
        break missingId;
      }

      id = R.id.tv_coin_name;
      AppCompatTextView tvCoinName = rootView.findViewById(id);
      if (tvCoinName == null) {
        break missingId;
      }

      id = R.id.tv_apr;
      AppCompatTextView tvApr = rootView.findViewById(id);
      if (tvApr == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      AppCompatTextView tvEndDate = rootView.findViewById(id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      AppCompatTextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      // If tv_min_revoke is absent, the nine lookups before it succeed, id is left at
      // tv_min_revoke, and the exception text ends in id/tv_min_revoke.
      id = R.id.tv_min_revoke;
      AppCompatTextView tvMinRevoke = rootView.findViewById(id);
      if (tvMinRevoke == null) {
        break missingId;
      }

      id = R.id.tv_pool_share;
      AppCompatTextView tvPoolShare = rootView.findViewById(id);
      if (tvPoolShare == null) {
        break missingId;
      }

      id = R.id.iv_alert;
      AppCompatImageView ivAlert = rootView.findViewById(id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.tv_alert_amount;
      AppCompatTextView tvAlertAmount = rootView.findViewById(id);
      if (tvAlertAmount == null) {
        break missingId;
      }

      // Eight of these arguments are AppCompatTextView, so their positions must match the
      // constructor exactly; a swap compiles yet binds the wrong view to a field.
      return new FragmentLiquidityPoolParticipateDecreaseBinding((ConstraintLayout) rootView, inputAmountLiquidityPool, amountSlider, btnConfirm, ivCoin, tvCoinSymbol, tvCoinName, tvApr, tvEndDate, tvBalance, tvMinRevoke, tvPoolShare, ivAlert, tvAlertAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

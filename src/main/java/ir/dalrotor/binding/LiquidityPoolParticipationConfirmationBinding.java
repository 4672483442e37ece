/*
 * Binds the eleven views of the liquidity_pool_participation_confirmation layout into final
 * fields. These are text views for APR, amount, currency and end date, a coin image, two
 * checkboxes with their companion text views, a confirm button and a progress bar. inflate builds
 * the layout and passes the root to bind, which checks each ID in a fixed order. bind returns a
 * fully populated holder or throws a NullPointerException for the first ID it cannot find. No
 * listeners or state live here, so wiring the checkboxes to the button is left to the caller.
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
import com.google.android.material.checkbox.MaterialCheckBox;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.liquidity_pool_participation_confirmation.
 */
public final class LiquidityPoolParticipationConfirmationBinding implements ViewBinding {
  /**
   * The bound root, returned by getRoot; bind guarantees it is a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvApr;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvCurrency;

  @NonNull
  public final AppCompatImageView ivCoin;

  @NonNull
  public final AppCompatTextView tvEndDate;

  /**
   * The checkbox is bound separately from tvAcceptCondition, so its label text and its checked
   * state are reached through two different fields.
   */
  @NonNull
  public final MaterialCheckBox cbAcceptCondition;

  @NonNull
  public final MaterialCheckBox cbTermsAndPrivacy;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final AppCompatTextView tvAcceptCondition;

  @NonNull
  public final AppCompatTextView tvTermsAndPrivacy;

  @NonNull
  public final ProgressBar progressbar;

  private LiquidityPoolParticipationConfirmationBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvApr, @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvCurrency, @NonNull AppCompatImageView ivCoin, @NonNull AppCompatTextView tvEndDate, @NonNull MaterialCheckBox cbAcceptCondition, @NonNull MaterialCheckBox cbTermsAndPrivacy, @NonNull MaterialButton btnConfirm, @NonNull AppCompatTextView tvAcceptCondition, @NonNull AppCompatTextView tvTermsAndPrivacy, @NonNull ProgressBar progressbar) {
    this.rootView = rootView;
    this.tvApr = tvApr;
    this.tvAmount = tvAmount;
    this.tvCurrency = tvCurrency;
    this.ivCoin = ivCoin;
    this.tvEndDate = tvEndDate;
    this.cbAcceptCondition = cbAcceptCondition;
    this.cbTermsAndPrivacy = cbTermsAndPrivacy;
    this.btnConfirm = btnConfirm;
    this.tvAcceptCondition = tvAcceptCondition;
    this.tvTermsAndPrivacy = tvTermsAndPrivacy;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent and no layout params from a container.
   */
  @NonNull
  public static LiquidityPoolParticipationConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout params; addView attaches the root when
   * attachToParent is true. In that case parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static LiquidityPoolParticipationConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.liquidity_pool_participation_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eleven lookups run in sequence, each first storing its ID in id. The earliest null ends the
   * block, and the exception names that ID. For example, if tv_apr, tv_amount and tv_currency are
   * found but iv_coin is not, the message names iv_coin and the seven views after it are never
   * looked up.
   */
  @NonNull
  public static LiquidityPoolParticipationConfirmationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_apr;
      AppCompatTextView tvApr = rootView.findViewById(id);
      if (tvApr == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      AppCompatTextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      AppCompatTextView tvCurrency = rootView.findViewById(id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      AppCompatImageView ivCoin = rootView.findViewById(id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      AppCompatTextView tvEndDate = rootView.findViewById(id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.cb_accept_condition;
      // Assigned to a MaterialCheckBox, so a view of another class under this ID throws
      // ClassCastException here instead of yielding null.
      MaterialCheckBox cbAcceptCondition = rootView.findViewById(id);
      if (cbAcceptCondition == null) {
        break missingId;
      }

      id = R.id.cb_terms_and_privacy;
      MaterialCheckBox cbTermsAndPrivacy = rootView.findViewById(id);
      if (cbTermsAndPrivacy == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_accept_condition;
      AppCompatTextView tvAcceptCondition = rootView.findViewById(id);
      if (tvAcceptCondition == null) {
        break missingId;
      }

      id = R.id.tv_terms_and_privacy;
      AppCompatTextView tvTermsAndPrivacy = rootView.findViewById(id);
      if (tvTermsAndPrivacy == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      // Only reached after every lookup succeeds. The cast demands a ConstraintLayout root and
      // otherwise throws ClassCastException.
      return new LiquidityPoolParticipationConfirmationBinding((ConstraintLayout) rootView, tvApr, tvAmount, tvCurrency, ivCoin, tvEndDate, cbAcceptCondition, cbTermsAndPrivacy, btnConfirm, tvAcceptCondition, tvTermsAndPrivacy, progressbar);
    }
    // Turns the ID that failed into its package:type/entry name, for example ending in id/iv_coin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

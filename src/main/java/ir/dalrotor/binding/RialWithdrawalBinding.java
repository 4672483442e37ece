/*
 * Binds the activity_rial_withdrawal layout, whose root is a ConstraintLayout, to typed fields.
 * The one-argument inflate forwards to the three-argument form with no parent, and both end in
 * bind. bind looks up each required child by id in a fixed order and throws at the first one that
 * is missing, naming it. The constructor stores the amount input, buttons, card, icons, progress
 * bar and result text views. appbarDeposit, barrierDeposit, feeLable, arrowIcon, ivHourglass, view
 * and root must exist but are not kept.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import ir.dalrotor.utils.MoneyEditTextMaterial;

import market.nobitex.testnet.R;

public final class RialWithdrawalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activeBalance;

  @NonNull
  public final MaterialButton addAccountButton;

  @NonNull
  public final MaterialButton withdrawalButton;

  @NonNull
  public final MaterialCardView selectAccountCard;

  /**
   * Typed as the project's MoneyEditTextMaterial, so the et_amount view in the layout must be that
   * class or a subclass of it.
   */
  @NonNull
  public final MoneyEditTextMaterial amountInput;

  @NonNull
  public final TextView history;

  @NonNull
  public final ImageView accountIcon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextInputLayout amountLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView accountNumber;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView fee;

  @NonNull
  public final TextView netAmount;

  @NonNull
  public final TextView rialTime;

  @NonNull
  public final TextView withdrawalTime;

  /**
   * The parameter order mirrors bind's argument list. accountNumber through withdrawalTime are
   * consecutive TextViews, so reordering them in one place but not the other would compile and
   * still put the wrong view in a field. Seven parameters are accepted only so that bind can pass
   * them and are not stored.
   */
  private RialWithdrawalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activeBalance, @NonNull AppBarLayout appbarDeposit,
      @NonNull Barrier barrierDeposit, @NonNull MaterialButton addAccountButton,
      @NonNull MaterialButton withdrawalButton, @NonNull MaterialCardView selectAccountCard,
      @NonNull MoneyEditTextMaterial amountInput, @NonNull TextView feeLable,
      @NonNull TextView history, @NonNull ImageView accountIcon, @NonNull ImageView arrowIcon,
      @NonNull ImageView ivHourglass, @NonNull ProgressBar progress,
      @NonNull TextInputLayout amountLayout, @NonNull Toolbar toolbar,
      @NonNull TextView accountNumber, @NonNull TextView bankName, @NonNull TextView error,
      @NonNull TextView fee, @NonNull TextView netAmount, @NonNull TextView rialTime,
      @NonNull TextView withdrawalTime, @NonNull View view, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.activeBalance = activeBalance;
    this.addAccountButton = addAccountButton;
    this.withdrawalButton = withdrawalButton;
    this.selectAccountCard = selectAccountCard;
    this.amountInput = amountInput;
    this.history = history;
    this.accountIcon = accountIcon;
    this.progress = progress;
    this.amountLayout = amountLayout;
    this.toolbar = toolbar;
    this.accountNumber = accountNumber;
    this.bankName = bankName;
    this.error = error;
    this.fee = fee;
    this.netAmount = netAmount;
    this.rialTime = rialTime;
    this.withdrawalTime = withdrawalTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RialWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller is responsible for placing getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RialWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, and parent only supplies layout params for the
    // root. When attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_rial_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RialWithdrawalBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds exactly the id that was not found.
    int id;
    // Each break leaves the block at once, skips the remaining lookups and the constructor, and
    // reaches the throw at the end.
    missingId: {
      id = R.id.active_balance;
      TextView activeBalance = (TextView) rootView.findViewById(id);
      if (activeBalance == null) {
        break missingId;
      }

      id = R.id.appbar_deposit;
      AppBarLayout appbarDeposit = (AppBarLayout) rootView.findViewById(id);
      if (appbarDeposit == null) {
        break missingId;
      }

      id = R.id.barrier_deposit;
      // The Barrier is a ConstraintLayout helper, but it is looked up like any child, so the
      // layout must declare it under this id.
      Barrier barrierDeposit = (Barrier) rootView.findViewById(id);
      if (barrierDeposit == null) {
        break missingId;
      }

      id = R.id.btn_add_acount;
      MaterialButton addAccountButton = (MaterialButton) rootView.findViewById(id);
      if (addAccountButton == null) {
        break missingId;
      }

      id = R.id.btn_withdrawal;
      MaterialButton withdrawalButton = (MaterialButton) rootView.findViewById(id);
      if (withdrawalButton == null) {
        break missingId;
      }

      id = R.id.card_select_acount;
      MaterialCardView selectAccountCard = (MaterialCardView) rootView.findViewById(id);
      if (selectAccountCard == null) {
        break missingId;
      }

      id = R.id.et_amount;
      // If a view with this id exists but is not a MoneyEditTextMaterial, the cast throws a
      // ClassCastException instead of the missing-view error.
      MoneyEditTextMaterial amountInput = (MoneyEditTextMaterial) rootView.findViewById(id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.fee_lable;
      TextView feeLable = (TextView) rootView.findViewById(id);
      if (feeLable == null) {
        break missingId;
      }

      id = R.id.history;
      TextView history = (TextView) rootView.findViewById(id);
      if (history == null) {
        break missingId;
      }

      id = R.id.iv_acount;
      ImageView accountIcon = (ImageView) rootView.findViewById(id);
      if (accountIcon == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrowIcon = (ImageView) rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_hourglass;
      ImageView ivHourglass = (ImageView) rootView.findViewById(id);
      if (ivHourglass == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.ti_amount;
      TextInputLayout amountLayout = (TextInputLayout) rootView.findViewById(id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_acount_number;
      TextView accountNumber = (TextView) rootView.findViewById(id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView bankName = (TextView) rootView.findViewById(id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView error = (TextView) rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView fee = (TextView) rootView.findViewById(id);
      if (fee == null) {
        break missingId;
      }

      id = R.id.tv_net_amount;
      TextView netAmount = (TextView) rootView.findViewById(id);
      if (netAmount == null) {
        break missingId;
      }

      id = R.id.tv_rial_time;
      TextView rialTime = (TextView) rootView.findViewById(id);
      if (rialTime == null) {
        break missingId;
      }

      id = R.id.tv_withdrawl_time;
      TextView withdrawalTime = (TextView) rootView.findViewById(id);
      if (withdrawalTime == null) {
        break missingId;
      }

      id = R.id.view;
      // Held as a plain View with no cast, so any view type under this id passes the check.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast, after all the child lookups have passed. A root
      // that is not a ConstraintLayout therefore fails only once every child has been found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // The first argument becomes rootView and the result of getRoot(). The final root argument
      // is the same object and is not stored.
      return new RialWithdrawalBinding((ConstraintLayout) rootView, activeBalance, appbarDeposit,
          barrierDeposit, addAccountButton, withdrawalButton, selectAccountCard, amountInput,
          feeLable, history, accountIcon, arrowIcon, ivHourglass, progress, amountLayout, toolbar,
          accountNumber, bankName, error, fee, netAmount, rialTime, withdrawalTime, view, root);
    }
    // Lookups stop at the first failure. If only tv_withdrawl_time and view were missing, id is
    // R.id.tv_withdrawl_time at the break, and the message ends in id/tv_withdrawl_time without
    // mentioning view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

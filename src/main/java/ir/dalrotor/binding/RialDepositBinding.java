/*
 * Exposes a deposit layout's views as typed fields, so callers avoid repeated id lookups. The
 * one-argument `inflate` defers to the three-argument form, which builds the tree from the layout
 * and hands its root to `bind`. `bind` finds each required view in a fixed order and stops at the
 * first absent one with a `NullPointerException` that names its resource. Only after every lookup
 * succeeds does it cast the root and call the private constructor, so each public field is
 * non-null for the object's whole life.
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

/**
 * A view binding class for the layout file R.layout.activity_rial_deposit.
 * This class holds references to the views in the layout.
 */
public final class RialDepositBinding implements ViewBinding {

  /**
   * Top-level view, private and returned by `getRoot`; `bind` also passes it as `rootLayout`.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final MaterialButton btnAddCart;

  @NonNull public final MaterialButton btnDeposit;

  @NonNull public final MaterialCardView cardSelectCart;

  @NonNull public final MoneyEditTextMaterial etAmountMaterial;

  @NonNull public final TextView history;

  @NonNull public final ImageView ivCard;

  @NonNull public final ProgressBar progress;

  @NonNull public final TextInputLayout tiAmount;

  @NonNull public final Toolbar toolbar;

  @NonNull public final TextView tvAmountPersian;

  @NonNull public final TextView tvBalance;

  @NonNull public final TextView tvBankName;

  @NonNull public final TextView tvCardNumber;

  /**
   * `bind` casts `fee_info_button` to `ImageView`, so the layout must declare an image view or a
   * subclass there.
   */
  @NonNull public final ImageView feeInfoButton;

  @NonNull public final TextView tvFee;

  @NonNull public final TextView tvNetAmount;

  /**
   * Receives the views in `bind`'s argument order and stores those exposed as fields. It performs
   * no checks and relies on `bind`, its only caller, to pass views already found.
   */
  private RialDepositBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarDeposit, @NonNull Barrier barrierDeposit,
      @NonNull MaterialButton btnAddCart, @NonNull MaterialButton btnDeposit,
      @NonNull MaterialCardView cardSelectCart,
      @NonNull MoneyEditTextMaterial etAmountMaterial, @NonNull TextView history,
      @NonNull ImageView ivArrow, @NonNull ImageView ivCard, @NonNull ProgressBar progress,
      @NonNull TextInputLayout tiAmount, @NonNull Toolbar toolbar,
      @NonNull TextView tvAmountPersian, @NonNull TextView tvBalance,
      @NonNull TextView tvBankName, @NonNull TextView tvCardNumber,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView feeInfoButton,
      @NonNull TextView tvFee, @NonNull TextView tvNetAmount) {
    this.rootView = rootView;
    this.btnAddCart = btnAddCart;
    this.btnDeposit = btnDeposit;
    this.cardSelectCart = cardSelectCart;
    this.etAmountMaterial = etAmountMaterial;
    this.history = history;
    this.ivCard = ivCard;
    this.progress = progress;
    this.tiAmount = tiAmount;
    this.toolbar = toolbar;
    this.tvAmountPersian = tvAmountPersian;
    this.tvBalance = tvBalance;
    this.tvBankName = tvBankName;
    this.tvCardNumber = tvCardNumber;
    this.feeInfoButton = feeInfoButton;
    this.tvFee = tvFee;
    this.tvNetAmount = tvNetAmount;
  }

  /**
   * Returns `ConstraintLayout` instead of the interface's `View`, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RialDepositBinding bind(@NonNull View rootView) {
    // Held outside the labeled block so that, after a `break`, it still names the id whose lookup
    // returned null.
    int id;
    missingId: {
      // The app bar and barrier are required too. Their absence makes `bind` throw just as it does
      // for the views kept in fields.
      id = R.id.appbar_deposit;
      AppBarLayout appbarDeposit = (AppBarLayout) rootView.findViewById(id);
      if (appbarDeposit == null) {
        break missingId;
      }

      id = R.id.barrier_deposit;
      Barrier barrierDeposit = (Barrier) rootView.findViewById(id);
      if (barrierDeposit == null) {
        break missingId;
      }

      id = R.id.btn_add_cart;
      MaterialButton btnAddCart = (MaterialButton) rootView.findViewById(id);
      if (btnAddCart == null) {
        break missingId;
      }

      id = R.id.btn_deposit;
      MaterialButton btnDeposit = (MaterialButton) rootView.findViewById(id);
      if (btnDeposit == null) {
        break missingId;
      }

      id = R.id.card_select_cart;
      MaterialCardView cardSelectCart = (MaterialCardView) rootView.findViewById(id);
      if (cardSelectCart == null) {
        break missingId;
      }

      id = R.id.et_amount_material;
      // Cast to the project's `MoneyEditTextMaterial`. A different widget at this id throws
      // `ClassCastException` rather than the missing-view error.
      MoneyEditTextMaterial etAmountMaterial = (MoneyEditTextMaterial) rootView.findViewById(id);
      if (etAmountMaterial == null) {
        break missingId;
      }

      id = R.id.history;
      TextView history = (TextView) rootView.findViewById(id);
      if (history == null) {
        break missingId;
      }

      // The arrow image must exist for `bind` to succeed, like every other id in this block.
      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_card;
      ImageView ivCard = (ImageView) rootView.findViewById(id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.ti_amount;
      TextInputLayout tiAmount = (TextInputLayout) rootView.findViewById(id);
      if (tiAmount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_amount_persian;
      TextView tvAmountPersian = (TextView) rootView.findViewById(id);
      if (tvAmountPersian == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = (TextView) rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView tvBankName = (TextView) rootView.findViewById(id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tv_card_number;
      TextView tvCardNumber = (TextView) rootView.findViewById(id);
      if (tvCardNumber == null) {
        break missingId;
      }

      // The fee views are checked after the card details. With several views missing, the message
      // names whichever comes first: a layout lacking both `tv_card_number` and `tv_fee` reports
      // `tv_card_number`.
      id = R.id.fee_info_button;
      ImageView feeInfoButton = (ImageView) rootView.findViewById(id);
      if (feeInfoButton == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView tvFee = (TextView) rootView.findViewById(id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_net_amount;
      TextView tvNetAmount = (TextView) rootView.findViewById(id);
      if (tvNetAmount == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed, so a missing view is always reported
      // before any `ClassCastException` from a root that is not a `ConstraintLayout`.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The first argument is the same cast root as `rootLayout`, so both refer to one view.
      return new RialDepositBinding((ConstraintLayout) rootView, appbarDeposit, barrierDeposit,
          btnAddCart, btnDeposit, cardSelectCart, etAmountMaterial, history, ivArrow, ivCard,
          progress, tiAmount, toolbar, tvAmountPersian, tvBalance, tvBankName, tvCardNumber,
          rootLayout, feeInfoButton, tvFee, tvNetAmount);
    }
    // Resolves the failed id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RialDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RialDepositBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflation from attaching the root while a non-null parent still provides
    // layout params. `addView` then attaches it only on request, and `bind` runs in both cases.
    View root = inflater.inflate(R.layout.activity_rial_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

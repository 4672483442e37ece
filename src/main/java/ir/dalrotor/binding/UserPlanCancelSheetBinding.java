/*
 * Caches the eighteen child views of the user_plan_cancel_sheet layout under its ConstraintLayout
 * root. These are a CustomTradeInput, a CustomSlider, a confirm MaterialButton, an agreement
 * MaterialCheckBox, an ImageView and thirteen text views. The inflate overloads build the tree and
 * pass it to bind. bind looks up each child by ID in declaration order, then either builds an
 * instance or throws naming the first ID it could not find. The fields are public and final, so
 * callers read and update these views but cannot replace them.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import ir.dalrotor.utils.CustomTradeInput;
import ir.dalrotor.utils.customviews.CustomSlider;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.user_plan_cancel_sheet.
 */
public final class UserPlanCancelSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind only locates this CustomTradeInput; how it reads or validates amounts is defined in that
   * class.
   */
  @NonNull
  public final CustomTradeInput inputAmount;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialCheckBox cbAgreement;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvTermsLink;

  @NonNull
  public final AppCompatTextView tvCondition12;

  /**
   * Typed as AppCompatTextView despite the row prefix. bind assigns the view with ID row_risk to
   * that type, so the layout element must be a text view or a subclass of one.
   */
  @NonNull
  public final AppCompatTextView rowRisk;

  @NonNull
  public final AppCompatTextView tvCondition10;

  @NonNull
  public final CustomSlider sliderPercent;

  @NonNull
  public final AppCompatTextView tvCurrency;

  @NonNull
  public final AppCompatTextView tvCurrencyLabel;

  @NonNull
  public final AppCompatTextView tvCurrencyUnit;

  @NonNull
  public final AppCompatTextView tvEndedAt;

  @NonNull
  public final AppCompatTextView tvUnstakePeriod;

  @NonNull
  public final AppCompatTextView tvUnlockDate;

  @NonNull
  public final AppCompatTextView tvStakingPeriod;

  /**
   * Declared as plain ImageView, so any ImageView subclass under iv_currency_icon,
   * AppCompatImageView included, passes the assignment in bind.
   */
  @NonNull
  public final ImageView ivCurrencyIcon;

  /**
   * The eighteen parameters are positional and thirteen are AppCompatTextView. Reordering
   * arguments in bind's call would compile yet attach fields such as tvCondition12 and
   * tvCondition10 to each other's views.
   */
  private UserPlanCancelSheetBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTradeInput inputAmount, @NonNull MaterialButton btnConfirm, @NonNull MaterialCheckBox cbAgreement, @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvError, @NonNull AppCompatTextView tvTermsLink, @NonNull AppCompatTextView tvCondition12, @NonNull AppCompatTextView rowRisk, @NonNull AppCompatTextView tvCondition10, @NonNull CustomSlider sliderPercent, @NonNull AppCompatTextView tvCurrency, @NonNull AppCompatTextView tvCurrencyLabel, @NonNull AppCompatTextView tvCurrencyUnit, @NonNull AppCompatTextView tvEndedAt, @NonNull AppCompatTextView tvUnstakePeriod, @NonNull AppCompatTextView tvUnlockDate, @NonNull AppCompatTextView tvStakingPeriod, @NonNull ImageView ivCurrencyIcon) {
    this.rootView = rootView;
    this.inputAmount = inputAmount;
    this.btnConfirm = btnConfirm;
    this.cbAgreement = cbAgreement;
    this.tvAmount = tvAmount;
    this.tvError = tvError;
    this.tvTermsLink = tvTermsLink;
    this.tvCondition12 = tvCondition12;
    this.rowRisk = rowRisk;
    this.tvCondition10 = tvCondition10;
    this.sliderPercent = sliderPercent;
    this.tvCurrency = tvCurrency;
    this.tvCurrencyLabel = tvCurrencyLabel;
    this.tvCurrencyUnit = tvCurrencyUnit;
    this.tvEndedAt = tvEndedAt;
    this.tvUnstakePeriod = tvUnstakePeriod;
    this.tvUnlockDate = tvUnlockDate;
    this.tvStakingPeriod = tvStakingPeriod;
    this.ivCurrencyIcon = ivCurrencyIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPlanCancelSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPlanCancelSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false in this call keeps the returned view the sheet root that bind casts to
    // ConstraintLayout; passing true would make LayoutInflater return the parent instead.
    View root = inflater.inflate(R.layout.user_plan_cancel_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPlanCancelSheetBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so the message after the block can name it.
    int id;
    missingId: {
      // findViewById is generic, so each assignment casts. A view of the wrong class under one of
      // these IDs throws ClassCastException here rather than the missing-view error.
      id = R.id.input_amount;
      CustomTradeInput inputAmount = rootView.findViewById(id);
      if (inputAmount == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      MaterialCheckBox cbAgreement = rootView.findViewById(id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      AppCompatTextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_error;
      AppCompatTextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_terms_link;
      AppCompatTextView tvTermsLink = rootView.findViewById(id);
      if (tvTermsLink == null) {
        break missingId;
      }

      id = R.id.tv_condition12;
      AppCompatTextView tvCondition12 = rootView.findViewById(id);
      if (tvCondition12 == null) {
        break missingId;
      }

      id = R.id.row_risk;
      AppCompatTextView rowRisk = rootView.findViewById(id);
      if (rowRisk == null) {
        break missingId;
      }

      id = R.id.tv_condition10;
      AppCompatTextView tvCondition10 = rootView.findViewById(id);
      if (tvCondition10 == null) {
        break missingId;
      }

      // sliderPercent is found by ID like the rest; its range and step come from CustomSlider or
      // the layout, not from this class.
      id = R.id.slider_percent;
      CustomSlider sliderPercent = rootView.findViewById(id);
      if (sliderPercent == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      AppCompatTextView tvCurrency = rootView.findViewById(id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_currency_label;
      AppCompatTextView tvCurrencyLabel = rootView.findViewById(id);
      if (tvCurrencyLabel == null) {
        break missingId;
      }

      id = R.id.tv_currency_unit;
      AppCompatTextView tvCurrencyUnit = rootView.findViewById(id);
      if (tvCurrencyUnit == null) {
        break missingId;
      }

      id = R.id.tv_ended_at;
      AppCompatTextView tvEndedAt = rootView.findViewById(id);
      if (tvEndedAt == null) {
        break missingId;
      }

      id = R.id.tv_unstake_period;
      AppCompatTextView tvUnstakePeriod = rootView.findViewById(id);
      if (tvUnstakePeriod == null) {
        break missingId;
      }

      id = R.id.tv_unlock_date;
      AppCompatTextView tvUnlockDate = rootView.findViewById(id);
      if (tvUnlockDate == null) {
        break missingId;
      }

      id = R.id.tv_staking_period;
      AppCompatTextView tvStakingPeriod = rootView.findViewById(id);
      if (tvStakingPeriod == null) {
        break missingId;
      }

      id = R.id.iv_currency_icon;
      ImageView ivCurrencyIcon = rootView.findViewById(id);
      if (ivCurrencyIcon == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the cast needs rootView itself to be a
      // ConstraintLayout.
      return new UserPlanCancelSheetBinding((ConstraintLayout) rootView, inputAmount, btnConfirm, cbAgreement, tvAmount, tvError, tvTermsLink, tvCondition12, rowRisk, tvCondition10, sliderPercent, tvCurrency, tvCurrencyLabel, tvCurrencyUnit, tvEndedAt, tvUnstakePeriod, tvUnlockDate, tvStakingPeriod, ivCurrencyIcon);
    }
    // Example: if the first nine views resolve but slider_percent is missing, id is
    // R.id.slider_percent and the message ends with a name of the form package:id/slider_percent.
    // Later IDs such as tv_currency are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

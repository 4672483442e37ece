/*
 * Wraps the fragment_plan_details view tree in a holder exposing twenty-two required child views
 * as public final fields. These are mostly text views, plus two buttons, a list, an image view and
 * two project views: CustomTradeInput and CustomSlider. inflate creates the tree, optionally
 * attaches it to a parent, and passes the root to bind. bind walks the ids in a fixed order and
 * stops at the first one that finds no view, throwing with that view's resource name. A holder
 * exists only when all twenty-two lookups succeeded, so its fields are never null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import ir.dalrotor.utils.CustomTradeInput;
import ir.dalrotor.utils.customviews.CustomSlider;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.fragment_plan_details.
 */
public final class FragmentPlanDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's CustomTradeInput; bind casts whatever view carries input_amount to this
   * class.
   */
  @NonNull
  public final CustomTradeInput inputAmount;

  @NonNull
  public final RecyclerView rvPeriods;

  @NonNull
  public final AppCompatTextView tvCurrencySync;

  @NonNull
  public final AppCompatTextView tvAprValue;

  @NonNull
  public final AppCompatTextView tvUnstakePeriod;

  @NonNull
  public final AppCompatTextView tvHasNot;

  @NonNull
  public final AppCompatImageView ivExtendStatus;

  @NonNull
  public final AppCompatTextView tvExtendNotice;

  @NonNull
  public final AppCompatTextView tvAmountValue;

  @NonNull
  public final AppCompatTextView tvAmountStakeValue;

  @NonNull
  public final AppCompatTextView tvMinAmountValue;

  @NonNull
  public final AppCompatTextView tvMSyncTest;

  @NonNull
  public final AppCompatTextView tvSyncTest;

  @NonNull
  public final AppCompatTextView tvEntryDate;

  @NonNull
  public final AppCompatTextView tvReleaseDate;

  @NonNull
  public final AppCompatTextView tvOutOfThePlan;

  @NonNull
  public final AppCompatTextView tvAprQuestion;

  @NonNull
  public final AppCompatTextView tvReleaseQuestion;

  @NonNull
  public final MaterialButton btnStake;

  @NonNull
  public final MaterialButton btnDeposit;

  @NonNull
  public final AppCompatTextView tvError;

  /**
   * Typed as the project's CustomSlider; the view under cs_slider must be this class or a subclass
   * for the cast in bind to pass.
   */
  @NonNull
  public final CustomSlider csSlider;

  /**
   * Private constructor: bind is the only caller, and it passes views that have each been checked
   * for null.
   */
  private FragmentPlanDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTradeInput inputAmount, @NonNull RecyclerView rvPeriods, @NonNull AppCompatTextView tvCurrencySync, @NonNull AppCompatTextView tvAprValue, @NonNull AppCompatTextView tvUnstakePeriod, @NonNull AppCompatTextView tvHasNot, @NonNull AppCompatImageView ivExtendStatus, @NonNull AppCompatTextView tvExtendNotice, @NonNull AppCompatTextView tvAmountValue, @NonNull AppCompatTextView tvAmountStakeValue, @NonNull AppCompatTextView tvMinAmountValue, @NonNull AppCompatTextView tvMSyncTest, @NonNull AppCompatTextView tvSyncTest, @NonNull AppCompatTextView tvEntryDate, @NonNull AppCompatTextView tvReleaseDate, @NonNull AppCompatTextView tvOutOfThePlan, @NonNull AppCompatTextView tvAprQuestion, @NonNull AppCompatTextView tvReleaseQuestion, @NonNull MaterialButton btnStake, @NonNull MaterialButton btnDeposit, @NonNull AppCompatTextView tvError, @NonNull CustomSlider csSlider) {
    this.rootView = rootView;
    this.inputAmount = inputAmount;
    this.rvPeriods = rvPeriods;
    this.tvCurrencySync = tvCurrencySync;
    this.tvAprValue = tvAprValue;
    this.tvUnstakePeriod = tvUnstakePeriod;
    this.tvHasNot = tvHasNot;
    this.ivExtendStatus = ivExtendStatus;
    this.tvExtendNotice = tvExtendNotice;
    this.tvAmountValue = tvAmountValue;
    this.tvAmountStakeValue = tvAmountStakeValue;
    this.tvMinAmountValue = tvMinAmountValue;
    this.tvMSyncTest = tvMSyncTest;
    this.tvSyncTest = tvSyncTest;
    this.tvEntryDate = tvEntryDate;
    this.tvReleaseDate = tvReleaseDate;
    this.tvOutOfThePlan = tvOutOfThePlan;
    this.tvAprQuestion = tvAprQuestion;
    this.tvReleaseQuestion = tvReleaseQuestion;
    this.btnStake = btnStake;
    this.btnDeposit = btnDeposit;
    this.tvError = tvError;
    this.csSlider = csSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root as ConstraintLayout rather than plain View, since bind has already cast it.
    return rootView;
  }

  @NonNull
  public static FragmentPlanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so no layout params from a container are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attach false keeps the return value as the
    // inflated root that bind needs.
    View root = inflater.inflate(R.layout.fragment_plan_details, parent, false);
    // Manual attachment after inflation; requesting it requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanDetailsBinding bind(@NonNull View rootView) {
    int id;
    // One labeled block holds all twenty-two lookups; any break leaves it with id set to the
    // failing lookup's id.
    missingId: {
      id = R.id.input_amount;
      // The assignment casts the generic findViewById result to CustomTradeInput, so a view of the
      // wrong class fails here with ClassCastException before the null check.
      CustomTradeInput inputAmount = rootView.findViewById(id);
      if (inputAmount == null) {
        break missingId;
      }

      id = R.id.rv_periods;
      RecyclerView rvPeriods = rootView.findViewById(id);
      if (rvPeriods == null) {
        break missingId;
      }

      id = R.id.tv_currency_sync;
      AppCompatTextView tvCurrencySync = rootView.findViewById(id);
      if (tvCurrencySync == null) {
        break missingId;
      }

      id = R.id.tv_apr_value;
      AppCompatTextView tvAprValue = rootView.findViewById(id);
      if (tvAprValue == null) {
        break missingId;
      }

      id = R.id.tv_unstake_period;
      AppCompatTextView tvUnstakePeriod = rootView.findViewById(id);
      if (tvUnstakePeriod == null) {
        break missingId;
      }

      id = R.id.tv_has_not;
      AppCompatTextView tvHasNot = rootView.findViewById(id);
      if (tvHasNot == null) {
        break missingId;
      }

      id = R.id.iv_extend_status;
      AppCompatImageView ivExtendStatus = rootView.findViewById(id);
      if (ivExtendStatus == null) {
        break missingId;
      }

      id = R.id.tv_extend_notice;
      AppCompatTextView tvExtendNotice = rootView.findViewById(id);
      if (tvExtendNotice == null) {
        break missingId;
      }

      id = R.id.tv_amount_value;
      AppCompatTextView tvAmountValue = rootView.findViewById(id);
      if (tvAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_amount_stake_value;
      AppCompatTextView tvAmountStakeValue = rootView.findViewById(id);
      if (tvAmountStakeValue == null) {
        break missingId;
      }

      id = R.id.tv_min_amount_value;
      AppCompatTextView tvMinAmountValue = rootView.findViewById(id);
      if (tvMinAmountValue == null) {
        break missingId;
      }

      // The field name tvMSyncTest and the id tv_msync_test are matched only by this assignment;
      // renaming one does not change the other.
      id = R.id.tv_msync_test;
      AppCompatTextView tvMSyncTest = rootView.findViewById(id);
      if (tvMSyncTest == null) {
        break missingId;
      }

      id = R.id.tv_sync_test;
      AppCompatTextView tvSyncTest = rootView.findViewById(id);
      if (tvSyncTest == null) {
        break missingId;
      }

      id = R.id.tv_entry_date;
      AppCompatTextView tvEntryDate = rootView.findViewById(id);
      if (tvEntryDate == null) {
        break missingId;
      }

      id = R.id.tv_release_date;
      AppCompatTextView tvReleaseDate = rootView.findViewById(id);
      if (tvReleaseDate == null) {
        break missingId;
      }

      id = R.id.tv_out_of_the_plan;
      AppCompatTextView tvOutOfThePlan = rootView.findViewById(id);
      if (tvOutOfThePlan == null) {
        break missingId;
      }

      id = R.id.tv_apr_question;
      AppCompatTextView tvAprQuestion = rootView.findViewById(id);
      if (tvAprQuestion == null) {
        break missingId;
      }

      id = R.id.tv_release_question;
      AppCompatTextView tvReleaseQuestion = rootView.findViewById(id);
      if (tvReleaseQuestion == null) {
        break missingId;
      }

      id = R.id.btn_stake;
      MaterialButton btnStake = rootView.findViewById(id);
      if (btnStake == null) {
        break missingId;
      }

      id = R.id.btn_deposit;
      MaterialButton btnDeposit = rootView.findViewById(id);
      if (btnDeposit == null) {
        break missingId;
      }

      id = R.id.tv_error;
      AppCompatTextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.cs_slider;
      // Last lookup: it runs only if the previous twenty-one all found their views.
      CustomSlider csSlider = rootView.findViewById(id);
      if (csSlider == null) {
        break missingId;
      }

      // Reached with every view found; the root cast requires the layout's top-level view to be a
      // ConstraintLayout.
      return new FragmentPlanDetailsBinding((ConstraintLayout) rootView, inputAmount, rvPeriods, tvCurrencySync, tvAprValue, tvUnstakePeriod, tvHasNot, ivExtendStatus, tvExtendNotice, tvAmountValue, tvAmountStakeValue, tvMinAmountValue, tvMSyncTest, tvSyncTest, tvEntryDate, tvReleaseDate, tvOutOfThePlan, tvAprQuestion, tvReleaseQuestion, btnStake, btnDeposit, tvError, csSlider);
    }
    // Example: if tv_error is the first missing id, the block breaks with id set to it, and the
    // message reads "Missing required view with ID: " followed by package:id/tv_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

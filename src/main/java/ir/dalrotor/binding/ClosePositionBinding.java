/*
 * Binds the close_position layout to twenty-two typed fields under a ConstraintLayout root. The
 * views include platform widgets, AppCompat text views, a constraint Group and two app view
 * classes, CustomTradeInput and CustomSlider. inflate builds the tree and passes it to bind, which
 * resolves each ID in a fixed order and throws on the first one absent, so a constructed object
 * has no null fields. Because lookups go by ID and are type-checked at assignment, the layout may
 * rearrange views but must keep every ID and a compatible view class.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import ir.dalrotor.utils.CustomTradeInput;
import ir.dalrotor.utils.customviews.CustomSlider;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.close_position.
 */
public final class ClosePositionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper, not a drawn view: setting its visibility applies to the
   * views it references, which may also be bound through their own fields here.
   */
  @NonNull
  public final Group gpLastPrice;

  @NonNull
  public final AppCompatTextView tvLastPrice;

  @NonNull
  public final AppCompatTextView tvBestPrice;

  /**
   * A platform Spinner, not an AppCompat one; the view under spinner_order_type must be a Spinner
   * or a subclass.
   */
  @NonNull
  public final Spinner spinnerOrderType;

  /**
   * inputPrice, inputAmount, inputTotal, inputOco and inputTrigger all share the CustomTradeInput
   * type and differ only by ID, so they are easy to mix up when editing bind or the constructor
   * call.
   */
  @NonNull
  public final CustomTradeInput inputPrice;

  @NonNull
  public final CustomTradeInput inputAmount;

  @NonNull
  public final CustomTradeInput inputTotal;

  @NonNull
  public final CustomTradeInput inputOco;

  @NonNull
  public final CustomTradeInput inputTrigger;

  @NonNull
  public final AppCompatTextView tvCommitment;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvMinOrder;

  /**
   * Bound from R.id.close_slider, not from an ID matching the field name; a rename on either side
   * must keep that lookup in step.
   */
  @NonNull
  public final CustomSlider slider;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final AppCompatTextView tvMarketHint;

  @NonNull
  public final AppCompatTextView tvCommitmentUnit;

  @NonNull
  public final AppCompatTextView tvBalanceUnit;

  /**
   * Required like every other field. bind does not check visibility, so a view that is present but
   * hidden is still bound, while a layout that leaves it out fails.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView ocoLabel;

  @NonNull
  public final AppCompatTextView ocoValue;

  @NonNull
  public final ConstraintLayout layoutBestPrice;

  @NonNull
  public final AppCompatTextView tvTriggerLabel;

  /**
   * Only bind calls this, after every lookup has succeeded; no argument is re-checked here.
   */
  private ClosePositionBinding(@NonNull ConstraintLayout rootView, @NonNull Group gpLastPrice, @NonNull AppCompatTextView tvLastPrice, @NonNull AppCompatTextView tvBestPrice, @NonNull Spinner spinnerOrderType, @NonNull CustomTradeInput inputPrice, @NonNull CustomTradeInput inputAmount, @NonNull CustomTradeInput inputTotal, @NonNull CustomTradeInput inputOco, @NonNull CustomTradeInput inputTrigger, @NonNull AppCompatTextView tvCommitment, @NonNull AppCompatTextView tvBalance, @NonNull AppCompatTextView tvMinOrder, @NonNull CustomSlider slider, @NonNull MaterialButton btnSubmit, @NonNull AppCompatTextView tvMarketHint, @NonNull AppCompatTextView tvCommitmentUnit, @NonNull AppCompatTextView tvBalanceUnit, @NonNull ProgressBar progress, @NonNull AppCompatTextView ocoLabel, @NonNull AppCompatTextView ocoValue, @NonNull ConstraintLayout layoutBestPrice, @NonNull AppCompatTextView tvTriggerLabel) {
    this.rootView = rootView;
    this.gpLastPrice = gpLastPrice;
    this.tvLastPrice = tvLastPrice;
    this.tvBestPrice = tvBestPrice;
    this.spinnerOrderType = spinnerOrderType;
    this.inputPrice = inputPrice;
    this.inputAmount = inputAmount;
    this.inputTotal = inputTotal;
    this.inputOco = inputOco;
    this.inputTrigger = inputTrigger;
    this.tvCommitment = tvCommitment;
    this.tvBalance = tvBalance;
    this.tvMinOrder = tvMinOrder;
    this.slider = slider;
    this.btnSubmit = btnSubmit;
    this.tvMarketHint = tvMarketHint;
    this.tvCommitmentUnit = tvCommitmentUnit;
    this.tvBalanceUnit = tvBalanceUnit;
    this.progress = progress;
    this.ocoLabel = ocoLabel;
    this.ocoValue = ocoValue;
    this.layoutBestPrice = layoutBestPrice;
    this.tvTriggerLabel = tvTriggerLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on each call, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ClosePositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClosePositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout parameters; attaching happens below
    // through addView and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.close_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClosePositionBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up, so a break leaves it naming the absent view for the
    // exception message.
    int id;
    missingId: {
      // The Group is checked first, so gp_last_price is reported when it and later views are all
      // missing.
      id = R.id.gp_last_price;
      Group gpLastPrice = rootView.findViewById(id);
      if (gpLastPrice == null) {
        break missingId;
      }

      id = R.id.tv_last_price;
      AppCompatTextView tvLastPrice = rootView.findViewById(id);
      if (tvLastPrice == null) {
        break missingId;
      }

      id = R.id.tv_best_price;
      AppCompatTextView tvBestPrice = rootView.findViewById(id);
      if (tvBestPrice == null) {
        break missingId;
      }

      id = R.id.spinner_order_type;
      Spinner spinnerOrderType = rootView.findViewById(id);
      if (spinnerOrderType == null) {
        break missingId;
      }

      id = R.id.input_price;
      CustomTradeInput inputPrice = rootView.findViewById(id);
      if (inputPrice == null) {
        break missingId;
      }

      id = R.id.input_amount;
      CustomTradeInput inputAmount = rootView.findViewById(id);
      if (inputAmount == null) {
        break missingId;
      }

      id = R.id.input_total;
      CustomTradeInput inputTotal = rootView.findViewById(id);
      if (inputTotal == null) {
        break missingId;
      }

      id = R.id.input_oco;
      CustomTradeInput inputOco = rootView.findViewById(id);
      if (inputOco == null) {
        break missingId;
      }

      id = R.id.input_trigger;
      CustomTradeInput inputTrigger = rootView.findViewById(id);
      if (inputTrigger == null) {
        break missingId;
      }

      id = R.id.tv_commitment;
      AppCompatTextView tvCommitment = rootView.findViewById(id);
      if (tvCommitment == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      AppCompatTextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_min_order;
      AppCompatTextView tvMinOrder = rootView.findViewById(id);
      if (tvMinOrder == null) {
        break missingId;
      }

      // A view found here that is not a CustomSlider fails the assignment with ClassCastException.
      id = R.id.close_slider;
      CustomSlider slider = rootView.findViewById(id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.tv_market_hint;
      AppCompatTextView tvMarketHint = rootView.findViewById(id);
      if (tvMarketHint == null) {
        break missingId;
      }

      id = R.id.tv_commitment_unit;
      AppCompatTextView tvCommitmentUnit = rootView.findViewById(id);
      if (tvCommitmentUnit == null) {
        break missingId;
      }

      id = R.id.tv_balance_unit;
      AppCompatTextView tvBalanceUnit = rootView.findViewById(id);
      if (tvBalanceUnit == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.oco_label;
      AppCompatTextView ocoLabel = rootView.findViewById(id);
      if (ocoLabel == null) {
        break missingId;
      }

      id = R.id.oco_value;
      AppCompatTextView ocoValue = rootView.findViewById(id);
      if (ocoValue == null) {
        break missingId;
      }

      id = R.id.layout_best_price;
      ConstraintLayout layoutBestPrice = rootView.findViewById(id);
      if (layoutBestPrice == null) {
        break missingId;
      }

      id = R.id.tv_trigger_label;
      AppCompatTextView tvTriggerLabel = rootView.findViewById(id);
      if (tvTriggerLabel == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. The five CustomTradeInput values and the
      // many AppCompatTextView values can be swapped without a compile error, which would
      // cross-wire fields.
      return new ClosePositionBinding((ConstraintLayout) rootView, gpLastPrice, tvLastPrice, tvBestPrice, spinnerOrderType, inputPrice, inputAmount, inputTotal, inputOco, inputTrigger, tvCommitment, tvBalance, tvMinOrder, slider, btnSubmit, tvMarketHint, tvCommitmentUnit, tvBalanceUnit, progress, ocoLabel, ocoValue, layoutBestPrice, tvTriggerLabel);
    }
    // getResourceName gives the full resource name of the missing ID. The failure surfaces as a
    // NullPointerException, which callers of bind or inflate must expect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

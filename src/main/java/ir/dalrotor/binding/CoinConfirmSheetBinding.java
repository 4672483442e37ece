/*
 * Gives typed access to the child views of the coin_confirm_sheet layout, so callers do not look
 * them up themselves. A caller either uses inflate, which inflates the layout and passes the new
 * view to bind, or calls bind on a view it has already inflated. bind looks up thirteen child IDs
 * in a fixed order and builds an instance only when every one of them is found. The first ID that
 * is not found stops the lookups and raises a NullPointerException that names it. An instance
 * keeps the views it was built with and holds no other state.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.coin_confirm_sheet.
 */
public final class CoinConfirmSheetBinding implements ViewBinding {
  /**
   * The layout's outermost view, which getRoot returns. bind casts the view it is given to
   * ConstraintLayout, so the layout must have one at its top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from otp_input. etOtp below is a separate field bound from et_otp, and bind requires
   * both IDs to be present.
   */
  @NonNull
  public final TextInputEditText otpInput;

  @NonNull
  public final ProgressBar progress;

  /**
   * Bound from confirm_button. btnConfirm is a different field bound from btn_confirm, and both
   * must be found.
   */
  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final AppCompatTextView amountText;

  @NonNull
  public final AppCompatTextView addressText;

  @NonNull
  public final AppCompatTextView lblMemo;

  @NonNull
  public final AppCompatTextView tvMemo;

  @NonNull
  public final SwitchCompat walletSwitch;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final TextInputEditText etOtp;

  @NonNull
  public final MaterialButton btnConfirm;

  /**
   * Private, so instances come only from bind, which passes views it has already checked are
   * non-null.
   */
  private CoinConfirmSheetBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText otpInput, @NonNull ProgressBar progress, @NonNull MaterialButton confirmButton, @NonNull AppCompatTextView amountText, @NonNull AppCompatTextView addressText, @NonNull AppCompatTextView lblMemo, @NonNull AppCompatTextView tvMemo, @NonNull SwitchCompat walletSwitch, @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvAddress, @NonNull MaterialCheckBox checkbox, @NonNull TextInputEditText etOtp, @NonNull MaterialButton btnConfirm) {
    this.rootView = rootView;
    this.otpInput = otpInput;
    this.progress = progress;
    this.confirmButton = confirmButton;
    this.amountText = amountText;
    this.addressText = addressText;
    this.lblMemo = lblMemo;
    this.tvMemo = tvMemo;
    this.walletSwitch = walletSwitch;
    this.tvAmount = tvAmount;
    this.tvAddress = tvAddress;
    this.checkbox = checkbox;
    this.etOtp = etOtp;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. With a null parent, the inflater creates no
   * layout params for the root from its layout_ attributes.
   */
  @NonNull
  public static CoinConfirmSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinConfirmSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build layout params that
    // fit the parent's type while attaching is left to the next step. When attachToParent is true,
    // parent must be non-null because it is dereferenced.
    View root = inflater.inflate(R.layout.coin_confirm_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing ID throws after the root has already been added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static CoinConfirmSheetBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so after a break it still names the view that was not
    // found.
    int id;
    // Labeled block. Each failed lookup breaks past the return and reaches the throw, so only a
    // complete set of thirteen views reaches the constructor.
    missingId: {
      id = R.id.otp_input;
      // findViewById searches the root and all its descendants. The generic result is cast on
      // assignment, so a view of another class under this ID throws ClassCastException.
      TextInputEditText otpInput = rootView.findViewById(id);
      if (otpInput == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      MaterialButton confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.amount_text;
      AppCompatTextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.address_text;
      AppCompatTextView addressText = rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.lbl_memo;
      AppCompatTextView lblMemo = rootView.findViewById(id);
      if (lblMemo == null) {
        break missingId;
      }

      id = R.id.tv_memo;
      AppCompatTextView tvMemo = rootView.findViewById(id);
      if (tvMemo == null) {
        break missingId;
      }

      id = R.id.wallet_switch;
      SwitchCompat walletSwitch = rootView.findViewById(id);
      if (walletSwitch == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      AppCompatTextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_address;
      AppCompatTextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.checkbox;
      MaterialCheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.et_otp;
      TextInputEditText etOtp = rootView.findViewById(id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new CoinConfirmSheetBinding((ConstraintLayout) rootView, otpInput, progress, confirmButton, amountText, addressText, lblMemo, tvMemo, walletSwitch, tvAmount, tvAddress, checkbox, etOtp, btnConfirm);
    }
    // Example: if otp_input is found but progress is not, id still holds R.id.progress. The
    // message then ends with that ID's full resource name, in the form package:id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the deposit_new layout, so callers reach them without
 * repeated lookups. A caller either uses an inflate method, and both end in bind, or passes an
 * already inflated root straight to bind. bind looks up thirty-five views by ID in a fixed order
 * inside a labeled block. It stops at the first absent view and throws with that ID's resource
 * name; only when every view is found does it call the private constructor. Every field is final
 * and assigned once in that constructor, so a binding never changes after bind returns it.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.deposit_new.
 */
public final class DepositNewBinding implements ViewBinding {
  /**
   * Root of the hierarchy, kept private and returned by getRoot. It is typed ConstraintLayout
   * because bind casts the view it receives to that class before passing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view fields from here on are public and final, so callers read them directly. None of them
   * can be null, because bind throws before constructing the binding when any lookup fails.
   */
  @NonNull
  public final AppCompatTextView tvMinDeposit;

  @NonNull
  public final MaterialButton btnGenerateAddress;

  @NonNull
  public final MaterialButton btnGenerateInvoice;

  @NonNull
  public final AppCompatTextView tvNetworkType;

  @NonNull
  public final ConstraintLayout clLightning;

  @NonNull
  public final ConstraintLayout clNormalAddress;

  @NonNull
  public final MaterialCardView cvBtcType;

  @NonNull
  public final AppCompatTextView tvBtcType;

  @NonNull
  public final AppCompatTextView tvNoAddress;

  @NonNull
  public final MaterialCardView cvNoAddress;

  @NonNull
  public final MaterialCardView cardQrCode;

  @NonNull
  public final MaterialCardView cvAddressAlert;

  @NonNull
  public final MaterialCardView cvMemo;

  /**
   * The field name follows the ID cv_memo_warniing that bind looks up for it. Renaming the field
   * alone leaves that lookup unchanged.
   */
  @NonNull
  public final MaterialCardView cvMemoWarniing;

  @NonNull
  public final MaterialCardView cvAddress;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatImageView ivQrCode;

  @NonNull
  public final AppCompatTextView tvDepositAlert;

  @NonNull
  public final AppCompatTextView tvDepositAddressOn;

  @NonNull
  public final AppCompatTextView tvMemo;

  @NonNull
  public final ConstraintLayout layoutMinDeposit;

  @NonNull
  public final ConstraintLayout layoutContract;

  @NonNull
  public final AppCompatTextView tvContractDes;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  /**
   * progressGenerate and progressLightning are separate ProgressBars with distinct IDs, and bind
   * requires both.
   */
  @NonNull
  public final ProgressBar progressGenerate;

  @NonNull
  public final ProgressBar progressLightning;

  @NonNull
  public final TextInputEditText etAmount;

  /**
   * tilAmount and etAmount are looked up independently by their own IDs. Each must be present,
   * even though one is a TextInputLayout and the other a TextInputEditText.
   */
  @NonNull
  public final TextInputLayout tilAmount;

  @NonNull
  public final ConstraintLayout layoutNetwork;

  @NonNull
  public final MaterialButton btnSelectNetwork;

  @NonNull
  public final MaterialButton btnCopyAddress;

  @NonNull
  public final MaterialButton btnCopyMemo;

  @NonNull
  public final MaterialButton btnMemoQr;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnHistory;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. The
   * constructor stores them as given, with no checks of its own.
   */
  private DepositNewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvMinDeposit, @NonNull MaterialButton btnGenerateAddress, @NonNull MaterialButton btnGenerateInvoice, @NonNull AppCompatTextView tvNetworkType, @NonNull ConstraintLayout clLightning, @NonNull ConstraintLayout clNormalAddress, @NonNull MaterialCardView cvBtcType, @NonNull AppCompatTextView tvBtcType, @NonNull AppCompatTextView tvNoAddress, @NonNull MaterialCardView cvNoAddress, @NonNull MaterialCardView cardQrCode, @NonNull MaterialCardView cvAddressAlert, @NonNull MaterialCardView cvMemo, @NonNull MaterialCardView cvMemoWarniing, @NonNull MaterialCardView cvAddress, @NonNull AppCompatTextView tvAddress, @NonNull AppCompatImageView ivQrCode, @NonNull AppCompatTextView tvDepositAlert, @NonNull AppCompatTextView tvDepositAddressOn, @NonNull AppCompatTextView tvMemo, @NonNull ConstraintLayout layoutMinDeposit, @NonNull ConstraintLayout layoutContract, @NonNull AppCompatTextView tvContractDes, @NonNull AppCompatTextView tvToolbarTitle, @NonNull ProgressBar progressGenerate, @NonNull ProgressBar progressLightning, @NonNull TextInputEditText etAmount, @NonNull TextInputLayout tilAmount, @NonNull ConstraintLayout layoutNetwork, @NonNull MaterialButton btnSelectNetwork, @NonNull MaterialButton btnCopyAddress, @NonNull MaterialButton btnCopyMemo, @NonNull MaterialButton btnMemoQr, @NonNull MaterialButton btnBack, @NonNull MaterialButton btnHistory) {
    this.rootView = rootView;
    this.tvMinDeposit = tvMinDeposit;
    this.btnGenerateAddress = btnGenerateAddress;
    this.btnGenerateInvoice = btnGenerateInvoice;
    this.tvNetworkType = tvNetworkType;
    this.clLightning = clLightning;
    this.clNormalAddress = clNormalAddress;
    this.cvBtcType = cvBtcType;
    this.tvBtcType = tvBtcType;
    this.tvNoAddress = tvNoAddress;
    this.cvNoAddress = cvNoAddress;
    this.cardQrCode = cardQrCode;
    this.cvAddressAlert = cvAddressAlert;
    this.cvMemo = cvMemo;
    this.cvMemoWarniing = cvMemoWarniing;
    this.cvAddress = cvAddress;
    this.tvAddress = tvAddress;
    this.ivQrCode = ivQrCode;
    this.tvDepositAlert = tvDepositAlert;
    this.tvDepositAddressOn = tvDepositAddressOn;
    this.tvMemo = tvMemo;
    this.layoutMinDeposit = layoutMinDeposit;
    this.layoutContract = layoutContract;
    this.tvContractDes = tvContractDes;
    this.tvToolbarTitle = tvToolbarTitle;
    this.progressGenerate = progressGenerate;
    this.progressLightning = progressLightning;
    this.etAmount = etAmount;
    this.tilAmount = tilAmount;
    this.layoutNetwork = layoutNetwork;
    this.btnSelectNetwork = btnSelectNetwork;
    this.btnCopyAddress = btnCopyAddress;
    this.btnCopyMemo = btnCopyMemo;
    this.btnMemoQr = btnMemoQr;
    this.btnBack = btnBack;
    this.btnHistory = btnHistory;
  }

  /**
   * Implements ViewBinding by returning the same object bind received, already cast to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach. With no parent, LayoutInflater cannot build layout params
   * for the root, so the view that eventually contains it must supply them.
   */
  @NonNull
  public static DepositNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepositNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from parent without adding it. The explicit addView below does the attaching, so the
    // inflated root is returned in both cases.
    View root = inflater.inflate(R.layout.deposit_new, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or the addView call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach. If a required view is missing, the exception is thrown
    // after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout. The view passed in must be a
   * ConstraintLayout, or the cast before construction throws ClassCastException even when all IDs
   * are found.
   */
  @NonNull
  public static DepositNewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed and the error message can name it.
    int id;
    // Each break missingId jumps straight past the end of this block and skips construction. The
    // local String named missingId further down does not clash with this label, because Java keeps
    // labels and variables in separate namespaces.
    missingId: {
      id = R.id.tv_min_deposit;
      // findViewById searches rootView and its descendants and returns the first match. The result
      // type comes from the assignment, so a view with this ID but an unrelated class throws
      // ClassCastException here instead of yielding null.
      AppCompatTextView tvMinDeposit = rootView.findViewById(id);
      if (tvMinDeposit == null) {
        break missingId;
      }

      // Each step sets id before its lookup. Example: if tv_min_deposit is found but
      // btn_generate_address is not, id holds R.id.btn_generate_address when the break runs, and
      // the exception names that ID.
      id = R.id.btn_generate_address;
      MaterialButton btnGenerateAddress = rootView.findViewById(id);
      if (btnGenerateAddress == null) {
        break missingId;
      }

      id = R.id.btn_generate_invoice;
      MaterialButton btnGenerateInvoice = rootView.findViewById(id);
      if (btnGenerateInvoice == null) {
        break missingId;
      }

      id = R.id.tv_network_type;
      AppCompatTextView tvNetworkType = rootView.findViewById(id);
      if (tvNetworkType == null) {
        break missingId;
      }

      id = R.id.cl_lightning;
      ConstraintLayout clLightning = rootView.findViewById(id);
      if (clLightning == null) {
        break missingId;
      }

      id = R.id.cl_normal_address;
      ConstraintLayout clNormalAddress = rootView.findViewById(id);
      if (clNormalAddress == null) {
        break missingId;
      }

      id = R.id.cv_btc_type;
      MaterialCardView cvBtcType = rootView.findViewById(id);
      if (cvBtcType == null) {
        break missingId;
      }

      id = R.id.tv_btc_type;
      AppCompatTextView tvBtcType = rootView.findViewById(id);
      if (tvBtcType == null) {
        break missingId;
      }

      id = R.id.tv_no_address;
      AppCompatTextView tvNoAddress = rootView.findViewById(id);
      if (tvNoAddress == null) {
        break missingId;
      }

      id = R.id.cv_no_address;
      MaterialCardView cvNoAddress = rootView.findViewById(id);
      if (cvNoAddress == null) {
        break missingId;
      }

      id = R.id.card_qr_code;
      MaterialCardView cardQrCode = rootView.findViewById(id);
      if (cardQrCode == null) {
        break missingId;
      }

      id = R.id.cv_address_alert;
      MaterialCardView cvAddressAlert = rootView.findViewById(id);
      if (cvAddressAlert == null) {
        break missingId;
      }

      id = R.id.cv_memo;
      MaterialCardView cvMemo = rootView.findViewById(id);
      if (cvMemo == null) {
        break missingId;
      }

      // The lookup uses the ID as spelled, cv_memo_warniing. A layout that declares a differently
      // spelled ID makes bind throw here.
      id = R.id.cv_memo_warniing;
      MaterialCardView cvMemoWarniing = rootView.findViewById(id);
      if (cvMemoWarniing == null) {
        break missingId;
      }

      id = R.id.cv_address;
      MaterialCardView cvAddress = rootView.findViewById(id);
      if (cvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address;
      AppCompatTextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      // The order matters only for reporting. When several views are missing, only the first in
      // this sequence is named, so later gaps appear one at a time as earlier ones are fixed.
      id = R.id.iv_qr_code;
      AppCompatImageView ivQrCode = rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tv_deposit_alert;
      AppCompatTextView tvDepositAlert = rootView.findViewById(id);
      if (tvDepositAlert == null) {
        break missingId;
      }

      id = R.id.tv_deposit_address_on;
      AppCompatTextView tvDepositAddressOn = rootView.findViewById(id);
      if (tvDepositAddressOn == null) {
        break missingId;
      }

      id = R.id.tv_memo;
      AppCompatTextView tvMemo = rootView.findViewById(id);
      if (tvMemo == null) {
        break missingId;
      }

      id = R.id.layout_min_deposit;
      ConstraintLayout layoutMinDeposit = rootView.findViewById(id);
      if (layoutMinDeposit == null) {
        break missingId;
      }

      id = R.id.layout_contract;
      ConstraintLayout layoutContract = rootView.findViewById(id);
      if (layoutContract == null) {
        break missingId;
      }

      id = R.id.tv_contract_des;
      AppCompatTextView tvContractDes = rootView.findViewById(id);
      if (tvContractDes == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      AppCompatTextView tvToolbarTitle = rootView.findViewById(id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.progress_generate;
      ProgressBar progressGenerate = rootView.findViewById(id);
      if (progressGenerate == null) {
        break missingId;
      }

      id = R.id.progress_lightning;
      ProgressBar progressLightning = rootView.findViewById(id);
      if (progressLightning == null) {
        break missingId;
      }

      // If this ID matches more than one view in the hierarchy, the first match found by the
      // search is the one bound.
      id = R.id.et_amount;
      TextInputEditText etAmount = rootView.findViewById(id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.til_amount;
      TextInputLayout tilAmount = rootView.findViewById(id);
      if (tilAmount == null) {
        break missingId;
      }

      id = R.id.layout_network;
      ConstraintLayout layoutNetwork = rootView.findViewById(id);
      if (layoutNetwork == null) {
        break missingId;
      }

      id = R.id.btn_select_network;
      MaterialButton btnSelectNetwork = rootView.findViewById(id);
      if (btnSelectNetwork == null) {
        break missingId;
      }

      id = R.id.btn_copy_address;
      MaterialButton btnCopyAddress = rootView.findViewById(id);
      if (btnCopyAddress == null) {
        break missingId;
      }

      id = R.id.btn_copy_memo;
      MaterialButton btnCopyMemo = rootView.findViewById(id);
      if (btnCopyMemo == null) {
        break missingId;
      }

      id = R.id.btn_memo_qr;
      MaterialButton btnMemoQr = rootView.findViewById(id);
      if (btnMemoQr == null) {
        break missingId;
      }

      id = R.id.btn_back;
      MaterialButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      // Last of the thirty-five checks. Passing it means every view field is non-null.
      id = R.id.btn_history;
      MaterialButton btnHistory = rootView.findViewById(id);
      if (btnHistory == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView happens here, after the
      // lookups, so a wrong root type shows up as ClassCastException only when no ID is missing.
      return new DepositNewBinding((ConstraintLayout) rootView, tvMinDeposit, btnGenerateAddress, btnGenerateInvoice, tvNetworkType, clLightning, clNormalAddress, cvBtcType, tvBtcType, tvNoAddress, cvNoAddress, cardQrCode, cvAddressAlert, cvMemo, cvMemoWarniing, cvAddress, tvAddress, ivQrCode, tvDepositAlert, tvDepositAddressOn, tvMemo, layoutMinDeposit, layoutContract, tvContractDes, tvToolbarTitle, progressGenerate, progressLightning, etAmount, tilAmount, layoutNetwork, btnSelectNetwork, btnCopyAddress, btnCopyMemo, btnMemoQr, btnBack, btnHistory);
    }
    // getResourceName turns the numeric ID into its full resource name, with package, type and
    // entry, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind and from both inflate overloads, and no binding object is created, so a
    // caller never holds one with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

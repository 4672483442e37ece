/*
 * Binds the redeem sheet layout to typed fields for the confirm and QR-scan buttons, the gift code
 * input and the QR image. inflate produces the root view and bind resolves six ids in turn. bind
 * constructs the binding once all six are found, or throws NullPointerException naming the first
 * missing id. The fields are final, so each inflated tree needs its own binding.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class RedeemSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnQrScan;

  @NonNull
  public final TextInputEditText etGiftCode;

  @NonNull
  public final AppCompatImageView imgQrScan;

  private RedeemSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull MaterialButton btnQrScan,
      @NonNull TextInputEditText etGiftCode, @NonNull AppCompatImageView imgQrScan,
      @NonNull MaterialCardView ivTopLnd, @NonNull TextInputLayout tiGiftCode) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnQrScan = btnQrScan;
    this.etGiftCode = etGiftCode;
    this.imgQrScan = imgQrScan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedeemSheetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false yields the layout root itself for bind, and the addView
    // below attaches it only on request.
    View root = inflater.inflate(R.layout.redeem_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedeemSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      MaterialButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_qr_scan;
      MaterialButton btnQrScan = rootView.findViewById(id);
      if (btnQrScan == null) {
        break missingId;
      }

      // findViewById is generic, so assigning the result to TextInputEditText casts it. A view
      // under et_gift_code of another class would throw ClassCastException here rather than the
      // missing-view error.
      id = R.id.et_gift_code;
      TextInputEditText etGiftCode = rootView.findViewById(id);
      if (etGiftCode == null) {
        break missingId;
      }

      id = R.id.img_qr_scan;
      AppCompatImageView imgQrScan = rootView.findViewById(id);
      if (imgQrScan == null) {
        break missingId;
      }

      id = R.id.iv_top_lnd;
      MaterialCardView ivTopLnd = rootView.findViewById(id);
      if (ivTopLnd == null) {
        break missingId;
      }

      id = R.id.ti_gift_code;
      TextInputLayout tiGiftCode = rootView.findViewById(id);
      if (tiGiftCode == null) {
        break missingId;
      }

      // The root cast runs after all lookups succeed, so the layout's top element must be a
      // ConstraintLayout or this line throws.
      return new RedeemSheetBinding((ConstraintLayout) rootView, btnConfirm, btnQrScan, etGiftCode,
          imgQrScan, ivTopLnd, tiGiftCode);
    }
    // The message uses the resource name of whichever id was being checked when the block was
    // left, for example the name for ti_gift_code if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

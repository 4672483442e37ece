/*
 * Binds the mobile confirmation layout by resolving six child views under a ConstraintLayout root
 * and keeping them as final fields. The inflate overloads build the view tree and delegate to
 * bind, and bind can also be called directly on an inflated view. Lookups run from edt_mobile to
 * progress_bar. The first missing view stops the sequence and is named in a NullPointerException,
 * so no field of a returned binding is null.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.fragment_confirm_mobile.
 */
public final class FragmentConfirmMobileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView, so only TextView methods are available on it, not EditText ones.
   */
  @NonNull
  public final AppCompatTextView edtMobile;

  @NonNull
  public final MaterialButton btnVerifyCode;

  @NonNull
  public final TextInputEditText edtVerificationCode;

  @NonNull
  public final MaterialButton btnResendOtp;

  /**
   * The TextInputLayout under til_verification_code, kept apart from the TextInputEditText
   * edtVerificationCode that is bound under its own ID.
   */
  @NonNull
  public final TextInputLayout tilVerificationCode;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private; bind calls it only after all six lookups have succeeded.
   */
  private FragmentConfirmMobileBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView edtMobile, @NonNull MaterialButton btnVerifyCode, @NonNull TextInputEditText edtVerificationCode, @NonNull MaterialButton btnResendOtp, @NonNull TextInputLayout tilVerificationCode, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.edtMobile = edtMobile;
    this.btnVerifyCode = btnVerifyCode;
    this.edtVerificationCode = edtVerificationCode;
    this.btnResendOtp = btnResendOtp;
    this.tilVerificationCode = tilVerificationCode;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters because attachToRoot is false. With
    // attachToParent true the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_confirm_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmMobileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it holds the ID that failed; a
      // missing til_verification_code is reported even if progress_bar is also missing.
      id = R.id.edt_mobile;
      AppCompatTextView edtMobile = rootView.findViewById(id);
      if (edtMobile == null) {
        break missingId;
      }

      id = R.id.btn_verify_code;
      MaterialButton btnVerifyCode = rootView.findViewById(id);
      if (btnVerifyCode == null) {
        break missingId;
      }

      id = R.id.edt_verification_code;
      TextInputEditText edtVerificationCode = rootView.findViewById(id);
      if (edtVerificationCode == null) {
        break missingId;
      }

      id = R.id.btn_resend_otp;
      MaterialButton btnResendOtp = rootView.findViewById(id);
      if (btnResendOtp == null) {
        break missingId;
      }

      id = R.id.til_verification_code;
      TextInputLayout tilVerificationCode = rootView.findViewById(id);
      if (tilVerificationCode == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Casting requires the root to be a ConstraintLayout, otherwise ClassCastException.
      return new FragmentConfirmMobileBinding((ConstraintLayout) rootView, edtMobile, btnVerifyCode, edtVerificationCode, btnResendOtp, tilVerificationCode, progressBar);
    }
    // Only the break path gets here; the int ID is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_anti_phising layout: five form ConstraintLayouts, a shimmer container, two
 * ProgressBars, OTP and code input fields, six MaterialButtons, two TextViews and an included
 * failed-request section. bind looks up twenty views by id in a fixed order. For the include, it
 * finds the included root and hands it to FailedRequestBinding.bind, storing the nested binding
 * rather than a raw view. A missing id at either level ends construction with a
 * NullPointerException naming that id, and both inflate overloads reach the same bind.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.fragment_anti_phising.
 */
public final class FragmentAntiPhisingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout shimmer;

  /**
   * Holds a nested binding, not a View. Its getRoot is the view with id failed inside this layout,
   * and its own fields reach that section's buttons and texts.
   */
  @NonNull
  public final FailedRequestBinding failed;

  @NonNull
  public final ConstraintLayout fifthForm;

  @NonNull
  public final ConstraintLayout firstForm;

  @NonNull
  public final ProgressBar pbLoadingOtp;

  @NonNull
  public final ConstraintLayout secondForm;

  @NonNull
  public final TextInputEditText etAntiCode;

  @NonNull
  public final ProgressBar pbCreatingAnti;

  @NonNull
  public final ConstraintLayout thirdForm;

  @NonNull
  public final ConstraintLayout forthForm;

  @NonNull
  public final MaterialButton btnRequestOtp;

  @NonNull
  public final MaterialButton btnConfirmOtp;

  @NonNull
  public final MaterialButton btnCreateAnti;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnChangeAntiCode;

  @NonNull
  public final TextInputLayout tilAntiCode;

  @NonNull
  public final TextInputEditText etOtpCode;

  @NonNull
  public final TextView tvAntiPhishingCode;

  @NonNull
  public final TextView tvCreatedAntiCode;

  private FragmentAntiPhisingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout shimmer, @NonNull FailedRequestBinding failed, @NonNull ConstraintLayout fifthForm, @NonNull ConstraintLayout firstForm, @NonNull ProgressBar pbLoadingOtp, @NonNull ConstraintLayout secondForm, @NonNull TextInputEditText etAntiCode, @NonNull ProgressBar pbCreatingAnti, @NonNull ConstraintLayout thirdForm, @NonNull ConstraintLayout forthForm, @NonNull MaterialButton btnRequestOtp, @NonNull MaterialButton btnConfirmOtp, @NonNull MaterialButton btnCreateAnti, @NonNull MaterialButton btnBack, @NonNull MaterialButton btnClose, @NonNull MaterialButton btnChangeAntiCode, @NonNull TextInputLayout tilAntiCode, @NonNull TextInputEditText etOtpCode, @NonNull TextView tvAntiPhishingCode, @NonNull TextView tvCreatedAntiCode) {
    this.rootView = rootView;
    this.shimmer = shimmer;
    this.failed = failed;
    this.fifthForm = fifthForm;
    this.firstForm = firstForm;
    this.pbLoadingOtp = pbLoadingOtp;
    this.secondForm = secondForm;
    this.etAntiCode = etAntiCode;
    this.pbCreatingAnti = pbCreatingAnti;
    this.thirdForm = thirdForm;
    this.forthForm = forthForm;
    this.btnRequestOtp = btnRequestOtp;
    this.btnConfirmOtp = btnConfirmOtp;
    this.btnCreateAnti = btnCreateAnti;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnChangeAntiCode = btnChangeAntiCode;
    this.tilAntiCode = tilAntiCode;
    this.etOtpCode = etOtpCode;
    this.tvAntiPhishingCode = tvAntiPhishingCode;
    this.tvCreatedAntiCode = tvCreatedAntiCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind cast from its argument, which is this layout's
    // root, not the included failed view.
    return rootView;
  }

  @NonNull
  public static FragmentAntiPhisingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root comes back detached, and the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAntiPhisingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view handed to bind is always the freshly inflated root, because attachToParent is false
    // here regardless of the caller's choice.
    View root = inflater.inflate(R.layout.fragment_anti_phising, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAntiPhisingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shimmer;
      ConstraintLayout shimmer = rootView.findViewById(id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.failed;
      // Typed as a plain View because only the included layout's root is needed here;
      // FailedRequestBinding.bind casts it to ConstraintLayout itself.
      View failed = rootView.findViewById(id);
      if (failed == null) {
        break missingId;
      }
      // Runs the included layout's own checks before the rest of this layout is examined. If one
      // of its six children is missing, that nested bind throws its own NullPointerException
      // naming the child id, and the exception propagates straight out of this method without
      // passing through its error path.
      FailedRequestBinding binding_failed = FailedRequestBinding.bind(failed);

      // Checks resume in this layout only after the include has fully bound, so a missing
      // fifth_form is reported only when the failed section is complete.
      id = R.id.fifth_form;
      ConstraintLayout fifthForm = rootView.findViewById(id);
      if (fifthForm == null) {
        break missingId;
      }

      id = R.id.first_form;
      ConstraintLayout firstForm = rootView.findViewById(id);
      if (firstForm == null) {
        break missingId;
      }

      id = R.id.pb_loading_otp;
      ProgressBar pbLoadingOtp = rootView.findViewById(id);
      if (pbLoadingOtp == null) {
        break missingId;
      }

      id = R.id.second_form;
      ConstraintLayout secondForm = rootView.findViewById(id);
      if (secondForm == null) {
        break missingId;
      }

      id = R.id.et_anti_code;
      TextInputEditText etAntiCode = rootView.findViewById(id);
      if (etAntiCode == null) {
        break missingId;
      }

      id = R.id.pb_creating_anti;
      ProgressBar pbCreatingAnti = rootView.findViewById(id);
      if (pbCreatingAnti == null) {
        break missingId;
      }

      id = R.id.third_form;
      ConstraintLayout thirdForm = rootView.findViewById(id);
      if (thirdForm == null) {
        break missingId;
      }

      id = R.id.forth_form;
      ConstraintLayout forthForm = rootView.findViewById(id);
      if (forthForm == null) {
        break missingId;
      }

      id = R.id.btn_request_otp;
      MaterialButton btnRequestOtp = rootView.findViewById(id);
      if (btnRequestOtp == null) {
        break missingId;
      }

      id = R.id.btn_confirm_otp;
      MaterialButton btnConfirmOtp = rootView.findViewById(id);
      if (btnConfirmOtp == null) {
        break missingId;
      }

      id = R.id.btn_create_anti;
      MaterialButton btnCreateAnti = rootView.findViewById(id);
      if (btnCreateAnti == null) {
        break missingId;
      }

      id = R.id.btn_back;
      MaterialButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_close;
      MaterialButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_change_anti_code;
      MaterialButton btnChangeAntiCode = rootView.findViewById(id);
      if (btnChangeAntiCode == null) {
        break missingId;
      }

      // tilAntiCode is the TextInputLayout and etAntiCode is the TextInputEditText found earlier.
      // They are separate lookups, so each must carry its own id in the layout.
      id = R.id.til_anti_code;
      TextInputLayout tilAntiCode = rootView.findViewById(id);
      if (tilAntiCode == null) {
        break missingId;
      }

      id = R.id.et_otp_code;
      TextInputEditText etOtpCode = rootView.findViewById(id);
      if (etOtpCode == null) {
        break missingId;
      }

      id = R.id.tv_anti_phishing_code;
      TextView tvAntiPhishingCode = rootView.findViewById(id);
      if (tvAntiPhishingCode == null) {
        break missingId;
      }

      id = R.id.tv_created_anti_code;
      TextView tvCreatedAntiCode = rootView.findViewById(id);
      if (tvCreatedAntiCode == null) {
        break missingId;
      }

      // Both the raw included view and its binding exist at this point, but only binding_failed is
      // kept. The failed field is therefore always a bound FailedRequestBinding whose children
      // were all found.
      return new FragmentAntiPhisingBinding((ConstraintLayout) rootView, shimmer, binding_failed, fifthForm, firstForm, pbLoadingOtp, secondForm, etAntiCode, pbCreatingAnti, thirdForm, forthForm, btnRequestOtp, btnConfirmOtp, btnCreateAnti, btnBack, btnClose, btnChangeAntiCode, tilAntiCode, etOtpCode, tvAntiPhishingCode, tvCreatedAntiCode);
    }
    // Reached only by a break, with id equal to the last assignment before it. For example, when
    // btn_back is missing, btn_request_otp through btn_create_anti have succeeded and the message
    // names btn_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the captcha card layout into typed view references. inflate inflates
 * fragment_dalrotor_captcha and delegates to bind. bind resolves eight required IDs in a fixed
 * order, then either constructs the binding or throws an exception naming the first absent ID. The
 * root cast to MaterialCardView happens only after every lookup succeeds, so a wrong root type
 * surfaces as a ClassCastException, not as a missing-view message.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import market.nobitex.testnet.R;

/**
 * Binding for fragment_dalrotor_captcha, whose root is a MaterialCardView. All kept fields are
 * non-null after bind().
 */
public final class CaptchaBinding implements ViewBinding {
  /**
   * The card itself, not the inner cl_captcha ConstraintLayout, which is exposed separately as
   * captchaLayout.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout captchaLayout;

  @NonNull
  public final TextInputEditText etCaptchaCode;

  @NonNull
  public final ImageView ivCaptcha;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ProgressBar pbCaptcha;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private CaptchaBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout captchaLayout, @NonNull TextInputEditText etCaptchaCode,
      @NonNull ImageView ivCaptcha, @NonNull ImageView ivRefresh, @NonNull ProgressBar pbCaptcha,
      @NonNull TextInputLayout tiCaptcha, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.captchaLayout = captchaLayout;
    this.etCaptchaCode = etCaptchaCode;
    this.ivCaptcha = ivCaptcha;
    this.ivRefresh = ivRefresh;
    this.pbCaptcha = pbCaptcha;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent without adding it
    // yet; if attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dalrotor_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptchaBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID into id first, so a break out of this block carries the ID of the
    // first view not found. For example, a layout lacking iv_refresh but having every view before
    // it fails with iv_refresh named, even if later IDs are also gone.
    missingId: {
      id = R.id.cl_captcha;
      ConstraintLayout captchaLayout = (ConstraintLayout) rootView.findViewById(id);
      if (captchaLayout == null) {
        break missingId;
      }

      id = R.id.et_captcha_code;
      TextInputEditText etCaptchaCode = (TextInputEditText) rootView.findViewById(id);
      if (etCaptchaCode == null) {
        break missingId;
      }

      id = R.id.iv_captcha;
      ImageView ivCaptcha = (ImageView) rootView.findViewById(id);
      if (ivCaptcha == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = (ImageView) rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.pb_captcha;
      ProgressBar pbCaptcha = (ProgressBar) rootView.findViewById(id);
      if (pbCaptcha == null) {
        break missingId;
      }

      // ti_captcha is required like every other ID here; a layout without it makes bind throw
      // rather than return a partial binding, and it has no public field, so callers reach the
      // input only through etCaptchaCode.
      id = R.id.ti_captcha;
      TextInputLayout tiCaptcha = (TextInputLayout) rootView.findViewById(id);
      if (tiCaptcha == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, which is what lets every field be
      // marked NonNull.
      return new CaptchaBinding((MaterialCardView) rootView, captchaLayout, etCaptchaCode,
          ivCaptcha, ivRefresh, pbCaptcha, tiCaptcha, tvCancel, tvConfirm);
    }
    // The resource name has the form package:type/entry, so the message ends with the layout ID,
    // such as id/iv_refresh, which makes the broken layout easy to find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the third step of the mobile-change flow, fragment_change_mobile_step3, onto typed fields.
 * inflate inflates the layout and passes the root to bind. bind resolves thirteen child IDs in a
 * fixed order and either builds the binding or throws naming the first absent ID. The binding
 * exposes the confirm and resend buttons, the OTP input, its TextInputLayout and the progress bar;
 * the step indicator and text views must exist but are not reachable through it.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import market.nobitex.testnet.R;

public final class ChangeMobileStep3Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object passed to bind, cast to ConstraintLayout after all
   * lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final AppCompatButton resendButton;

  /**
   * Bound from the layout ID edt_otp_new_mobile, so renaming that ID changes only the lookup in
   * bind, not code that uses this field.
   */
  @NonNull
  public final AppCompatEditText otpEditText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Wraps the input area found under text_layout_input_message, separate from otpEditText, which
   * comes from edt_otp_new_mobile.
   */
  @NonNull
  public final TextInputLayout textLayoutInputMessage;

  private ChangeMobileStep3Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton confirmButton, @NonNull AppCompatButton resendButton,
      @NonNull ImageView step1Dash, @NonNull ImageView step2Dash,
      @NonNull AppCompatEditText otpEditText, @NonNull ProgressBar progressBar,
      @NonNull TextView step1, @NonNull TextView step2, @NonNull TextView step3,
      @NonNull TextInputLayout textLayoutInputMessage, @NonNull AppCompatTextView tvNotReceived,
      @NonNull TextView tvNotice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.resendButton = resendButton;
    this.otpEditText = otpEditText;
    this.progressBar = progressBar;
    this.textLayoutInputMessage = textLayoutInputMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeMobileStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params while attach stays false; when attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_change_mobile_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeMobileStep3Binding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so a break leaves it on the first missing view in the
    // order below. For example, if dash_line2 is absent, the message names dash_line2 and no
    // lookups after it run.
    missingId: {
      id = R.id.btn_confirm;
      MaterialButton confirmButton = (MaterialButton) rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      AppCompatButton resendButton = (AppCompatButton) rootView.findViewById(id);
      if (resendButton == null) {
        break missingId;
      }

      // The dash lines and step1 to step3 form the step indicator; bind requires all five, so
      // removing any of these IDs from the layout makes every bind of this screen throw.
      id = R.id.dash_line1;
      ImageView step1Dash = (ImageView) rootView.findViewById(id);
      if (step1Dash == null) {
        break missingId;
      }

      id = R.id.dash_line2;
      ImageView step2Dash = (ImageView) rootView.findViewById(id);
      if (step2Dash == null) {
        break missingId;
      }

      id = R.id.edt_otp_new_mobile;
      AppCompatEditText otpEditText = (AppCompatEditText) rootView.findViewById(id);
      if (otpEditText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.step1;
      TextView step1 = (TextView) rootView.findViewById(id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      TextView step2 = (TextView) rootView.findViewById(id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step3;
      TextView step3 = (TextView) rootView.findViewById(id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.text_layout_input_message;
      TextInputLayout textLayoutInputMessage = (TextInputLayout) rootView.findViewById(id);
      if (textLayoutInputMessage == null) {
        break missingId;
      }

      id = R.id.tv_not_received;
      AppCompatTextView tvNotReceived = (AppCompatTextView) rootView.findViewById(id);
      if (tvNotReceived == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = (TextView) rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only here, after all thirteen lookups succeed, so a
      // non-ConstraintLayout root fails with ClassCastException rather than the missing-view
      // message.
      return new ChangeMobileStep3Binding((ConstraintLayout) rootView, confirmButton, resendButton,
          step1Dash, step2Dash, otpEditText, progressBar, step1, step2, step3,
          textLayoutInputMessage, tvNotReceived, tvNotice, tvTitle);
    }
    // getResourceName gives the package:type/entry form, so the exception names the layout ID,
    // such as id/tv_notice, instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

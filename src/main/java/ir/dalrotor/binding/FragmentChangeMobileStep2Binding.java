/*
 * Binds the views of the second change-mobile step layout, whose root is a ConstraintLayout.
 * inflate creates the tree from R.layout.fragment_change_mobile_step2 without attaching it, adds
 * it to the parent when asked, and passes it to bind. bind resolves thirteen required ids in order
 * and stops at the first absent one with a NullPointerException that names it. When all are
 * present, bind calls the private constructor, which keeps the root and six of the views as public
 * final fields. Callers therefore get either a fully populated binding or an exception, never a
 * partial one.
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

public final class FragmentChangeMobileStep2Binding implements ViewBinding {
  /**
   * Holds the view bind was given. A root of a different class fails the cast in bind with
   * ClassCastException, but only after all thirteen lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its type is fixed as MaterialButton, so the view at btn_next_step must be that class or a
   * subclass; otherwise the assignment from findViewById in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton btnNextStep;

  @NonNull
  public final AppCompatButton btnResend;

  @NonNull
  public final AppCompatEditText edtOtpOldMobile;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout textLayoutInputMessage;

  @NonNull
  public final TextView tvNotice;

  /**
   * Reached only from bind once every lookup has succeeded. The root and six of the looked-up
   * views are stored.
   */
  private FragmentChangeMobileStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNextStep, @NonNull AppCompatButton btnResend,
      @NonNull ImageView dashLine1, @NonNull ImageView dashLine2,
      @NonNull AppCompatEditText edtOtpOldMobile, @NonNull ProgressBar progressBar,
      @NonNull TextView step1, @NonNull TextView step2, @NonNull TextView step3,
      @NonNull TextInputLayout textLayoutInputMessage, @NonNull AppCompatTextView tvNotReceived,
      @NonNull TextView tvNotice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.btnResend = btnResend;
    this.edtOtpOldMobile = edtOtpOldMobile;
    this.progressBar = progressBar;
    this.textLayoutInputMessage = textLayoutInputMessage;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is passed only so LayoutInflater can build layout params for the root, with
   * attachToRoot false. The returned view is therefore the new root itself, and addView attaches
   * it when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static FragmentChangeMobileStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_mobile_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeMobileStep2Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // If edt_otp_old_mobile is absent, the four lookups before it pass, id holds
    // R.id.edt_otp_old_mobile when the break runs, and the exception below names that id.
    missingId: {
      id = R.id.btn_next_step;
      MaterialButton btnNextStep = rootView.findViewById(id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      AppCompatButton btnResend = rootView.findViewById(id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.dash_line1;
      ImageView dashLine1 = rootView.findViewById(id);
      if (dashLine1 == null) {
        break missingId;
      }

      id = R.id.dash_line2;
      ImageView dashLine2 = rootView.findViewById(id);
      if (dashLine2 == null) {
        break missingId;
      }

      id = R.id.edt_otp_old_mobile;
      AppCompatEditText edtOtpOldMobile = rootView.findViewById(id);
      if (edtOtpOldMobile == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.step1;
      TextView step1 = rootView.findViewById(id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      TextView step2 = rootView.findViewById(id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step3;
      TextView step3 = rootView.findViewById(id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.text_layout_input_message;
      TextInputLayout textLayoutInputMessage = rootView.findViewById(id);
      if (textLayoutInputMessage == null) {
        break missingId;
      }

      id = R.id.tv_not_received;
      AppCompatTextView tvNotReceived = rootView.findViewById(id);
      if (tvNotReceived == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentChangeMobileStep2Binding((ConstraintLayout) rootView, btnNextStep,
          btnResend, dashLine1, dashLine2, edtOtpOldMobile, progressBar, step1, step2, step3,
          textLayoutInputMessage, tvNotReceived, tvNotice, tvTitle);
    }
    // id is the last value assigned before the break, so the resource name points at the view that
    // was missing and not at any earlier one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

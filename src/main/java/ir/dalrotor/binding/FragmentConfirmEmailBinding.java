/*
 * Binds the email confirmation layout. inflate builds the view tree and passes its
 * ConstraintLayout root to bind, which looks up nine child views by ID and stores them in final
 * fields. The lookups run in a fixed order and stop at the first missing ID, which is reported by
 * resource name in a NullPointerException. Because of that, a returned binding never holds a null
 * view, and getRoot gives back the same root bind received.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.fragment_confirm_email.
 */
public final class FragmentConfirmEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView emailText;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnResend;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final TextInputEditText codeInput;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A second ProgressBar, separate from progressBar, found under its own ID progressbar_button;
   * the two field names differ only in letter case.
   */
  @NonNull
  public final ProgressBar progressbarButton;

  /**
   * A ConstraintLayout Group, whose visibility and elevation settings are applied to every view it
   * references, not to a view of its own.
   */
  @NonNull
  public final Group pendingVerificationGroup;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Private, so an instance can only come from bind, after every view has passed its null check.
   */
  private FragmentConfirmEmailBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView emailText, @NonNull MaterialButton btnBack, @NonNull MaterialButton btnResend, @NonNull MaterialButton btnConfirm, @NonNull TextInputEditText codeInput, @NonNull ProgressBar progressBar, @NonNull ProgressBar progressbarButton, @NonNull Group pendingVerificationGroup, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.emailText = emailText;
    this.btnBack = btnBack;
    this.btnResend = btnResend;
    this.btnConfirm = btnConfirm;
    this.codeInput = codeInput;
    this.progressBar = progressBar;
    this.progressbarButton = progressbarButton;
    this.pendingVerificationGroup = pendingVerificationGroup;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root get no container to build layout
    // parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, if asked for, happens through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_confirm_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is stored in id before each lookup so that a break leaves the failing ID for the
      // message; findViewById searches rootView and its descendants and returns the first match.
      id = R.id.email_text;
      AppCompatTextView emailText = rootView.findViewById(id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.btn_back;
      MaterialButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      MaterialButton btnResend = rootView.findViewById(id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.code_input;
      TextInputEditText codeInput = rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressbar_button;
      ProgressBar progressbarButton = rootView.findViewById(id);
      if (progressbarButton == null) {
        break missingId;
      }

      id = R.id.pending_verification_group;
      Group pendingVerificationGroup = rootView.findViewById(id);
      if (pendingVerificationGroup == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentConfirmEmailBinding((ConstraintLayout) rootView, emailText, btnBack, btnResend, btnConfirm, codeInput, progressBar, progressbarButton, pendingVerificationGroup, titleText);
    }
    // Reached only through a break. getResourceName turns the int ID into its full name, so a
    // missing code_input yields "Missing required view with ID: <package>:id/code_input".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Keeps typed references to the views of the set new password layout: four text input fields,
 * three TextInputLayout wrappers, three helper text views, a Group, a progress bar and a submit
 * button. The inflate overloads build the tree from R.layout.fragment_set_new_pass and pass its
 * root to bind. bind searches thirteen ids in order, throws NullPointerException naming the first
 * absent one, and otherwise passes every view to the private constructor. All fields are final and
 * public, so callers can change the views' state but not which views the binding holds.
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
import com.google.android.material.textfield.TextInputLayout;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.fragment_set_new_pass.
 */
public final class FragmentSetNewPassBinding implements ViewBinding {
  /**
   * The view bind received, narrowed to ConstraintLayout; getRoot returns this object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final AppCompatTextView tvHelperPassword1;

  @NonNull
  public final AppCompatTextView tvHelperPassword2;

  @NonNull
  public final AppCompatTextView tvHelperPassword3;

  @NonNull
  public final ProgressBar progressButton;

  @NonNull
  public final TextInputEditText etMobileOrEmail;

  @NonNull
  public final TextInputLayout tilMobileOrEmail;

  /**
   * A ConstraintLayout Group. Setting its visibility is applied to the views it references in the
   * layout, so those views follow it rather than being set one by one.
   */
  @NonNull
  public final Group groupHelperTextPassword;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilPasswordConfirm;

  @NonNull
  public final TextInputEditText etPasswordConfirm;

  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * Positional arguments with repeated types (four TextInputEditText, three TextInputLayout, three
   * AppCompatTextView) mean an argument swapped in bind's call would compile and mis-wire fields
   * without any error.
   */
  private FragmentSetNewPassBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText etPassword, @NonNull AppCompatTextView tvHelperPassword1, @NonNull AppCompatTextView tvHelperPassword2, @NonNull AppCompatTextView tvHelperPassword3, @NonNull ProgressBar progressButton, @NonNull TextInputEditText etMobileOrEmail, @NonNull TextInputLayout tilMobileOrEmail, @NonNull Group groupHelperTextPassword, @NonNull TextInputLayout tilPassword, @NonNull TextInputLayout tilPasswordConfirm, @NonNull TextInputEditText etPasswordConfirm, @NonNull TextInputEditText etCode, @NonNull MaterialButton btnSubmit) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.tvHelperPassword1 = tvHelperPassword1;
    this.tvHelperPassword2 = tvHelperPassword2;
    this.tvHelperPassword3 = tvHelperPassword3;
    this.progressButton = progressButton;
    this.etMobileOrEmail = etMobileOrEmail;
    this.tilMobileOrEmail = tilMobileOrEmail;
    this.groupHelperTextPassword = groupHelperTextPassword;
    this.tilPassword = tilPassword;
    this.tilPasswordConfirm = tilPasswordConfirm;
    this.etPasswordConfirm = etPasswordConfirm;
    this.etCode = etCode;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetNewPassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetNewPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root rather than the parent;
    // attaching, when asked for, happens just below.
    View root = inflater.inflate(R.layout.fragment_set_new_pass, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails at addView, so callers must pass a parent in
      // that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetNewPassBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; the throw after the block reads it to name the
    // missing view.
    int id;
    missingId: {
      id = R.id.et_password;
      // The generic findViewById result is cast at this assignment, so a view of another class
      // under et_password throws ClassCastException before the null check runs.
      TextInputEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        // Leaves the labelled block with id still set to et_password; no later id is searched.
        break missingId;
      }

      id = R.id.tv_helper_password1;
      AppCompatTextView tvHelperPassword1 = rootView.findViewById(id);
      if (tvHelperPassword1 == null) {
        break missingId;
      }

      id = R.id.tv_helper_password2;
      AppCompatTextView tvHelperPassword2 = rootView.findViewById(id);
      if (tvHelperPassword2 == null) {
        break missingId;
      }

      id = R.id.tv_helper_password3;
      AppCompatTextView tvHelperPassword3 = rootView.findViewById(id);
      if (tvHelperPassword3 == null) {
        break missingId;
      }

      id = R.id.progress_button;
      ProgressBar progressButton = rootView.findViewById(id);
      if (progressButton == null) {
        break missingId;
      }

      id = R.id.et_mobile_or_email;
      TextInputEditText etMobileOrEmail = rootView.findViewById(id);
      if (etMobileOrEmail == null) {
        break missingId;
      }

      id = R.id.til_mobile_or_email;
      TextInputLayout tilMobileOrEmail = rootView.findViewById(id);
      if (tilMobileOrEmail == null) {
        break missingId;
      }

      id = R.id.group_helper_text_password;
      // Found like any other view, since Group is itself a View subclass kept in the tree.
      Group groupHelperTextPassword = rootView.findViewById(id);
      if (groupHelperTextPassword == null) {
        break missingId;
      }

      id = R.id.til_password;
      TextInputLayout tilPassword = rootView.findViewById(id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.til_password_confirm;
      TextInputLayout tilPasswordConfirm = rootView.findViewById(id);
      if (tilPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.et_password_confirm;
      TextInputEditText etPasswordConfirm = rootView.findViewById(id);
      if (etPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.et_code;
      TextInputEditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new FragmentSetNewPassBinding((ConstraintLayout) rootView, etPassword, tvHelperPassword1, tvHelperPassword2, tvHelperPassword3, progressButton, etMobileOrEmail, tilMobileOrEmail, groupHelperTextPassword, tilPassword, tilPasswordConfirm, etPasswordConfirm, etCode, btnSubmit);
    }
    // Example: if et_password exists but tv_helper_password1 does not, id =
    // R.id.tv_helper_password1 at the break and the message names it. The eleven ids after it are
    // not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fragment_register view tree in a holder exposing twenty-four required children as
 * public final fields. These are text inputs and their layouts, helper text views, tab labels,
 * buttons, a checkbox, a suggestion list, a progress bar, a Group and a plain View. The two
 * inflate overloads create the tree and always hand the root to bind. bind looks up each id in a
 * fixed order inside one labeled block and throws as soon as a lookup returns null, naming that
 * id. Callers therefore get either a holder whose fields are all non-null or an exception; there
 * is no partial holder.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.fragment_register.
 */
public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final RecyclerView rvEmailSuggest;

  @NonNull
  public final AppCompatImageView imgClearTextEmail;

  @NonNull
  public final AppCompatImageView imgClearTextMobile;

  @NonNull
  public final TextInputEditText etMobileNumber;

  @NonNull
  public final TextInputEditText etReferrerCode;

  @NonNull
  public final AppCompatTextView tvEmailTab;

  @NonNull
  public final AppCompatTextView tvMobileTab;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final AppCompatTextView tvHelperPassword1;

  @NonNull
  public final AppCompatTextView tvHelperPassword2;

  @NonNull
  public final AppCompatTextView tvHelperPassword3;

  @NonNull
  public final MaterialCheckBox checkboxAcceptTerms;

  @NonNull
  public final TextInputLayout textLayoutInputEmail;

  @NonNull
  public final AppCompatTextView tvHelperEmail;

  @NonNull
  public final TextInputLayout textLayoutInputMobileNumber;

  @NonNull
  public final AppCompatTextView tvHelperMobile;

  /**
   * Declared as plain View, so any view class under view_small satisfies bind without a cast
   * failure.
   */
  @NonNull
  public final View viewSmall;

  @NonNull
  public final ProgressBar progressBarButton;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references.
   */
  @NonNull
  public final Group groupHelperTextPassword;

  @NonNull
  public final TextInputLayout textLayoutInputPassword;

  @NonNull
  public final AppCompatTextView tvTerms;

  /**
   * Private; instances are created only by bind, after every argument has passed its null check.
   */
  private FragmentRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText etEmail, @NonNull RecyclerView rvEmailSuggest, @NonNull AppCompatImageView imgClearTextEmail, @NonNull AppCompatImageView imgClearTextMobile, @NonNull TextInputEditText etMobileNumber, @NonNull TextInputEditText etReferrerCode, @NonNull AppCompatTextView tvEmailTab, @NonNull AppCompatTextView tvMobileTab, @NonNull MaterialButton btnLogin, @NonNull MaterialButton btnRegister, @NonNull TextInputEditText etPassword, @NonNull AppCompatTextView tvHelperPassword1, @NonNull AppCompatTextView tvHelperPassword2, @NonNull AppCompatTextView tvHelperPassword3, @NonNull MaterialCheckBox checkboxAcceptTerms, @NonNull TextInputLayout textLayoutInputEmail, @NonNull AppCompatTextView tvHelperEmail, @NonNull TextInputLayout textLayoutInputMobileNumber, @NonNull AppCompatTextView tvHelperMobile, @NonNull View viewSmall, @NonNull ProgressBar progressBarButton, @NonNull Group groupHelperTextPassword, @NonNull TextInputLayout textLayoutInputPassword, @NonNull AppCompatTextView tvTerms) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.rvEmailSuggest = rvEmailSuggest;
    this.imgClearTextEmail = imgClearTextEmail;
    this.imgClearTextMobile = imgClearTextMobile;
    this.etMobileNumber = etMobileNumber;
    this.etReferrerCode = etReferrerCode;
    this.tvEmailTab = tvEmailTab;
    this.tvMobileTab = tvMobileTab;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.etPassword = etPassword;
    this.tvHelperPassword1 = tvHelperPassword1;
    this.tvHelperPassword2 = tvHelperPassword2;
    this.tvHelperPassword3 = tvHelperPassword3;
    this.checkboxAcceptTerms = checkboxAcceptTerms;
    this.textLayoutInputEmail = textLayoutInputEmail;
    this.tvHelperEmail = tvHelperEmail;
    this.textLayoutInputMobileNumber = textLayoutInputMobileNumber;
    this.tvHelperMobile = tvHelperMobile;
    this.viewSmall = viewSmall;
    this.progressBarButton = progressBarButton;
    this.groupHelperTextPassword = groupHelperTextPassword;
    this.textLayoutInputPassword = textLayoutInputPassword;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives the root as ConstraintLayout; callers needing the view to place in a screen use this.
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so no parent layout params are applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns the new root rather than the parent; bind needs the
    // root to search from and to cast.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    // A true attachToParent requires a non-null parent; the root is added after inflation instead
    // of by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Any break from this block skips the constructor call and lands on the exception lines, with
    // id naming the first missing view.
    missingId: {
      id = R.id.et_email;
      // findViewById is generic; the result is cast to TextInputEditText at this assignment, so a
      // view of another class under et_email fails with ClassCastException before the null check.
      TextInputEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.rv_email_suggest;
      RecyclerView rvEmailSuggest = rootView.findViewById(id);
      if (rvEmailSuggest == null) {
        break missingId;
      }

      id = R.id.img_clear_text_email;
      AppCompatImageView imgClearTextEmail = rootView.findViewById(id);
      if (imgClearTextEmail == null) {
        break missingId;
      }

      id = R.id.img_clear_text_mobile;
      AppCompatImageView imgClearTextMobile = rootView.findViewById(id);
      if (imgClearTextMobile == null) {
        break missingId;
      }

      id = R.id.et_mobile_number;
      TextInputEditText etMobileNumber = rootView.findViewById(id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.et_referrer_code;
      TextInputEditText etReferrerCode = rootView.findViewById(id);
      if (etReferrerCode == null) {
        break missingId;
      }

      id = R.id.tv_email_tab;
      AppCompatTextView tvEmailTab = rootView.findViewById(id);
      if (tvEmailTab == null) {
        break missingId;
      }

      id = R.id.tv_mobile_tab;
      AppCompatTextView tvMobileTab = rootView.findViewById(id);
      if (tvMobileTab == null) {
        break missingId;
      }

      id = R.id.btn_login;
      MaterialButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      MaterialButton btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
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

      id = R.id.checkbox_accept_terms;
      // Cast to MaterialCheckBox; a platform CheckBox that is not this subclass would fail the
      // cast.
      MaterialCheckBox checkboxAcceptTerms = rootView.findViewById(id);
      if (checkboxAcceptTerms == null) {
        break missingId;
      }

      id = R.id.text_layout_input_email;
      TextInputLayout textLayoutInputEmail = rootView.findViewById(id);
      if (textLayoutInputEmail == null) {
        break missingId;
      }

      id = R.id.tv_helper_email;
      AppCompatTextView tvHelperEmail = rootView.findViewById(id);
      if (tvHelperEmail == null) {
        break missingId;
      }

      id = R.id.text_layout_input_mobile_number;
      TextInputLayout textLayoutInputMobileNumber = rootView.findViewById(id);
      if (textLayoutInputMobileNumber == null) {
        break missingId;
      }

      id = R.id.tv_helper_mobile;
      AppCompatTextView tvHelperMobile = rootView.findViewById(id);
      if (tvHelperMobile == null) {
        break missingId;
      }

      id = R.id.view_small;
      // No narrowing cast happens here, so only a missing view_small can break the block at this
      // step.
      View viewSmall = rootView.findViewById(id);
      if (viewSmall == null) {
        break missingId;
      }

      id = R.id.progress_bar_button;
      // The platform ProgressBar type accepts any ProgressBar subclass under this id.
      ProgressBar progressBarButton = rootView.findViewById(id);
      if (progressBarButton == null) {
        break missingId;
      }

      id = R.id.group_helper_text_password;
      // Group is a ConstraintLayout helper, and findViewById returns it like any other view with
      // this id.
      Group groupHelperTextPassword = rootView.findViewById(id);
      if (groupHelperTextPassword == null) {
        break missingId;
      }

      id = R.id.text_layout_input_password;
      // The third TextInputLayout lookup, after the email and mobile number layouts; each is a
      // separate id and a separate null check.
      TextInputLayout textLayoutInputPassword = rootView.findViewById(id);
      if (textLayoutInputPassword == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      AppCompatTextView tvTerms = rootView.findViewById(id);
      if (tvTerms == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups found views; the root must be a ConstraintLayout
      // for the cast to succeed.
      return new FragmentRegisterBinding((ConstraintLayout) rootView, etEmail, rvEmailSuggest, imgClearTextEmail, imgClearTextMobile, etMobileNumber, etReferrerCode, tvEmailTab, tvMobileTab, btnLogin, btnRegister, etPassword, tvHelperPassword1, tvHelperPassword2, tvHelperPassword3, checkboxAcceptTerms, textLayoutInputEmail, tvHelperEmail, textLayoutInputMobileNumber, tvHelperMobile, viewSmall, progressBarButton, groupHelperTextPassword, textLayoutInputPassword, tvTerms);
    }
    // Example: with everything present except tv_terms, id holds the tv_terms id here, and the
    // message ends with package:id/tv_terms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the login screen's layout: credential and one-time-code inputs, the login and sign-in
 * buttons, a progress bar, registration and password-recovery links, and an email-suggestion list.
 * inflate builds the layout and hands its root to bind. bind looks up twenty-two ids in a fixed
 * order and throws a NullPointerException naming the first one that is absent; otherwise it
 * constructs an instance whose public fields are all non-null.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import market.nobitex.testnet.R;

/**
 * The public fields cover only some of the views that bind requires. The others must still exist
 * in the layout, but callers can reach them only through lookups on getRoot().
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the passed root to that type; a root of a
   * different class fails with ClassCastException at the constructor call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText etOtp;

  @NonNull
  public final MaterialButton googleSignin;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogoLogin;

  @NonNull
  public final MaterialButton loginBtn;

  @NonNull
  public final TextInputEditText loginPassword;

  @NonNull
  public final TextInputEditText loginUsername;

  @NonNull
  public final TextView passwordRecovery;

  @NonNull
  public final ProgressBar progressBarLogin;

  @NonNull
  public final MaterialTextView register;

  @NonNull
  public final CoordinatorLayout rootLogin;

  /**
   * The binding attaches no adapter, so whatever this list shows is set entirely by the caller.
   */
  @NonNull
  public final RecyclerView rvEmailSuggest;

  /**
   * Private, so bind's null checks always run before an instance exists.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView activityLogin, @NonNull TextInputEditText etOtp,
      @NonNull MaterialButton googleSignin, @NonNull ImageView ivBack,
      @NonNull ImageView ivLogoLogin, @NonNull LinearLayout layoutNc, @NonNull TextView lblOtp,
      @NonNull AppBarLayout loginAppbar, @NonNull MaterialButton loginBtn,
      @NonNull TextInputEditText loginPassword, @NonNull TextInputEditText loginUsername,
      @NonNull TextView passwordRecovery, @NonNull ProgressBar progressBarLogin,
      @NonNull MaterialTextView register, @NonNull RelativeLayout rlForget,
      @NonNull CoordinatorLayout rootLogin, @NonNull RecyclerView rvEmailSuggest,
      @NonNull TextInputLayout tiEmail, @NonNull TextInputLayout tiOtp,
      @NonNull TextInputLayout tiPassword, @NonNull Toolbar toolbar, @NonNull View viewLogin) {
    this.rootView = rootView;
    this.etOtp = etOtp;
    this.googleSignin = googleSignin;
    this.ivBack = ivBack;
    this.ivLogoLogin = ivLogoLogin;
    this.loginBtn = loginBtn;
    this.loginPassword = loginPassword;
    this.loginUsername = loginUsername;
    this.passwordRecovery = passwordRecovery;
    this.progressBarLogin = progressBarLogin;
    this.register = register;
    this.rootLogin = rootLogin;
    this.rvEmailSuggest = rvEmailSuggest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root gets no container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always turned off in the inflater so that the returned view is the layout root
    // that bind expects. Attaching is then done manually below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id keeps the value of the lookup in progress, so after a break it names the view that was
    // not found.
    int id;
    // The lookups run in a fixed order, and the first null one ends the block; any later missing
    // views go unreported until that one is restored.
    missingId: {
      id = R.id.activityLogin;
      // findViewById is generic, so assigning its result to NestedScrollView inserts a cast. A
      // view of another class with this id throws ClassCastException here instead of breaking to
      // the error message.
      NestedScrollView activityLogin = rootView.findViewById(id);
      if (activityLogin == null) {
        break missingId;
      }

      id = R.id.et_otp;
      TextInputEditText etOtp = rootView.findViewById(id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.google_signin;
      MaterialButton googleSignin = rootView.findViewById(id);
      if (googleSignin == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo_login;
      ImageView ivLogoLogin = rootView.findViewById(id);
      if (ivLogoLogin == null) {
        break missingId;
      }

      id = R.id.layout_nc;
      LinearLayout layoutNc = rootView.findViewById(id);
      if (layoutNc == null) {
        break missingId;
      }

      id = R.id.lbl_otp;
      TextView lblOtp = rootView.findViewById(id);
      if (lblOtp == null) {
        break missingId;
      }

      id = R.id.login_appbar;
      AppBarLayout loginAppbar = rootView.findViewById(id);
      if (loginAppbar == null) {
        break missingId;
      }

      id = R.id.login_btn;
      MaterialButton loginBtn = rootView.findViewById(id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_password;
      TextInputEditText loginPassword = rootView.findViewById(id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.login_username;
      TextInputEditText loginUsername = rootView.findViewById(id);
      if (loginUsername == null) {
        break missingId;
      }

      id = R.id.password_recovery;
      TextView passwordRecovery = rootView.findViewById(id);
      if (passwordRecovery == null) {
        break missingId;
      }

      id = R.id.progress_bar_login;
      ProgressBar progressBarLogin = rootView.findViewById(id);
      if (progressBarLogin == null) {
        break missingId;
      }

      id = R.id.register;
      MaterialTextView register = rootView.findViewById(id);
      if (register == null) {
        break missingId;
      }

      id = R.id.rl_forget;
      RelativeLayout rlForget = rootView.findViewById(id);
      if (rlForget == null) {
        break missingId;
      }

      // root_login is a CoordinatorLayout inside the ConstraintLayout root, so it is a separate
      // view from the one getRoot() returns.
      id = R.id.root_login;
      CoordinatorLayout rootLogin = rootView.findViewById(id);
      if (rootLogin == null) {
        break missingId;
      }

      id = R.id.rv_email_suggest;
      RecyclerView rvEmailSuggest = rootView.findViewById(id);
      if (rvEmailSuggest == null) {
        break missingId;
      }

      id = R.id.ti_email;
      TextInputLayout tiEmail = rootView.findViewById(id);
      if (tiEmail == null) {
        break missingId;
      }

      id = R.id.ti_otp;
      TextInputLayout tiOtp = rootView.findViewById(id);
      if (tiOtp == null) {
        break missingId;
      }

      id = R.id.ti_password;
      TextInputLayout tiPassword = rootView.findViewById(id);
      if (tiPassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_login;
      // Typed as plain View, so any view class carrying this id passes the check.
      View viewLogin = rootView.findViewById(id);
      if (viewLogin == null) {
        break missingId;
      }

      // Reaching this line means all twenty-two lookups returned non-null.
      return new ActivityLoginBinding((ConstraintLayout) rootView, activityLogin, etOtp,
          googleSignin, ivBack, ivLogoLogin, layoutNc, lblOtp, loginAppbar, loginBtn, loginPassword,
          loginUsername, passwordRecovery, progressBarLogin, register, rlForget, rootLogin,
          rvEmailSuggest, tiEmail, tiOtp, tiPassword, toolbar, viewLogin);
    }
    // For example, if only rl_forget is missing, the fourteen lookups before it pass, id is left
    // at R.id.rl_forget, and the message ends with id/rl_forget.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, which keeps the @NonNull return contract that
    // callers rely on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns a ConstraintLayout-rooted view tree into one object with a final field per view. The tree
 * holds three TextInputEditText fields, a TextInputLayout, two buttons, two text views, an image
 * view, a RecyclerView and a ProgressBar. Callers either inflate through the static methods or
 * pass an existing root to bind. Both paths look up the eleven ids in the order below and throw on
 * the first miss, so a successful call returns references to views of one tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.fragment_login.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * passwordLayout and password are found by separate ids, so they are two distinct references;
   * the code does not check that one contains the other.
   */
  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputEditText username;

  @NonNull
  public final AppCompatImageView imgClearTextUsername;

  @NonNull
  public final AppCompatTextView registerText;

  @NonNull
  public final AppCompatTextView forgotPasswordText;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final MaterialButton googleButton;

  @NonNull
  public final TextInputEditText tfaCode;

  @NonNull
  public final RecyclerView rvEmailSuggest;

  @NonNull
  public final ProgressBar progressBarButton;

  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputLayout passwordLayout, @NonNull TextInputEditText password, @NonNull TextInputEditText username, @NonNull AppCompatImageView imgClearTextUsername, @NonNull AppCompatTextView registerText, @NonNull AppCompatTextView forgotPasswordText, @NonNull MaterialButton loginButton, @NonNull MaterialButton googleButton, @NonNull TextInputEditText tfaCode, @NonNull RecyclerView rvEmailSuggest, @NonNull ProgressBar progressBarButton) {
    this.rootView = rootView;
    this.passwordLayout = passwordLayout;
    this.password = password;
    this.username = username;
    this.imgClearTextUsername = imgClearTextUsername;
    this.registerText = registerText;
    this.forgotPasswordText = forgotPasswordText;
    this.loginButton = loginButton;
    this.googleButton = googleButton;
    this.tfaCode = tfaCode;
    this.rvEmailSuggest = rvEmailSuggest;
    this.progressBarButton = progressBarButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Binding happens after addView, so when attaching, the tree is already in the parent if a
    // missing id throws, and it stays attached although no binding is returned.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so at the moment of a break it names the view being
    // searched for.
    missingId: {
      id = R.id.password_layout;
      TextInputLayout passwordLayout = rootView.findViewById(id);
      if (passwordLayout == null) {
        break missingId;
      }

      // password_layout is searched before password, so when both are missing the message names
      // password_layout.
      id = R.id.password;
      TextInputEditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.username;
      TextInputEditText username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      id = R.id.img_clear_text_username;
      AppCompatImageView imgClearTextUsername = rootView.findViewById(id);
      if (imgClearTextUsername == null) {
        break missingId;
      }

      id = R.id.register_text;
      AppCompatTextView registerText = rootView.findViewById(id);
      if (registerText == null) {
        break missingId;
      }

      id = R.id.forgot_password_text;
      AppCompatTextView forgotPasswordText = rootView.findViewById(id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      id = R.id.login_button;
      MaterialButton loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.google_button;
      MaterialButton googleButton = rootView.findViewById(id);
      if (googleButton == null) {
        break missingId;
      }

      // With tfa_code absent, the eight lookups before it succeed but none of their views is kept,
      // and the exception message names id/tfa_code.
      id = R.id.tfa_code;
      TextInputEditText tfaCode = rootView.findViewById(id);
      if (tfaCode == null) {
        break missingId;
      }

      id = R.id.rv_email_suggest;
      RecyclerView rvEmailSuggest = rootView.findViewById(id);
      if (rvEmailSuggest == null) {
        break missingId;
      }

      id = R.id.progress_bar_button;
      ProgressBar progressBarButton = rootView.findViewById(id);
      if (progressBarButton == null) {
        break missingId;
      }

      // password, username and tfaCode share the type TextInputEditText, so their positions must
      // line up with the constructor or each field would receive the wrong view.
      return new FragmentLoginBinding((ConstraintLayout) rootView, passwordLayout, password, username, imgClearTextUsername, registerText, forgotPasswordText, loginButton, googleButton, tfaCode, rvEmailSuggest, progressBarButton);
    }
    // id still names the failed lookup; getResourceName turns it into a readable
    // "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the registration layout, whose root is a ScrollView. The
 * inflate overloads build the layout and pass its root to bind, and bind may also be called on a
 * root that already exists. bind resolves twenty child IDs in a fixed order, and the first one
 * that fails to resolve ends the call with an exception naming that ID. A returned instance
 * therefore holds fourteen non-null public views plus the root, all in final fields that never
 * change.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * The ScrollView that getRoot returns. It is distinct from rootRegister, which is a
   * ConstraintLayout found by ID somewhere beneath it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextInputEditText invitationCode;

  @NonNull
  public final ImageView ivLogoRegister;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final MaterialButton register;

  @NonNull
  public final TextView registerNotice;

  /**
   * Found by findViewById under the root, not the root itself. Code that needs the outermost view
   * must use getRoot instead.
   */
  @NonNull
  public final ConstraintLayout rootRegister;

  @NonNull
  public final RecyclerView rvEmailSuggest;

  @NonNull
  public final TextView terms;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after all twenty lookups have succeeded. The login and rules layouts,
   * the app bar and the three TextInputLayout wrappers are required to exist. They are not kept,
   * so callers reach the inputs only through the TextInputEditText fields.
   */
  private ActivityRegisterBinding(@NonNull ScrollView rootView, @NonNull CheckBox check,
      @NonNull TextInputEditText email, @NonNull TextView error,
      @NonNull TextInputEditText invitationCode, @NonNull ImageView ivLogoRegister,
      @NonNull LinearLayout layoutLoginInRegister, @NonNull LinearLayout layoutRules,
      @NonNull TextView login, @NonNull TextInputEditText password, @NonNull TextView privacy,
      @NonNull MaterialButton register, @NonNull AppBarLayout registerAppbar,
      @NonNull TextView registerNotice, @NonNull ConstraintLayout rootRegister,
      @NonNull RecyclerView rvEmailSuggest, @NonNull TextView terms,
      @NonNull TextInputLayout tiEmail, @NonNull TextInputLayout tiPassword,
      @NonNull TextInputLayout tiRefferal, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.check = check;
    this.email = email;
    this.error = error;
    this.invitationCode = invitationCode;
    this.ivLogoRegister = ivLogoRegister;
    this.login = login;
    this.password = password;
    this.privacy = privacy;
    this.register = register;
    this.registerNotice = registerNotice;
    this.rootRegister = rootRegister;
    this.rvEmailSuggest = rvEmailSuggest;
    this.terms = terms;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root receives no
    // container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only for building LayoutParams. With false, it returns the
    // inflated root itself, and attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // parent must be non-null whenever this flag is true, because addView is invoked on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Lookups follow the order written below. If several IDs are missing, only the first one in
    // that order is reported; for example, a layout lacking both email and terms reports email.
    missingId: {
      id = R.id.check;
      CheckBox check = (CheckBox) rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = (TextInputEditText) rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = (TextView) rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.invitation_code;
      TextInputEditText invitationCode = (TextInputEditText) rootView.findViewById(id);
      if (invitationCode == null) {
        break missingId;
      }

      id = R.id.iv_logo_register;
      ImageView ivLogoRegister = (ImageView) rootView.findViewById(id);
      if (ivLogoRegister == null) {
        break missingId;
      }

      id = R.id.layout_login_in_register;
      LinearLayout layoutLoginInRegister = (LinearLayout) rootView.findViewById(id);
      if (layoutLoginInRegister == null) {
        break missingId;
      }

      id = R.id.layout_rules;
      LinearLayout layoutRules = (LinearLayout) rootView.findViewById(id);
      if (layoutRules == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = (TextView) rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = (TextInputEditText) rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = (TextView) rootView.findViewById(id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.register;
      MaterialButton register = (MaterialButton) rootView.findViewById(id);
      if (register == null) {
        break missingId;
      }

      id = R.id.register_appbar;
      AppBarLayout registerAppbar = (AppBarLayout) rootView.findViewById(id);
      if (registerAppbar == null) {
        break missingId;
      }

      id = R.id.register_notice;
      TextView registerNotice = (TextView) rootView.findViewById(id);
      if (registerNotice == null) {
        break missingId;
      }

      id = R.id.root_register;
      ConstraintLayout rootRegister = (ConstraintLayout) rootView.findViewById(id);
      if (rootRegister == null) {
        break missingId;
      }

      id = R.id.rv_email_suggest;
      RecyclerView rvEmailSuggest = (RecyclerView) rootView.findViewById(id);
      if (rvEmailSuggest == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = (TextView) rootView.findViewById(id);
      if (terms == null) {
        break missingId;
      }

      // The three input wrappers are checked even though no field keeps them. Removing one from
      // the layout makes bind throw.
      id = R.id.ti_email;
      TextInputLayout tiEmail = (TextInputLayout) rootView.findViewById(id);
      if (tiEmail == null) {
        break missingId;
      }

      id = R.id.ti_password;
      TextInputLayout tiPassword = (TextInputLayout) rootView.findViewById(id);
      if (tiPassword == null) {
        break missingId;
      }

      id = R.id.ti_refferal;
      TextInputLayout tiRefferal = (TextInputLayout) rootView.findViewById(id);
      if (tiRefferal == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Every cast, both on the root and on each lookup, throws ClassCastException if the found
      // view is of a different type. A root that is not a ScrollView fails at this line.
      return new ActivityRegisterBinding((ScrollView) rootView, check, email, error,
          invitationCode, ivLogoRegister, layoutLoginInRegister, layoutRules, login, password,
          privacy, register, registerAppbar, registerNotice, rootRegister, rvEmailSuggest, terms,
          tiEmail, tiPassword, tiRefferal, toolbar);
    }
    // id is the last ID assigned before the break, so getResourceName turns it into a readable
    // name for the message. A NullPointerException is thrown rather than returning a partial
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_password_recovery2 layout, whose root is a CoordinatorLayout, to typed
 * fields. inflate creates the tree and hands it to bind, which looks up eleven child ids in a
 * fixed order. bind throws a NullPointerException naming the first id it cannot find, and calls
 * the constructor only when all eleven are present. Only the confirm-password, email and password
 * inputs, the submit button and the testnet notice are exposed as fields. The other views, and the
 * root passed a second time, must exist but are not kept.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import market.nobitex.testnet.R;

public final class ActivityPasswordRecovery2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText confirmPassword;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final TextView testnetNotice;

  /**
   * The root arrives twice, as rootView and as passwordRecoveryRoot, and only the first is stored;
   * afterChange, beforeChange, changedSuccessfully, login, the toolbar title and the toolbar are
   * accepted without being kept.
   */
  private ActivityPasswordRecovery2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout passwordRecoveryRoot, @NonNull LinearLayout afterChange,
      @NonNull LinearLayout beforeChange, @NonNull TextView changedSuccessfully,
      @NonNull TextInputEditText confirmPassword, @NonNull TextInputEditText email,
      @NonNull MaterialButton login, @NonNull TextInputEditText password,
      @NonNull TextView passwordRecovery2ToolbarTitle, @NonNull MaterialButton submit,
      @NonNull TextView testnetNotice, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.confirmPassword = confirmPassword;
    this.email = email;
    this.password = password;
    this.submit = submit;
    this.testnetNotice = testnetNotice;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordRecovery2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the inflated root receives no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordRecovery2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself; the parent, when
    // given, only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_password_recovery2, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordRecovery2Binding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so after an early break this variable names the view
    // that was not found.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a CoordinatorLayout fails with
      // ClassCastException rather than the missing-view error, whatever children are present.
      CoordinatorLayout rootView2 = (CoordinatorLayout) rootView;

      id = R.id.after_change;
      LinearLayout afterChange = (LinearLayout) rootView.findViewById(id);
      if (afterChange == null) {
        break missingId;
      }

      id = R.id.before_change;
      LinearLayout beforeChange = (LinearLayout) rootView.findViewById(id);
      if (beforeChange == null) {
        break missingId;
      }

      id = R.id.changed_successfully;
      TextView changedSuccessfully = (TextView) rootView.findViewById(id);
      if (changedSuccessfully == null) {
        break missingId;
      }

      id = R.id.confirm_password;
      TextInputEditText confirmPassword = (TextInputEditText) rootView.findViewById(id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = (TextInputEditText) rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.login;
      MaterialButton login = (MaterialButton) rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = (TextInputEditText) rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_recovery2_toolbar_title;
      TextView passwordRecovery2ToolbarTitle = (TextView) rootView.findViewById(id);
      if (passwordRecovery2ToolbarTitle == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = (MaterialButton) rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.testnet_notice;
      TextView testnetNotice = (TextView) rootView.findViewById(id);
      if (testnetNotice == null) {
        break missingId;
      }

      // The toolbar is checked last; lookups stop at the first null, so a layout lacking both
      // email and toolbar reports only email.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object as rootView2, so two constructor
      // arguments refer to one view.
      return new ActivityPasswordRecovery2Binding((CoordinatorLayout) rootView, rootView2,
          afterChange, beforeChange, changedSuccessfully, confirmPassword, email, login, password,
          passwordRecovery2ToolbarTitle, submit, testnetNotice, toolbar);
    }
    // Turns the stored integer id into its resource name, e.g. a missing submit button is reported
    // by the name of R.id.submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

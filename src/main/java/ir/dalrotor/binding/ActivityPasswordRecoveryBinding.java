/*
 * Wraps the activity_password_recovery layout, whose root is a CoordinatorLayout. inflate builds
 * the tree, optionally attaches it, and hands it to bind. bind requires seven views by id before
 * it constructs the binding. Only email, login and submit are kept as public fields beside the
 * root; the other four must exist but are not stored. The first missing id ends bind with a
 * NullPointerException that names it.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class ActivityPasswordRecoveryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextView login;

  @NonNull
  public final MaterialButton submit;

  /**
   * The same CoordinatorLayout arrives twice, as rootView and as coordinator, because bind passes
   * it in both slots; only rootView is stored.
   */
  private ActivityPasswordRecoveryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull TextInputEditText email,
      @NonNull ImageView imgWarning, @NonNull TextView login,
      @NonNull TextView passwordRecoveryToolbarTitle, @NonNull MaterialButton submit,
      @NonNull Toolbar toolbar, @NonNull MaterialTextView txtWarning) {
    this.rootView = rootView;
    this.email = email;
    this.login = login;
    this.submit = submit;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root itself because attach is false; parent only supplies layout
    // params, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_password_recovery, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordRecoveryBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root of another type throws ClassCastException at
    // once, ahead of any missing-view error.
    CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
    // Each lookup records its id first, so the first missing view can be named in the exception.
    int id;
    // Falling through to the return happens only if all seven lookups succeed; any null jumps
    // straight to the throw.
    missingId: {
      id = R.id.email;
      TextInputEditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.img_warning;
      ImageView imgWarning = rootView.findViewById(id);
      if (imgWarning == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.password_recovery_toolbar_title;
      TextView passwordRecoveryToolbarTitle = rootView.findViewById(id);
      if (passwordRecoveryToolbarTitle == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      // This layout's toolbar is looked up as R.id.toolbar, while the authentication step-one
      // layout uses toolbar12.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_warning;
      MaterialTextView txtWarning = rootView.findViewById(id);
      if (txtWarning == null) {
        break missingId;
      }

      return new ActivityPasswordRecoveryBinding(coordinator, coordinator, email,
          imgWarning, login, passwordRecoveryToolbarTitle, submit, toolbar, txtWarning);
    }
    // The id still holds the failing lookup, so its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a layout whose ConstraintLayout root holds a login button, an image, a
 * text view and a plain view. inflate builds the layout and passes the root to bind. bind resolves
 * four child IDs and throws, naming the first one that is missing. Only the login button and the
 * root are kept in final fields.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class SuccessResetPassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnLogin;

  /**
   * Only bind calls this. layout is the root itself, and imgDone, txtChangeSuceess and viewToggle
   * must exist. None of these four is stored.
   */
  private SuccessResetPassBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnLogin, @NonNull ConstraintLayout layout,
      @NonNull ImageView imgDone, @NonNull MaterialTextView txtChangeSuceess,
      @NonNull View viewToggle) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessResetPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only. When attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_success_reset_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuccessResetPassBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btn_login;
      MaterialButton btnLogin = (MaterialButton) rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      // No lookup happens here, so id is not updated: the root itself is used, cast to
      // ConstraintLayout. A root of another type throws ClassCastException at this point, not the
      // missing-view error.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.img_done;
      ImageView imgDone = (ImageView) rootView.findViewById(id);
      if (imgDone == null) {
        break missingId;
      }

      id = R.id.txt_change_suceess;
      MaterialTextView txtChangeSuceess = (MaterialTextView) rootView.findViewById(id);
      if (txtChangeSuceess == null) {
        break missingId;
      }

      // Kept as a plain View with no cast, so any view type under this ID is accepted.
      id = R.id.view_toggle;
      View viewToggle = rootView.findViewById(id);
      if (viewToggle == null) {
        break missingId;
      }

      // Casts the root again; this succeeds whenever the earlier cast to layout succeeded.
      return new SuccessResetPassBinding((ConstraintLayout) rootView, btnLogin, layout, imgDone,
          txtChangeSuceess, viewToggle);
    }
    // id holds the ID whose lookup failed, so, for example, a missing img_done is named in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

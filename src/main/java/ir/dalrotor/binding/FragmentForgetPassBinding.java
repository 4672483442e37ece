/*
 * Binds the forgotten password layout. It resolves nine child views under a ConstraintLayout root:
 * paired email and mobile inputs with their TextInputLayouts, two tab text views, back and submit
 * buttons, and a ProgressBar. inflate builds the view tree and hands the root to bind. bind checks
 * each ID in turn and throws NullPointerException for the first one absent, so every field of a
 * returned binding is set.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.fragment_forget_pass.
 */
public final class FragmentForgetPassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText inputEmail;

  /**
   * The email and mobile tabs are plain AppCompatTextViews, not tab widgets, so any selection
   * state has to be set on them by the caller.
   */
  @NonNull
  public final AppCompatTextView tabEmail;

  @NonNull
  public final AppCompatTextView tabMobile;

  /**
   * TextInputLayout wrapper found under text_layout_input_email, bound apart from the
   * TextInputEditText inputEmail.
   */
  @NonNull
  public final TextInputLayout textLayoutInputEmail;

  @NonNull
  public final TextInputLayout textLayoutInputMobile;

  @NonNull
  public final TextInputEditText inputMobile;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final ProgressBar progressBarButton;

  /**
   * Private; reached only from bind once all nine views are non-null.
   */
  private FragmentForgetPassBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText inputEmail, @NonNull AppCompatTextView tabEmail, @NonNull AppCompatTextView tabMobile, @NonNull TextInputLayout textLayoutInputEmail, @NonNull TextInputLayout textLayoutInputMobile, @NonNull TextInputEditText inputMobile, @NonNull MaterialButton btnBack, @NonNull MaterialButton btnSubmit, @NonNull ProgressBar progressBarButton) {
    // The assignment order differs from the parameter order, which is harmless because each final
    // field is set exactly once before the constructor returns.
    this.progressBarButton = progressBarButton;
    this.rootView = rootView;
    this.inputEmail = inputEmail;
    this.tabEmail = tabEmail;
    this.tabMobile = tabMobile;
    this.textLayoutInputEmail = textLayoutInputEmail;
    this.textLayoutInputMobile = textLayoutInputMobile;
    this.inputMobile = inputMobile;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgetPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only informs layout parameters; with attachToParent
    // true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_forget_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgetPassBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order listed, and the first null breaks out with id still set. If both
      // tab_mobile and btn_submit are missing, only tab_mobile is reported.
      id = R.id.input_email;
      TextInputEditText inputEmail = rootView.findViewById(id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.tab_email;
      AppCompatTextView tabEmail = rootView.findViewById(id);
      if (tabEmail == null) {
        break missingId;
      }

      id = R.id.tab_mobile;
      AppCompatTextView tabMobile = rootView.findViewById(id);
      if (tabMobile == null) {
        break missingId;
      }

      id = R.id.text_layout_input_email;
      TextInputLayout textLayoutInputEmail = rootView.findViewById(id);
      if (textLayoutInputEmail == null) {
        break missingId;
      }

      id = R.id.text_layout_input_mobile;
      TextInputLayout textLayoutInputMobile = rootView.findViewById(id);
      if (textLayoutInputMobile == null) {
        break missingId;
      }

      id = R.id.input_mobile;
      TextInputEditText inputMobile = rootView.findViewById(id);
      if (inputMobile == null) {
        break missingId;
      }

      id = R.id.btn_back;
      MaterialButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.progress_bar_button;
      ProgressBar progressBarButton = rootView.findViewById(id);
      if (progressBarButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentForgetPassBinding((ConstraintLayout) rootView, inputEmail, tabEmail, tabMobile, textLayoutInputEmail, textLayoutInputMobile, inputMobile, btnBack, btnSubmit, progressBarButton);
    }
    // Reached only via a break; getResourceName gives a message such as "Missing required view
    // with ID: <package>:id/tab_mobile".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the activity_authentication_step_one_email layout, whose root
 * is a ScrollView holding a send button, a code input with its containers, an email text, images,
 * two progress bars and a resend area. The no-parent inflate delegates to the three-argument
 * inflate, which inflates the layout and passes the root to bind. bind resolves twenty-six child
 * ids in order and throws on the first that is absent. When all are present it casts the root and
 * passes every view to the private constructor. Only thirteen of those views are kept, as public
 * fields set once and never changed.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import market.nobitex.testnet.R;

import androidx.viewbinding.ViewBinding;

public final class AuthenticationStepOneEmailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatTextView helperText;

  /**
   * Public fields are named for their role rather than their layout ids: the constructor maps
   * btn_send to sendButton, code to codeInput and progressbar2 to resendProgressBar.
   */
  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final TextInputEditText codeInput;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final ConstraintLayout codeContainer;

  @NonNull
  public final AppCompatTextView emailLabel;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView logoutIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar resendProgressBar;

  @NonNull
  public final ConstraintLayout resendLayout;

  @NonNull
  public final TextView textView105Label;

  @NonNull
  public final TextView textView10Label;

  /**
   * Takes all twenty-six views in the same order bind looks them up, so a new required view must
   * be added to both the parameter list and the lookup chain in matching position.
   */
  private AuthenticationStepOneEmailBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout addressCard, @NonNull AppBarLayout appBarLayout2,
      @NonNull AppCompatTextView appCompatTextView,
      @NonNull AppCompatTextView appCompatTextView43, @NonNull TextView backText,
      @NonNull MaterialButton btnSend, @NonNull TextInputEditText code,
      @NonNull LinearLayout codeLayout, @NonNull ConstraintLayout constraintLayout5,
      @NonNull TextInputLayout edCode, @NonNull AppCompatTextView email,
      @NonNull ImageView imageView5, @NonNull ImageView imageView55,
      @NonNull ImageView ivLogout, @NonNull ProgressBar progressbar,
      @NonNull ProgressBar progressbar2, @NonNull ConstraintLayout resend,
      @NonNull TextView textView10, @NonNull TextView textView105, @NonNull TextView textView11,
      @NonNull TextView textView19, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull Toolbar toolbar12, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.helperText = appCompatTextView43;
    this.sendButton = btnSend;
    this.codeInput = code;
    this.codeLayout = codeLayout;
    this.codeContainer = constraintLayout5;
    this.emailLabel = email;
    this.logoImage = imageView55;
    this.logoutIcon = ivLogout;
    this.progressBar = progressbar;
    this.resendProgressBar = progressbar2;
    this.resendLayout = resend;
    this.textView105Label = textView105;
    this.textView10Label = textView11;
  }

  /**
   * Returns the ScrollView that bind received, the view a caller places on screen; the bound
   * fields all lie inside it.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthenticationStepOneEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Fixes parent to null and attachToParent to false, so callers of this overload get a detached
    // root and never reach the addView branch.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthenticationStepOneEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent with attachToRoot false, so parent only shapes the root's layout
    // parameters. Attaching happens separately below, and attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_authentication_step_one_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthenticationStepOneEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Twenty-six lookups follow. Adding a view to the layout needs no change here, but removing or
    // renaming any of these ids makes bind throw for every caller of this binding.
    missingId: {
      id = R.id.address_card;
      ConstraintLayout addressCard = rootView.findViewById(id);
      if (addressCard == null) {
        break missingId;
      }

      id = R.id.appBarLayout2;
      AppBarLayout appBarLayout2 = rootView.findViewById(id);
      if (appBarLayout2 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = rootView.findViewById(id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.appCompatTextView43;
      AppCompatTextView appCompatTextView43 = rootView.findViewById(id);
      if (appCompatTextView43 == null) {
        break missingId;
      }

      id = R.id.back_text;
      TextView backText = rootView.findViewById(id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.btn_send;
      MaterialButton btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.code;
      TextInputEditText code = rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.code_layout;
      LinearLayout codeLayout = rootView.findViewById(id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = rootView.findViewById(id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.ed_code;
      TextInputLayout edCode = rootView.findViewById(id);
      if (edCode == null) {
        break missingId;
      }

      id = R.id.email;
      AppCompatTextView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView55;
      ImageView imageView55 = rootView.findViewById(id);
      if (imageView55 == null) {
        break missingId;
      }

      id = R.id.iv_logout;
      ImageView ivLogout = rootView.findViewById(id);
      if (ivLogout == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.progressbar2;
      ProgressBar progressbar2 = rootView.findViewById(id);
      if (progressbar2 == null) {
        break missingId;
      }

      id = R.id.resend;
      ConstraintLayout resend = rootView.findViewById(id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView105;
      TextView textView105 = rootView.findViewById(id);
      if (textView105 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = rootView.findViewById(id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.toolbar12;
      Toolbar toolbar12 = rootView.findViewById(id);
      if (toolbar12 == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The ScrollView cast runs only after every lookup has succeeded, so a missing id is
      // reported before a wrong root type would be.
      return new AuthenticationStepOneEmailBinding((ScrollView) rootView, addressCard,
          appBarLayout2, appCompatTextView, appCompatTextView43, backText, btnSend, code,
          codeLayout, constraintLayout5, edCode, email, imageView5, imageView55, ivLogout,
          progressbar, progressbar2, resend, textView10, textView105, textView11, textView19,
          textView7, textView8, textView9, toolbar12, toolbarTitle);
    }
    // id holds the first missing id. With address_card absent, the message names it, and none of
    // the later twenty-five ids are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

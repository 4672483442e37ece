/*
 * Binds activity_feedback: a submit button, a category spinner, three AppCompatTextView fields
 * with three TextInputLayouts, a description TextInputEditText, two progress bars, a bottom layout
 * and a toolbar. bind checks these thirteen views in a fixed order and throws on the first missing
 * one, naming it. inflate only creates the tree and delegates to bind.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.activity_feedback.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final Spinner categorySpinner;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * Declared as AppCompatTextView, so the view under name_edit_text must be that class or a
   * subclass, or the assignment in bind throws ClassCastException. The same applies to
   * emailEditText and mobileEditText.
   */
  @NonNull
  public final AppCompatTextView nameEditText;

  @NonNull
  public final AppCompatTextView emailEditText;

  @NonNull
  public final AppCompatTextView mobileEditText;

  /**
   * The three TextInputLayouts are checked only after all three text views, so a missing layout is
   * reported only when every text view was found.
   */
  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final TextInputLayout mobileInputLayout;

  @NonNull
  public final ProgressBar progressBarSpinner;

  @NonNull
  public final ProgressBar progressBarButton;

  @NonNull
  public final TextInputEditText descriptionEditText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Fourteen positional arguments, several of the same type. The order must match the final call
   * in bind, or views land in the wrong fields without any compile error.
   */
  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton submitButton, @NonNull Spinner categorySpinner, @NonNull ConstraintLayout bottomLayout, @NonNull AppCompatTextView nameEditText, @NonNull AppCompatTextView emailEditText, @NonNull AppCompatTextView mobileEditText, @NonNull TextInputLayout emailInputLayout, @NonNull TextInputLayout nameInputLayout, @NonNull TextInputLayout mobileInputLayout, @NonNull ProgressBar progressBarSpinner, @NonNull ProgressBar progressBarButton, @NonNull TextInputEditText descriptionEditText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.categorySpinner = categorySpinner;
    this.bottomLayout = bottomLayout;
    this.nameEditText = nameEditText;
    this.emailEditText = emailEditText;
    this.mobileEditText = mobileEditText;
    this.emailInputLayout = emailInputLayout;
    this.nameInputLayout = nameInputLayout;
    this.mobileInputLayout = mobileInputLayout;
    this.progressBarSpinner = progressBarSpinner;
    this.progressBarButton = progressBarButton;
    this.descriptionEditText = descriptionEditText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. When attachToParent is true the root is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Tracks the current lookup. For example, if submit_button and category_spinner exist but
    // bottom_layout does not, the exception names bottom_layout.
    int id;
    missingId: {
      id = R.id.submit_button;
      MaterialButton submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.category_spinner;
      Spinner categorySpinner = rootView.findViewById(id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.name_edit_text;
      AppCompatTextView nameEditText = rootView.findViewById(id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      AppCompatTextView emailEditText = rootView.findViewById(id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.mobile_edit_text;
      AppCompatTextView mobileEditText = rootView.findViewById(id);
      if (mobileEditText == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = rootView.findViewById(id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.name_input_layout;
      TextInputLayout nameInputLayout = rootView.findViewById(id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.mobile_input_layout;
      TextInputLayout mobileInputLayout = rootView.findViewById(id);
      if (mobileInputLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar_spinner;
      ProgressBar progressBarSpinner = rootView.findViewById(id);
      if (progressBarSpinner == null) {
        break missingId;
      }

      id = R.id.progress_bar_button;
      ProgressBar progressBarButton = rootView.findViewById(id);
      if (progressBarButton == null) {
        break missingId;
      }

      id = R.id.description_edit_text;
      // Typed TextInputEditText, unlike the three AppCompatTextView fields, so getText on this one
      // returns an Editable.
      TextInputEditText descriptionEditText = rootView.findViewById(id);
      if (descriptionEditText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Built only after all thirteen lookups succeed; a root that is not a ConstraintLayout makes
      // this cast throw.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, submitButton, categorySpinner, bottomLayout, nameEditText, emailEditText, mobileEditText, emailInputLayout, nameInputLayout, mobileInputLayout, progressBarSpinner, progressBarButton, descriptionEditText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first missing id, not the numeric value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

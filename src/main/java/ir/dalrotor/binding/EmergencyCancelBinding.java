/*
 * Binds the emergency_cancel layout to eighteen views: seven text views, six buttons, four
 * ConstraintLayout Group helpers and a ProgressBar. The inflate overloads inflate that layout and
 * pass the root to bind. bind looks each view up by ID in declaration order and either constructs
 * the binding or throws with the resource name of the first missing ID. The binding holds
 * references only; it sets no text, visibility or listeners.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.emergency_cancel.
 */
public final class EmergencyCancelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  /**
   * title and toolbarTitle come from distinct IDs, title and toolbar_title, and both must exist in
   * the layout.
   */
  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final AppCompatTextView activateQuestion;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView statusTitle;

  @NonNull
  public final MaterialButton activateButton;

  /**
   * Typed as a text view, unlike the button fields around it. Code that needs MaterialButton
   * methods on it would not compile against this field.
   */
  @NonNull
  public final AppCompatTextView login;

  @NonNull
  public final MaterialButton infoButton;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final MaterialButton dismissButton;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * A ConstraintLayout Group refers to a set of other views in the same ConstraintLayout so their
   * visibility can be switched together. A Group is itself a view, so bind finds it by ID like the
   * rest.
   */
  @NonNull
  public final Group groupUnauthorized;

  @NonNull
  public final Group groupStatus;

  @NonNull
  public final Group groupActivate;

  @NonNull
  public final Group groupResult;

  @NonNull
  public final AppCompatTextView resultText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private and reached only from bind, after all eighteen references have been null-checked.
   */
  private EmergencyCancelBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView title, @NonNull AppCompatTextView toolbarTitle, @NonNull AppCompatTextView activateQuestion, @NonNull AppCompatTextView messageText, @NonNull AppCompatTextView statusTitle, @NonNull MaterialButton activateButton, @NonNull AppCompatTextView login, @NonNull MaterialButton infoButton, @NonNull MaterialButton closeButton, @NonNull MaterialButton retryButton, @NonNull MaterialButton dismissButton, @NonNull MaterialButton cancelButton, @NonNull Group groupUnauthorized, @NonNull Group groupStatus, @NonNull Group groupActivate, @NonNull Group groupResult, @NonNull AppCompatTextView resultText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.title = title;
    this.toolbarTitle = toolbarTitle;
    this.activateQuestion = activateQuestion;
    this.messageText = messageText;
    this.statusTitle = statusTitle;
    this.activateButton = activateButton;
    this.login = login;
    this.infoButton = infoButton;
    this.closeButton = closeButton;
    this.retryButton = retryButton;
    this.dismissButton = dismissButton;
    this.cancelButton = cancelButton;
    this.groupUnauthorized = groupUnauthorized;
    this.groupStatus = groupStatus;
    this.groupActivate = groupActivate;
    this.groupResult = groupResult;
    this.resultText = resultText;
    this.progressBar = progressBar;
  }

  /**
   * Returns the root that was cast to ConstraintLayout in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmergencyCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving layout params to whatever container
    // later adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmergencyCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.emergency_cancel, parent, false);
    // Precondition: parent is non-null whenever attachToParent is true. Because addView precedes
    // bind, a missing view throws after the root is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmergencyCancelBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing ID survives the break and reaches the error
    // message.
    int id;
    // A break out of this block skips the constructor call. The String declared afterward with the
    // same name as the label is legal, because labels and variables do not share a namespace.
    missingId: {
      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.activate_question;
      AppCompatTextView activateQuestion = rootView.findViewById(id);
      if (activateQuestion == null) {
        break missingId;
      }

      id = R.id.message_text;
      AppCompatTextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.status_title;
      AppCompatTextView statusTitle = rootView.findViewById(id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.activate_button;
      MaterialButton activateButton = rootView.findViewById(id);
      if (activateButton == null) {
        break missingId;
      }

      // Looked up as AppCompatTextView. A view with this ID of an unrelated class makes the
      // assignment throw ClassCastException, not take the missing-ID path.
      id = R.id.login;
      AppCompatTextView login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.info_button;
      MaterialButton infoButton = rootView.findViewById(id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      MaterialButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.retry_button;
      MaterialButton retryButton = rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.dismiss_button;
      MaterialButton dismissButton = rootView.findViewById(id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      // Groups are required like every other view here. A layout without one fails in bind, not
      // later when its visibility is changed.
      id = R.id.group_unauthorized;
      Group groupUnauthorized = rootView.findViewById(id);
      if (groupUnauthorized == null) {
        break missingId;
      }

      id = R.id.group_status;
      Group groupStatus = rootView.findViewById(id);
      if (groupStatus == null) {
        break missingId;
      }

      id = R.id.group_activate;
      Group groupActivate = rootView.findViewById(id);
      if (groupActivate == null) {
        break missingId;
      }

      id = R.id.group_result;
      Group groupResult = rootView.findViewById(id);
      if (groupResult == null) {
        break missingId;
      }

      id = R.id.result_text;
      AppCompatTextView resultText = rootView.findViewById(id);
      if (resultText == null) {
        break missingId;
      }

      // Last lookup. If several IDs are absent, the message names only the earliest one in this
      // sequence.
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // All eighteen lookups passed; rootView is cast only now.
      return new EmergencyCancelBinding((ConstraintLayout) rootView, title, toolbarTitle, activateQuestion, messageText, statusTitle, activateButton, login, infoButton, closeButton, retryButton, dismissButton, cancelButton, groupUnauthorized, groupStatus, groupActivate, groupResult, resultText, progressBar);
    }
    // Converts the numeric ID held in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

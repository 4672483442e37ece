/*
 * Wraps the emergency-cancel bottom sheet layout so callers get typed references to its buttons,
 * text views, progress bar and visibility groups instead of looking each one up by ID. Callers
 * either inflate the layout through inflate, which hands the new root to bind, or pass an existing
 * root straight to bind. bind looks up every required view in a fixed order. If all are found, it
 * builds an immutable holder through the private constructor; otherwise it throws, naming the
 * first ID it could not find. Each instance only holds references captured at bind time and shares
 * no other state.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

/**
 * Instances are created only by bind, which rejects any null lookup, so every public field is
 * non-null once a binding exists.
 */
public final class EmergencyCancelBottomSheetBinding implements ViewBinding {
  /**
   * The root that bind received, cast to ConstraintLayout; getRoot hands back this same object.
   */
  private final ConstraintLayout rootView;

  public final AppCompatButton gotIt;

  /**
   * ConstraintLayout Group: changing a group's visibility applies to every view it references, so
   * each of the four groups can switch a whole block of the sheet at once.
   */
  public final Group groupActivate;

  public final Group groupResult;

  public final Group groupStatus;

  public final Group groupUnauthorized;

  /**
   * Bound to the view with ID login.
   */
  public final AppCompatButton loginButton;

  public final AppCompatButton noActivate;

  public final AppCompatButton noStatus;

  public final ProgressBar progressBar;

  public final AppCompatTextView textActivate;

  public final AppCompatTextView textActivateQuestion;

  public final AppCompatTextView textEmergencyCancelTitleActivate;

  public final AppCompatTextView textEmergencyCancelTitleStatus;

  public final AppCompatTextView textResult;

  public final AppCompatTextView textStatus;

  public final AppCompatTextView textUnauthorized;

  public final AppCompatButton yesActivate;

  public final AppCompatButton yesStatus;

  /**
   * Performs no checks of its own and relies on bind having already rejected every missing view.
   */
  private EmergencyCancelBottomSheetBinding(ConstraintLayout rootView,
      AppCompatButton gotIt, Group groupActivate, Group groupResult,
      Group groupStatus, Group groupUnauthorized,
      AppCompatImageView icInfoActivate, AppCompatImageView icInfoResult,
      AppCompatImageView icInfoStatus, AppCompatButton loginButton,
      AppCompatButton noActivate, AppCompatButton noStatus,
      ProgressBar progressBar, AppCompatTextView textActivate,
      AppCompatTextView textActivateQuestion,
      AppCompatTextView textEmergencyCancelTitleActivate,
      AppCompatTextView textEmergencyCancelTitleResult,
      AppCompatTextView textEmergencyCancelTitleStatus, AppCompatTextView textResult,
      AppCompatTextView textStatus, AppCompatTextView textUnauthorized,
      View viewToggle, AppCompatButton yesActivate,
      AppCompatButton yesStatus) {
    this.rootView = rootView;
    this.gotIt = gotIt;
    this.groupActivate = groupActivate;
    this.groupResult = groupResult;
    this.groupStatus = groupStatus;
    this.groupUnauthorized = groupUnauthorized;
    this.loginButton = loginButton;
    this.noActivate = noActivate;
    this.noStatus = noStatus;
    this.progressBar = progressBar;
    this.textActivate = textActivate;
    this.textActivateQuestion = textActivateQuestion;
    this.textEmergencyCancelTitleActivate = textEmergencyCancelTitleActivate;
    this.textEmergencyCancelTitleStatus = textEmergencyCancelTitleStatus;
    this.textResult = textResult;
    this.textStatus = textStatus;
    this.textUnauthorized = textUnauthorized;
    this.yesActivate = yesActivate;
    this.yesStatus = yesStatus;
  }

  /**
   * Narrows the ViewBinding return type so callers get the ConstraintLayout without casting.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, because it is then used for addView.
   */
  public static EmergencyCancelBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout parameters for the root,
    // while the returned view stays the sheet's own root rather than parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_emergency_cancel_bottom_sheet, parent, false);
    // Attaching here, after inflation, adds the sheet to parent just as attaching during inflation
    // would, but root keeps pointing at the sheet itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if a required view is missing; a view that is present but of the
   * wrong type fails instead with ClassCastException at its cast, and so does a root that is not a
   * ConstraintLayout at the final cast.
   */
  public static EmergencyCancelBottomSheetBinding bind(View rootView) {
    // Declared outside the block so that after a break it still holds the ID of the lookup that
    // failed.
    int id;
    // Breaking out of this block reports the first missing view.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so if both no_activate and
      // text_status were absent, only no_activate would be reported.
      id = R.id.got_it;
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth inside the sheet.
      AppCompatButton gotIt = (AppCompatButton) rootView.findViewById(id);
      if (gotIt == null) {
        break missingId;
      }

      id = R.id.group_activate;
      Group groupActivate = (Group) rootView.findViewById(id);
      if (groupActivate == null) {
        break missingId;
      }

      id = R.id.groupResult;
      Group groupResult = (Group) rootView.findViewById(id);
      if (groupResult == null) {
        break missingId;
      }

      id = R.id.groupStatus;
      Group groupStatus = (Group) rootView.findViewById(id);
      if (groupStatus == null) {
        break missingId;
      }

      id = R.id.groupUnauthorized;
      Group groupUnauthorized = (Group) rootView.findViewById(id);
      if (groupUnauthorized == null) {
        break missingId;
      }

      id = R.id.ic_info_activate;
      AppCompatImageView icInfoActivate = (AppCompatImageView) rootView.findViewById(id);
      if (icInfoActivate == null) {
        break missingId;
      }

      id = R.id.ic_info_result;
      AppCompatImageView icInfoResult = (AppCompatImageView) rootView.findViewById(id);
      if (icInfoResult == null) {
        break missingId;
      }

      id = R.id.ic_info_status;
      AppCompatImageView icInfoStatus = (AppCompatImageView) rootView.findViewById(id);
      if (icInfoStatus == null) {
        break missingId;
      }

      id = R.id.login;
      AppCompatButton loginButton = (AppCompatButton) rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.no_activate;
      AppCompatButton noActivate = (AppCompatButton) rootView.findViewById(id);
      if (noActivate == null) {
        break missingId;
      }

      id = R.id.no_status;
      AppCompatButton noStatus = (AppCompatButton) rootView.findViewById(id);
      if (noStatus == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_activate;
      AppCompatTextView textActivate = (AppCompatTextView) rootView.findViewById(id);
      if (textActivate == null) {
        break missingId;
      }

      id = R.id.text_activate_question;
      AppCompatTextView textActivateQuestion = (AppCompatTextView) rootView.findViewById(id);
      if (textActivateQuestion == null) {
        break missingId;
      }

      id = R.id.text_emergency_cancel_title_activate;
      AppCompatTextView textEmergencyCancelTitleActivate = (AppCompatTextView) rootView.findViewById(id);
      if (textEmergencyCancelTitleActivate == null) {
        break missingId;
      }

      id = R.id.text_emergency_cancel_title_result;
      AppCompatTextView textEmergencyCancelTitleResult = (AppCompatTextView) rootView.findViewById(id);
      if (textEmergencyCancelTitleResult == null) {
        break missingId;
      }

      id = R.id.text_emergency_cancel_title_status;
      AppCompatTextView textEmergencyCancelTitleStatus = (AppCompatTextView) rootView.findViewById(id);
      if (textEmergencyCancelTitleStatus == null) {
        break missingId;
      }

      id = R.id.text_result;
      AppCompatTextView textResult = (AppCompatTextView) rootView.findViewById(id);
      if (textResult == null) {
        break missingId;
      }

      id = R.id.text_status;
      AppCompatTextView textStatus = (AppCompatTextView) rootView.findViewById(id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.text_unauthorized;
      AppCompatTextView textUnauthorized = (AppCompatTextView) rootView.findViewById(id);
      if (textUnauthorized == null) {
        break missingId;
      }

      id = R.id.view_toggle;
      // The only lookup kept as a plain View, so a view of any type with this ID is accepted.
      View viewToggle = rootView.findViewById(id);
      if (viewToggle == null) {
        break missingId;
      }

      id = R.id.yes_activate;
      AppCompatButton yesActivate = (AppCompatButton) rootView.findViewById(id);
      if (yesActivate == null) {
        break missingId;
      }

      id = R.id.yes_status;
      AppCompatButton yesStatus = (AppCompatButton) rootView.findViewById(id);
      if (yesStatus == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a non-null view.
      return new EmergencyCancelBottomSheetBinding((ConstraintLayout) rootView, gotIt,
          groupActivate, groupResult, groupStatus, groupUnauthorized, icInfoActivate, icInfoResult,
          icInfoStatus, loginButton, noActivate, noStatus, progressBar, textActivate,
          textActivateQuestion, textEmergencyCancelTitleActivate, textEmergencyCancelTitleResult,
          textEmergencyCancelTitleStatus, textResult, textStatus, textUnauthorized, viewToggle,
          yesActivate, yesStatus);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // shows the layout ID rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is named, even when several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

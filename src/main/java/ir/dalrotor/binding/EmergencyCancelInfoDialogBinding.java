/*
 * Binds the emergency-cancel info dialog layout, which has buttons, a copy area, a link, a
 * progress bar, status texts and two ConstraintLayout Group helpers. inflate creates the tree
 * without attaching it, optionally adds it to the parent, and then calls bind. bind looks up all
 * twelve child views in a fixed order. It constructs the binding only when every lookup succeeds
 * and otherwise throws with the name of the first missing id. The finished object keeps the root
 * and nine of those views in final fields.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class EmergencyCancelInfoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final LinearLayout copy;

  /**
   * A Group shows or hides all the views it references together. Changing this group's visibility
   * therefore affects several views at once.
   */
  @NonNull
  public final Group group2;

  /**
   * This is a second Group with its own set of referenced views, so its visibility can be switched
   * apart from group2.
   */
  @NonNull
  public final Group groupResult;

  @NonNull
  public final ImageView imgCopy;

  @NonNull
  public final AppCompatTextView link;

  @NonNull
  public final AppCompatButton ok;

  /**
   * This is a plain ProgressBar found by the id progress_bar. The camel-case field name differs
   * from the layout id.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView textStatus;

  private EmergencyCancelInfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton cancel, @NonNull LinearLayout copy, @NonNull Group group2,
      @NonNull Group groupResult, @NonNull AppCompatImageView icInfoStatus,
      @NonNull ImageView imgCopy, @NonNull AppCompatTextView link, @NonNull AppCompatButton ok,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView textResult,
      @NonNull AppCompatTextView textStatus, @NonNull AppCompatTextView titleStatus) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.copy = copy;
    this.group2 = group2;
    this.groupResult = groupResult;
    this.imgCopy = imgCopy;
    this.link = link;
    this.ok = ok;
    this.progressBar = progressBar;
    this.textStatus = textStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmergencyCancelInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is referenced by the exact name fragment_emergeny_cancel_info_dialog, so
    // renaming the XML file means changing it here too.
    View root = inflater.inflate(R.layout.fragment_emergeny_cancel_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmergencyCancelInfoDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in a fixed order, so if several views are missing, the error reports the first
      // one in this sequence.
      id = R.id.cancel;
      AppCompatButton cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.copy;
      LinearLayout copy = rootView.findViewById(id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.group2;
      Group group2 = rootView.findViewById(id);
      if (group2 == null) {
        break missingId;
      }

      id = R.id.groupResult;
      Group groupResult = rootView.findViewById(id);
      if (groupResult == null) {
        break missingId;
      }

      id = R.id.ic_info_status;
      AppCompatImageView icInfoStatus = rootView.findViewById(id);
      if (icInfoStatus == null) {
        break missingId;
      }

      id = R.id.imgCopy;
      ImageView imgCopy = rootView.findViewById(id);
      if (imgCopy == null) {
        break missingId;
      }

      id = R.id.link;
      AppCompatTextView link = rootView.findViewById(id);
      if (link == null) {
        break missingId;
      }

      id = R.id.ok;
      AppCompatButton ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_result;
      AppCompatTextView textResult = rootView.findViewById(id);
      if (textResult == null) {
        break missingId;
      }

      id = R.id.text_status;
      AppCompatTextView textStatus = rootView.findViewById(id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.title_status;
      AppCompatTextView titleStatus = rootView.findViewById(id);
      if (titleStatus == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly, because several of
      // the parameters share a type.
      return new EmergencyCancelInfoDialogBinding((ConstraintLayout) rootView, cancel, copy,
          group2, groupResult, icInfoStatus, imgCopy, link, ok, progressBar, textResult,
          textStatus, titleStatus);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_feature_request screen under a CoordinatorLayout root: a title, an
 * enable-feature button, a card, a constraint Group, a progress bar, a toolbar and two text views.
 * inflate creates the tree, and bind resolves each required id in order, throwing on the first one
 * that is absent. Some fields have names that differ from their ids, and the constructor maps
 * them.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

public final class FeatureRequestBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the view with id alert_toolbar_title; the constructor receives it as alertTitle.
   */
  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final MaterialButton enableFeatureButton;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final Group group;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView descriptionText;

  /**
   * Holds the view with id txt_message_feature; the constructor receives it as messageFeatureText.
   */
  @NonNull
  public final TextView txtFeatureInfo;

  private FeatureRequestBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView alertTitle,
      @NonNull Barrier barrier, @NonNull MaterialButton enableFeatureButton,
      @NonNull MaterialCardView card, @NonNull Group group, @NonNull ImageView imgInfo,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar, @NonNull TextView descriptionText,
      @NonNull TextView messageFeatureText) {
    this.rootView = rootView;
    this.txtTitle = alertTitle;
    this.enableFeatureButton = enableFeatureButton;
    this.card = card;
    this.group = group;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.descriptionText = descriptionText;
    this.txtFeatureInfo = messageFeatureText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree that has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself for bind. An attachToParent of true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_feature_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureRequestBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the exception after the block can name the missing
    // view.
    int id;
    missingId: {
      id = R.id.alert_toolbar_title;
      TextView alertTitle = rootView.findViewById(id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_enable_feature;
      MaterialButton enableFeatureButton = rootView.findViewById(id);
      if (enableFeatureButton == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      // A ConstraintLayout Group applies its visibility to all the views it references, so
      // changing this one field affects several views at once.
      id = R.id.group;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.img_info;
      ImageView imgInfo = rootView.findViewById(id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_description;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.txt_message_feature;
      TextView messageFeatureText = rootView.findViewById(id);
      if (messageFeatureText == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs only once every id is found. A root of another type throws
      // ClassCastException.
      return new FeatureRequestBinding((CoordinatorLayout) rootView, alertTitle, barrier,
          enableFeatureButton, card, group, imgInfo, progressBar, toolbar, descriptionText,
          messageFeatureText);
    }
    // Example: if txt_description is missing, the eight earlier lookups succeed,
    // txt_message_feature is never checked, and the message names txt_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_about layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the layout and hands its root to bind,
 * which looks up every required id under that root, casts the root to CoordinatorLayout and passes
 * the views it found to the private constructor. If an id is absent, bind stops at the first one
 * in its lookup order and throws, naming that id. Every field is final, so an instance never
 * changes after construction.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

public final class AboutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView cvInstagram;

  @NonNull
  public final MaterialCardView cvLinkedin;

  @NonNull
  public final MaterialCardView cvTelegram;

  @NonNull
  public final MaterialCardView cvTwitter;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView libraries;

  @NonNull
  public final ProgressBar updateProgress;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView terms;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView upToDate;

  @NonNull
  public final MaterialButton updateButton;

  @NonNull
  public final TextView version;

  /**
   * bind is the only caller, so each argument has already been checked as non-null before it gets
   * here.
   */
  private AboutBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView aboutToolbarTitle,
      @NonNull MaterialCardView cvInstagram, @NonNull MaterialCardView cvLinkedin,
      @NonNull MaterialCardView cvTelegram, @NonNull MaterialCardView cvTwitter,
      @NonNull Guideline glMidAbout, @NonNull ImageView logo, @NonNull TextView libraries,
      @NonNull ProgressBar updateProgress, @NonNull TextView privacy, @NonNull TextView terms,
      @NonNull Toolbar toolbar, @NonNull TextView upToDate, @NonNull MaterialButton updateButton,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.cvInstagram = cvInstagram;
    this.cvLinkedin = cvLinkedin;
    this.cvTelegram = cvTelegram;
    this.cvTwitter = cvTwitter;
    this.logo = logo;
    this.libraries = libraries;
    this.updateProgress = updateProgress;
    this.privacy = privacy;
    this.terms = terms;
    this.toolbar = toolbar;
    this.upToDate = upToDate;
    this.updateButton = updateButton;
    this.version = version;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is left detached and gets no layout params derived from a
   * parent.
   */
  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done separately below. When attachToParent is true, parent must be non-null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is assigned
    // before each lookup, so after a break it holds exactly the id that was not found.
    missingId: {
      id = R.id.about_toolbar_title;
      TextView aboutToolbarTitle = rootView.findViewById(id);
      if (aboutToolbarTitle == null) {
        break missingId;
      }

      id = R.id.cv_insgram;
      MaterialCardView cvInstagram = rootView.findViewById(id);
      if (cvInstagram == null) {
        break missingId;
      }

      id = R.id.cv_linkdin;
      MaterialCardView cvLinkedin = rootView.findViewById(id);
      if (cvLinkedin == null) {
        break missingId;
      }

      id = R.id.cv_telegram;
      MaterialCardView cvTelegram = rootView.findViewById(id);
      if (cvTelegram == null) {
        break missingId;
      }

      id = R.id.cv_twiteer;
      MaterialCardView cvTwitter = rootView.findViewById(id);
      if (cvTwitter == null) {
        break missingId;
      }

      id = R.id.gl_mid_about;
      Guideline glMidAbout = rootView.findViewById(id);
      if (glMidAbout == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.libraries;
      TextView libraries = rootView.findViewById(id);
      if (libraries == null) {
        break missingId;
      }

      id = R.id.pb_update;
      ProgressBar updateProgress = rootView.findViewById(id);
      if (updateProgress == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = rootView.findViewById(id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = rootView.findViewById(id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.up_to_date;
      TextView upToDate = rootView.findViewById(id);
      if (upToDate == null) {
        break missingId;
      }

      id = R.id.update;
      MaterialButton updateButton = rootView.findViewById(id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      // The cast assumes the bound root is a CoordinatorLayout; binding any other root view type
      // throws a ClassCastException here.
      return new AboutBinding((CoordinatorLayout) rootView, aboutToolbarTitle, cvInstagram,
          cvLinkedin, cvTelegram, cvTwitter, glMidAbout, logo, libraries, updateProgress, privacy,
          terms, toolbar, upToDate, updateButton, version);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. For
    // example, if pb_update is absent, the message ends in id/pb_update.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

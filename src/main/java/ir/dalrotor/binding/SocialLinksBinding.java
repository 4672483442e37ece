/*
 * Wraps an already-inflated view tree whose root is a MaterialCardView and exposes four card
 * layouts and the root as public final fields. bind is the only way to build one. It looks up
 * every required child by ID, throws a NullPointerException naming the first ID it cannot find,
 * and otherwise passes all the views to the private constructor, which keeps only some of them. No
 * inflate method is present, so callers inflate the layout themselves and then call bind on its
 * root.
 */
package ir.dalrotor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

public final class SocialLinksBinding implements ViewBinding {
  /**
   * Root card returned by getRoot; it is the same object as networkRootLayout, because bind passes
   * the root view for both constructor arguments.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout facebook;

  @NonNull
  public final ConstraintLayout linkedin;

  @NonNull
  public final ConstraintLayout telegram;

  @NonNull
  public final ConstraintLayout twitter;

  @NonNull
  public final MaterialCardView networkRootLayout;

  /**
   * Receives every view bind located, including the two guidelines, four images and two labels,
   * but stores only the root and five fields; the rest are checked for presence and then dropped.
   */
  private SocialLinksBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout cardInstagram, @NonNull ConstraintLayout cardLinkdin,
      @NonNull ConstraintLayout cardTelegram, @NonNull ConstraintLayout cardTwitter,
      @NonNull Guideline gl33, @NonNull Guideline gl66, @NonNull ImageView imageView11,
      @NonNull ImageView imageView12, @NonNull ImageView imageView13,
      @NonNull ImageView imageView14, @NonNull TextView lblSocialNetworks,
      @NonNull TextView lblSocialNetworksDes, @NonNull MaterialCardView container) {
    this.rootView = rootView;
    this.facebook = cardInstagram;
    this.linkedin = cardLinkdin;
    this.telegram = cardTelegram;
    this.twitter = cardTwitter;
    this.networkRootLayout = container;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialLinksBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the view
    // that was not found.
    int id;
    missingId: {
      // Each step assigns id before calling findViewById, which searches rootView and its
      // descendants. A null result breaks out with id naming that view, so when several are
      // missing, only the first in this order is reported.
      id = R.id.card_instagram;
      ConstraintLayout cardInstagram = rootView.findViewById(id);
      if (cardInstagram == null) {
        break missingId;
      }

      id = R.id.card_linkdin;
      ConstraintLayout cardLinkdin = rootView.findViewById(id);
      if (cardLinkdin == null) {
        break missingId;
      }

      id = R.id.card_telegram;
      ConstraintLayout cardTelegram = rootView.findViewById(id);
      if (cardTelegram == null) {
        break missingId;
      }

      id = R.id.card_twitter;
      ConstraintLayout cardTwitter = rootView.findViewById(id);
      if (cardTwitter == null) {
        break missingId;
      }

      // The guidelines, images and labels from here on are never stored, yet a null for any of
      // them still makes bind fail.
      id = R.id.gl_33;
      Guideline gl33 = rootView.findViewById(id);
      if (gl33 == null) {
        break missingId;
      }

      id = R.id.gl_66;
      Guideline gl66 = rootView.findViewById(id);
      if (gl66 == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = rootView.findViewById(id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = rootView.findViewById(id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = rootView.findViewById(id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = rootView.findViewById(id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.lbl_social_networks;
      TextView lblSocialNetworks = rootView.findViewById(id);
      if (lblSocialNetworks == null) {
        break missingId;
      }

      id = R.id.lbl_social_networks_des;
      TextView lblSocialNetworksDes = rootView.findViewById(id);
      if (lblSocialNetworksDes == null) {
        break missingId;
      }

      // The root itself must be a MaterialCardView; otherwise this cast throws ClassCastException,
      // and only after all child lookups have passed.
      MaterialCardView container = (MaterialCardView) rootView;

      return new SocialLinksBinding((MaterialCardView) rootView, cardInstagram, cardLinkdin,
          cardTelegram, cardTwitter, gl33, gl66, imageView11, imageView12, imageView13, imageView14,
          lblSocialNetworks, lblSocialNetworksDes, container);
    }
    // Reached only through a break; getResourceName turns the numeric id into a name of the form
    // package:type/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds sheet_btc_type, whose root is a NestedScrollView, and exposes only the two selectable
 * cards. bind requires eight ids: the two cards, iv_top_lnd and five text views, and throws on the
 * first one absent. The constructor keeps only the cards, so the titles and description cannot be
 * reached through this binding.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

public final class SheetBtcTypeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView cardLegacy;

  @NonNull
  public final MaterialCardView cardSegvit;

  /**
   * ivTopLnd and the five text views are accepted without being stored.
   */
  private SheetBtcTypeBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView cardLegacy, @NonNull MaterialCardView cardSegvit,
      @NonNull MaterialCardView ivTopLnd, @NonNull TextView tvLegacyTitle,
      @NonNull TextView tvNetwork, @NonNull TextView tvSegvitDes, @NonNull TextView tvSegvitTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardLegacy = cardLegacy;
    this.cardSegvit = cardSegvit;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetBtcTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params and the scroll view itself
    // is returned.
    View root = inflater.inflate(R.layout.sheet_btc_type, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetBtcTypeBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so an early break leaves the failing id available for
    // the message.
    int id;
    missingId: {
      id = R.id.card_legacy;
      MaterialCardView cardLegacy = (MaterialCardView) rootView.findViewById(id);
      if (cardLegacy == null) {
        break missingId;
      }

      id = R.id.card_segvit;
      MaterialCardView cardSegvit = (MaterialCardView) rootView.findViewById(id);
      if (cardSegvit == null) {
        break missingId;
      }

      id = R.id.iv_top_lnd;
      MaterialCardView ivTopLnd = (MaterialCardView) rootView.findViewById(id);
      if (ivTopLnd == null) {
        break missingId;
      }

      id = R.id.tv_legacy_title;
      TextView tvLegacyTitle = (TextView) rootView.findViewById(id);
      if (tvLegacyTitle == null) {
        break missingId;
      }

      id = R.id.tv_network;
      TextView tvNetwork = (TextView) rootView.findViewById(id);
      if (tvNetwork == null) {
        break missingId;
      }

      id = R.id.tv_segvit_des;
      TextView tvSegvitDes = (TextView) rootView.findViewById(id);
      if (tvSegvitDes == null) {
        break missingId;
      }

      id = R.id.tv_segvit_title;
      TextView tvSegvitTitle = (TextView) rootView.findViewById(id);
      if (tvSegvitTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The NestedScrollView cast runs only after all eight lookups pass; another root type throws
      // ClassCastException here.
      return new SheetBtcTypeBinding((NestedScrollView) rootView, cardLegacy, cardSegvit, ivTopLnd,
          tvLegacyTitle, tvNetwork, tvSegvitDes, tvSegvitTitle, tvTitle);
    }
    // For example, if card_segvit is absent, card_legacy passes, id holds R.id.card_segvit, and
    // its resource name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the two preview image views of the fragment_gift_card_preview layout,
 * whose root is a ScrollView. inflate builds the tree without attaching it, adds it to the parent
 * when asked, and calls bind. bind resolves previewBackCard and then previewFrontCard, throwing if
 * either is absent.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class GiftCardPreviewBinding2 implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView backCardPreview;

  @NonNull
  public final AppCompatImageView frontCardPreview;

  private GiftCardPreviewBinding2(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView backCardPreview, @NonNull AppCompatImageView frontCardPreview) {
    this.rootView = rootView;
    this.backCardPreview = backCardPreview;
    this.frontCardPreview = frontCardPreview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCardPreviewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only through addView below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_gift_card_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftCardPreviewBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.previewBackCard;
      AppCompatImageView backCardPreview = (AppCompatImageView) rootView.findViewById(id);
      if (backCardPreview == null) {
        break missingId;
      }

      id = R.id.previewFrontCard;
      AppCompatImageView frontCardPreview = (AppCompatImageView) rootView.findViewById(id);
      if (frontCardPreview == null) {
        break missingId;
      }

      return new GiftCardPreviewBinding2((ScrollView) rootView, backCardPreview, frontCardPreview);
    }
    // If previewBackCard is absent, bind stops there and never checks previewFrontCard, so the
    // message names only previewBackCard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the layout whose root is a NestedScrollView and exposes its two card views as final
 * fields. Callers either call inflate, which builds the view tree and hands its root to bind, or
 * call bind on a view they already have. bind finds each card by ID and throws if either is
 * absent, so a returned binding always holds both cards.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.fragment_btc_type_sheet.
 */
public final class FragmentBtcTypeSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView segwitCard;

  @NonNull
  public final MaterialCardView legacyCard;

  private FragmentBtcTypeSheetBinding(@NonNull NestedScrollView rootView, @NonNull MaterialCardView segwitCard, @NonNull MaterialCardView legacyCard) {
    this.rootView = rootView;
    this.segwitCard = segwitCard;
    this.legacyCard = legacyCard;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBtcTypeSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBtcTypeSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when a parent is given, so the parent
    // only supplies layout parameters and the addView below does the attaching; with
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_btc_type_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBtcTypeSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID just tried,
    // so the exception names the first missing view; segwit_card is checked before legacy_card.
    missingId: {
      id = R.id.segwit_card;
      MaterialCardView segwitCard = rootView.findViewById(id);
      if (segwitCard == null) {
        break missingId;
      }

      id = R.id.legacy_card;
      MaterialCardView legacyCard = rootView.findViewById(id);
      if (legacyCard == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException.
      return new FragmentBtcTypeSheetBinding((NestedScrollView) rootView, segwitCard, legacyCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

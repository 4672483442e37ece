/*
 * Holds typed references to six children of a gift card history row: four text views and two image
 * views, under a ConstraintLayout root. Callers either inflate the row or hand an existing view to
 * bind. bind runs the six lookups in declaration order and stops at the first missing one. Once
 * built, the holder only exposes the references; it keeps no other state.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.gift_card_history_row.
 */
public final class GiftCardHistoryRowBinding implements ViewBinding {
  /**
   * Returned by getRoot as the row's view. It is always the same object bind was given, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView giftText;

  @NonNull
  public final AppCompatTextView giftSymbol;

  @NonNull
  public final AppCompatTextView giftValue;

  @NonNull
  public final AppCompatImageView giftImgIcon;

  @NonNull
  public final AppCompatTextView giftDate;

  @NonNull
  public final AppCompatImageView cardImg;

  private GiftCardHistoryRowBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView giftText, @NonNull AppCompatTextView giftSymbol, @NonNull AppCompatTextView giftValue, @NonNull AppCompatImageView giftImgIcon, @NonNull AppCompatTextView giftDate, @NonNull AppCompatImageView cardImg) {
    this.rootView = rootView;
    this.giftText = giftText;
    this.giftSymbol = giftSymbol;
    this.giftValue = giftValue;
    this.giftImgIcon = giftImgIcon;
    this.giftDate = giftDate;
    this.cardImg = cardImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCardHistoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the row is inflated without layout params from any container and is
    // left detached. It is for callers that attach the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftCardHistoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. The view is added with addView only when
    // requested, and bind then runs on the same root either way.
    View root = inflater.inflate(R.layout.gift_card_history_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftCardHistoryRowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit. Each null lookup breaks to the throw below, with id
    // still set to the id being searched. Only when all six views are found does control reach the
    // constructor call.
    missingId: {
      id = R.id.gift_text;
      // findViewById searches the whole subtree under rootView, not only direct children. If the
      // view found is not an AppCompatTextView, the implicit cast throws ClassCastException rather
      // than reaching the missing-id path.
      AppCompatTextView giftText = rootView.findViewById(id);
      if (giftText == null) {
        break missingId;
      }

      id = R.id.gift_symbol;
      AppCompatTextView giftSymbol = rootView.findViewById(id);
      if (giftSymbol == null) {
        break missingId;
      }

      id = R.id.gift_value;
      AppCompatTextView giftValue = rootView.findViewById(id);
      if (giftValue == null) {
        break missingId;
      }

      id = R.id.gift_img_icon;
      AppCompatImageView giftImgIcon = rootView.findViewById(id);
      if (giftImgIcon == null) {
        break missingId;
      }

      id = R.id.gift_date;
      AppCompatTextView giftDate = rootView.findViewById(id);
      if (giftDate == null) {
        break missingId;
      }

      id = R.id.card_img;
      AppCompatImageView cardImg = rootView.findViewById(id);
      if (cardImg == null) {
        break missingId;
      }

      return new GiftCardHistoryRowBinding((ConstraintLayout) rootView, giftText, giftSymbol, giftValue, giftImgIcon, giftDate, cardImg);
    }
    // Only reached after a break. It turns the failing integer id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

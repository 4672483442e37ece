/*
 * Binds a sheet layout offering two value options, one crypto and one rial, each built from an
 * arrow, a body text, a title text and a container view, plus two lines, a title and view_toggle.
 * bind requires all twelve child views in a fixed order and returns a binding exposing the root
 * and the two containers. Nothing in the binding changes after construction.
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

/** ViewBinding for {@code fragment_gift_price_type_sheet.xml}. */
public final class GiftPriceTypeSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Populated from ID constant_crypto_value_view, so the field name lacks the constant_ prefix of
   * its ID; search by ID when changing the layout.
   */
  @NonNull
  public final View cryptoValueView;

  /**
   * Likewise taken from ID constant_rial_value_view.
   */
  @NonNull
  public final View rialValueView;

  /**
   * Parameters follow the argument order in bind; the fourth and eighth carry the crypto and rial
   * containers that become the two public fields. Several parameters share the plain View type, so
   * reordering them still compiles but silently swaps views.
   */
  private GiftPriceTypeSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView constantCryptoValueArrow,
      @NonNull AppCompatTextView constantCryptoValueBody,
      @NonNull AppCompatTextView constantCryptoValueTitle, @NonNull View cryptoValueView,
      @NonNull AppCompatImageView constantRialValueArrow,
      @NonNull AppCompatTextView constantRialValueBody,
      @NonNull AppCompatTextView constantRialValueTitle, @NonNull View rialValueView,
      @NonNull View line1, @NonNull View line2, @NonNull AppCompatTextView title,
      @NonNull View viewToggle) {
    this.rootView = rootView;
    this.cryptoValueView = cryptoValueView;
    this.rialValueView = rialValueView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root to parent only when requested; true with a null
   * parent throws NullPointerException at addView.
   */
  @NonNull
  public static GiftPriceTypeSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gift_price_type_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the sheet's ConstraintLayout root, or the cast at construction throws
   * ClassCastException.
   */
  @NonNull
  public static GiftPriceTypeSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.constant_crypto_value_arrow;
      AppCompatImageView constantCryptoValueArrow = rootView.findViewById(id);
      if (constantCryptoValueArrow == null) {
        break missingId;
      }

      id = R.id.constant_crypto_value_body;
      AppCompatTextView constantCryptoValueBody = rootView.findViewById(id);
      if (constantCryptoValueBody == null) {
        break missingId;
      }

      id = R.id.constant_crypto_value_title;
      AppCompatTextView constantCryptoValueTitle = rootView.findViewById(id);
      if (constantCryptoValueTitle == null) {
        break missingId;
      }

      // Fetched as a plain View, so any view type with this ID satisfies the lookup; only its
      // presence is checked.
      id = R.id.constant_crypto_value_view;
      View constantCryptoValueView = rootView.findViewById(id);
      if (constantCryptoValueView == null) {
        break missingId;
      }

      id = R.id.constant_rial_value_arrow;
      AppCompatImageView constantRialValueArrow = rootView.findViewById(id);
      if (constantRialValueArrow == null) {
        break missingId;
      }

      id = R.id.constant_rial_value_body;
      AppCompatTextView constantRialValueBody = rootView.findViewById(id);
      if (constantRialValueBody == null) {
        break missingId;
      }

      id = R.id.constant_rial_value_title;
      AppCompatTextView constantRialValueTitle = rootView.findViewById(id);
      if (constantRialValueTitle == null) {
        break missingId;
      }

      id = R.id.constant_rial_value_view;
      View constantRialValueView = rootView.findViewById(id);
      if (constantRialValueView == null) {
        break missingId;
      }

      // line1, line2 and viewToggle are plain Views too, so only the argument order in the
      // constructor call keeps them apart.
      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_toggle;
      View viewToggle = rootView.findViewById(id);
      if (viewToggle == null) {
        break missingId;
      }

      return new GiftPriceTypeSheetBinding((ConstraintLayout) rootView, constantCryptoValueArrow,
          constantCryptoValueBody, constantCryptoValueTitle, constantCryptoValueView,
          constantRialValueArrow, constantRialValueBody, constantRialValueTitle,
          constantRialValueView, line1, line2, title, viewToggle);
    }
    // Example: if view_toggle is the only absent ID, the eleven earlier lookups succeed, id ends
    // as R.id.view_toggle and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

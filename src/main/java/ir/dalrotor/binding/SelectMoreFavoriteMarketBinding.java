/*
 * Binds a favourite-market selection row, whose root is a ConstraintLayout, and exposes its star
 * checkbox, currency labels, source image and last-price text. inflate builds the row and passes
 * it to bind. bind requires seven child IDs, including two LinearLayouts used only as containers,
 * before it builds the binding. The first absent ID is reported by name in a NullPointerException.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import market.nobitex.testnet.R;

public final class SelectMoreFavoriteMarketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkboxStar;

  @NonNull
  public final TextView dstCurrencyText;

  @NonNull
  public final AppCompatImageView imgSrc;

  @NonNull
  public final TextView srcCurrencyText;

  /**
   * The field name differs from the layout ID: bind resolves it from R.id.tv_last_price.
   */
  @NonNull
  public final TextView lastPrice;

  /**
   * Private, so instances come only from bind after every lookup succeeds. The two LinearLayout
   * containers are passed in but not stored.
   */
  private SelectMoreFavoriteMarketBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkboxStar, @NonNull TextView dstCurrencyText,
      @NonNull AppCompatImageView imgSrc, @NonNull LinearLayout layoutPair,
      @NonNull LinearLayout pairText, @NonNull TextView srcCurrencyText,
      @NonNull TextView lastPrice) {
    this.rootView = rootView;
    this.checkboxStar = checkboxStar;
    this.dstCurrencyText = dstCurrencyText;
    this.imgSrc = imgSrc;
    this.srcCurrencyText = srcCurrencyText;
    this.lastPrice = lastPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectMoreFavoriteMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against the parent for layout parameters only. Attaching happens next
    // and then requires a non-null parent.
    View root = inflater.inflate(R.layout.row_select_more_favorite_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectMoreFavoriteMarketBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Example: if checkbox_star, dst_currency_text and img_src exist but layout_pair does not, id
    // is R.id.layout_pair at the break. The message names it, and pair_text and later IDs are not
    // checked.
    missingId: {
      id = R.id.checkbox_star;
      AppCompatCheckBox checkboxStar = rootView.findViewById(id);
      if (checkboxStar == null) {
        break missingId;
      }

      id = R.id.dst_currency_text;
      TextView dstCurrencyText = rootView.findViewById(id);
      if (dstCurrencyText == null) {
        break missingId;
      }

      id = R.id.img_src;
      AppCompatImageView imgSrc = rootView.findViewById(id);
      if (imgSrc == null) {
        break missingId;
      }

      // Both layout_pair and pair_text must exist as LinearLayout views even though neither is
      // exposed. A view of another class with either ID throws ClassCastException.
      id = R.id.layout_pair;
      LinearLayout layoutPair = rootView.findViewById(id);
      if (layoutPair == null) {
        break missingId;
      }

      id = R.id.pair_text;
      LinearLayout pairText = rootView.findViewById(id);
      if (pairText == null) {
        break missingId;
      }

      id = R.id.src_currency_text;
      TextView srcCurrencyText = rootView.findViewById(id);
      if (srcCurrencyText == null) {
        break missingId;
      }

      id = R.id.tv_last_price;
      TextView lastPrice = rootView.findViewById(id);
      if (lastPrice == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once all children are found, so a different root
      // class fails here rather than with a named-ID message.
      return new SelectMoreFavoriteMarketBinding((ConstraintLayout) rootView, checkboxStar,
          dstCurrencyText, imgSrc, layoutPair, pairText, srcCurrencyText, lastPrice);
    }
    // id holds the ID that failed, and getResourceName converts it into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one market row layout shown inside a bottom sheet, which has an image, two linear layouts
 * and several text views. bind checks ten child ids in a fixed order and creates the binding only
 * when all of them exist. The root itself doubles as the container field, so getRoot and container
 * return the same view. inflate always inflates without attaching, adds the root to the parent
 * only on request, and then binds it.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import market.nobitex.testnet.R;

public final class MarketRowDscBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field refers to the same ConstraintLayout instance that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView imgSrcInMarketDsc;

  /**
   * The day-change text is a plain TextView, while the other text fields are MaterialTextView.
   */
  @NonNull
  public final TextView dayChangeText;

  @NonNull
  public final MaterialTextView descName;

  @NonNull
  public final MaterialTextView descPersianName;

  @NonNull
  public final MaterialTextView priceText;

  @NonNull
  public final MaterialTextView priceLabel;

  @NonNull
  public final MaterialTextView sourceName;

  /**
   * The constructor takes twelve views. The root and the container arrive as the same object.
   */
  private MarketRowDscBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView imgSrcInMarketDsc,
      @NonNull LinearLayout lnrSrcToDescEng, @NonNull LinearLayout lnrSrcToDscPersian,
      @NonNull TextView txtChange, @NonNull MaterialTextView txtDescName,
      @NonNull MaterialTextView txtDscPersianName, @NonNull MaterialTextView txtPrice,
      @NonNull MaterialTextView txtPriceLabel, @NonNull MaterialTextView txtSrcName,
      @NonNull MaterialTextView txtSrcPersionName) {
    this.rootView = rootView;
    this.container = container;
    this.imgSrcInMarketDsc = imgSrcInMarketDsc;
    this.dayChangeText = txtChange;
    this.descName = txtDescName;
    this.descPersianName = txtPrice;
    this.priceText = txtPriceLabel;
    this.priceLabel = txtSrcName;
    this.sourceName = txtSrcPersionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketRowDscBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets the parent's layout params, but the attach happens
    // only through addView below.
    View root = inflater.inflate(R.layout.market_row_dsc_in_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketRowDscBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The container comes from casting the root, not from a lookup, so it can never cause the
      // missing-id error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.img_src_in_market_dsc;
      AppCompatImageView imgSrcInMarketDsc = rootView.findViewById(id);
      if (imgSrcInMarketDsc == null) {
        break missingId;
      }

      // The two linear layouts are looked up, so their absence fails binding just as a missing
      // text view would.
      id = R.id.lnr_src_to_desc_eng;
      LinearLayout lnrSrcToDescEng = rootView.findViewById(id);
      if (lnrSrcToDescEng == null) {
        break missingId;
      }

      id = R.id.lnr_src_to_dsc_persian;
      LinearLayout lnrSrcToDscPersian = rootView.findViewById(id);
      if (lnrSrcToDscPersian == null) {
        break missingId;
      }

      id = R.id.txt_change;
      TextView txtChange = rootView.findViewById(id);
      if (txtChange == null) {
        break missingId;
      }

      id = R.id.txt_desc_name;
      MaterialTextView txtDescName = rootView.findViewById(id);
      if (txtDescName == null) {
        break missingId;
      }

      id = R.id.txt_dsc_persion_name;
      MaterialTextView txtDscPersianName = rootView.findViewById(id);
      if (txtDscPersianName == null) {
        break missingId;
      }

      id = R.id.txt_price;
      MaterialTextView txtPrice = rootView.findViewById(id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txt_price_label;
      MaterialTextView txtPriceLabel = rootView.findViewById(id);
      if (txtPriceLabel == null) {
        break missingId;
      }

      id = R.id.txt_src_name;
      MaterialTextView txtSrcName = rootView.findViewById(id);
      if (txtSrcName == null) {
        break missingId;
      }

      id = R.id.txt_src_persion_name;
      MaterialTextView txtSrcPersionName = rootView.findViewById(id);
      if (txtSrcPersionName == null) {
        break missingId;
      }

      // This call repeats the root cast. A root that is not a ConstraintLayout already fails at
      // the container cast above.
      return new MarketRowDscBinding((ConstraintLayout) rootView, container, imgSrcInMarketDsc,
          lnrSrcToDescEng, lnrSrcToDscPersian, txtChange, txtDescName, txtDscPersianName, txtPrice,
          txtPriceLabel, txtSrcName, txtSrcPersionName);
    }
    // When this line runs, id is the first id in lookup order whose view was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

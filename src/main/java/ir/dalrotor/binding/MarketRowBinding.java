/*
 * Holds typed references to one market row's views: currency pair texts, price, USD value, change,
 * volume, icons and the diagram image. inflate builds the row from its layout and passes the root
 * to bind. bind checks the required views in a fixed order, then either builds the holder or
 * throws, naming the first missing ID. Several fields have names that differ from their layout
 * IDs, and the constructor maps them across. The root itself is never looked up; it is cast to
 * ConstraintLayout twice, so it must have that type.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import market.nobitex.testnet.R;

public final class MarketRowBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout with ID const_change, found like any other child view.
   */
  public final ConstraintLayout constChange;

  /**
   * Filled from the view with ID dst_currency_text.
   */
  public final TextView tvDstCurrency;

  /**
   * A Group, so setting its visibility shows or hides every view it references together.
   */
  public final Group groupImgFav;

  public final AppCompatImageView imgDstFav;

  public final AppCompatImageView imgSrc;

  /**
   * Unlike the other images this one is a CircleImageView, so the cast in bind fails if the
   * img_src_fav view has another type.
   */
  public final CircleImageView imgSrcFav;

  /**
   * Bound to the view with ID iv_diagram.
   */
  public final AppCompatImageView ivDiagram;

  /**
   * Bound to the view with ID last_price_usd.
   */
  public final TextView tvUsdValue;

  public final ConstraintLayout layoutImages;

  public final TextView tvSrcCurrency;

  /**
   * tvChange, tvPrice and volume come from the IDs tv_change, tv_last_price and volume
   * respectively.
   */
  public final TextView tvChange;

  public final TextView tvPrice;

  public final TextView volume;

  /**
   * Parameters follow bind's lookup order, not field order, and several are renamed on assignment;
   * for example, lastPriceText is stored as tvPrice.
   */
  private MarketRowBinding(ConstraintLayout rootView, Barrier barrierGraph,
      ConstraintLayout constChange, TextView dstCurrencyText,
      Group groupImgFav, AppCompatImageView imgDstFav,
      AppCompatImageView imgSrc, CircleImageView imgSrcFav,
      AppCompatImageView diagramImage, TextView lastPriceUsd,
      ConstraintLayout rootLayout, ConstraintLayout layoutImages,
      LinearLayout layoutPair, LinearLayout pairText,
      TextView srcCurrencyText, TextView changeText,
      TextView lastPriceText, TextView volumeText) {
    this.rootView = rootView;
    this.constChange = constChange;
    this.tvDstCurrency = dstCurrencyText;
    this.groupImgFav = groupImgFav;
    this.imgDstFav = imgDstFav;
    this.imgSrc = imgSrc;
    this.imgSrcFav = imgSrcFav;
    this.ivDiagram = diagramImage;
    this.tvUsdValue = lastPriceUsd;
    this.layoutImages = layoutImages;
    this.tvSrcCurrency = srcCurrencyText;
    this.tvChange = changeText;
    this.tvPrice = lastPriceText;
    this.volume = volumeText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MarketRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the row itself; parent, which must be non-null
    // when attachToParent is true, only supplies layout parameters here.
    View root = inflater.inflate(R.layout.market_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts only a ConstraintLayout root; any other root type fails with ClassCastException at the
   * rootLayout cast, before the remaining lookups run.
   */
  public static MarketRowBinding bind(View rootView) {
    int id;
    // Breaking out of this block reports the first missing view.
    missingId: {
      // Checks run in this order and stop at the first null, so with both barrier_graph and volume
      // absent, only barrier_graph is reported.
      id = R.id.barrier_graph;
      // Barrier is a ConstraintLayout helper, yet it must still be found here, like any view, for
      // bind to succeed.
      Barrier barrierGraph = (Barrier) rootView.findViewById(id);
      if (barrierGraph == null) {
        break missingId;
      }

      id = R.id.const_change;
      ConstraintLayout constChange = (ConstraintLayout) rootView.findViewById(id);
      if (constChange == null) {
        break missingId;
      }

      id = R.id.dst_currency_text;
      TextView dstCurrencyText = (TextView) rootView.findViewById(id);
      if (dstCurrencyText == null) {
        break missingId;
      }

      id = R.id.group_img_fav;
      Group groupImgFav = (Group) rootView.findViewById(id);
      if (groupImgFav == null) {
        break missingId;
      }

      id = R.id.img_dst_fav;
      AppCompatImageView imgDstFav = (AppCompatImageView) rootView.findViewById(id);
      if (imgDstFav == null) {
        break missingId;
      }

      id = R.id.img_src;
      AppCompatImageView imgSrc = (AppCompatImageView) rootView.findViewById(id);
      if (imgSrc == null) {
        break missingId;
      }

      id = R.id.img_src_fav;
      CircleImageView imgSrcFav = (CircleImageView) rootView.findViewById(id);
      if (imgSrcFav == null) {
        break missingId;
      }

      id = R.id.iv_diagram;
      AppCompatImageView diagramImage = (AppCompatImageView) rootView.findViewById(id);
      if (diagramImage == null) {
        break missingId;
      }

      id = R.id.last_price_usd;
      TextView lastPriceUsd = (TextView) rootView.findViewById(id);
      if (lastPriceUsd == null) {
        break missingId;
      }

      // The root is taken by cast rather than by ID lookup, so it has no null check and no
      // missing-ID path; id still holds last_price_usd here and is overwritten before the next
      // check.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.layout_images;
      ConstraintLayout layoutImages = (ConstraintLayout) rootView.findViewById(id);
      if (layoutImages == null) {
        break missingId;
      }

      id = R.id.layout_pair;
      LinearLayout layoutPair = (LinearLayout) rootView.findViewById(id);
      if (layoutPair == null) {
        break missingId;
      }

      id = R.id.pair_text;
      LinearLayout pairText = (LinearLayout) rootView.findViewById(id);
      if (pairText == null) {
        break missingId;
      }

      id = R.id.src_currency_text;
      TextView srcCurrencyText = (TextView) rootView.findViewById(id);
      if (srcCurrencyText == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView changeText = (TextView) rootView.findViewById(id);
      if (changeText == null) {
        break missingId;
      }

      id = R.id.tv_last_price;
      TextView lastPriceText = (TextView) rootView.findViewById(id);
      if (lastPriceText == null) {
        break missingId;
      }

      id = R.id.volume;
      TextView volumeText = (TextView) rootView.findViewById(id);
      if (volumeText == null) {
        break missingId;
      }

      // Reached only when every lookup returned a non-null view.
      return new MarketRowBinding((ConstraintLayout) rootView, barrierGraph, constChange,
          dstCurrencyText, groupImgFav, imgDstFav, imgSrc, imgSrcFav, diagramImage, lastPriceUsd,
          rootLayout, layoutImages, layoutPair, pairText, srcCurrencyText, changeText, lastPriceText,
          volumeText);
    }
    // Translates the last attempted ID, the one that came back null, into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

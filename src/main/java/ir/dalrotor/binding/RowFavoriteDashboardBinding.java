/*
 * Binds one favorites row layout, R.layout.row_favorite_dashbord. inflate builds the row and bind
 * checks 14 child ids, from the barrier and group helpers through the coin images to the price and
 * change texts, then wraps the ConstraintLayout top view. Ten of the found views become public
 * fields, most renamed from their ids, for example tv_price to priceText. A missing id makes bind
 * throw, so a row is either fully bound or not created.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import de.hdodenhof.circleimageview.CircleImageView;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.row_favorite_dashbord.
 */
public final class RowFavoriteDashboardBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The AppCompatImageView with id img_dst_fav.
   */
  @NonNull
  public final AppCompatImageView imgDstFav;

  /**
   * The view with id img_src_fav is a CircleImageView, unlike the other image fields, which are
   * AppCompatImageView. Setting images on it goes through that library type.
   */
  @NonNull
  public final CircleImageView imgSrcFav;

  /**
   * The AppCompatImageView with id iv_diagram.
   */
  @NonNull
  public final AppCompatImageView ivDiagram;

  /**
   * Its id is iv_icon_coin, but the view is a ConstraintLayout, and bind casts it as one. Changing
   * its type in the layout breaks bind.
   */
  @NonNull
  public final ConstraintLayout iconCoinLayout;

  /**
   * Holds tv_badge_global. The other text fields follow a similar pattern, dropping the tv prefix
   * and adding Text: tv_change to changeText, tv_coin_amount to coinAmountText, tv_dest to
   * destText, tv_price to priceText, tv_src to srcText.
   */
  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final TextView coinAmountText;

  @NonNull
  public final TextView destText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView srcText;

  /**
   * Receives the views in bind's lookup order. Several parameters share the AppCompatImageView or
   * TextView type, so a reordered call would compile yet fill the wrong fields.
   */
  private RowFavoriteDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierGraph, @NonNull Group groupImgFav, @NonNull AppCompatImageView imgDstFav,
      @NonNull AppCompatImageView imgSrc, @NonNull CircleImageView imgSrcFav,
      @NonNull AppCompatImageView ivDiagram, @NonNull ConstraintLayout ivIconCoin,
      @NonNull LinearLayout pairText, @NonNull TextView tvBadgeGlobal, @NonNull TextView tvChange,
      @NonNull TextView tvCoinAmount, @NonNull TextView tvDest, @NonNull TextView tvPrice,
      @NonNull TextView tvSrc) {
    this.rootView = rootView;
    this.imgDstFav = imgDstFav;
    this.imgSrcFav = imgSrcFav;
    this.ivDiagram = ivDiagram;
    this.iconCoinLayout = ivIconCoin;
    this.badgeText = tvBadgeGlobal;
    this.changeText = tvChange;
    this.coinAmountText = tvCoinAmount;
    this.destText = tvDest;
    this.priceText = tvPrice;
    this.srcText = tvSrc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFavoriteDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater returns the row's own top view and only uses parent
    // for layout parameters. The row stays detached unless the flag is true, in which case parent
    // must be non-null.
    View root = inflater.inflate(R.layout.row_favorite_dashbord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFavoriteDashboardBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup skip straight past the constructor call, with id still
    // naming the view that was not found.
    missingId: {
      id = R.id.barrier_graph;
      // Barrier and Group are ConstraintLayout helper views, but they are still Views, so
      // findViewById returns them and a missing one fails bind like any other child.
      Barrier barrierGraph = (Barrier) rootView.findViewById(id);
      if (barrierGraph == null) {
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
      // A view with this id that is not a CircleImageView throws ClassCastException rather than
      // the missing-id exception.
      CircleImageView imgSrcFav = (CircleImageView) rootView.findViewById(id);
      if (imgSrcFav == null) {
        break missingId;
      }

      id = R.id.iv_diagram;
      AppCompatImageView ivDiagram = (AppCompatImageView) rootView.findViewById(id);
      if (ivDiagram == null) {
        break missingId;
      }

      id = R.id.iv_icon_coin;
      // Cast to ConstraintLayout, matching iconCoinLayout's type, even though the id reads like an
      // image.
      ConstraintLayout ivIconCoin = (ConstraintLayout) rootView.findViewById(id);
      if (ivIconCoin == null) {
        break missingId;
      }

      id = R.id.pair_text;
      LinearLayout pairText = (LinearLayout) rootView.findViewById(id);
      if (pairText == null) {
        break missingId;
      }

      id = R.id.tv_badge_global;
      TextView tvBadgeGlobal = (TextView) rootView.findViewById(id);
      if (tvBadgeGlobal == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = (TextView) rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_coin_amount;
      TextView tvCoinAmount = (TextView) rootView.findViewById(id);
      if (tvCoinAmount == null) {
        break missingId;
      }

      id = R.id.tv_dest;
      TextView tvDest = (TextView) rootView.findViewById(id);
      if (tvDest == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_src;
      TextView tvSrc = (TextView) rootView.findViewById(id);
      if (tvSrc == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view is not a ConstraintLayout. The argument order
      // mirrors the lookups above and must match the constructor.
      return new RowFavoriteDashboardBinding((ConstraintLayout) rootView, barrierGraph,
          groupImgFav, imgDstFav, imgSrc, imgSrcFav, ivDiagram, ivIconCoin, pairText, tvBadgeGlobal,
          tvChange, tvCoinAmount, tvDest, tvPrice, tvSrc);
    }
    // For example, if tv_price is absent, id still holds R.id.tv_price here, so the message ends
    // with that resource's name and tv_src was never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

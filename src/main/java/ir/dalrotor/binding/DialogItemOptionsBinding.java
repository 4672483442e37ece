/*
 * Binds the item-options dialog layout, a ConstraintLayout holding image, text, divider and
 * constraint Group views plus nested layouts. The single inflate overload inflates the layout and
 * passes the tree to bind. bind casts the root first, then checks each required child in a fixed
 * order before calling the private constructor. Callers get the root through getRoot and the
 * exposed children through final fields. There is no one-argument inflate here, so a parent and an
 * attach flag must always be passed.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import market.nobitex.testnet.R;

public final class DialogItemOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: setting visibility on it applies to every view it references, so
   * those views are shown or hidden together through this one reference.
   */
  @NonNull
  public final Group moveGroup;

  @NonNull
  public final Group priceAlertGroup;

  @NonNull
  public final AppCompatImageView dstImage;

  @NonNull
  public final ImageView favImage;

  /**
   * CircleImageView from the de.hdodenhof library; R.id.img_src must be declared as that class or
   * a subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView srcImage;

  /**
   * Typed as plain View, so the layout may use any view class for this id, and callers get only
   * View methods such as click listeners and visibility.
   */
  @NonNull
  public final View favLayout;

  @NonNull
  public final View moveLayout;

  @NonNull
  public final View priceAlertLayout;

  @NonNull
  public final TextView dstText;

  @NonNull
  public final TextView favText;

  @NonNull
  public final TextView srcText;

  @NonNull
  public final View favLine;

  /**
   * rootView and rootLayout receive the same object from bind; only rootView is stored, as the
   * value getRoot returns.
   */
  private DialogItemOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull Group moveGroup,
      @NonNull Group priceAlertGroup, @NonNull AppCompatImageView dstImage,
      @NonNull ImageView favImage, @NonNull ImageView moveImage,
      @NonNull ImageView priceAlertImage, @NonNull CircleImageView srcImage,
      @NonNull View favLayout, @NonNull ConstraintLayout imagesLayout, @NonNull View moveLayout,
      @NonNull LinearLayout pairLayout, @NonNull View priceAlertLayout,
      @NonNull LinearLayout pairText, @NonNull TextView dstText, @NonNull TextView favText,
      @NonNull TextView moveUpText, @NonNull TextView priceAlertText, @NonNull TextView srcText,
      @NonNull View favLine, @NonNull View priceAlertLine) {
    this.rootView = rootView;
    this.moveGroup = moveGroup;
    this.priceAlertGroup = priceAlertGroup;
    this.dstImage = dstImage;
    this.favImage = favImage;
    this.srcImage = srcImage;
    this.favLayout = favLayout;
    this.moveLayout = moveLayout;
    this.priceAlertLayout = priceAlertLayout;
    this.dstText = dstText;
    this.favText = favText;
    this.srcText = srcText;
    this.favLine = favLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must not be null because addView is called on it; inflation
   * itself never attaches, so the view is added exactly once.
   */
  @NonNull
  public static DialogItemOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_item_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemOptionsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even if child views are also missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // If this lookup fails, the labeled block is left with id set to R.id.group_move, which the
      // error path then names.
      id = R.id.group_move;
      Group moveGroup = rootView.findViewById(id);
      if (moveGroup == null) {
        break missingId;
      }

      id = R.id.group_price_alert;
      Group priceAlertGroup = rootView.findViewById(id);
      if (priceAlertGroup == null) {
        break missingId;
      }

      // Looked up as AppCompatImageView, while the sibling icons below use plain ImageView; since
      // AppCompatImageView extends ImageView, those lookups accept either class.
      id = R.id.img_dst;
      AppCompatImageView dstImage = rootView.findViewById(id);
      if (dstImage == null) {
        break missingId;
      }

      id = R.id.img_fav;
      ImageView favImage = rootView.findViewById(id);
      if (favImage == null) {
        break missingId;
      }

      id = R.id.img_move;
      ImageView moveImage = rootView.findViewById(id);
      if (moveImage == null) {
        break missingId;
      }

      id = R.id.img_price_alert;
      ImageView priceAlertImage = rootView.findViewById(id);
      if (priceAlertImage == null) {
        break missingId;
      }

      id = R.id.img_src;
      CircleImageView srcImage = rootView.findViewById(id);
      if (srcImage == null) {
        break missingId;
      }

      id = R.id.layout_fav;
      // A plain View lookup cannot fail on type, only on absence, so this step throws only if the
      // id is missing.
      View favLayout = rootView.findViewById(id);
      if (favLayout == null) {
        break missingId;
      }

      id = R.id.layout_images;
      ConstraintLayout imagesLayout = rootView.findViewById(id);
      if (imagesLayout == null) {
        break missingId;
      }

      id = R.id.layout_move;
      View moveLayout = rootView.findViewById(id);
      if (moveLayout == null) {
        break missingId;
      }

      id = R.id.layout_pair;
      LinearLayout pairLayout = rootView.findViewById(id);
      if (pairLayout == null) {
        break missingId;
      }

      id = R.id.layout_price_alert;
      View priceAlertLayout = rootView.findViewById(id);
      if (priceAlertLayout == null) {
        break missingId;
      }

      id = R.id.pair_text;
      LinearLayout pairText = rootView.findViewById(id);
      if (pairText == null) {
        break missingId;
      }

      id = R.id.tv_dst;
      TextView dstText = rootView.findViewById(id);
      if (dstText == null) {
        break missingId;
      }

      id = R.id.tv_fav;
      TextView favText = rootView.findViewById(id);
      if (favText == null) {
        break missingId;
      }

      id = R.id.tv_move_up;
      TextView moveUpText = rootView.findViewById(id);
      if (moveUpText == null) {
        break missingId;
      }

      id = R.id.tv_price_alert;
      TextView priceAlertText = rootView.findViewById(id);
      if (priceAlertText == null) {
        break missingId;
      }

      id = R.id.tv_src;
      TextView srcText = rootView.findViewById(id);
      if (srcText == null) {
        break missingId;
      }

      id = R.id.view_line_fav;
      View favLine = rootView.findViewById(id);
      if (favLine == null) {
        break missingId;
      }

      id = R.id.view_line_price_alert;
      View priceAlertLine = rootView.findViewById(id);
      if (priceAlertLine == null) {
        break missingId;
      }

      // rootLayout is passed twice, once as rootView and once as rootLayout, so both parameters
      // refer to the single cast root.
      return new DialogItemOptionsBinding(rootLayout, rootLayout, moveGroup,
          priceAlertGroup, dstImage, favImage, moveImage, priceAlertImage, srcImage, favLayout,
          imagesLayout, moveLayout, pairLayout, priceAlertLayout, pairText, dstText, favText,
          moveUpText, priceAlertText, srcText, favLine, priceAlertLine);
    }
    // The message carries the full resource name of the first absent id, for example one ending in
    // id/group_move, thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

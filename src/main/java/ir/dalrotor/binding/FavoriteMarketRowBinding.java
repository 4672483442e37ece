/*
 * Wraps one row_default_favorite_market row and exposes its checkbox, two images, three text views
 * and the row container as typed fields. inflate creates the row and hands it to bind, which
 * checks the ids in a fixed order and throws, naming the first one absent. rowLayout is not looked
 * up by id; it is the root itself, so rowLayout and getRoot return the same object.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import market.nobitex.testnet.R;

/**
 * No single-argument inflate exists here, so every caller supplies a parent, which may be null,
 * and the attach flag.
 */
public final class FavoriteMarketRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final AppCompatImageView imgDestnation;

  @NonNull
  public final CircleImageView imgSrc;

  /**
   * The same object as rootView, so anything applied through either reference affects the whole
   * row.
   */
  @NonNull
  public final ConstraintLayout rowLayout;

  @NonNull
  public final MaterialTextView tvDescName;

  @NonNull
  public final MaterialTextView tvSrcName;

  @NonNull
  public final MaterialTextView tvSrcPersian;

  private FavoriteMarketRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull AppCompatImageView imgDestnation,
      @NonNull CircleImageView imgSrc, @NonNull LinearLayout lnrSrcToDesc,
      @NonNull ConstraintLayout lyParent, @NonNull MaterialTextView tvDescName,
      @NonNull MaterialTextView tvSrcName, @NonNull MaterialTextView tvSrcPersian) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imgDestnation = imgDestnation;
    this.imgSrc = imgSrc;
    // lyParent is the root view that bind cast, not a child found by id.
    this.rowLayout = lyParent;
    this.tvDescName = tvDescName;
    this.tvSrcName = tvSrcName;
    this.tvSrcPersian = tvSrcPersian;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteMarketRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false still builds the root's LayoutParams from its layout_
    // attributes; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_default_favorite_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteMarketRowBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.img_destnation;
      AppCompatImageView imgDestnation = rootView.findViewById(id);
      if (imgDestnation == null) {
        break missingId;
      }

      id = R.id.img_src;
      CircleImageView imgSrc = rootView.findViewById(id);
      if (imgSrc == null) {
        break missingId;
      }

      id = R.id.lnr_src_to_desc;
      LinearLayout lnrSrcToDesc = rootView.findViewById(id);
      if (lnrSrcToDesc == null) {
        break missingId;
      }

      // This cast runs only after check_box through lnr_src_to_desc are all found, so a root of
      // another type fails here with ClassCastException; the same object is cast again for the
      // constructor.
      ConstraintLayout lyParent = (ConstraintLayout) rootView;

      id = R.id.tv_desc_name;
      MaterialTextView tvDescName = rootView.findViewById(id);
      if (tvDescName == null) {
        break missingId;
      }

      id = R.id.tv_src_name;
      MaterialTextView tvSrcName = rootView.findViewById(id);
      if (tvSrcName == null) {
        break missingId;
      }

      id = R.id.tv_src_persian;
      MaterialTextView tvSrcPersian = rootView.findViewById(id);
      if (tvSrcPersian == null) {
        break missingId;
      }

      return new FavoriteMarketRowBinding((ConstraintLayout) rootView, checkBox, imgDestnation,
          imgSrc, lnrSrcToDesc, lyParent, tvDescName, tvSrcName, tvSrcPersian);
    }
    // id holds the first missing id; if img_src is absent, the message names img_src and the
    // lookups after it are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_edit_favorite_list layout to typed fields, so callers reach them
 * without doing their own lookups. Each inflate call builds the view tree and hands its root to
 * bind. bind looks up every expected id in a fixed order and throws on the first one that is
 * absent. Only the root and four of the views it finds are kept as fields, but all of them must
 * exist for binding to succeed. Instances never change after construction and are only created
 * through inflate or bind.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import market.nobitex.testnet.R;

public final class ActivityEditFavoriteListBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; if the root is of another type, the cast
   * throws ClassCastException and no binding is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deleteAll;

  @NonNull
  public final Group emptyFavGroup;

  @NonNull
  public final RecyclerView recyclerViewMarkets;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Receives every view that bind found, in bind's order. It stores only the root and the four
   * public fields; the other views are checked for presence and then dropped.
   */
  private ActivityEditFavoriteListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView deleteAll, @NonNull Group emptyFavGroup,
      @NonNull AppCompatImageView imgEmptyFav, @NonNull TextView marketPair,
      @NonNull RecyclerView recyclerViewMarkets, @NonNull LinearLayout titles,
      @NonNull Toolbar toolbar, @NonNull TextView tvChange, @NonNull AppCompatTextView tvEmptyFav,
      @NonNull TextView tvLastPrice, @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.deleteAll = deleteAll;
    this.emptyFavGroup = emptyFavGroup;
    this.recyclerViewMarkets = recyclerViewMarkets;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditFavoriteListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditFavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attaching is
    // always false here. With attaching on, inflate would return the parent, and bind would then
    // search the wrong root. Attaching is done by hand below instead, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_favorite_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditFavoriteListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so on a break it still names the view that came back null. For
    // example, if delete_all is absent, the break leaves id equal to R.id.delete_all, the later
    // ids are never checked, and the exception names that resource.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.delete_all;
      TextView deleteAll = rootView.findViewById(id);
      if (deleteAll == null) {
        break missingId;
      }

      id = R.id.group_empty_fav;
      Group emptyFavGroup = rootView.findViewById(id);
      if (emptyFavGroup == null) {
        break missingId;
      }

      id = R.id.img_empty_fav;
      AppCompatImageView imgEmptyFav = rootView.findViewById(id);
      if (imgEmptyFav == null) {
        break missingId;
      }

      id = R.id.market_pair;
      TextView marketPair = rootView.findViewById(id);
      if (marketPair == null) {
        break missingId;
      }

      id = R.id.recycler_view_markets;
      RecyclerView recyclerViewMarkets = rootView.findViewById(id);
      if (recyclerViewMarkets == null) {
        break missingId;
      }

      id = R.id.titles;
      LinearLayout titles = rootView.findViewById(id);
      if (titles == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_empty_fav;
      AppCompatTextView tvEmptyFav = rootView.findViewById(id);
      if (tvEmptyFav == null) {
        break missingId;
      }

      id = R.id.tv_last_price;
      TextView tvLastPrice = rootView.findViewById(id);
      if (tvLastPrice == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = rootView.findViewById(id);
      if (tvVolume == null) {
        break missingId;
      }

      return new ActivityEditFavoriteListBinding((ConstraintLayout) rootView, appBar, deleteAll,
          emptyFavGroup, imgEmptyFav, marketPair, recyclerViewMarkets, titles, toolbar, tvChange,
          tvEmptyFav, tvLastPrice, tvVolume);
    }
    // getResourceName turns the numeric id into its package:type/name text, so the message shows a
    // readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

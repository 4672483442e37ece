/*
 * Finds and holds the thirty-two child views of the bottom_sheet_selected_market layout under a
 * ConstraintLayout root. These are two search fields with their recycler views, a shimmer loading
 * layout, empty-state layouts, four sort layouts each with ascending and descending icons, and
 * three tabs (tab_fav, tab_irt, tab_usdt) with labels and background images. The inflate overloads
 * inflate R.layout.bottom_sheet_selected_market and hand the tree to bind. bind looks up every ID
 * in a fixed order and builds the holder only when all are found; at the first absent ID it throws
 * a NullPointerException with that ID's resource name. Because of that check, every public field
 * is non-null once a holder exists.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textfield.TextInputEditText;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.bottom_sheet_selected_market.
 */
public final class BottomSheetSelectedMarketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * inputEdSearch and edSearch are separate views with separate IDs, input_ed_search and
   * ed_search, both typed TextInputEditText.
   */
  @NonNull
  public final TextInputEditText inputEdSearch;

  /**
   * rvMarkets and rvSearch are two distinct RecyclerView instances, looked up from rv_markets and
   * rv_search.
   */
  @NonNull
  public final RecyclerView rvMarkets;

  /**
   * A shimmer layout from the shimmer library, held like any other view; bind requires it to be
   * present.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final TextInputEditText edSearch;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final ConstraintLayout marketsLayout;

  @NonNull
  public final ConstraintLayout emptySearchLayout;

  @NonNull
  public final AppCompatTextView txtMarkets;

  @NonNull
  public final ConstraintLayout emptyFavoriteLayout;

  /**
   * The four sort layouts, for change, volume, name and price, each pair with two image fields
   * below: ivXAsc and ivXDesc.
   */
  @NonNull
  public final ConstraintLayout sortChangeLayout;

  @NonNull
  public final ConstraintLayout sortVolumeLayout;

  @NonNull
  public final ConstraintLayout sortNameLayout;

  @NonNull
  public final ConstraintLayout sortPriceLayout;

  @NonNull
  public final AppCompatImageView ivPriceDesc;

  @NonNull
  public final AppCompatImageView ivPriceAsc;

  @NonNull
  public final AppCompatImageView ivVolumeDesc;

  @NonNull
  public final AppCompatImageView ivVolumeAsc;

  @NonNull
  public final AppCompatImageView ivChangeAsc;

  @NonNull
  public final AppCompatImageView ivChangeDesc;

  @NonNull
  public final AppCompatImageView ivNameDesc;

  @NonNull
  public final AppCompatImageView ivNameAsc;

  @NonNull
  public final AppCompatTextView tabFav;

  /**
   * A ConstraintLayout Group is a helper rather than a drawn view; changing its visibility is
   * applied to the views it references.
   */
  @NonNull
  public final Group groupLnrChart;

  @NonNull
  public final AppCompatTextView tabIrt;

  @NonNull
  public final AppCompatTextView tabUsdt;


  /**
   * The label and background fields are typed as plain TextView and ImageView, so any subclass,
   * AppCompat ones included, can sit under these IDs without a cast failure.
   */
  @NonNull
  public final TextView lblTabFav;

  @NonNull
  public final TextView lblTabIrt;

  @NonNull
  public final TextView lblTabUsdt;

  @NonNull
  public final ImageView ivTabFavBg;

  @NonNull
  public final ImageView ivTabIrtBg;

  @NonNull
  public final ImageView ivTabUsdtBg;

  @NonNull
  public final ConstraintLayout marketsHeaderLayout;

  /**
   * Private; bind passes all thirty-two children plus the root in the same order in which it
   * looked them up.
   */
  private BottomSheetSelectedMarketBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText inputEdSearch, @NonNull RecyclerView rvMarkets, @NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull TextInputEditText edSearch, @NonNull RecyclerView rvSearch, @NonNull ConstraintLayout marketsLayout, @NonNull ConstraintLayout emptySearchLayout, @NonNull AppCompatTextView txtMarkets, @NonNull ConstraintLayout emptyFavoriteLayout, @NonNull ConstraintLayout sortChangeLayout, @NonNull ConstraintLayout sortVolumeLayout, @NonNull ConstraintLayout sortNameLayout, @NonNull ConstraintLayout sortPriceLayout, @NonNull AppCompatImageView ivPriceDesc, @NonNull AppCompatImageView ivPriceAsc, @NonNull AppCompatImageView ivVolumeDesc, @NonNull AppCompatImageView ivVolumeAsc, @NonNull AppCompatImageView ivChangeAsc, @NonNull AppCompatImageView ivChangeDesc, @NonNull AppCompatImageView ivNameDesc, @NonNull AppCompatImageView ivNameAsc, @NonNull AppCompatTextView tabFav, @NonNull Group groupLnrChart, @NonNull AppCompatTextView tabIrt, @NonNull AppCompatTextView tabUsdt, @NonNull TextView lblTabFav, @NonNull TextView lblTabIrt, @NonNull TextView lblTabUsdt, @NonNull ImageView ivTabFavBg, @NonNull ImageView ivTabIrtBg, @NonNull ImageView ivTabUsdtBg, @NonNull ConstraintLayout marketsHeaderLayout) {
    this.rootView = rootView;
    this.inputEdSearch = inputEdSearch;
    this.rvMarkets = rvMarkets;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.edSearch = edSearch;
    this.rvSearch = rvSearch;
    this.marketsLayout = marketsLayout;
    this.emptySearchLayout = emptySearchLayout;
    this.txtMarkets = txtMarkets;
    this.emptyFavoriteLayout = emptyFavoriteLayout;
    this.sortChangeLayout = sortChangeLayout;
    this.sortVolumeLayout = sortVolumeLayout;
    this.sortNameLayout = sortNameLayout;
    this.sortPriceLayout = sortPriceLayout;
    this.ivPriceDesc = ivPriceDesc;
    this.ivPriceAsc = ivPriceAsc;
    this.ivVolumeDesc = ivVolumeDesc;
    this.ivVolumeAsc = ivVolumeAsc;
    this.ivChangeAsc = ivChangeAsc;
    this.ivChangeDesc = ivChangeDesc;
    this.ivNameDesc = ivNameDesc;
    this.ivNameAsc = ivNameAsc;
    this.tabFav = tabFav;
    this.groupLnrChart = groupLnrChart;
    this.tabIrt = tabIrt;
    this.tabUsdt = tabUsdt;
    this.lblTabFav = lblTabFav;
    this.lblTabIrt = lblTabIrt;
    this.lblTabUsdt = lblTabUsdt;
    this.ivTabFavBg = ivTabFavBg;
    this.ivTabIrtBg = ivTabIrtBg;
    this.ivTabUsdtBg = ivTabUsdtBg;
    this.marketsHeaderLayout = marketsHeaderLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, the view a caller shows, for example as a
    // bottom sheet's content.
    return rootView;
  }

  @NonNull
  public static BottomSheetSelectedMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSelectedMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater resolve the root's layout parameters, while attaching is left
    // to the addView below; parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_selected_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSelectedMarketBinding bind(@NonNull View rootView) {
    // id is reassigned before each of the thirty-two lookups, so when a lookup returns null and
    // breaks out, id still names that view. If rv_markets is missing, the message names rv_markets
    // and shimmer_frame_layout onward are never searched.
    int id;
    missingId: {
      // findViewById searches the root and its whole subtree, so views nested in markets_layout or
      // markets_header_layout are found directly from the root.
      id = R.id.input_ed_search;
      TextInputEditText inputEdSearch = rootView.findViewById(id);
      if (inputEdSearch == null) {
        break missingId;
      }

      id = R.id.rv_markets;
      RecyclerView rvMarkets = rootView.findViewById(id);
      if (rvMarkets == null) {
        break missingId;
      }

      id = R.id.shimmer_frame_layout;
      ShimmerFrameLayout shimmerFrameLayout = rootView.findViewById(id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      id = R.id.ed_search;
      TextInputEditText edSearch = rootView.findViewById(id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.rv_search;
      RecyclerView rvSearch = rootView.findViewById(id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.markets_layout;
      ConstraintLayout marketsLayout = rootView.findViewById(id);
      if (marketsLayout == null) {
        break missingId;
      }

      id = R.id.empty_search_layout;
      ConstraintLayout emptySearchLayout = rootView.findViewById(id);
      if (emptySearchLayout == null) {
        break missingId;
      }

      id = R.id.txt_markets;
      AppCompatTextView txtMarkets = rootView.findViewById(id);
      if (txtMarkets == null) {
        break missingId;
      }

      id = R.id.empty_favorite_layout;
      ConstraintLayout emptyFavoriteLayout = rootView.findViewById(id);
      if (emptyFavoriteLayout == null) {
        break missingId;
      }

      id = R.id.sort_change_layout;
      ConstraintLayout sortChangeLayout = rootView.findViewById(id);
      if (sortChangeLayout == null) {
        break missingId;
      }

      id = R.id.sort_volume_layout;
      ConstraintLayout sortVolumeLayout = rootView.findViewById(id);
      if (sortVolumeLayout == null) {
        break missingId;
      }

      id = R.id.sort_name_layout;
      ConstraintLayout sortNameLayout = rootView.findViewById(id);
      if (sortNameLayout == null) {
        break missingId;
      }

      id = R.id.sort_price_layout;
      ConstraintLayout sortPriceLayout = rootView.findViewById(id);
      if (sortPriceLayout == null) {
        break missingId;
      }

      id = R.id.iv_price_desc;
      AppCompatImageView ivPriceDesc = rootView.findViewById(id);
      if (ivPriceDesc == null) {
        break missingId;
      }

      id = R.id.iv_price_asc;
      AppCompatImageView ivPriceAsc = rootView.findViewById(id);
      if (ivPriceAsc == null) {
        break missingId;
      }

      id = R.id.iv_volume_desc;
      AppCompatImageView ivVolumeDesc = rootView.findViewById(id);
      if (ivVolumeDesc == null) {
        break missingId;
      }

      id = R.id.iv_volume_asc;
      AppCompatImageView ivVolumeAsc = rootView.findViewById(id);
      if (ivVolumeAsc == null) {
        break missingId;
      }

      id = R.id.iv_change_asc;
      AppCompatImageView ivChangeAsc = rootView.findViewById(id);
      if (ivChangeAsc == null) {
        break missingId;
      }

      id = R.id.iv_change_desc;
      AppCompatImageView ivChangeDesc = rootView.findViewById(id);
      if (ivChangeDesc == null) {
        break missingId;
      }

      id = R.id.iv_name_desc;
      AppCompatImageView ivNameDesc = rootView.findViewById(id);
      if (ivNameDesc == null) {
        break missingId;
      }

      id = R.id.iv_name_asc;
      AppCompatImageView ivNameAsc = rootView.findViewById(id);
      if (ivNameAsc == null) {
        break missingId;
      }

      id = R.id.tab_fav;
      AppCompatTextView tabFav = rootView.findViewById(id);
      if (tabFav == null) {
        break missingId;
      }

      id = R.id.group_lnr_chart;
      // findViewById is generic, so the returned view is cast to Group at this assignment; a view
      // of another type under group_lnr_chart throws ClassCastException instead of a missing-ID
      // error.
      Group groupLnrChart = rootView.findViewById(id);
      if (groupLnrChart == null) {
        break missingId;
      }

      id = R.id.tab_irt;
      AppCompatTextView tabIrt = rootView.findViewById(id);
      if (tabIrt == null) {
        break missingId;
      }

      id = R.id.tab_usdt;
      AppCompatTextView tabUsdt = rootView.findViewById(id);
      if (tabUsdt == null) {
        break missingId;
      }

      id = R.id.lbl_tab_fav;
      // Lookups for the fav, irt and usdt labels and backgrounds come after the tab text views, so
      // a missing tab_usdt is reported before a missing lbl_tab_fav.
      TextView lblTabFav = rootView.findViewById(id);
      if (lblTabFav == null) {
        break missingId;
      }

      id = R.id.lbl_tab_irt;
      TextView lblTabIrt = rootView.findViewById(id);
      if (lblTabIrt == null) {
        break missingId;
      }

      id = R.id.lbl_tab_usdt;
      TextView lblTabUsdt = rootView.findViewById(id);
      if (lblTabUsdt == null) {
        break missingId;
      }

      id = R.id.iv_tab_fav_bg;
      ImageView ivTabFavBg = rootView.findViewById(id);
      if (ivTabFavBg == null) {
        break missingId;
      }

      id = R.id.iv_tab_irt_bg;
      ImageView ivTabIrtBg = rootView.findViewById(id);
      if (ivTabIrtBg == null) {
        break missingId;
      }

      id = R.id.iv_tab_usdt_bg;
      ImageView ivTabUsdtBg = rootView.findViewById(id);
      if (ivTabUsdtBg == null) {
        break missingId;
      }

      id = R.id.markets_header_layout;
      ConstraintLayout marketsHeaderLayout = rootView.findViewById(id);
      if (marketsHeaderLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // children were already found.
      return new BottomSheetSelectedMarketBinding((ConstraintLayout) rootView, inputEdSearch, rvMarkets, shimmerFrameLayout, edSearch, rvSearch, marketsLayout, emptySearchLayout, txtMarkets, emptyFavoriteLayout, sortChangeLayout, sortVolumeLayout, sortNameLayout, sortPriceLayout, ivPriceDesc, ivPriceAsc, ivVolumeDesc, ivVolumeAsc, ivChangeAsc, ivChangeDesc, ivNameDesc, ivNameAsc, tabFav, groupLnrChart, tabIrt, tabUsdt, lblTabFav, lblTabIrt, lblTabUsdt, ivTabFavBg, ivTabIrtBg, ivTabUsdtBg, marketsHeaderLayout);
    }
    // Reached only through a break; getResourceName turns the failed ID into package:id/name form
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

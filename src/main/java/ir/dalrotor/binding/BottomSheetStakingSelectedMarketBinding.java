/*
 * Holds typed references to the views of the bottom_sheet_staking_selected_market layout, so
 * callers can reach them without repeated lookups. Callers get an instance from inflate, which
 * inflates the layout and passes its root to bind, or from bind directly on a view that is already
 * inflated. bind looks up twenty-six required views by id in a fixed order. It throws at the first
 * one that is absent, naming its resource, and only when all are found does it call the private
 * constructor. The constructor stores those views and then looks up six tab labels and backgrounds
 * itself, without requiring them.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.bottom_sheet_staking_selected_market.
 */
public final class BottomSheetStakingSelectedMarketBinding implements ViewBinding {
  /**
   * The inflated root. It is kept private and handed out only through getRoot, which the
   * ViewBinding interface requires, so callers attach this object rather than searching for the
   * top view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout inputEdSearch;

  @NonNull
  public final TextInputEditText edSearch;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final ConstraintLayout layoutMarkets;

  @NonNull
  public final ConstraintLayout layoutNoSearchResult;

  @NonNull
  public final AppCompatTextView txtMarkets;

  @NonNull
  public final RecyclerView rvMarkets;

  /**
   * A container from the Facebook shimmer library; nothing in this class starts or stops its
   * animation.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final ConstraintLayout layoutNoFavorite;

  /**
   * Each sort option follows the same three-field pattern: a LinearLayout plus a descending and an
   * ascending arrow image. The pattern repeats for volume, price, daily and change, and bind
   * requires all twelve views.
   */
  @NonNull
  public final LinearLayout lnrSortVolume;

  @NonNull
  public final AppCompatImageView ivSortVolumeDesc;

  @NonNull
  public final AppCompatImageView ivSortVolumeAsc;

  @NonNull
  public final LinearLayout lnrSortPrice;

  @NonNull
  public final AppCompatImageView ivSortPriceDesc;

  @NonNull
  public final AppCompatImageView ivSortPriceAsc;

  @NonNull
  public final LinearLayout lnrSortDaily;

  @NonNull
  public final AppCompatImageView ivSortDailyDesc;

  @NonNull
  public final AppCompatImageView ivSortDailyAsc;

  @NonNull
  public final LinearLayout lnrSortChange;

  @NonNull
  public final AppCompatImageView ivSortChangeDesc;

  @NonNull
  public final AppCompatImageView ivSortChangeAsc;

  @NonNull
  public final LinearLayout lnrTabFav;

  /**
   * A ConstraintLayout Group, which sets visibility for every view it references at once. It is
   * required by bind like any drawn child, so it cannot be dropped from the layout.
   */
  @NonNull
  public final Group groupLnrChart;

  @NonNull
  public final LinearLayout lnrTabIrt;

  @NonNull
  public final LinearLayout lnrTabUsdt;

  @NonNull
  public final Group groupMarketTab;

  /**
   * These fields are not filled from bind's checked lookups. The constructor assigns them from its
   * own findViewById calls, so, despite the annotation, a layout without one of these ids leaves
   * that field null.
   */
  @NonNull
  public final TextView lblTabFav, lblTabIrt, lblTabUsdt;

  @NonNull
  public final ImageView ivTabFavBg, ivTabIrtBg, ivTabUsdtBg;

  /**
   * Only bind calls this, after it has checked each argument for null. The fields are assigned in
   * declaration order, and the extra tab lookups run last, once rootView is set.
   */
  private BottomSheetStakingSelectedMarketBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputLayout inputEdSearch, @NonNull TextInputEditText edSearch, @NonNull RecyclerView rvSearch, @NonNull ConstraintLayout layoutMarkets, @NonNull ConstraintLayout layoutNoSearchResult, @NonNull AppCompatTextView txtMarkets, @NonNull RecyclerView rvMarkets, @NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull ConstraintLayout layoutNoFavorite, @NonNull LinearLayout lnrSortVolume, @NonNull AppCompatImageView ivSortVolumeDesc, @NonNull AppCompatImageView ivSortVolumeAsc, @NonNull LinearLayout lnrSortPrice, @NonNull AppCompatImageView ivSortPriceDesc, @NonNull AppCompatImageView ivSortPriceAsc, @NonNull LinearLayout lnrSortDaily, @NonNull AppCompatImageView ivSortDailyDesc, @NonNull AppCompatImageView ivSortDailyAsc, @NonNull LinearLayout lnrSortChange, @NonNull AppCompatImageView ivSortChangeDesc, @NonNull AppCompatImageView ivSortChangeAsc, @NonNull LinearLayout lnrTabFav, @NonNull Group groupLnrChart, @NonNull LinearLayout lnrTabIrt, @NonNull LinearLayout lnrTabUsdt, @NonNull Group groupMarketTab) {
    this.rootView = rootView;
    this.inputEdSearch = inputEdSearch;
    this.edSearch = edSearch;
    this.rvSearch = rvSearch;
    this.layoutMarkets = layoutMarkets;
    this.layoutNoSearchResult = layoutNoSearchResult;
    this.txtMarkets = txtMarkets;
    this.rvMarkets = rvMarkets;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.layoutNoFavorite = layoutNoFavorite;
    this.lnrSortVolume = lnrSortVolume;
    this.ivSortVolumeDesc = ivSortVolumeDesc;
    this.ivSortVolumeAsc = ivSortVolumeAsc;
    this.lnrSortPrice = lnrSortPrice;
    this.ivSortPriceDesc = ivSortPriceDesc;
    this.ivSortPriceAsc = ivSortPriceAsc;
    this.lnrSortDaily = lnrSortDaily;
    this.ivSortDailyDesc = ivSortDailyDesc;
    this.ivSortDailyAsc = ivSortDailyAsc;
    this.lnrSortChange = lnrSortChange;
    this.ivSortChangeDesc = ivSortChangeDesc;
    this.ivSortChangeAsc = ivSortChangeAsc;
    this.lnrTabFav = lnrTabFav;
    this.groupLnrChart = groupLnrChart;
    this.lnrTabIrt = lnrTabIrt;
    this.lnrTabUsdt = lnrTabUsdt;
    this.groupMarketTab = groupMarketTab;
    // findViewById returns null instead of throwing when an id is missing, and no check follows.
    // These six views are therefore optional to the layout, unlike the ones bind verifies.
    this.lblTabFav = rootView.findViewById(R.id.lbl_tab_fav);
    this.lblTabIrt = rootView.findViewById(R.id.lbl_tab_irt);
    this.lblTabUsdt = rootView.findViewById(R.id.lbl_tab_usdt);
    this.ivTabFavBg = rootView.findViewById(R.id.iv_tab_fav_bg);
    this.ivTabIrtBg = rootView.findViewById(R.id.iv_tab_irt_bg);
    this.ivTabUsdtBg = rootView.findViewById(R.id.iv_tab_usdt_bg);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The form with no parent. The root's layout params are not resolved against any container, and
   * the root is attached nowhere.
   */
  @NonNull
  public static BottomSheetStakingSelectedMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static BottomSheetStakingSelectedMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so inflate returns the layout's own root rather than
    // the parent, and bind needs that root. A non-null parent still supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.bottom_sheet_staking_selected_market, parent, false);
    if (attachToParent) {
      // The root is added explicitly after inflation, so it becomes the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works only on a hierarchy whose top view is this layout's root. Any view id outside the
   * subtree of rootView is not found.
   */
  @NonNull
  public static BottomSheetStakingSelectedMarketBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its last value survives the break and names
    // the failing view.
    int id;
    // Example: input_ed_search and ed_search are found, but rv_search is not. The break then
    // leaves id equal to R.id.rv_search, and layout_markets and every later id are never checked,
    // so only the first missing view is reported.
    missingId: {
      id = R.id.input_ed_search;
      TextInputLayout inputEdSearch = rootView.findViewById(id);
      if (inputEdSearch == null) {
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

      id = R.id.layout_markets;
      ConstraintLayout layoutMarkets = rootView.findViewById(id);
      if (layoutMarkets == null) {
        break missingId;
      }

      id = R.id.layout_no_search_result;
      ConstraintLayout layoutNoSearchResult = rootView.findViewById(id);
      if (layoutNoSearchResult == null) {
        break missingId;
      }

      id = R.id.txt_markets;
      AppCompatTextView txtMarkets = rootView.findViewById(id);
      if (txtMarkets == null) {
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

      id = R.id.layout_no_favorite;
      ConstraintLayout layoutNoFavorite = rootView.findViewById(id);
      if (layoutNoFavorite == null) {
        break missingId;
      }

      id = R.id.lnr_sort_volume;
      LinearLayout lnrSortVolume = rootView.findViewById(id);
      if (lnrSortVolume == null) {
        break missingId;
      }

      id = R.id.iv_sort_volume_desc;
      AppCompatImageView ivSortVolumeDesc = rootView.findViewById(id);
      if (ivSortVolumeDesc == null) {
        break missingId;
      }

      id = R.id.iv_sort_volume_asc;
      AppCompatImageView ivSortVolumeAsc = rootView.findViewById(id);
      if (ivSortVolumeAsc == null) {
        break missingId;
      }

      id = R.id.lnr_sort_price;
      LinearLayout lnrSortPrice = rootView.findViewById(id);
      if (lnrSortPrice == null) {
        break missingId;
      }

      id = R.id.iv_sort_price_desc;
      AppCompatImageView ivSortPriceDesc = rootView.findViewById(id);
      if (ivSortPriceDesc == null) {
        break missingId;
      }

      id = R.id.iv_sort_price_asc;
      AppCompatImageView ivSortPriceAsc = rootView.findViewById(id);
      if (ivSortPriceAsc == null) {
        break missingId;
      }

      id = R.id.lnr_sort_daily;
      LinearLayout lnrSortDaily = rootView.findViewById(id);
      if (lnrSortDaily == null) {
        break missingId;
      }

      id = R.id.iv_sort_daily_desc;
      AppCompatImageView ivSortDailyDesc = rootView.findViewById(id);
      if (ivSortDailyDesc == null) {
        break missingId;
      }

      id = R.id.iv_sort_daily_asc;
      AppCompatImageView ivSortDailyAsc = rootView.findViewById(id);
      if (ivSortDailyAsc == null) {
        break missingId;
      }

      id = R.id.lnr_sort_change;
      LinearLayout lnrSortChange = rootView.findViewById(id);
      if (lnrSortChange == null) {
        break missingId;
      }

      id = R.id.iv_sort_change_desc;
      AppCompatImageView ivSortChangeDesc = rootView.findViewById(id);
      if (ivSortChangeDesc == null) {
        break missingId;
      }

      id = R.id.iv_sort_change_asc;
      AppCompatImageView ivSortChangeAsc = rootView.findViewById(id);
      if (ivSortChangeAsc == null) {
        break missingId;
      }

      id = R.id.lnr_tab_fav;
      LinearLayout lnrTabFav = rootView.findViewById(id);
      if (lnrTabFav == null) {
        break missingId;
      }

      id = R.id.group_lnr_chart;
      Group groupLnrChart = rootView.findViewById(id);
      if (groupLnrChart == null) {
        break missingId;
      }

      id = R.id.lnr_tab_irt;
      LinearLayout lnrTabIrt = rootView.findViewById(id);
      if (lnrTabIrt == null) {
        break missingId;
      }

      id = R.id.lnr_tab_usdt;
      LinearLayout lnrTabUsdt = rootView.findViewById(id);
      if (lnrTabUsdt == null) {
        break missingId;
      }

      id = R.id.group_market_tab;
      Group groupMarketTab = rootView.findViewById(id);
      if (groupMarketTab == null) {
        break missingId;
      }

      // This line runs only when all twenty-six lookups succeeded. The cast requires the layout's
      // root to be a ConstraintLayout, and any other root type raises ClassCastException here.
      return new BottomSheetStakingSelectedMarketBinding((ConstraintLayout) rootView, inputEdSearch, edSearch, rvSearch, layoutMarkets, layoutNoSearchResult, txtMarkets, rvMarkets, shimmerFrameLayout, layoutNoFavorite, lnrSortVolume, ivSortVolumeDesc, ivSortVolumeAsc, lnrSortPrice, ivSortPriceDesc, ivSortPriceAsc, lnrSortDaily, ivSortDailyDesc, ivSortDailyAsc, lnrSortChange, ivSortChangeDesc, ivSortChangeAsc, lnrTabFav, groupLnrChart, lnrTabIrt, lnrTabUsdt, groupMarketTab);
    }
    // getResourceName turns the numeric id into the full package:type/entry name, so the message
    // names the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The error surfaces inside bind or inflate, before any field can be used. A layout edit that
    // removes or renames a required id therefore fails as soon as this screen is inflated.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

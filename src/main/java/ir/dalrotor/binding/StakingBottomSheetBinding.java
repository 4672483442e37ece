/*
 * Caches the thirty child views of the staking_bottom_sheet layout under its ConstraintLayout
 * root. These are a label, TabLayout and background image for each of the Fav, Irt and Usdt tabs,
 * a TextInputEditText, three RecyclerViews, a ShimmerFrameLayout, a constraint Group, several
 * ConstraintLayout panels and four sort containers with ascending and descending arrow images. The
 * inflate overloads build the tree and hand it to bind. bind looks up every child by ID in
 * declaration order, then either returns an instance or throws naming the first ID it did not
 * find.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.staking_bottom_sheet.
 */
public final class StakingBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each of the Fav, Irt and Usdt tabs is made of three separate views: this text label, a
   * TabLayout and a background image further down, each found by its own ID.
   */
  @NonNull
  public final AppCompatTextView lblTabFav;

  @NonNull
  public final AppCompatTextView lblTabIrt;

  @NonNull
  public final AppCompatTextView lblTabUsdt;

  @NonNull
  public final TabLayout layoutTabFav;

  @NonNull
  public final TabLayout layoutTabIrt;

  @NonNull
  public final TabLayout layoutTabUsdt;

  /**
   * One of three RecyclerViews bound here, with rvMarkets and layoutMarketList. Each is a distinct
   * view and shows items only once it is given its own adapter and layout manager.
   */
  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final AppCompatImageView ivTabUsdtBg;

  @NonNull
  public final AppCompatImageView ivTabFavBg;

  @NonNull
  public final AppCompatImageView ivTabIrtBg;

  /**
   * A ConstraintLayout Group is not a container: it holds no children, and changing its visibility
   * applies to the views it references by ID.
   */
  @NonNull
  public final Group groupLnrChart;

  @NonNull
  public final ConstraintLayout layoutNoResult;

  @NonNull
  public final ConstraintLayout layoutMarketHeader;

  @NonNull
  public final TextInputEditText etSearch;

  /**
   * The shimmer container is only located here; starting, stopping or hiding it is left to the
   * caller.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final RecyclerView rvMarkets;

  @NonNull
  public final ConstraintLayout layoutEmptyFavorites;

  /**
   * The eight arrow images come in Desc/Asc pairs, one pair per sort column (change, daily, price,
   * volume). They are separate views, so showing one arrow does not hide its partner.
   */
  @NonNull
  public final AppCompatImageView ivChangeDesc;

  @NonNull
  public final AppCompatImageView ivChangeAsc;

  @NonNull
  public final AppCompatImageView ivDailyDesc;

  @NonNull
  public final AppCompatImageView ivDailyAsc;

  @NonNull
  public final AppCompatImageView ivPriceDesc;

  @NonNull
  public final AppCompatImageView ivPriceAsc;

  @NonNull
  public final AppCompatImageView ivVolumeDesc;

  @NonNull
  public final AppCompatImageView ivVolumeAsc;

  /**
   * Like the arrows, these four ConstraintLayouts are bound by ID only; which arrow pair sits
   * inside which container is decided by the layout, not here.
   */
  @NonNull
  public final ConstraintLayout layoutSortChange;

  @NonNull
  public final ConstraintLayout layoutSortDaily;

  @NonNull
  public final ConstraintLayout layoutSortPrice;

  @NonNull
  public final ConstraintLayout layoutSortVolume;

  /**
   * Typed as a RecyclerView although its name begins with layout. bind assigns the found view to
   * RecyclerView, so the layout element must be one.
   */
  @NonNull
  public final RecyclerView layoutMarketList;

  /**
   * The thirty parameters are positional and many share a type, such as the eight
   * AppCompatImageView arrows. Swapping two arguments in bind's call would still compile but would
   * attach each field to the wrong view.
   */
  private StakingBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView lblTabFav, @NonNull AppCompatTextView lblTabIrt, @NonNull AppCompatTextView lblTabUsdt, @NonNull TabLayout layoutTabFav, @NonNull TabLayout layoutTabIrt, @NonNull TabLayout layoutTabUsdt, @NonNull RecyclerView rvSearch, @NonNull AppCompatImageView ivTabUsdtBg, @NonNull AppCompatImageView ivTabFavBg, @NonNull AppCompatImageView ivTabIrtBg, @NonNull Group groupLnrChart, @NonNull ConstraintLayout layoutNoResult, @NonNull ConstraintLayout layoutMarketHeader, @NonNull TextInputEditText etSearch, @NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull RecyclerView rvMarkets, @NonNull ConstraintLayout layoutEmptyFavorites, @NonNull AppCompatImageView ivChangeDesc, @NonNull AppCompatImageView ivChangeAsc, @NonNull AppCompatImageView ivDailyDesc, @NonNull AppCompatImageView ivDailyAsc, @NonNull AppCompatImageView ivPriceDesc, @NonNull AppCompatImageView ivPriceAsc, @NonNull AppCompatImageView ivVolumeDesc, @NonNull AppCompatImageView ivVolumeAsc, @NonNull ConstraintLayout layoutSortChange, @NonNull ConstraintLayout layoutSortDaily, @NonNull ConstraintLayout layoutSortPrice, @NonNull ConstraintLayout layoutSortVolume, @NonNull RecyclerView layoutMarketList) {
    this.rootView = rootView;
    this.lblTabFav = lblTabFav;
    this.lblTabIrt = lblTabIrt;
    this.lblTabUsdt = lblTabUsdt;
    this.layoutTabFav = layoutTabFav;
    this.layoutTabIrt = layoutTabIrt;
    this.layoutTabUsdt = layoutTabUsdt;
    this.rvSearch = rvSearch;
    this.ivTabUsdtBg = ivTabUsdtBg;
    this.ivTabFavBg = ivTabFavBg;
    this.ivTabIrtBg = ivTabIrtBg;
    this.groupLnrChart = groupLnrChart;
    this.layoutNoResult = layoutNoResult;
    this.layoutMarketHeader = layoutMarketHeader;
    this.etSearch = etSearch;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.rvMarkets = rvMarkets;
    this.layoutEmptyFavorites = layoutEmptyFavorites;
    this.ivChangeDesc = ivChangeDesc;
    this.ivChangeAsc = ivChangeAsc;
    this.ivDailyDesc = ivDailyDesc;
    this.ivDailyAsc = ivDailyAsc;
    this.ivPriceDesc = ivPriceDesc;
    this.ivPriceAsc = ivPriceAsc;
    this.ivVolumeDesc = ivVolumeDesc;
    this.ivVolumeAsc = ivVolumeAsc;
    this.layoutSortChange = layoutSortChange;
    this.layoutSortDaily = layoutSortDaily;
    this.layoutSortPrice = layoutSortPrice;
    this.layoutSortVolume = layoutSortVolume;
    this.layoutMarketList = layoutMarketList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StakingBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent false in the inflate call keeps the returned view the sheet's own root, which
   * bind needs as a ConstraintLayout; passing true would make inflate return the parent.
   */
  @NonNull
  public static StakingBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.staking_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all thirty IDs one by one. findViewById searches rootView and its descendants, so
   * this also accepts a tree inflated elsewhere, as long as every ID is present with a compatible
   * type.
   */
  @NonNull
  public static StakingBottomSheetBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after any break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.lbl_tab_fav;
      AppCompatTextView lblTabFav = rootView.findViewById(id);
      if (lblTabFav == null) {
        break missingId;
      }

      id = R.id.lbl_tab_irt;
      AppCompatTextView lblTabIrt = rootView.findViewById(id);
      if (lblTabIrt == null) {
        break missingId;
      }

      id = R.id.lbl_tab_usdt;
      AppCompatTextView lblTabUsdt = rootView.findViewById(id);
      if (lblTabUsdt == null) {
        break missingId;
      }

      // findViewById is generic, so the assignment casts. If the view with this ID is not a
      // TabLayout, a ClassCastException is thrown here rather than the missing-view error.
      id = R.id.layout_tab_fav;
      TabLayout layoutTabFav = rootView.findViewById(id);
      if (layoutTabFav == null) {
        break missingId;
      }

      id = R.id.layout_tab_irt;
      TabLayout layoutTabIrt = rootView.findViewById(id);
      if (layoutTabIrt == null) {
        break missingId;
      }

      id = R.id.layout_tab_usdt;
      TabLayout layoutTabUsdt = rootView.findViewById(id);
      if (layoutTabUsdt == null) {
        break missingId;
      }

      id = R.id.rv_search;
      RecyclerView rvSearch = rootView.findViewById(id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.iv_tab_usdt_bg;
      AppCompatImageView ivTabUsdtBg = rootView.findViewById(id);
      if (ivTabUsdtBg == null) {
        break missingId;
      }

      id = R.id.iv_tab_fav_bg;
      AppCompatImageView ivTabFavBg = rootView.findViewById(id);
      if (ivTabFavBg == null) {
        break missingId;
      }

      id = R.id.iv_tab_irt_bg;
      AppCompatImageView ivTabIrtBg = rootView.findViewById(id);
      if (ivTabIrtBg == null) {
        break missingId;
      }

      id = R.id.group_lnr_chart;
      Group groupLnrChart = rootView.findViewById(id);
      if (groupLnrChart == null) {
        break missingId;
      }

      id = R.id.layout_no_result;
      ConstraintLayout layoutNoResult = rootView.findViewById(id);
      if (layoutNoResult == null) {
        break missingId;
      }

      id = R.id.layout_market_header;
      ConstraintLayout layoutMarketHeader = rootView.findViewById(id);
      if (layoutMarketHeader == null) {
        break missingId;
      }

      id = R.id.et_search;
      TextInputEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.shimmer_frame_layout;
      ShimmerFrameLayout shimmerFrameLayout = rootView.findViewById(id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      id = R.id.rv_markets;
      RecyclerView rvMarkets = rootView.findViewById(id);
      if (rvMarkets == null) {
        break missingId;
      }

      id = R.id.layout_empty_favorites;
      ConstraintLayout layoutEmptyFavorites = rootView.findViewById(id);
      if (layoutEmptyFavorites == null) {
        break missingId;
      }

      id = R.id.iv_change_desc;
      AppCompatImageView ivChangeDesc = rootView.findViewById(id);
      if (ivChangeDesc == null) {
        break missingId;
      }

      id = R.id.iv_change_asc;
      AppCompatImageView ivChangeAsc = rootView.findViewById(id);
      if (ivChangeAsc == null) {
        break missingId;
      }

      id = R.id.iv_daily_desc;
      AppCompatImageView ivDailyDesc = rootView.findViewById(id);
      if (ivDailyDesc == null) {
        break missingId;
      }

      id = R.id.iv_daily_asc;
      AppCompatImageView ivDailyAsc = rootView.findViewById(id);
      if (ivDailyAsc == null) {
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

      id = R.id.layout_sort_change;
      ConstraintLayout layoutSortChange = rootView.findViewById(id);
      if (layoutSortChange == null) {
        break missingId;
      }

      id = R.id.layout_sort_daily;
      ConstraintLayout layoutSortDaily = rootView.findViewById(id);
      if (layoutSortDaily == null) {
        break missingId;
      }

      id = R.id.layout_sort_price;
      ConstraintLayout layoutSortPrice = rootView.findViewById(id);
      if (layoutSortPrice == null) {
        break missingId;
      }

      id = R.id.layout_sort_volume;
      ConstraintLayout layoutSortVolume = rootView.findViewById(id);
      if (layoutSortVolume == null) {
        break missingId;
      }

      id = R.id.layout_market_list;
      RecyclerView layoutMarketList = rootView.findViewById(id);
      if (layoutMarketList == null) {
        break missingId;
      }

      // Reached only if none of the thirty lookups broke out; rootView must itself be a
      // ConstraintLayout for this cast.
      return new StakingBottomSheetBinding((ConstraintLayout) rootView, lblTabFav, lblTabIrt, lblTabUsdt, layoutTabFav, layoutTabIrt, layoutTabUsdt, rvSearch, ivTabUsdtBg, ivTabFavBg, ivTabIrtBg, groupLnrChart, layoutNoResult, layoutMarketHeader, etSearch, shimmerFrameLayout, rvMarkets, layoutEmptyFavorites, ivChangeDesc, ivChangeAsc, ivDailyDesc, ivDailyAsc, ivPriceDesc, ivPriceAsc, ivVolumeDesc, ivVolumeAsc, layoutSortChange, layoutSortDaily, layoutSortPrice, layoutSortVolume, layoutMarketList);
    }
    // Example: with every view present except layout_sort_price, the first 27 lookups succeed and
    // the 28th fails. id is then R.id.layout_sort_price, and the message ends with a resource name
    // of the form package:id/layout_sort_price. Only the first missing ID is reported, even if
    // later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

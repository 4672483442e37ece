/*
 * Binds the market-selection bottom sheet layout: a ConstraintLayout root holding a search field,
 * three tabs, column headers with up and down arrow images, two RecyclerViews, a shimmer
 * placeholder and two empty-state panels. inflate creates the tree from
 * R.layout.fragment_selected_market_bottomsheet without attaching it, adds it to the parent when
 * asked, and hands it to bind. bind resolves every required id in a fixed order and throws a
 * NullPointerException naming the first absent one. bind casts the root to ConstraintLayout
 * partway through the lookups and again when it builds the instance. The constructor keeps the
 * root and a subset of the checked views as public final fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import market.nobitex.testnet.R;

public final class SelectedMarketBottomsheetBinding implements ViewBinding {
  /**
   * The same object as the root passed to bind. A root that is not a ConstraintLayout never gets
   * this far, because bind casts it early.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * const_empty_fav and const_empty_search are separate containers, so each empty state can be
   * shown or hidden on its own.
   */
  @NonNull
  public final ConstraintLayout constEmptyFav;

  @NonNull
  public final ConstraintLayout constEmptySearch;

  /**
   * Typed as TextInputEditText, so reading or watching the search text goes through this field.
   * The separate inputEdSearch is a TextInputLayout, the Material type that carries hint, error
   * and icon settings.
   */
  @NonNull
  public final TextInputEditText edSearch;

  /**
   * A ConstraintLayout Group is not drawn itself; changing its visibility changes that of every
   * view it references, so one call on groupDetails or groupLnrChart shows or hides a whole set.
   */
  @NonNull
  public final Group groupDetails;

  @NonNull
  public final Group groupLnrChart;

  @NonNull
  public final TextInputLayout inputEdSearch;

  /**
   * Up and down arrows come in pairs for change, currency, price and volume. Each image is its own
   * field, so a caller sets the state of each arrow separately.
   */
  @NonNull
  public final ImageView ivChangeDownArrow;

  @NonNull
  public final ImageView ivChangeUpArrow;

  @NonNull
  public final ImageView ivCurrencyDownArrow;

  @NonNull
  public final ImageView ivCurrencyUpArrow;

  @NonNull
  public final ImageView ivPriceDownArrow;

  @NonNull
  public final ImageView ivPriceUpArrow;

  /**
   * There is one background image per tab id (fav, irt, usdt). The matching labels and tab
   * containers are separate fields further down.
   */
  @NonNull
  public final ImageView ivTabFavBg;

  @NonNull
  public final ImageView ivTabIrtBg;

  @NonNull
  public final ImageView ivTabUsdtBg;

  @NonNull
  public final ImageView ivVolumeDownArrow;

  @NonNull
  public final ImageView ivVolumeUpArrow;

  @NonNull
  public final LinearLayout layoutPriceArrows;

  @NonNull
  public final TextView lblTabFav;

  @NonNull
  public final TextView lblTabIrt;

  @NonNull
  public final TextView lblTabUsdt;

  /**
   * recSearchMarkets and rvMarkets are distinct RecyclerViews, and each needs its own layout
   * manager and adapter before it shows any rows.
   */
  @NonNull
  public final RecyclerView recSearchMarkets;

  @NonNull
  public final RecyclerView rvMarkets;

  /**
   * Typed as the shimmer library's ShimmerFrameLayout, so the view at shimmer_frame_layout must be
   * that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final ConstraintLayout tabFav;

  @NonNull
  public final ConstraintLayout tabIrt;

  @NonNull
  public final ConstraintLayout tabUsdt;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvLastPrice;

  @NonNull
  public final TextView tvVolume;

  @NonNull
  public final MaterialTextView txtMarkets;

  /**
   * Parameters must follow the order of the argument list in bind. Many neighbouring parameters
   * share a type, such as the run of ImageViews, so swapping two still compiles and silently binds
   * the wrong view. root is the same object as rootView, cast separately in bind.
   */
  private SelectedMarketBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constEmptyFav, @NonNull ConstraintLayout constEmptySearch,
      @NonNull TextInputEditText edSearch, @NonNull ConstraintLayout root,
      @NonNull Group groupDetails, @NonNull Group groupLnrChart, @NonNull AppCompatImageView imgEmptyFav,
      @NonNull AppCompatImageView imgEmptyFavSecond, @NonNull TextInputLayout inputEdSearch,
      @NonNull ImageView ivChangeDownArrow, @NonNull ImageView ivChangeUpArrow,
      @NonNull ImageView ivCurrencyDownArrow, @NonNull ImageView ivCurrencyUpArrow,
      @NonNull ImageView ivPriceDownArrow, @NonNull ImageView ivPriceUpArrow,
      @NonNull ImageView ivTabFavBg, @NonNull ImageView ivTabIrtBg,
      @NonNull ImageView ivTabUsdtBg, @NonNull ImageView ivVolumeDownArrow,
      @NonNull ImageView ivVolumeUpArrow, @NonNull LinearLayout layoutChange,
      @NonNull LinearLayout layoutChangeArrows, @NonNull LinearLayout layoutCrcyVol,
      @NonNull LinearLayout layoutPrice, @NonNull LinearLayout layoutPriceArrows,
      @NonNull LinearLayout layoutVolumeArrows, @NonNull TextView lblTabFav,
      @NonNull TextView lblTabIrt, @NonNull TextView lblTabUsdt, @NonNull View line,
      @NonNull LinearLayout lnrChart, @NonNull RecyclerView recSearchMarkets,
      @NonNull RecyclerView rvMarkets, @NonNull ShimmerFrameLayout shimmerFrameLayout,
      @NonNull ConstraintLayout tabFav, @NonNull ConstraintLayout tabIrt,
      @NonNull ConstraintLayout tabLayoutSelectedMarket, @NonNull ConstraintLayout tabUsdt,
      @NonNull TextView tvChange, @NonNull TextView tvCurrency, @NonNull TextView tvLastPrice,
      @NonNull TextView tvSlash, @NonNull TextView tvVolume, @NonNull MaterialTextView txtMarkets,
      @NonNull View viewToggle) {
    this.rootView = rootView;
    this.constEmptyFav = constEmptyFav;
    this.constEmptySearch = constEmptySearch;
    this.edSearch = edSearch;
    this.groupDetails = groupDetails;
    this.groupLnrChart = groupLnrChart;
    this.inputEdSearch = inputEdSearch;
    this.ivChangeDownArrow = ivChangeDownArrow;
    this.ivChangeUpArrow = ivChangeUpArrow;
    this.ivCurrencyDownArrow = ivCurrencyDownArrow;
    this.ivCurrencyUpArrow = ivCurrencyUpArrow;
    this.ivPriceDownArrow = ivPriceDownArrow;
    this.ivPriceUpArrow = ivPriceUpArrow;
    this.ivTabFavBg = ivTabFavBg;
    this.ivTabIrtBg = ivTabIrtBg;
    this.ivTabUsdtBg = ivTabUsdtBg;
    this.ivVolumeDownArrow = ivVolumeDownArrow;
    this.ivVolumeUpArrow = ivVolumeUpArrow;
    this.layoutPriceArrows = layoutPriceArrows;
    this.lblTabFav = lblTabFav;
    this.lblTabIrt = lblTabIrt;
    this.lblTabUsdt = lblTabUsdt;
    this.recSearchMarkets = recSearchMarkets;
    this.rvMarkets = rvMarkets;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.tabFav = tabFav;
    this.tabIrt = tabIrt;
    this.tabUsdt = tabUsdt;
    this.tvChange = tvChange;
    this.tvCurrency = tvCurrency;
    this.tvLastPrice = tvLastPrice;
    this.tvVolume = tvVolume;
    this.txtMarkets = txtMarkets;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout params and the returned
   * view is the new root. addView then attaches it when attachToParent is true, which requires a
   * non-null parent.
   */
  @NonNull
  public static SelectedMarketBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_selected_market_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree, not only one from inflate. findViewById searches rootView
   * and all its descendants, so a required view may sit at any depth.
   */
  @NonNull
  public static SelectedMarketBottomsheetBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // If rv_markets is absent, every lookup before it passes, id holds R.id.rv_markets at the
    // break, and the exception names it; the constructor is never called.
    missingId: {
      id = R.id.const_empty_fav;
      ConstraintLayout constEmptyFav = rootView.findViewById(id);
      if (constEmptyFav == null) {
        break missingId;
      }

      id = R.id.const_empty_search;
      ConstraintLayout constEmptySearch = rootView.findViewById(id);
      if (constEmptySearch == null) {
        break missingId;
      }

      id = R.id.ed_search;
      TextInputEditText edSearch = rootView.findViewById(id);
      if (edSearch == null) {
        break missingId;
      }

      // The root is cast here, before the remaining lookups. A root that is not a ConstraintLayout
      // throws ClassCastException at this point, so a view missing further down, such as
      // rv_markets, is never reported.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Unlike the snake_case ids around it, this one is camel-case, so it must match an
      // android:id spelled groupDetails in the layout.
      id = R.id.groupDetails;
      Group groupDetails = rootView.findViewById(id);
      if (groupDetails == null) {
        break missingId;
      }

      id = R.id.group_lnr_chart;
      Group groupLnrChart = rootView.findViewById(id);
      if (groupLnrChart == null) {
        break missingId;
      }

      id = R.id.img_empty_fav;
      AppCompatImageView imgEmptyFav = rootView.findViewById(id);
      if (imgEmptyFav == null) {
        break missingId;
      }

      id = R.id.img_empty_fav;
      AppCompatImageView imgEmptyFavSecond = rootView.findViewById(id);
      if (imgEmptyFavSecond == null) {
        break missingId;
      }

      id = R.id.input_ed_search;
      TextInputLayout inputEdSearch = rootView.findViewById(id);
      if (inputEdSearch == null) {
        break missingId;
      }

      id = R.id.iv_change_down_arrow;
      ImageView ivChangeDownArrow = rootView.findViewById(id);
      if (ivChangeDownArrow == null) {
        break missingId;
      }

      id = R.id.iv_change_up_arrow;
      ImageView ivChangeUpArrow = rootView.findViewById(id);
      if (ivChangeUpArrow == null) {
        break missingId;
      }

      id = R.id.iv_currency_down_arrow;
      ImageView ivCurrencyDownArrow = rootView.findViewById(id);
      if (ivCurrencyDownArrow == null) {
        break missingId;
      }

      id = R.id.iv_currency_up_arrow;
      ImageView ivCurrencyUpArrow = rootView.findViewById(id);
      if (ivCurrencyUpArrow == null) {
        break missingId;
      }

      id = R.id.iv_price_down_arrow;
      ImageView ivPriceDownArrow = rootView.findViewById(id);
      if (ivPriceDownArrow == null) {
        break missingId;
      }

      id = R.id.iv_price_up_arrow;
      ImageView ivPriceUpArrow = rootView.findViewById(id);
      if (ivPriceUpArrow == null) {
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

      id = R.id.iv_volume_down_arrow;
      ImageView ivVolumeDownArrow = rootView.findViewById(id);
      if (ivVolumeDownArrow == null) {
        break missingId;
      }

      id = R.id.iv_volume_up_arrow;
      ImageView ivVolumeUpArrow = rootView.findViewById(id);
      if (ivVolumeUpArrow == null) {
        break missingId;
      }

      id = R.id.layout_change;
      LinearLayout layoutChange = rootView.findViewById(id);
      if (layoutChange == null) {
        break missingId;
      }

      id = R.id.layout_change_arrows;
      LinearLayout layoutChangeArrows = rootView.findViewById(id);
      if (layoutChangeArrows == null) {
        break missingId;
      }

      id = R.id.layout_crcy_vol;
      LinearLayout layoutCrcyVol = rootView.findViewById(id);
      if (layoutCrcyVol == null) {
        break missingId;
      }

      id = R.id.layout_price;
      LinearLayout layoutPrice = rootView.findViewById(id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.layout_price_arrows;
      LinearLayout layoutPriceArrows = rootView.findViewById(id);
      if (layoutPriceArrows == null) {
        break missingId;
      }

      id = R.id.layout_volume_arrows;
      LinearLayout layoutVolumeArrows = rootView.findViewById(id);
      if (layoutVolumeArrows == null) {
        break missingId;
      }

      id = R.id.lbl_tab_fav;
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

      // Typed as plain View, so any widget class at id line passes; only its absence fails the
      // check.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lnr_chart;
      LinearLayout lnrChart = rootView.findViewById(id);
      if (lnrChart == null) {
        break missingId;
      }

      id = R.id.rec_search_markets;
      RecyclerView recSearchMarkets = rootView.findViewById(id);
      if (recSearchMarkets == null) {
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

      id = R.id.tab_fav;
      ConstraintLayout tabFav = rootView.findViewById(id);
      if (tabFav == null) {
        break missingId;
      }

      id = R.id.tab_irt;
      ConstraintLayout tabIrt = rootView.findViewById(id);
      if (tabIrt == null) {
        break missingId;
      }

      id = R.id.tab_layout_selected_market;
      ConstraintLayout tabLayoutSelectedMarket = rootView.findViewById(id);
      if (tabLayoutSelectedMarket == null) {
        break missingId;
      }

      id = R.id.tab_usdt;
      ConstraintLayout tabUsdt = rootView.findViewById(id);
      if (tabUsdt == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = rootView.findViewById(id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_last_price;
      TextView tvLastPrice = rootView.findViewById(id);
      if (tvLastPrice == null) {
        break missingId;
      }

      id = R.id.tv_slash;
      TextView tvSlash = rootView.findViewById(id);
      if (tvSlash == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = rootView.findViewById(id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.txt_markets;
      MaterialTextView txtMarkets = rootView.findViewById(id);
      if (txtMarkets == null) {
        break missingId;
      }

      // Like line, this is accepted as any View subclass. As the last lookup, it is checked only
      // after every other required view was found.
      id = R.id.view_toggle;
      View viewToggle = rootView.findViewById(id);
      if (viewToggle == null) {
        break missingId;
      }

      // Every lookup has passed by here. rootView is cast again for the first argument, which
      // gives the same object as root.
      return new SelectedMarketBottomsheetBinding((ConstraintLayout) rootView, constEmptyFav,
          constEmptySearch, edSearch, root, groupDetails, groupLnrChart, imgEmptyFav,
          imgEmptyFavSecond, inputEdSearch, ivChangeDownArrow, ivChangeUpArrow, ivCurrencyDownArrow,
          ivCurrencyUpArrow, ivPriceDownArrow, ivPriceUpArrow, ivTabFavBg, ivTabIrtBg, ivTabUsdtBg,
          ivVolumeDownArrow, ivVolumeUpArrow, layoutChange, layoutChangeArrows, layoutCrcyVol,
          layoutPrice, layoutPriceArrows, layoutVolumeArrows, lblTabFav, lblTabIrt, lblTabUsdt,
          line, lnrChart, recSearchMarkets, rvMarkets, shimmerFrameLayout, tabFav, tabIrt,
          tabLayoutSelectedMarket, tabUsdt, tvChange, tvCurrency, tvLastPrice, tvSlash, tvVolume,
          txtMarkets, viewToggle);
    }
    // id holds the last id assigned before the break, so the exception names the first missing
    // view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

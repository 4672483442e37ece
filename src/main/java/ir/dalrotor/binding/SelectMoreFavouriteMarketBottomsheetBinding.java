/*
 * Binds the fragment_select_more_favourite_market_bottomsheet layout, exposing three tab
 * containers with their background images and labels, up and down arrow images for currency and
 * price, the markets list, a shimmer placeholder and an empty-list container. inflate builds the
 * tree and hands it to bind, and bind also accepts a root inflated elsewhere. bind checks 29 ids
 * in a fixed order and throws NullPointerException naming the first one absent, so every field of
 * a returned instance is non-null. The root must be a ConstraintLayout; bind casts it early,
 * before most lookups run.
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
import com.google.android.material.textview.MaterialTextView;

import market.nobitex.testnet.R;

public final class SelectMoreFavouriteMarketBottomsheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from R.id.const_empty_list; the binding never changes its visibility or that of
     * rvMarkets.
     */
    @NonNull
    public final ConstraintLayout constEmptyList;

    /**
     * The four arrow fields drop the iv_ prefix of their ids; this one comes from
     * R.id.iv_currency_down_arrow, and the others follow the same pattern.
     */
    @NonNull
    public final ImageView currencyDownArrow;

    @NonNull
    public final ImageView currencyUpArrow;

    @NonNull
    public final ImageView priceDownArrow;

    @NonNull
    public final ImageView priceUpArrow;

    /**
     * The field keeps the iv prefix while the constructor parameter and the local in bind are
     * named tabGlobalBg; the value comes from R.id.iv_tab_global_bg. The Irt and Usdt backgrounds
     * below follow the same split.
     */
    @NonNull
    public final ImageView ivTabGlobalBg;

    @NonNull
    public final ImageView ivTabIrtBg;

    @NonNull
    public final ImageView ivTabUsdtBg;

    /**
     * Comes from R.id.layout_price_arrows, a separate id from R.id.layout_price, which bind also
     * checks.
     */
    @NonNull
    public final LinearLayout layoutPriceArrows;

    @NonNull
    public final TextView lblTabGlobal;

    @NonNull
    public final TextView lblTabIrt;

    @NonNull
    public final TextView lblTabUsdt;

    /**
     * The binding attaches no adapter or layout manager; it only keeps the reference.
     */
    @NonNull
    public final RecyclerView rvMarkets;

    /**
     * A ShimmerFrameLayout from the Shimmer library; the binding neither starts nor stops its
     * animation.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerFrameLayout;

    /**
     * Each tab container pairs with the lbl_tab and iv_tab background ids of the same suffix, e.g.
     * tab_global with lbl_tab_global and iv_tab_global_bg.
     */
    @NonNull
    public final ConstraintLayout tabGlobal;

    @NonNull
    public final ConstraintLayout tabIrt;

    @NonNull
    public final ConstraintLayout tabUsdt;

    @NonNull
    public final TextView tvCurrency;

    @NonNull
    public final TextView tvLastPrice;

    /**
     * Called only from bind with views already checked non-null; fields are assigned here once and
     * never change.
     */
    private SelectMoreFavouriteMarketBottomsheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constEmptyList, @NonNull ConstraintLayout eeStub,
            @NonNull Group groupDetails, @NonNull AppCompatImageView imgEmptyFav,
            @NonNull ImageView currencyDownArrow, @NonNull ImageView currencyUpArrow,
            @NonNull ImageView priceDownArrow, @NonNull ImageView priceUpArrow,
            @NonNull ImageView tabGlobalBg, @NonNull ImageView tabIrtBg, @NonNull ImageView tabUsdtBg,
            @NonNull LinearLayout layoutCrcyVol, @NonNull LinearLayout layoutPrice,
            @NonNull LinearLayout layoutPriceArrows, @NonNull TextView lblTabGlobal,
            @NonNull TextView lblTabIrt, @NonNull TextView lblTabUsdt, @NonNull View line,
            @NonNull LinearLayout lnrChart, @NonNull RecyclerView rvMarkets,
            @NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull ConstraintLayout tabGlobal,
            @NonNull ConstraintLayout tabIrt,
            @NonNull ConstraintLayout tabLayoutSelectedMarket,
            @NonNull ConstraintLayout tabUsdt, @NonNull TextView tvCurrency,
            @NonNull TextView tvLastPrice, @NonNull TextView tvSlash, @NonNull MaterialTextView txtTitle,
            @NonNull View viewToggle) {
        this.rootView = rootView;
        this.constEmptyList = constEmptyList;
        this.currencyDownArrow = currencyDownArrow;
        this.currencyUpArrow = currencyUpArrow;
        this.priceDownArrow = priceDownArrow;
        this.priceUpArrow = priceUpArrow;
        // Many parameters share the ImageView, TextView or ConstraintLayout type, so reordering
        // parameters or the call in bind would still compile but store the wrong views.
        this.ivTabGlobalBg = tabGlobalBg;
        this.ivTabIrtBg = tabIrtBg;
        this.ivTabUsdtBg = tabUsdtBg;
        this.layoutPriceArrows = layoutPriceArrows;
        this.lblTabGlobal = lblTabGlobal;
        this.lblTabIrt = lblTabIrt;
        this.lblTabUsdt = lblTabUsdt;
        this.rvMarkets = rvMarkets;
        this.shimmerFrameLayout = shimmerFrameLayout;
        this.tabGlobal = tabGlobal;
        this.tabIrt = tabIrt;
        this.tabUsdt = tabUsdt;
        this.tvCurrency = tvCurrency;
        this.tvLastPrice = tvLastPrice;
    }

    /**
     * Narrows ViewBinding's return type to ConstraintLayout so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it before
     * bind.
     */
    @NonNull
    public static SelectMoreFavouriteMarketBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false lets the inflater take layout params from parent without adding the
        // view; attaching happens on the next lines if requested.
        View root = inflater.inflate(R.layout.fragment_select_more_favourite_market_bottomsheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectMoreFavouriteMarketBottomsheetBinding bind(@NonNull View rootView) {
        // Every view is required; the first one missing is reported by its resource name.
        int id;
        // Each failed check breaks out of this block with id still holding that lookup; for
        // example, if R.id.rv_markets is missing, id equals R.id.rv_markets when control reaches
        // the exception, and the constructor is never called.
        missingId: {
            // findViewById searches the root and its descendants, so a matching id anywhere in the
            // tree passes.
            id = R.id.const_empty_list;
            ConstraintLayout constEmptyList = rootView.findViewById(id);
            if (constEmptyList == null) {
                break missingId;
            }

            // Casting the root here means a root that is not a ConstraintLayout throws
            // ClassCastException at this step, before the remaining lookups and before any
            // missing-view error could be reported for them.
            ConstraintLayout eeStub = (ConstraintLayout) rootView;

            id = R.id.groupDetails;
            Group groupDetails = rootView.findViewById(id);
            if (groupDetails == null) {
                break missingId;
            }

            id = R.id.img_empty_fav;
            AppCompatImageView imgEmptyFav = rootView.findViewById(id);
            if (imgEmptyFav == null) {
                break missingId;
            }

            id = R.id.iv_currency_down_arrow;
            ImageView currencyDownArrow = rootView.findViewById(id);
            if (currencyDownArrow == null) {
                break missingId;
            }

            id = R.id.iv_currency_up_arrow;
            ImageView currencyUpArrow = rootView.findViewById(id);
            if (currencyUpArrow == null) {
                break missingId;
            }

            id = R.id.iv_price_down_arrow;
            ImageView priceDownArrow = rootView.findViewById(id);
            if (priceDownArrow == null) {
                break missingId;
            }

            id = R.id.iv_price_up_arrow;
            ImageView priceUpArrow = rootView.findViewById(id);
            if (priceUpArrow == null) {
                break missingId;
            }

            id = R.id.iv_tab_global_bg;
            ImageView tabGlobalBg = rootView.findViewById(id);
            if (tabGlobalBg == null) {
                break missingId;
            }

            id = R.id.iv_tab_irt_bg;
            ImageView tabIrtBg = rootView.findViewById(id);
            if (tabIrtBg == null) {
                break missingId;
            }

            id = R.id.iv_tab_usdt_bg;
            ImageView tabUsdtBg = rootView.findViewById(id);
            if (tabUsdtBg == null) {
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

            id = R.id.lbl_tab_global;
            TextView lblTabGlobal = rootView.findViewById(id);
            if (lblTabGlobal == null) {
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

            // Looked up as plain View, so any view type carrying R.id.line satisfies the check.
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

            id = R.id.tab_global;
            ConstraintLayout tabGlobal = rootView.findViewById(id);
            if (tabGlobal == null) {
                break missingId;
            }

            id = R.id.tab_irt;
            ConstraintLayout tabIrt = rootView.findViewById(id);
            if (tabIrt == null) {
                break missingId;
            }

            // Lookups stop at the first miss, so this order decides which id the exception names
            // when several are absent; tab_layout_selected_market is checked between tab_irt and
            // tab_usdt.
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

            id = R.id.txt_title;
            MaterialTextView txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.view_toggle;
            View viewToggle = rootView.findViewById(id);
            if (viewToggle == null) {
                break missingId;
            }

            // Arguments are positional and must match the constructor's parameter order exactly,
            // including the early-cast root passed as eeStub.
            return new SelectMoreFavouriteMarketBottomsheetBinding((ConstraintLayout) rootView, constEmptyList, eeStub, groupDetails, imgEmptyFav, currencyDownArrow, currencyUpArrow, priceDownArrow, priceUpArrow, tabGlobalBg, tabIrtBg, tabUsdtBg, layoutCrcyVol, layoutPrice, layoutPriceArrows, lblTabGlobal, lblTabIrt, lblTabUsdt, line, lnrChart, rvMarkets, shimmerFrameLayout, tabGlobal, tabIrt, tabLayoutSelectedMarket, tabUsdt, tvCurrency, tvLastPrice, tvSlash, txtTitle, viewToggle);
        }
        // getResourceName turns the failing id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never get a binding with an unset
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

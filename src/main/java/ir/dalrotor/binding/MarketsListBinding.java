/*
 * Gives typed, final references to the views of the fragment_markets_list layout. A caller either
 * inflates the layout through one of the two inflate methods, which both end in bind, or passes an
 * already inflated root straight to bind. bind looks up each required id under the root in a fixed
 * order, stops at the first one it cannot find and throws with that id's resource name, and
 * otherwise hands every found view to the private constructor. Two of the found views are wrapped
 * in their own binding objects rather than stored as plain views. Every field is final and set
 * once, so a binding always describes the one view tree it was built from.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import market.nobitex.testnet.R;

/**
 * Instances come only from bind, since the constructor is private and bind is its only caller
 * here.
 */
public final class MarketsListBinding implements ViewBinding {
    /**
     * The root given to bind, cast to FrameLayout there; it stays private and is reached through
     * getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatButton btnAddDefaultFavorites;

    @NonNull
    public final TextView btnAddMoreFavorite;

    @NonNull
    public final ConstraintLayout clAddDefaultFavorites;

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

    @NonNull
    public final ImageView ivVolumeDownArrow;

    @NonNull
    public final ImageView ivVolumeUpArrow;

    @NonNull
    public final LinearLayout layoutChangeArrows;

    @NonNull
    public final LinearLayout layoutCrcyVol;

    /**
     * Not a View but the object FailedStateBinding.bind returned for the view found at
     * layout_failed; reach that view's contents through it rather than with another lookup.
     */
    @NonNull
    public final FailedStateBinding layoutFailed;

    @NonNull
    public final LinearLayout layoutPriceArrows;

    @NonNull
    public final LinearLayout layoutSort;

    @NonNull
    public final LinearLayout layoutVolumeArrows;

    @NonNull
    public final SwipeRefreshLayout marketsSwipeRefresh;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recDefaultFavourite;

    @NonNull
    public final RecyclerView recyclerViewMarkets;

    @NonNull
    public final ShimmerFrameLayout shimmerFrameLayout;

    @NonNull
    public final TextView tvChange;

    @NonNull
    public final TextView tvCurrency;

    @NonNull
    public final TextView tvLastPrice;

    @NonNull
    public final TextView tvSlash;

    @NonNull
    public final TextView tvVolume;

    /**
     * Like layoutFailed, this is a nested binding built from the view at updating_layout, not the
     * view itself.
     */
    @NonNull
    public final UpdatingStatusBinding updatingLayout;

    /**
     * Arguments must arrive in bind's lookup order. Many share a type such as ImageView,
     * LinearLayout or TextView, so swapping two would still compile but bind the wrong views.
     */
    private MarketsListBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatButton btnAddDefaultFavorites,
            @NonNull TextView btnAddMoreFavorite,
            @NonNull ConstraintLayout clAddDefaultFavorites,
            @NonNull ImageView ivChangeDownArrow, @NonNull ImageView ivChangeUpArrow,
            @NonNull ImageView ivCurrencyDownArrow, @NonNull ImageView ivCurrencyUpArrow,
            @NonNull ImageView ivPriceDownArrow, @NonNull ImageView ivPriceUpArrow,
            @NonNull ImageView ivVolumeDownArrow, @NonNull ImageView ivVolumeUpArrow,
            @NonNull LinearLayout layoutChangeArrows, @NonNull LinearLayout layoutCrcyVol,
            @NonNull FailedStateBinding layoutFailed, @NonNull LinearLayout layoutList,
            @NonNull LinearLayout layoutPrice, @NonNull LinearLayout layoutPriceArrows,
            @NonNull LinearLayout layoutSort, @NonNull LinearLayout layoutVolumeArrows,
            @NonNull TextView lblAddFavorites, @NonNull SwipeRefreshLayout marketsSwipeRefresh,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView recDefaultFavourite,
            @NonNull RecyclerView recyclerViewMarkets,
            @NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull TextView tvAddFavorites,
            @NonNull TextView tvChange, @NonNull TextView tvCurrency,
            @NonNull TextView tvLastPrice, @NonNull TextView tvSlash, @NonNull TextView tvVolume,
            @NonNull UpdatingStatusBinding updatingLayout) {
        this.rootView = rootView;
        this.btnAddDefaultFavorites = btnAddDefaultFavorites;
        this.btnAddMoreFavorite = btnAddMoreFavorite;
        this.clAddDefaultFavorites = clAddDefaultFavorites;
        this.ivChangeDownArrow = ivChangeDownArrow;
        this.ivChangeUpArrow = ivChangeUpArrow;
        this.ivCurrencyDownArrow = ivCurrencyDownArrow;
        this.ivCurrencyUpArrow = ivCurrencyUpArrow;
        this.ivPriceDownArrow = ivPriceDownArrow;
        this.ivPriceUpArrow = ivPriceUpArrow;
        this.ivVolumeDownArrow = ivVolumeDownArrow;
        this.ivVolumeUpArrow = ivVolumeUpArrow;
        this.layoutChangeArrows = layoutChangeArrows;
        this.layoutCrcyVol = layoutCrcyVol;
        this.layoutFailed = layoutFailed;
        this.layoutPriceArrows = layoutPriceArrows;
        this.layoutSort = layoutSort;
        this.layoutVolumeArrows = layoutVolumeArrows;
        this.marketsSwipeRefresh = marketsSwipeRefresh;
        this.progressBar = progressBar;
        this.recDefaultFavourite = recDefaultFavourite;
        this.recyclerViewMarkets = recyclerViewMarkets;
        this.shimmerFrameLayout = shimmerFrameLayout;
        this.tvChange = tvChange;
        this.tvCurrency = tvCurrency;
        this.tvLastPrice = tvLastPrice;
        this.tvSlash = tvSlash;
        this.tvVolume = tvVolume;
        this.updatingLayout = updatingLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. The root gets no layout params from a container and is not
     * attached, so the caller must place it somewhere.
     */
    @NonNull
    public static MarketsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With true and a null parent,
     * parent.addView throws NullPointerException.
     */
    @NonNull
    public static MarketsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets LayoutInflater build layout params for the root from
        // parent without attaching it. The explicit addView below then attaches it exactly once.
        View root = inflater.inflate(R.layout.fragment_markets_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the same root after any attach, so with attachToParent true the returned
        // fields point at views that are already inside parent.
        return bind(root);
    }

    /**
     * findViewById searches the root and all its descendants, so the views need not be direct
     * children. A missing id ends in NullPointerException, and a root that is not a FrameLayout
     * ends in ClassCastException at the final cast.
     */
    @NonNull
    public static MarketsListBinding bind(@NonNull View rootView) {
        // Every child view is required; the first one not found is reported after the block.
        int id;
        // Each break skips the return and lands at the throw with id still holding the failed
        // lookup. For example, if tv_slash is absent, every lookup through tv_last_price succeeds,
        // id becomes R.id.tv_slash, and the exception names that resource.
        missingId: {
            id = R.id.btn_add_default_favorites;
            // The generic findViewById casts to the declared type, so a view with the right id but
            // an incompatible class throws ClassCastException instead of taking the missing-id
            // path.
            AppCompatButton btnAddDefaultFavorites = rootView.findViewById(id);
            if (btnAddDefaultFavorites == null) {
                break missingId;
            }

            id = R.id.btn_add_more_favorite;
            TextView btnAddMoreFavorite = rootView.findViewById(id);
            if (btnAddMoreFavorite == null) {
                break missingId;
            }

            id = R.id.cl_add_default_favorites;
            ConstraintLayout clAddDefaultFavorites = rootView.findViewById(id);
            if (clAddDefaultFavorites == null) {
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

            id = R.id.layout_failed;
            // Fetched as a plain View and null-checked before being wrapped in its binding.
            View layoutFailed = rootView.findViewById(id);
            if (layoutFailed == null) {
                break missingId;
            }
            // Any exception from FailedStateBinding.bind propagates as it is, skips the missing-id
            // message, and leaves the remaining lookups untried.
            FailedStateBinding binding_layoutFailed = FailedStateBinding.bind(layoutFailed);

            // layout_list, layout_price, lbl_add_favorites and tv_add_favorites must exist for
            // bind to succeed, even though no field exposes them.
            id = R.id.layout_list;
            LinearLayout layoutList = rootView.findViewById(id);
            if (layoutList == null) {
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

            id = R.id.layout_sort;
            LinearLayout layoutSort = rootView.findViewById(id);
            if (layoutSort == null) {
                break missingId;
            }

            id = R.id.layout_volume_arrows;
            LinearLayout layoutVolumeArrows = rootView.findViewById(id);
            if (layoutVolumeArrows == null) {
                break missingId;
            }

            id = R.id.lbl_add_favorites;
            TextView lblAddFavorites = rootView.findViewById(id);
            if (lblAddFavorites == null) {
                break missingId;
            }

            id = R.id.markets_swipe_refresh;
            SwipeRefreshLayout marketsSwipeRefresh = rootView.findViewById(id);
            if (marketsSwipeRefresh == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rec_default_favourite;
            RecyclerView recDefaultFavourite = rootView.findViewById(id);
            if (recDefaultFavourite == null) {
                break missingId;
            }

            id = R.id.recycler_view_markets;
            RecyclerView recyclerViewMarkets = rootView.findViewById(id);
            if (recyclerViewMarkets == null) {
                break missingId;
            }

            id = R.id.shimmer_frame_layout;
            ShimmerFrameLayout shimmerFrameLayout = rootView.findViewById(id);
            if (shimmerFrameLayout == null) {
                break missingId;
            }

            id = R.id.tv_add_favorites;
            TextView tvAddFavorites = rootView.findViewById(id);
            if (tvAddFavorites == null) {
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

            id = R.id.updating_layout;
            View updatingLayout = rootView.findViewById(id);
            if (updatingLayout == null) {
                break missingId;
            }
            // Same find, null-check, then wrap sequence as layout_failed.
            UpdatingStatusBinding binding_updatingLayout = UpdatingStatusBinding.bind(updatingLayout);

            // Reached only when every lookup succeeded. The FrameLayout cast is the last check,
            // and the argument order must match the constructor exactly.
            return new MarketsListBinding((FrameLayout) rootView, btnAddDefaultFavorites,
                    btnAddMoreFavorite, clAddDefaultFavorites, ivChangeDownArrow, ivChangeUpArrow,
                    ivCurrencyDownArrow, ivCurrencyUpArrow, ivPriceDownArrow, ivPriceUpArrow,
                    ivVolumeDownArrow, ivVolumeUpArrow, layoutChangeArrows, layoutCrcyVol,
                    binding_layoutFailed, layoutList, layoutPrice, layoutPriceArrows, layoutSort,
                    layoutVolumeArrows, lblAddFavorites, marketsSwipeRefresh, progressBar,
                    recDefaultFavourite, recyclerViewMarkets, shimmerFrameLayout, tvAddFavorites,
                    tvChange, tvCurrency, tvLastPrice, tvSlash, tvVolume, binding_updatingLayout);
        }
        // getResourceName turns the numeric id back into its full package:type/entry name, so the
        // message shows a readable id instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

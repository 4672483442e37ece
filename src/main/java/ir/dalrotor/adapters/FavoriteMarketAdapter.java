/*
 * Lists markets that can be added to the favourites and passes a tapped market to a click listener
 * unless it is already a favourite. setMarkets diffs each new list against oldMarkets, copies it
 * in and dispatches the changes, and onBindViewHolder reads rows from that list. The
 * favoriteMarkets set given at construction drives both the star checkbox on each row and the
 * duplicate check in handleFavoriteClick. When the set is null, the star is left as the layout has
 * it and every tap reaches the listener. The click listener must be set before the first tap,
 * since getClickListener throws while it is unset.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.App;
import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.binding.SelectMoreFavoriteMarketBinding;
import ir.dalrotor.diff.MarketStatDiffCallback;
import ir.dalrotor.models.FavoriteMarket;
import ir.dalrotor.models.MarketStat;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public final class FavoriteMarketAdapter extends RecyclerView.Adapter<FavoriteMarketAdapter.MarketViewHolder> {
    public FavoriteMarketAdapter.MarketClickListener clickListener;
    private final Context context;
    /**
     * May be null; both membership tests check for that first. A test builds a FavoriteMarket from
     * the market type and pair symbol, so its result depends on FavoriteMarket's equals and
     * hashCode.
     */
    private final HashSet<FavoriteMarket> favoriteMarkets;
    /**
     * The rows currently shown. setMarkets refills this same list instead of replacing it, and
     * getItemCount and onBindViewHolder read it.
     */
    private ArrayList<MarketStat> oldMarkets;

    public FavoriteMarketAdapter(Context context, HashSet<FavoriteMarket> favoriteMarkets) {
        super();
        this.context = context;
        this.favoriteMarkets = favoriteMarkets;
        this.oldMarkets = new ArrayList<>();
    }

    public final FavoriteMarketAdapter.MarketClickListener getClickListener() {
        FavoriteMarketAdapter.MarketClickListener listener = this.clickListener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("click");
            throw null;
        }

        return listener;
    }

    public final void setClickListener(FavoriteMarketAdapter.MarketClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final Context getContext() {
        return this.context;
    }

    public final HashSet<FavoriteMarket> getFavoriteMarkets() {
        return this.favoriteMarkets;
    }

    /**
     * Blocks adding a market that is already a favourite by showing the already_favourite_added
     * string through App and returning without calling the listener. Otherwise the listener gets
     * the market captured at bind time.
     */
    private static final void handleFavoriteClick(FavoriteMarketAdapter adapter, MarketStat market, View view) {
        HashSet<FavoriteMarket> favoriteMarkets = adapter.getFavoriteMarkets();
        if (favoriteMarkets != null) {
            String marketType = market.getMarketType();
            String pairSymbol = market.getPairSymbol();
            if (favoriteMarkets.contains(new FavoriteMarket(marketType, pairSymbol))) {
                App.getInstance().showErrorMessage(adapter.getContext().getString(R.string.already_favourite_added));
                return;
            }
        }

        adapter.getClickListener().onMarketClick(market);
    }

    @Override
    public void onBindViewHolder(FavoriteMarketAdapter.MarketViewHolder holder, int position) {
        // Both colours are resolved from resources on every bind.
        int successColor = this.context.getResources().getColor(R.color.colorSuccess);
        int redColor = this.context.getResources().getColor(R.color.colorRed);
        final MarketStat market = this.oldMarkets.get(position);
        // The comparison is an exact, case-sensitive match with "USDT": such a market shows its
        // best sell price, and any other market shows its latest price.
        if (Intrinsics.areEqual(market.getDisplayDstCurrency(), "USDT")) {
            holder.getBinding().lastPrice.setText(market.getBestSellDisplay());
        } else {
            holder.getBinding().lastPrice.setText(market.getLatestDisplay());
        }

        // Text colour changes for rising or falling markets. A market that is neither gets the
        // layout's default colour back.
        Boolean ascending = market.isAscending();
        if (ascending) {
            holder.getBinding().lastPrice.setTextColor(successColor);
        } else {
            Boolean descending = market.isDescending();
            if (descending) {
                holder.getBinding().lastPrice.setTextColor(redColor);
            } else {
                // defaultPriceColors comes from the freshly inflated layout, so a recycled row
                // that had been tinted gets the layout's own colour back.
                holder.getBinding().lastPrice.setTextColor(holder.defaultPriceColors);
            }
        }

        String displaySrcCurrency = market.getDisplaySrcCurrency();
        holder.getBinding().srcCurrencyText.setText(FormatUtilsKt.toDisplayCurrency(displaySrcCurrency));
        String format = String.format(" / %s", Arrays.copyOf(new Object[]{market.getDisplayDstCurrency()}, 1));
        holder.getBinding().dstCurrencyText.setText(format);
        HashSet<FavoriteMarket> favoriteMarkets = this.favoriteMarkets;
        // Membership is checked on each bind, so the star shows the set as it is at bind time;
        // setVisible also runs on each bind whenever the set exists.
        if (favoriteMarkets != null) {
            AppCompatCheckBox checkboxStar = holder.getBinding().checkboxStar;
            ViewUtilsKt.setVisible(checkboxStar);
            String marketType = market.getMarketType();
            String pairSymbol = market.getPairSymbol();
            checkboxStar.setChecked(favoriteMarkets.contains(new FavoriteMarket(marketType, pairSymbol)));
        }

        AppCompatImageView imgSrc = holder.getBinding().imgSrc;
        String srcCurrency = market.srcCurrency;
        String lowerSrcCurrency = srcCurrency.toLowerCase(Locale.ROOT);
        // The icon name is the lowercased srcCurrency field, so BTC loads .../btc.png.
        ViewUtilsKt.loadImageUrl(imgSrc, "https://cdn.exchange.example/crypto/" + lowerSrcCurrency + ".png", this.context);
        // Each bind sets a new click listener, so a recycled row's root always acts on the market
        // it was last bound to.
        holder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FavoriteMarketAdapter.handleFavoriteClick(FavoriteMarketAdapter.this, market, view);
            }
        });
    }

    @Override
    public FavoriteMarketAdapter.MarketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the adapter's context rather than the parent's.
        SelectMoreFavoriteMarketBinding binding = SelectMoreFavoriteMarketBinding.inflate(LayoutInflater.from(this.context), parent, false);
        return new FavoriteMarketAdapter.MarketViewHolder(binding);
    }

    public final void assignClickListener(FavoriteMarketAdapter.MarketClickListener click) {
        this.setClickListener(click);
    }

    /**
     * The order matters. The diff is computed while oldMarkets still holds the previous rows; then
     * the list is refilled; only then are changes dispatched, so RecyclerView sees item counts
     * that match the new list. calculateDiff finishes before it returns, so refilling the list the
     * callback was given cannot disturb the diff.
     */
    public final void setMarkets(List<? extends MarketStat> newMarkets) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MarketStatDiffCallback(this.oldMarkets, newMarkets));
        this.oldMarkets.clear();
        this.oldMarkets.addAll(newMarkets);
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return this.oldMarkets.size();
    }

    public final class MarketViewHolder extends RecyclerView.ViewHolder {
        private final SelectMoreFavoriteMarketBinding binding;
        /**
         * Captured once in the constructor, before any bind recolours the price.
         */
        private final ColorStateList defaultPriceColors;

        public final SelectMoreFavoriteMarketBinding getBinding() {
            return this.binding;
        }

        public MarketViewHolder(SelectMoreFavoriteMarketBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.defaultPriceColors = binding.lastPrice.getTextColors();
        }
    }

    /**
     * Called only for markets that are not in a non-null favourites set.
     */
    public interface MarketClickListener {
        void onMarketClick(MarketStat market);
    }
}

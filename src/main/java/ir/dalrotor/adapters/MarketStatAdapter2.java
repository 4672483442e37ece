/*
 * Lists market search results with a favourite star per row and reports taps as string-tagged
 * actions. submitMarketStats replaces the rows and redraws all of them. Each bind fills the price,
 * currency names and icon, and ticks the star when the shared favorites set holds a FavoriteMarket
 * built from the row. The set is the caller's own object, held and not copied, so changes the
 * caller makes to it show at the next bind. The adapter itself never edits the set; after a star
 * tap, the tick matches the set again only once the row is rebound.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.binding.SelectMoreFavoriteMarketBinding;
import ir.dalrotor.models.FavoriteMarket;
import ir.dalrotor.models.MarketStat;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Search results of the markets tab. A row tap reports "click"; the star reports "add/del", and the
 * star shows whether the market is in favorites.
 */
public final class MarketStatAdapter2 extends RecyclerView.Adapter<MarketStatAdapter2.MarketViewHolder> {
    private final Context context;
    /**
     * May be null; then every star is shown unticked.
     */
    private final HashSet<FavoriteMarket> favorites;
    private final ArrayList<MarketStat> markets = new ArrayList<>();
    private ActionListener actionListener;

    public MarketStatAdapter2(Context context, HashSet<FavoriteMarket> favorites) {
        this.context = context;
        this.favorites = favorites;
    }

    public void submitMarketStats(List<? extends MarketStat> stats) {
        markets.clear();
        markets.addAll(stats);
        notifyDataSetChanged();
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public MarketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MarketViewHolder(SelectMoreFavoriteMarketBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(MarketViewHolder holder, int position) {
        MarketStat market = markets.get(position);
        SelectMoreFavoriteMarketBinding binding = holder.binding;
        // Tether-quoted rows show the best sell price instead of the latest trade price. Rows in
        // every other quote show the latest price.
        binding.lastPrice.setText("USDT".equals(market.getDisplayDstCurrency()) ? market.getBestSellDisplay() : market.getLatestDisplay());
        binding.srcCurrencyText.setText(FormatUtilsKt.toDisplayCurrency(market.getDisplaySrcCurrency()));
        binding.dstCurrencyText.setText(String.format(" / %s", market.getDisplayDstCurrency()));
        ViewUtilsKt.setVisible(binding.checkboxStar);
        // The star is ticked only when the set holds an entry equal to a FavoriteMarket freshly
        // built from this row's market type and pair symbol, so the match rests on
        // FavoriteMarket's equality.
        binding.checkboxStar.setChecked(favorites != null && favorites.contains(new FavoriteMarket(market.getMarketType(), market.getPairSymbol())));
        // The source currency is lower-cased under Locale.ROOT, so device locale rules, such as
        // the Turkish dotless i, cannot change the icon's file name.
        ViewUtilsKt.loadImageUrl(binding.imgSrc, "https://cdn.exchange.example/crypto/" + market.srcCurrency.toLowerCase(Locale.ROOT) + ".png", context);
        binding.getRoot().setOnClickListener(v -> notifyAction("click", market));
        binding.checkboxStar.setOnClickListener(v -> notifyAction("add/del", market));
    }

    /**
     * Taps that arrive before a listener is set are dropped. The action string is all that tells a
     * row tap ("click") from a star tap ("add/del").
     */
    private void notifyAction(String action, MarketStat market) {
        if (actionListener != null) {
            actionListener.onAction(action, market);
        }
    }

    @Override
    public int getItemCount() {
        return markets.size();
    }

    public interface ActionListener {
        void onAction(String action, MarketStat market);
    }

    public static final class MarketViewHolder extends RecyclerView.ViewHolder {
        final SelectMoreFavoriteMarketBinding binding;

        MarketViewHolder(SelectMoreFavoriteMarketBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

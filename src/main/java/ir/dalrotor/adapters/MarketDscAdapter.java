/*
 * Shows markets as rows with an icon, names, a price and a coloured day change, and passes a
 * tapped market on as display text plus JSON. onBindViewHolder fills a row through
 * MarketDscViewHolder.bind, which ends in showDayChange by way of the static bindDayChange. It
 * also sets a click handler that serializes the market with Gson for the MarketDetailListener.
 * setMarkets only swaps the list reference and issues no change notification. The click listener
 * must be set before the first tap, since getClickListener throws while it is unset.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import ir.dalrotor.AppUtils;
import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.binding.MarketRowDscBinding;
import ir.dalrotor.models.MarketStat;
import ir.dalrotor.utils.ViewUtilsKt;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import market.nobitex.testnet.R;

public final class MarketDscAdapter extends RecyclerView.Adapter<MarketDscAdapter.MarketDscViewHolder> {
    public MarketDscAdapter.MarketDetailListener clickListener;
    /**
     * Read by position on each bind and click; setMarkets replaces it whole.
     */
    private List<? extends MarketStat> markets;
    private final Context context;

    public MarketDscAdapter(List<? extends MarketStat> dscMarketsList, Context ctx) {
        super();
        this.markets = dscMarketsList;
        this.context = ctx;
    }

    /**
     * Static bridge that lets the holder's bind reach the private showDayChange.
     */
    public static final void bindDayChange(MarketDscAdapter adapter, MarketDscAdapter.MarketDscViewHolder holder, MarketStat marketStat) {
        adapter.showDayChange(holder, marketStat);
    }

    // Shows the day change as a signed percentage, coloured by direction.
    private final void showDayChange(MarketDscAdapter.MarketDscViewHolder holder, MarketStat marketStat) {
        // Builds the text in two steps. First comes a sign, or the full "0%" for zero, with its
        // colour; the magnitude is appended further down. These comparisons box the float and
        // compare with Float.equals.
        if (Intrinsics.areEqual(marketStat.getDayChange(), 0.0F)) {
            String zero = String.format("%s%%", Arrays.copyOf(new Object[]{"0"}, 1));
            holder.getBinding().dayChangeText.setText(zero);
            holder.getBinding().dayChangeText.setTextColor(ContextCompat.getColor(this.context, R.color.gray_normal));
        } else {
            Float dayChange = marketStat.getDayChange();
            if (dayChange.floatValue() < 0.0F) {
                holder.getBinding().dayChangeText.setText("-");
                holder.getBinding().dayChangeText.setTextColor(ContextCompat.getColor(this.context, R.color.new_red));
            } else {
                holder.getBinding().dayChangeText.setText("+");
                holder.getBinding().dayChangeText.setTextColor(ContextCompat.getColor(this.context, R.color.new_green));
            }
        }

        // A change of exactly -100 gets "--" after its "-" sign, so the text reads "---" in red
        // rather than "-100%".
        if (Intrinsics.areEqual(marketStat.getDayChange(), -100.0F)) {
            holder.getBinding().dayChangeText.append("--");
        } else if (!Intrinsics.areEqual(marketStat.getDayChange(), 0.0F)) {
            // The magnitude is printed with at most one decimal and US symbols, so the decimal
            // mark is a dot whatever the device locale, and it passes through the float's decimal
            // string before becoming a double. For example, -2.34 gives "-" and then "2.3%", which
            // reads "-2.3%", and 5.0 gives "+5%" because "#" drops the trailing zero.
            String percent = String.format("%s%%",
                    Arrays.copyOf(new Object[]{new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.US))
                    .format(Double.parseDouble(String.valueOf(Math.abs(marketStat.getDayChange().floatValue()))))},
                    1));
            holder.getBinding().dayChangeText.append(percent);
        }
    }

    /**
     * Uses the position captured when the row was bound. It sends the market's
     * getTripleDisplay(false) text together with the whole MarketStat serialized to JSON by Gson.
     */
    private static final void handleItemClick(MarketDscAdapter adapter, int position, View view) {
        MarketDscAdapter.MarketDetailListener listener = adapter.getClickListener();
        String tripleDisplay = adapter.getMarkets().get(position).getTripleDisplay(false);
        String marketStatJson = new Gson().toJson(adapter.getMarkets().get(position));
        listener.onMarketSelected(tripleDisplay, marketStatJson);
    }

    public final MarketDscAdapter.MarketDetailListener getClickListener() {
        MarketDscAdapter.MarketDetailListener listener = this.clickListener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("click");
            throw null;
        }

        return listener;
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * The cast only changes the static element type; callers here only read from the list.
     */
    @SuppressWarnings("unchecked")
    public final List<MarketStat> getMarkets() {
        return (List<MarketStat>) this.markets;
    }

    @Override
    public void onBindViewHolder(MarketDscAdapter.MarketDscViewHolder holder, final int position) {
        holder.bind(this.markets.get(position));
        // The click target is the container view, not the row root, and each bind sets a new
        // handler for this position.
        holder.getBinding().container.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MarketDscAdapter.handleItemClick(MarketDscAdapter.this, position, view);
            }
        });
    }

    @Override
    public MarketDscAdapter.MarketDscViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MarketRowDscBinding binding = MarketRowDscBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MarketDscAdapter.MarketDscViewHolder(binding);
    }

    public final void setClickListener(MarketDscAdapter.MarketDetailListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Replaces the reference only; the caller has to notify the adapter for the shown rows to
     * change.
     */
    public final void setMarkets(List<? extends MarketStat> markets) {
        this.markets = markets;
    }

    public final void assignClickListener(MarketDscAdapter.MarketDetailListener click) {
        this.setClickListener(click);
    }

    @Override
    public int getItemCount() {
        return this.markets.size();
    }

    public final class MarketDscViewHolder extends RecyclerView.ViewHolder {
        private final MarketRowDscBinding binding;

        public MarketDscViewHolder(MarketRowDscBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Fills one row. The icon comes from the CDN using getSrc() as returned, and the name is
         * translated using the lowercased source code. Then come the source and " / destination"
         * labels and the price, and last the day change.
         */
        public final void bind(MarketStat marketStat) {
            AppCompatImageView sourceIcon = this.binding.imgSrcInMarketDsc;
            String iconUrl = "https://cdn.exchange.example/crypto/" + marketStat.getSrc() + ".png";
            Context iconContext = this.binding.imgSrcInMarketDsc.getContext();
            ViewUtilsKt.loadImageUrl(sourceIcon, iconUrl, iconContext);
            Context adapterContext = MarketDscAdapter.this.getContext();
            String src = marketStat.getSrc();
            String lowerSrc = src.toLowerCase(Locale.ROOT);
            this.binding.sourceName.setText(AppUtils.translate(adapterContext, lowerSrc));
            String displaySrcCurrency = marketStat.getDisplaySrcCurrency();
            this.binding.priceLabel.setText(FormatUtilsKt.toDisplayCurrency(displaySrcCurrency));
            String format = String.format(" / %s", Arrays.copyOf(new Object[]{marketStat.getDisplayDstCurrency()}, 1));
            this.binding.descName.setText(format);
            // A USDT-quoted market shows its best sell price with the tether label, and any other
            // market shows its latest price with the toman label. descPersianName receives the
            // price, and priceText receives the unit label.
            if (Intrinsics.areEqual(marketStat.getDisplayDstCurrency(), "USDT")) {
                this.binding.descPersianName.setText(marketStat.getBestSellDisplay());
                this.binding.priceText.setText(MarketDscAdapter.this.getContext().getString(R.string.tether));
            } else {
                this.binding.descPersianName.setText(marketStat.getLatestDisplay());
                this.binding.priceText.setText(MarketDscAdapter.this.getContext().getString(R.string.toman));
            }

            MarketDscAdapter.bindDayChange(MarketDscAdapter.this, this, marketStat);
        }

        public final MarketRowDscBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Receives the market's triple display text and its Gson JSON.
     */
    public interface MarketDetailListener {
        void onMarketSelected(String tripleDisplay, String marketStatJson);
    }
}

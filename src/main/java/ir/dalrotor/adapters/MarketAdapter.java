package ir.dalrotor.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.App;
import ir.dalrotor.AppUtils;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.WalletActivity;
import ir.dalrotor.binding.GoToTradeRowBinding;
import ir.dalrotor.models.MarketStat;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import market.nobitex.testnet.R;

public final class MarketAdapter extends RecyclerView.Adapter<MarketAdapter.MarketViewHolder> {
    private final Context context;
    /**
     * Held by reference rather than copied; updateMarkets replaces the reference.
     */
    private List<? extends MarketStat> markets;

    public MarketAdapter(Context context, List<? extends MarketStat> markets) {
        this.context = context;
        this.markets = markets;
    }

    @Override
    public int getItemCount() {
        return this.markets.size();
    }

    public final class MarketViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final GoToTradeRowBinding binding;
        /**
         * Captured once, before any bind recolors the text, so it holds the layout's original
         * color and lets recycled rows with a zero change return to it.
         */
        private final ColorStateList defaultDayChangeColor;

        public MarketViewHolder(GoToTradeRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.defaultDayChangeColor = binding.dayChange.getTextColors();
            // The whole row is clickable, and the holder acts as its own listener.
            binding.getRoot().setOnClickListener(this);
        }

        public final GoToTradeRowBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            // Reads the position at click time rather than bind time. NO_POSITION means the row
            // was removed or an update is pending, so the tap is ignored.
            int layoutPosition = getAdapterPosition();
            if (layoutPosition == RecyclerView.NO_POSITION) {
                return;
            }
            MarketStat marketStat = MarketAdapter.this.markets.get(layoutPosition);
            // Order matters: source first, destination second.
            String[] pair = {marketStat.getSrc(), marketStat.getDst()};
            App app = App.getInstance();
            app.getUserSession().setMarketPair(pair);
            Intent intent = new Intent(MarketAdapter.this.context, MainActivity.class);
            // The extra carries a navigation item id for MainActivity to open on.
            intent.putExtra("navigation", R.id.navigation_trades);
            MarketAdapter.this.context.startActivity(intent);
            // Casts the context to WalletActivity; any other host throws ClassCastException here,
            // after the new activity has already been started.
            Object obj = MarketAdapter.this.context;
            ((WalletActivity) obj).finish();
        }
    }

    @Override
    public void onBindViewHolder(MarketViewHolder holder, int position) {
        MarketStat marketStat = this.markets.get(position);
        holder.getBinding().pair.setText(marketStat.getPairDisplay(true));
        holder.getBinding().lastPrice.setText(marketStat.getLatestDisplay());
        TextView textView = holder.getBinding().dayChange;
        // "#.#" with US symbols gives at most one decimal, a '.' separator and no trailing zero.
        // For example, 2.34 becomes "2.3%" and 3.0 becomes "3%".
        String format = String.format("%s%%", Arrays.copyOf(new Object[]{new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.US)).format(marketStat.getDayChange())}, 1));
        textView.setText(format);
        Number dayChange = marketStat.getDayChange();
        // A change of exactly zero restores the row's original text color.
        if (dayChange.floatValue() < 0.0f) {
            holder.getBinding().dayChange.setTextColor(AppUtils.getColorForKey("red"));
        } else {
            Number dayChange2 = marketStat.getDayChange();
            if (dayChange2.floatValue() > 0.0f) {
                holder.getBinding().dayChange.setTextColor(AppUtils.getColorForKey("green"));
            } else {
                holder.getBinding().dayChange.setTextColor(holder.defaultDayChangeColor);
            }
        }
    }

    @Override
    public MarketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GoToTradeRowBinding inflate = GoToTradeRowBinding.inflate(LayoutInflater.from(this.context), parent, false);
        return new MarketViewHolder(inflate);
    }

    public final void updateMarkets(List<? extends MarketStat> marketStats) {
        this.markets = marketStats;
        notifyDataSetChanged();
    }
}

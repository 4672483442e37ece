/*
 * Binds each UserTrade of a caller-owned list to a history row showing side, currency pair, time,
 * average price and amount. A tap reports the holder's adapter position read at click time, not
 * the position passed to onBindViewHolder.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.AppUtils;
import ir.dalrotor.binding.TradeHistoryBinding;
import ir.dalrotor.callbacks.OnViewClickListener;
import ir.dalrotor.models.UserTrade;

import java.util.ArrayList;

import market.nobitex.testnet.R;

/**
 * Adapter for a list of [UserTrade] rows: a buy/sell badge, the src/dst
 * pair, the date, the average price and the amount. A click on a row is
 * reported with the row's root view and its adapter position.
 */
public final class TradeAdapter extends RecyclerView.Adapter<TradeAdapter.TradeViewHolder> {

    private final Context context;
    private final ArrayList<UserTrade> items;
    private final OnViewClickListener clickListener;

    public TradeAdapter(
            Context context,
            ArrayList<UserTrade> items,
            OnViewClickListener clickListener
    ) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    @NonNull
    public TradeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TradeHistoryBinding binding = TradeHistoryBinding.inflate(LayoutInflater.from(context), parent, false);

        return new TradeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull TradeViewHolder holder, int position) {
        UserTrade trade = items.get(position);
        // The badge shows only the first character of the type, so "sell" gives "s". An empty type
        // string throws StringIndexOutOfBoundsException.
        holder.binding.side.setText(trade.getType().substring(0, 1));
        // Only the exact string "sell" gets the red background; any other type, including "buy",
        // gets the success colour.
        if (trade.getType().equals("sell")) {
            holder.binding.side.setBackgroundResource(R.color.colorRed);
        } else {
            holder.binding.side.setBackgroundResource(R.color.colorSuccess);
        }
        // For src "btc" and dst "usdt", the two views read "BTC" and " / USDT", which together
        // show "BTC / USDT".
        holder.binding.srcCurrency.setText(trade.getSrc().toUpperCase());
        holder.binding.dstCurrency.setText(" / " + trade.getDst().toUpperCase());
        holder.binding.date.setText(AppUtils.formatDate(trade.getTimestamp(), true, true, false));
        holder.binding.avgPrice.setText(trade.getAveragePriceDisplay(false));
        holder.binding.amount.setText(trade.getAmountDisplay(false));
        // getAdapterPosition is read when the tap happens, so it follows later inserts and
        // removals. It returns RecyclerView.NO_POSITION (-1) if the holder has no current
        // position.
        holder.binding.getRoot().setOnClickListener(it -> clickListener.onViewClick(holder.binding.getRoot(), holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public OnViewClickListener getClickListener() {
        return clickListener;
    }

    public final class TradeViewHolder extends RecyclerView.ViewHolder {
        private final TradeHistoryBinding binding;

        public TradeViewHolder(TradeHistoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public TradeHistoryBinding getBinding() {
            return binding;
        }
    }
}

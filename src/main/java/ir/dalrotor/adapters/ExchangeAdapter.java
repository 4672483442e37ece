/*
 * Shows a selectable list of exchange currencies in a RecyclerView. setExchanges copies a list
 * into the adapter and redraws every row. onBindViewHolder fills each row's label, icon and
 * selection highlight from an ExChange. A tap on a row reports the view and its current adapter
 * position to the OnViewClickListener. The showIcon and useProperSrc flags are both passed to
 * getProperSrcForAdapter, which picks the currency string a row shows, and showIcon can be changed
 * later with setShowIcon.
 */
package ir.dalrotor.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.AppUtils;
import ir.dalrotor.binding.CustomExchangeMarketBinding;
import ir.dalrotor.callbacks.OnViewClickListener;
import ir.dalrotor.models.ExChange;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import market.nobitex.testnet.R;

public final class ExchangeAdapter extends RecyclerView.Adapter<ExchangeAdapter.ExchangeViewHolder> {

    private final Context context;
    private OnViewClickListener itemClickListener;
    private boolean useProperSrc;
    /**
     * Owned by the adapter; setExchanges refills it in place rather than keeping the caller's
     * list.
     */
    private ArrayList<ExChange> exchanges;
    private boolean showIcon;

    public ExchangeAdapter(Context context, OnViewClickListener itemClickListener, Activity activity, boolean useProperSrc) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.useProperSrc = useProperSrc;
        this.showIcon = true;
        this.exchanges = new ArrayList<>();
    }

    public final boolean getShowIcon() {
        return showIcon;
    }

    public final OnViewClickListener getItemClickListener() {
        return itemClickListener;
    }

    @Override
    public void onBindViewHolder(ExchangeViewHolder holder, int position) {
        ExChange exchange = exchanges.get(position);
        CustomExchangeMarketBinding binding = holder.getBinding();

        // Both branches build the same three views: the translated lower-case name in parentheses,
        // an icon URL from the normalized lower-case currency plus ".png", and the upper-case
        // normalized code. Locale.ROOT keeps case mapping independent of the device language, so
        // an "i" does not become a dotless form under a Turkish locale.
        if (showIcon) {
            binding.coinNameFull.setText("(" + AppUtils.translate(context, exchange.getProperSrcForAdapter(showIcon, useProperSrc).toLowerCase(Locale.ROOT)) + ")");

            ViewUtilsKt.loadImageUrl(binding.iconExchange, "https://cdn.exchange.example/crypto/" + ViewUtilsKt.normalizeCurrency(exchange.getProperSrcForAdapter(showIcon, useProperSrc)).toLowerCase(Locale.ROOT) + ".png", context);

            binding.coinNameShort.setText(ViewUtilsKt.normalizeCurrency(exchange.getProperSrcForAdapter(showIcon, useProperSrc)).toUpperCase(Locale.ROOT));
        } else {
            binding.coinNameFull.setText("(" + AppUtils.translate(context, exchange.getProperSrcForAdapter(showIcon, useProperSrc).toLowerCase(Locale.ROOT)) + ")");

            ViewUtilsKt.loadImageUrl(binding.iconExchange, "https://cdn.exchange.example/crypto/" + ViewUtilsKt.normalizeCurrency(exchange.getProperSrcForAdapter(showIcon, useProperSrc)).toLowerCase(Locale.ROOT) + ".png", context);

            binding.coinNameShort.setText(ViewUtilsKt.normalizeCurrency(exchange.getProperSrcForAdapter(showIcon, useProperSrc)).toUpperCase(Locale.ROOT));
        }

        // Each branch sets both the background and the tick, so a recycled holder that showed a
        // selected row does not carry its highlight into an unselected one.
        if (exchange.getSelected()) {
            binding.getRoot().setBackgroundColor(ViewUtilsKt.resolveThemeAttribute(context, R.attr.neutral_button, null, false, 6, null));
            ViewUtilsKt.setVisible(binding.tick);
        } else {
            binding.getRoot().setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            ViewUtilsKt.setGone(binding.tick);
        }

        // getAdapterPosition is read when the tap happens, not when the row was bound, so the
        // reported index follows later inserts or moves.
        binding.getRoot().setOnClickListener(view -> getItemClickListener().onViewClick(view, holder.getAdapterPosition()));
    }

    @Override
    public ExchangeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CustomExchangeMarketBinding binding = CustomExchangeMarketBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ExchangeViewHolder(binding);
    }

    /**
     * The elements are copied into the adapter's own list, so later changes to newExchanges are
     * not seen until this is called again; an empty list clears all rows.
     */
    public final void setExchanges(List<ExChange> newExchanges) {
        exchanges.clear();
        exchanges.addAll(newExchanges);
        notifyDataSetChanged();
    }

    /**
     * There is no notify call here, so rows already on screen keep their old form until they are
     * bound again, for example after setExchanges.
     */
    public final void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    @Override
    public int getItemCount() {
        return exchanges.size();
    }

    public final class ExchangeViewHolder extends RecyclerView.ViewHolder {
        private final CustomExchangeMarketBinding binding;

        public ExchangeViewHolder(CustomExchangeMarketBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final CustomExchangeMarketBinding getBinding() {
            return binding;
        }
    }
}

package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.App;
import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.binding.TradeRowBinding;
import ir.dalrotor.models.Trade;
import ir.dalrotor.utils.CoinInfoCache;
import ir.dalrotor.utils.ViewUtilsKt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import market.nobitex.testnet.R;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

public final class TradeHistoryAdapter extends RecyclerView.Adapter<TradeHistoryAdapter.TradeViewHolder> {
    private final Context context;
    private final String dst;
    private final String src;
    private final List<Trade> trades;

    public TradeHistoryAdapter(Context context, List<? extends Trade> trades, String src, String dst) {
        this.context = context;
        // The list is stored by reference, not copied, so it must not change without the adapter
        // being notified.
        this.trades = (List<Trade>) trades;
        this.src = src;
        this.dst = dst;
    }

    private final String formatTime(String time) {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").setTimeZone(TimeZone.getTimeZone("Tehran/Asia"));
        // The time string must hold epoch milliseconds; a null or non-numeric value makes
        // Long.parseLong throw NumberFormatException.
        Date date = new Date(Long.parseLong(time));
        App app = App.getInstance();
        if (!"fa".equals(app.getLocaleManager().getLanguage())) {
            // For any language other than "fa" the time shows as 24-hour "HH:mm" in the device's
            // default time zone.
            return new SimpleDateFormat("HH:mm").format(date);
        }
        // Persian calendar time for the Farsi locale
        return new PersianDateFormat("H:i").format(new PersianDate(date));
    }

    @Override
    public int getItemCount() {
        return this.trades.size();
    }

    public final class TradeViewHolder extends RecyclerView.ViewHolder {
        private final TradeRowBinding binding;

        public TradeViewHolder(TradeRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final TradeRowBinding getBinding() {
            return this.binding;
        }
    }

    @Override
    public void onBindViewHolder(TradeViewHolder holder, int position) {
        Trade trade = this.trades.get(position);
        // Both colors are resolved on every bind from the adapter's context.
        int buyColor = ContextCompat.getColor(this.context, R.color.colorBlueText);
        int sellColor = ContextCompat.getColor(this.context, R.color.new_red);
        holder.getBinding().tradeTime.setText(formatTime(trade.getTime()));
        // isBuy returns a Boolean, and a null value would throw when unboxed here. Buys show in
        // blue text, everything else in red.
        if (trade.isBuy().booleanValue()) {
            holder.getBinding().tradePrice.setTextColor(buyColor);
        } else {
            holder.getBinding().tradePrice.setTextColor(sellColor);
        }
        holder.getBinding().tradePrice.setText(trade.getPriceDisplay());
        TextView textView = holder.getBinding().tradeAmount;
        Number volume = trade.getVolume();
        // Volume precision comes from the market key src + normalizeCurrency(dst), not from either
        // currency alone.
        textView.setText(FormatUtilsKt.formatAmount(volume.doubleValue(), CoinInfoCache.INSTANCE.getMarketAmountPrecision(this.src + ViewUtilsKt.normalizeCurrency(this.dst)), OrderFieldType.AMOUNT, false));
    }

    @Override
    public TradeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows inflate with the adapter's context rather than the parent's.
        TradeRowBinding inflate = TradeRowBinding.inflate(LayoutInflater.from(this.context), parent, false);
        return new TradeViewHolder(inflate);
    }
}

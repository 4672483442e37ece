package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.AppUtils;
import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.binding.ExchangeTradeRowBinding;
import ir.dalrotor.models.ExchangeTrade;
import ir.dalrotor.utils.CoinInfoCache;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;
import java.util.Locale;

public final class ExchangeTradeAdapter2 extends RecyclerView.Adapter<ExchangeTradeAdapter2.ExchangeTradeViewHolder> {
    private final Context context;
    private final ArrayList<ExchangeTrade> trades;

    public ExchangeTradeAdapter2(Context context, ArrayList<ExchangeTrade> trades) {
        this.context = context;
        this.trades = trades;
    }

    @Override
    public int getItemCount() {
        return this.trades.size();
    }

    public final class ExchangeTradeViewHolder extends RecyclerView.ViewHolder {
        private final ExchangeTradeRowBinding binding;

        public ExchangeTradeViewHolder(ExchangeTradeRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ExchangeTradeRowBinding getBinding() {
            return this.binding;
        }
    }

    @Override
    public void onBindViewHolder(ExchangeTradeViewHolder holder, int position) {
        // Only the last row hides its divider. The else branch is needed because a recycled holder
        // that was once last would otherwise keep its divider hidden.
        if (position == this.trades.size() - 1) {
            View viewLine = holder.getBinding().viewLine;
            ViewUtilsKt.setGone(viewLine);
        } else {
            View viewLine2 = holder.getBinding().viewLine;
            ViewUtilsKt.setVisible(viewLine2);
        }
        ExchangeTrade exchangeTrades = this.trades.get(position);
        // sign is the source currency code and sign2 the destination code. Both are used for
        // precision, the Rial check, the icon file name and the labels.
        String sign = CoinInfoCache.INSTANCE.getSign(exchangeTrades.getSrcCurrency());
        String sign2 = CoinInfoCache.INSTANCE.getSign(exchangeTrades.getDstCurrency());
        holder.getBinding().txtDate.setText(AppUtils.formatDate(exchangeTrades.getCreated_at(), true, true, false));
        // Sell: the user pays amount in the source currency and receives amount × price in the
        // destination currency. For example, amount 0.5 at price 60000 shows 0.5 paid and 30000
        // received.
        if (exchangeTrades.isSell()) {
            holder.getBinding().txtAmountPayment.setText(FormatUtilsKt.formatAmount(exchangeTrades.getAmount(), CoinInfoCache.INSTANCE.getAmountPrecision(sign), OrderFieldType.AMOUNT, ViewUtilsKt.isRialCurrency(sign)));
            holder.getBinding().txtAmountReceived.setText(FormatUtilsKt.formatAmount(exchangeTrades.getAmount() * exchangeTrades.getPrice(), CoinInfoCache.INSTANCE.getAmountPrecision(sign2), OrderFieldType.AMOUNT, ViewUtilsKt.isRialCurrency(sign2)));
            AppCompatImageView appCompatImageView = holder.getBinding().imgBelowFrameIn;
            // The "in" icon shows the destination currency when selling and the source currency
            // when buying. Each icon address ends with the currency code plus ".png".
            String inIconUrl = "https://cdn.exchange.example/crypto/" + sign2 + ".png";
            Context context = holder.getBinding().imgBelowFrameIn.getContext();
            ViewUtilsKt.loadImageUrl(appCompatImageView, inIconUrl, context);
            AppCompatImageView appCompatImageView2 = holder.getBinding().imgBelowFrameOut;
            String outIconUrl = "https://cdn.exchange.example/crypto/" + sign + ".png";
            Context context2 = holder.getBinding().imgBelowFrameOut.getContext();
            ViewUtilsKt.loadImageUrl(appCompatImageView2, outIconUrl, context2);
            // txtAmountSrc carries the received currency's code and txtAmountSrcPayment the paid
            // one, so the labels swap with the trade direction.
            TextView textView = holder.getBinding().txtAmountSrc;
            String upperCase = sign2.toUpperCase(Locale.ROOT);
            textView.setText(upperCase);
            TextView textView2 = holder.getBinding().txtAmountSrcPayment;
            String upperCase2 = sign.toUpperCase(Locale.ROOT);
            textView2.setText(upperCase2);
            String upperCase3 = sign.toUpperCase(Locale.ROOT);
            String formatAmount = FormatUtilsKt.formatAmount(exchangeTrades.getPrice(), CoinInfoCache.INSTANCE.getAmountPrecision(sign2), OrderFieldType.AMOUNT, ViewUtilsKt.isRialCurrency(sign2));
            String upperCase4 = sign2.toUpperCase(Locale.ROOT);
            // Sell rate reads "1 SRC = price DST", with the price formatted at the destination
            // currency's precision.
            holder.getBinding().txtExchangeRateImpl.setText("1 " + upperCase3 + " = " + formatAmount + " " + upperCase4);
            return;
        }
        // Buy: the user pays amount × price in the destination currency and receives amount in the
        // source currency, which is the reverse of the sell branch.
        holder.getBinding().txtAmountPayment.setText(FormatUtilsKt.formatAmount(exchangeTrades.getAmount() * exchangeTrades.getPrice(), CoinInfoCache.INSTANCE.getAmountPrecision(sign2), OrderFieldType.AMOUNT, ViewUtilsKt.isRialCurrency(sign2)));
        holder.getBinding().txtAmountReceived.setText(FormatUtilsKt.formatAmount(exchangeTrades.getAmount(), CoinInfoCache.INSTANCE.getAmountPrecision(sign), OrderFieldType.AMOUNT, ViewUtilsKt.isRialCurrency(sign)));
        AppCompatImageView appCompatImageView3 = holder.getBinding().imgBelowFrameIn;
        String inIconUrl = "https://cdn.exchange.example/crypto/" + sign + ".png";
        Context context3 = holder.getBinding().imgBelowFrameIn.getContext();
        ViewUtilsKt.loadImageUrl(appCompatImageView3, inIconUrl, context3);
        AppCompatImageView appCompatImageView4 = holder.getBinding().imgBelowFrameOut;
        String outIconUrl = "https://cdn.exchange.example/crypto/" + sign2 + ".png";
        Context context4 = holder.getBinding().imgBelowFrameOut.getContext();
        ViewUtilsKt.loadImageUrl(appCompatImageView4, outIconUrl, context4);
        TextView textView3 = holder.getBinding().txtAmountSrc;
        String upperCase5 = sign.toUpperCase(Locale.ROOT);
        textView3.setText(upperCase5);
        TextView textView4 = holder.getBinding().txtAmountSrcPayment;
        String upperCase6 = sign2.toUpperCase(Locale.ROOT);
        textView4.setText(upperCase6);
        // Rial rates are shown per 10,000 units
        String rateBase = ViewUtilsKt.isRialCurrency(sign2) ? "10,000" : "1";
        // For Rial the rate is 1 / (price / 10) × 10000; for example, price 500000 gives 1 / 50000
        // × 10000 = 0.2, shown as "10,000 DST = 0.2 SRC". Otherwise it is simply 1 / price, so
        // price 4 gives 0.25. A price of 0 yields Infinity in double arithmetic, not an exception.
        double rate = ViewUtilsKt.isRialCurrency(sign2) ? 1 / (exchangeTrades.getPrice() / 10) * 10000 : 1 / exchangeTrades.getPrice();
        TextView textView5 = holder.getBinding().txtExchangeRateImpl;
        String upperCase7 = sign2.toUpperCase(Locale.ROOT);
        // The rate is in source units, so it uses the source currency's precision and Rial flag.
        String formatAmount2 = FormatUtilsKt.formatAmount(rate, CoinInfoCache.INSTANCE.getAmountPrecision(sign), OrderFieldType.AMOUNT, ViewUtilsKt.isRialCurrency(sign));
        String upperCase8 = sign.toUpperCase(Locale.ROOT);
        textView5.setText(rateBase + " " + upperCase7 + " = " + formatAmount2 + " " + upperCase8);
    }

    @Override
    public ExchangeTradeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ExchangeTradeRowBinding inflate = ExchangeTradeRowBinding.inflate(LayoutInflater.from(this.context), parent, false);
        return new ExchangeTradeViewHolder(inflate);
    }
}

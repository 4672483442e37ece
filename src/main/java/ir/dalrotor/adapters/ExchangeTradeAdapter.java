/*
 * Shows a paged list of exchange trades as rows, each with the paid and received amounts, coin
 * icons, the date and a one-unit exchange rate. Items arrive through the paged list and are
 * matched by the diff callback, which compares trade ids. onCreateViewHolder inflates a row
 * binding, and onBindViewHolder hands each loaded trade to the holder's bind method. bind looks up
 * display signs for the source and destination currencies in the shared coin cache and then takes
 * one of two branches. A sell pays in the source currency and receives the destination currency; a
 * buy does the reverse, with icons, labels and the rate line swapped to match.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import androidx.paging.PagedListAdapter;

import ir.dalrotor.AppUtils;
import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.binding.ExchangeTradeRowBinding;
import ir.dalrotor.models.ExchangeTrade;
import ir.dalrotor.utils.CoinInfoCache;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class ExchangeTradeAdapter extends PagedListAdapter<ExchangeTrade, ExchangeTradeAdapter.ExchangeTradeViewHolder> {

    /**
     * Tells the paging diff which rows stand for the same trade. It is passed to the superclass in
     * the constructor, so every list submitted to this adapter is compared with it.
     */
    public static final class ExchangeTradeDiffCallback extends DiffUtil.ItemCallback<ExchangeTrade> {
        @Override
        public boolean areContentsTheSame(ExchangeTrade oldItem, ExchangeTrade newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return true;
        }

        @Override
        public boolean areItemsTheSame(ExchangeTrade oldItem, ExchangeTrade newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.getId() == newItem.getId();
        }
    }

    /**
     * No list is passed here; items arrive later through the paged list the caller submits.
     */
    public ExchangeTradeAdapter() {
        super(new ExchangeTradeDiffCallback());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(ExchangeTradeViewHolder exchangeTradeViewHolder, int position) {
        Intrinsics.checkNotNullParameter(exchangeTradeViewHolder, "holder");
        // getItem can return null for a placeholder position whose page is not loaded yet. The
        // holder is then left unbound until the loaded item triggers another bind.
        ExchangeTrade trade = getItem(position);
        if (trade != null) {
            exchangeTradeViewHolder.bind(trade);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ExchangeTradeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Uses the parent's context so the row gets its theme, and passes attachToParent false
        // because RecyclerView attaches the row itself.
        ExchangeTradeRowBinding inflate = ExchangeTradeRowBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n            Lay…          false\n        )");
        return new ExchangeTradeViewHolder(inflate);
    }

    /**
     * Keeps one row binding for its whole life. bind rewrites every view it touches on each call,
     * because the holder is reused for other trades.
     */
    public final class ExchangeTradeViewHolder extends RecyclerView.ViewHolder {
        private final ExchangeTradeRowBinding binding;

        public ExchangeTradeViewHolder(ExchangeTradeRowBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Precondition: trade is not null, since the check throws otherwise. Both signs feed
         * precision, rial formatting, the icon file names and the upper-cased labels.
         */
        public final void bind(ExchangeTrade exchangeTrade) {
            // Assigned only on the buy path below; the sell path formats its rate inline.
            double rate;
            Intrinsics.checkNotNullParameter(exchangeTrade, "trade");
            String sign = CoinInfoCache.INSTANCE.getSign(exchangeTrade.getSrcCurrency());
            String sign2 = CoinInfoCache.INSTANCE.getSign(exchangeTrade.getDstCurrency());
            this.binding.txtDate.setText(AppUtils.formatDate(exchangeTrade.getCreated_at(), true, true, false));
            // Sell: the trade's amount is in the source currency and is paid, and amount times
            // price, in destination units, is received. For example, amount 2 at price 3 shows 2
            // paid and 6 received, each formatted with its own currency's precision.
            if (exchangeTrade.isSell()) {
                this.binding.txtAmountPayment.setText(FormatUtilsKt.formatAmount(exchangeTrade.getAmount(),
                        CoinInfoCache.INSTANCE.getAmountPrecision(sign), OrderFieldType.AMOUNT, ViewUtilsKt.isRialCurrency(sign)));
                this.binding.txtAmountReceived.setText(FormatUtilsKt.formatAmount(exchangeTrade.getAmount() * exchangeTrade.getPrice(), CoinInfoCache.INSTANCE.getAmountPrecision(sign2), OrderFieldType.AMOUNT, ViewUtilsKt.isRialCurrency(sign2)));
                // In this branch the "in" image shows the destination coin and the "out" image
                // shows the source coin; the buy branch swaps them. Icon addresses are built from
                // the signs as returned, not upper-cased.
                AppCompatImageView appCompatImageView = this.binding.imgBelowFrameIn;
                Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.imgBelowFrameIn");
                String stringPlus = "https://cdn.crypto-exchange.example/crypto/" + sign2 + ".png";
                Context context = this.binding.imgBelowFrameIn.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "binding.imgBelowFrameIn.context");
                ViewUtilsKt.loadImageUrl(appCompatImageView, stringPlus, context);
                AppCompatImageView appCompatImageView2 = this.binding.imgBelowFrameOut;
                Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "binding.imgBelowFrameOut");
                String stringPlus2 = "https://cdn.crypto-exchange.example/crypto/" + sign + ".png";
                Context context2 = this.binding.imgBelowFrameOut.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "binding.imgBelowFrameOut.context");
                ViewUtilsKt.loadImageUrl(appCompatImageView2, stringPlus2, context2);
                // The labels follow the same swap: txtAmountSrc gets the destination sign here and
                // the source sign for a buy.
                TextView textView = this.binding.txtAmountSrc;
                String upperCase = sign2.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                textView.setText(upperCase);
                TextView textView2 = this.binding.txtAmountSrcPayment;
                String upperCase2 = sign.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(upperCase2, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                textView2.setText(upperCase2);
                TextView textView3 = this.binding.txtExchangeRateImpl;
                String upperCase3 = sign.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(upperCase3, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                // The sell rate is the raw price, meaning one source unit equals price destination
                // units, formatted with the destination's precision and rial flag. Price 3 gives
                // "1 SRC = 3 DST". Here the base is always "1", with no 10,000 base for rial.
                String formatAmount = FormatUtilsKt.formatAmount(exchangeTrade.getPrice(), CoinInfoCache.INSTANCE.getAmountPrecision(sign2), OrderFieldType.AMOUNT, ViewUtilsKt.isRialCurrency(sign2));
                String upperCase4 = sign2.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(upperCase4, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                textView3.setText(Intrinsics.stringPlus(Intrinsics.stringPlus(Intrinsics.stringPlus("1 ", upperCase3), " = "), Intrinsics.stringPlus(Intrinsics.stringPlus(formatAmount, " "), upperCase4)));
                // Returning here keeps the buy code below from overwriting the views just set.
                return;
            }
            // Buy: amount times price, in destination units, is paid, and the amount itself, in
            // source units, is received. Amount 2 at price 3 shows 6 paid and 2 received.
            this.binding.txtAmountPayment.setText(FormatUtilsKt.formatAmount(exchangeTrade.getAmount() * exchangeTrade.getPrice(), CoinInfoCache.INSTANCE.getAmountPrecision(sign2), OrderFieldType.AMOUNT, ViewUtilsKt.isRialCurrency(sign2)));
            this.binding.txtAmountReceived.setText(FormatUtilsKt.formatAmount(exchangeTrade.getAmount(), CoinInfoCache.INSTANCE.getAmountPrecision(sign), OrderFieldType.AMOUNT, ViewUtilsKt.isRialCurrency(sign)));
            AppCompatImageView appCompatImageView3 = this.binding.imgBelowFrameIn;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView3, "binding.imgBelowFrameIn");
            String stringPlus3 = "https://cdn.crypto-exchange.example/crypto/" + sign + ".png";
            Context context3 = this.binding.imgBelowFrameIn.getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "binding.imgBelowFrameIn.context");
            ViewUtilsKt.loadImageUrl(appCompatImageView3, stringPlus3, context3);
            AppCompatImageView appCompatImageView4 = this.binding.imgBelowFrameOut;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView4, "binding.imgBelowFrameOut");
            String stringPlus4 = "https://cdn.crypto-exchange.example/crypto/" + sign2 + ".png";
            Context context4 = this.binding.imgBelowFrameOut.getContext();
            Intrinsics.checkNotNullExpressionValue(context4, "binding.imgBelowFrameOut.context");
            ViewUtilsKt.loadImageUrl(appCompatImageView4, stringPlus4, context4);
            TextView textView4 = this.binding.txtAmountSrc;
            String upperCase5 = sign.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase5, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            textView4.setText(upperCase5);
            TextView textView5 = this.binding.txtAmountSrcPayment;
            String upperCase6 = sign2.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase6, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            textView5.setText(upperCase6);
            // Rial rates are shown per 10,000 units
            String rateBase = "1";
            // A buy shows the inverse rate, source units per destination unit. Non-rial: price 4
            // gives 0.25, shown as "1 DST = 0.25  SRC". Rial: rate works out to 100000 / price, so
            // price 500,000 gives 0.2 against the "10,000" label. A zero price yields Infinity,
            // since this is double arithmetic.
            if (ViewUtilsKt.isRialCurrency(sign2)) {
                rate = (1 / (exchangeTrade.getPrice() / 10)) * 10000;
                rateBase = "10,000";
            } else {
                rate = 1 / exchangeTrade.getPrice();
            }
            TextView textView6 = this.binding.txtExchangeRateImpl;
            String upperCase7 = sign2.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase7, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            // rate is an amount of the source currency, so it takes the source's precision and rial
            // flag.
            String formatAmount2 = FormatUtilsKt.formatAmount(rate, CoinInfoCache.INSTANCE.getAmountPrecision(sign), OrderFieldType.AMOUNT, ViewUtilsKt.isRialCurrency(sign));
            String upperCase8 = sign.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase8, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            textView6.setText(rateBase + ' ' + upperCase7 + " = " + formatAmount2 + "  " + upperCase8);
        }
    }
}

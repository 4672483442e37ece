/*
 * Shows favourite markets as rows with source and destination coin icons, names, a price with its
 * unit label and the day's percentage change, and reports taps to a listener. onCreateViewHolder
 * inflates a row binding. onBindViewHolder has the FavoriteViewHolder fill it through bind, then
 * attaches a click handler to the row's content layout. The holder uses the adapter's context for
 * strings and colours. A listener has to be set with setClick or setClickListener before any row
 * is tapped, because the handler reads it through getClickListener, which throws when none is set.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import com.google.gson.Gson;

import ir.dalrotor.AppUtils;
import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.binding.MarketsRowFavoriteBinding;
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

public final class FavoriteMarketsAdapter extends RecyclerView.Adapter<FavoriteMarketsAdapter.FavoriteViewHolder> {

    /**
     * Kept by reference from the caller; getMarkets returns this same list.
     */
    private final List<MarketStat> markets;
    private final Context ctx;
    /**
     * Public, and also set by setClick and setClickListener. It stays null until one of them runs.
     */
    public OnMarketClickListener click;

    public FavoriteMarketsAdapter(List<? extends MarketStat> list, Context ctx) {
        Intrinsics.checkNotNullParameter(list, "favoriteMarkets");
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        this.markets = (List<MarketStat>) list;
        this.ctx = ctx;
    }

    public final Context getCtx() {
        return this.ctx;
    }

    /**
     * Same effect as setClickListener, with the null check done under the name "click".
     */
    public final void setClick(OnMarketClickListener onMarketClickListener) {
        Intrinsics.checkNotNullParameter(onMarketClickListener, "click");
        setClickListener(onMarketClickListener);
    }

    public final List<MarketStat> getMarkets() {
        return this.markets;
    }

    @Override
    public int getItemCount() {
        return this.markets.size();
    }

    @Override
    public void onBindViewHolder(FavoriteViewHolder favoriteViewHolder, final int position) {
        Intrinsics.checkNotNullParameter(favoriteViewHolder, "holder");
        favoriteViewHolder.bind(this.markets.get(position));
        // The lambda captures the position at bind time. A tap after the list changed without
        // a rebind reads whichever market now sits at that index.
        favoriteViewHolder.getBinding().contentLayout.setOnClickListener(view -> onBindViewHolder$lambda$0(this, position, view));
    }

    /**
     * Runs on a tap. It first fetches the listener, so it throws before reading anything if none
     * was set. Then it reads the market at the captured position, builds its text with
     * getTripleDisplay(false) and a JSON copy with a fresh default Gson, and passes both to the
     * listener.
     */
    private static final void onBindViewHolder$lambda$0(FavoriteMarketsAdapter favoriteMarketsAdapter, int position, View view) {
        Intrinsics.checkNotNullParameter(favoriteMarketsAdapter, "this$0");
        OnMarketClickListener clickListener = favoriteMarketsAdapter.getClickListener();
        String tripleDisplay = favoriteMarketsAdapter.markets.get(position).getTripleDisplay(false);
        Intrinsics.checkNotNullExpressionValue(tripleDisplay, "favoriteMarkets[position].getTripleDisplay(false)");
        String t = new Gson().toJson(favoriteMarketsAdapter.markets.get(position));
        Intrinsics.checkNotNullExpressionValue(t, "Gson().toJson(favoriteMarkets[position])");
        clickListener.onMarketSelected(tripleDisplay, t);
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        MarketsRowFavoriteBinding inflate = MarketsRowFavoriteBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n               …      false\n            )");
        return new FavoriteViewHolder(inflate);
    }

    public final void setClickListener(OnMarketClickListener onMarketClickListener) {
        Intrinsics.checkNotNullParameter(onMarketClickListener, "<set-?>");
        this.click = onMarketClickListener;
    }

    /**
     * Returns the listener, or throws UninitializedPropertyAccessException naming "click" when
     * none has been set.
     */
    public final OnMarketClickListener getClickListener() {
        OnMarketClickListener onMarketClickListener = this.click;
        if (onMarketClickListener != null) {
            return onMarketClickListener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("click");
        throw null;
    }

    /**
     * The first argument is the market's triple display text, and json is the same market
     * serialized with Gson.
     */
    public interface OnMarketClickListener {
        void onMarketSelected(String str, String json);
    }

    public final class FavoriteViewHolder extends RecyclerView.ViewHolder {
        private final MarketsRowFavoriteBinding binding;

        public FavoriteViewHolder(MarketsRowFavoriteBinding marketsRowFavoriteBinding) {
            super(marketsRowFavoriteBinding.getRoot());
            Intrinsics.checkNotNullParameter(marketsRowFavoriteBinding, "binding");
            this.binding = marketsRowFavoriteBinding;
        }

        public final MarketsRowFavoriteBinding getBinding() {
            return this.binding;
        }

        // Shows the sign, colour and absolute value of the day change in percent.
        private final void updateDayChange(MarketStat marketStat) {
            // The first block sets the prefix and colour. Zero shows "0%" in gray and gets nothing
            // more. A negative value starts with "-" in red, and a positive one with "+" in green.
            // The second block then appends the size of the change, so sign and number are built
            // in two steps.
            if (Intrinsics.areEqual(marketStat.getDayChange(), 0.0F)) {
                TextView textView = this.binding.tvChange;
                String format = String.format("%s%%", Arrays.copyOf(new Object[]{"0"}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                textView.setText(format);
                this.binding.tvChange.setTextColor(ContextCompat.getColor(FavoriteMarketsAdapter.this.getCtx(), R.color.gray_normal));
            } else {
                Number dayChange = marketStat.getDayChange();
                Intrinsics.checkNotNullExpressionValue(dayChange, "marketStat.dayChange");
                if (dayChange.floatValue() < 0.0f) {
                    // setText, not append, so text left by an earlier bind of this recycled holder
                    // is cleared before the number is appended below.
                    this.binding.tvChange.setText("-");
                    this.binding.tvChange.setTextColor(ContextCompat.getColor(FavoriteMarketsAdapter.this.getCtx(), R.color.red_down));
                } else {
                    this.binding.tvChange.setText("+");
                    this.binding.tvChange.setTextColor(ContextCompat.getColor(FavoriteMarketsAdapter.this.getCtx(), R.color.green_up_text));
                }
            }
            // A change of exactly -100 gets "--" instead of a number, after the "-" prefix set
            // above, so the text reads "---".
            if (Intrinsics.areEqual(marketStat.getDayChange(), -100.0F)) {
                this.binding.tvChange.append("--");
            } else if (!Intrinsics.areEqual(marketStat.getDayChange(), 0.0F)) {
                TextView textView2 = this.binding.tvChange;
                // The value goes through its string form to a double. Its absolute value is
                // formatted with at most one decimal, using '.' from Locale.US. For example, -2.36
                // becomes "2.4", giving "-2.4%", and 5.0 becomes "5", giving "+5%".
                String format2 = String.format("%s%%", Arrays.copyOf(new Object[]{new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.US)).format(Math.abs(Double.parseDouble(String.valueOf(marketStat.getDayChange()))))}, 1));
                Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
                textView2.append(format2);
            }
        }

        /**
         * Fills every view of the row from one market, finishing with the day change.
         */
        public final void bind(MarketStat marketStat) {
            Intrinsics.checkNotNullParameter(marketStat, "marketStat");
            CircleImageView circleImageView = this.binding.imgSrc;
            Intrinsics.checkNotNullExpressionValue(circleImageView, "binding.imgSrc");
            StringBuilder sb = new StringBuilder();
            // The source icon address is a fixed base, then the source code exactly as returned,
            // then ".png". Unlike the destination below, it is not lower-cased.
            sb.append("https://cdn.exchange.example/crypto/");
            sb.append(marketStat.getSrc());
            sb.append(".png");
            Context context = this.binding.imgSrc.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "binding.imgSrc.context");
            ViewUtilsKt.loadImageUrl(circleImageView, sb.toString(), context);
            AppCompatImageView appCompatImageView = this.binding.imgDestnation;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.imgDestnation");
            String displayDstCurrency = marketStat.getDisplayDstCurrency();
            Intrinsics.checkNotNullExpressionValue(displayDstCurrency, "marketStat.displayDstCurrency");
            // Lower-cased with Locale.ROOT so the file name does not depend on the device
            // language.
            String lowerCase = displayDstCurrency.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            StringBuilder sb2 = new StringBuilder();
            sb2.append("https://cdn.exchange.example/crypto/");
            sb2.append(lowerCase);
            sb2.append(".png");
            Context context2 = this.binding.imgDestnation.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "binding.imgDestnation.context");
            ViewUtilsKt.loadImageUrl(appCompatImageView, sb2.toString(), context2);
            TextView textView = this.binding.tvSrcPersian;
            Context ctx = FavoriteMarketsAdapter.this.getCtx();
            String src = marketStat.getSrc();
            Intrinsics.checkNotNullExpressionValue(src, "marketStat.src");
            String lowerCase2 = src.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            // tvSrcPersian gets the lower-cased source code passed through AppUtils.translate with
            // the adapter's context.
            textView.setText(AppUtils.translate(ctx, lowerCase2));
            TextView textView2 = this.binding.tvSrcName;
            String displaySrcCurrency = marketStat.getDisplaySrcCurrency();
            Intrinsics.checkNotNullExpressionValue(displaySrcCurrency, "marketStat.displaySrcCurrency");
            textView2.setText(FormatUtilsKt.toDisplayCurrency(displaySrcCurrency));
            TextView textView3 = this.binding.tvDescName;
            // Yields " / " plus the destination, for example " / USDT", shown after the source
            // name.
            String format = String.format(" / %s", Arrays.copyOf(new Object[]{marketStat.getDisplayDstCurrency()}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            textView3.setText(format);
            // A market whose destination is USDT shows its best sell price with the tether label.
            // Any other market shows its latest price with the toman label. The comparison is
            // exact and case-sensitive, so "usdt" takes the second branch.
            if (Intrinsics.areEqual(marketStat.getDisplayDstCurrency(), "USDT")) {
                this.binding.tvPrice.setText(marketStat.getBestSellDisplay());
                this.binding.tvPriceLabel.setText(FavoriteMarketsAdapter.this.getCtx().getString(R.string.tether));
            } else {
                this.binding.tvPrice.setText(marketStat.getLatestDisplay());
                this.binding.tvPriceLabel.setText(FavoriteMarketsAdapter.this.getCtx().getString(R.string.toman));
            }
            updateDayChange(marketStat);
        }
    }
}

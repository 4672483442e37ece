/*
 * Binds popular-market rows, shaping the label by market type: "Binance" shows groupBinance with a
 * fixed label, while "Dalrotor" hides it and shows the translated source and destination. A row
 * tap on a Binance market opens AnalyisActivity with a USDT symbol, but only on API 24 or higher.
 * Any other market opens MarketActivity with the whole market passed as JSON. A star tap goes
 * through getClick, so setClickListener or setMarketClickListener must be called before any star
 * is tapped, or getClick throws.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import ir.dalrotor.AppUtils;
import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.activities.AnalyisActivity;
import ir.dalrotor.activities.MarketActivity;
import ir.dalrotor.binding.RowPopularMarketBinding;
import ir.dalrotor.models.MarketStat;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

/**
 * Lists popular markets of type "Binance" or "Dalrotor". Star clicks go to the listener from
 * getClick, and row clicks open a screen directly.
 */
public final class MarketAdapter3 extends RecyclerView.Adapter<MarketAdapter3.MarketViewHolder> {

    private final Context context;
    private final List<MarketStat> markets;
    /**
     * Stays null until a listener is set; getClick throws UninitializedPropertyAccessException
     * while it is null.
     */
    public MarketClickListener click;

    @SuppressWarnings("unchecked")
    public MarketAdapter3(Context context, List<? extends MarketStat> markets) {
        this.context = context;
        // The unchecked cast is only read through get and size; nothing is ever added to the list
        // through it.
        this.markets = (List<MarketStat>) markets;
    }

    private static void onMarketClick(MarketStat market, MarketAdapter3 adapter, View view) {
        if (Objects.equals(market.getMarketType(), "Binance")) {
            // Below API 24 (Android N), tapping a Binance row does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Locale.ROOT keeps the upper-casing independent of the device language. For
                // example, src "btc" gives "BTCUSDT".
                String symbol = (market.getSrc() + "usdt").toUpperCase(Locale.ROOT);
                Intent i = new Intent(adapter.context, AnalyisActivity.class);
                i.putExtra("symbol", symbol);
                adapter.context.startActivity(i);
            }
        } else {
            Intent i = new Intent(adapter.context, MarketActivity.class);
            // The whole MarketStat is serialized with a fresh Gson and passed as a string under
            // the key "market".
            i.putExtra("market", new Gson().toJson(market));
            adapter.context.startActivity(i);
        }
    }

    private static void onStarClick(MarketAdapter3 adapter, MarketStat market, View view) {
        // Throws if no listener has been set.
        adapter.getClick().onStarClick(market);
    }

    public MarketClickListener getClick() {
        MarketClickListener marketClickListener = this.click;
        if (marketClickListener != null) {
            return marketClickListener;
        }
        throw new UninitializedPropertyAccessException("lateinit property click has not been initialized");
    }

    @Override
    public void onBindViewHolder(@NonNull MarketViewHolder holder, int position) {
        MarketStat market = markets.get(position);
        if (Objects.equals(market.getMarketType(), "Binance")) {
            Group groupBinance = holder.getBinding().groupBinance;
            Intrinsics.checkNotNullExpressionValue(groupBinance, "holder.binding.groupBinance");
            ViewUtilsKt.setVisible(groupBinance);
            holder.getBinding().tvPersianPair.setText("Binance");
        }

        else if (Objects.equals(market.getMarketType(), "Dalrotor")) {
            Group groupBinance = holder.getBinding().groupBinance;
            Intrinsics.checkNotNullExpressionValue(groupBinance, "holder.binding.groupBinance");
            ViewUtilsKt.setGone(groupBinance);
            TextView textView = holder.getBinding().tvPersianPair;
            Object[] objArr = new Object[2];
            Context context = this.context;
            String src = market.getSrc();
            Intrinsics.checkNotNullExpressionValue(src, "market.src");
            // Source and destination are lower-cased before lookup and joined as "src / dst". For
            // example, "BTC" and "USDT" give translate("btc") + " / " + translate("usdt").
            String lowerCase = src.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            objArr[0] = AppUtils.translate(context, lowerCase);
            Context context2 = this.context;
            String dst = market.getDst();
            Intrinsics.checkNotNullExpressionValue(dst, "market.dst");
            String lowerCase2 = dst.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            objArr[1] = AppUtils.translate(context2, lowerCase2);
            String format = String.format("%s / %s", Arrays.copyOf(objArr, 2));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            textView.setText(format);
        }

        ImageView imageView = holder.getBinding().checkboxStar;
        Intrinsics.checkNotNullExpressionValue(imageView, "holder.binding.checkboxStar");
        // Every row draws the star as the "on" icon.
        ViewUtilsKt.loadImageResource(imageView, R.drawable.ic_star_on_24, context);
        holder.getBinding().tvSrcCurrency.setText(FormatUtilsKt.toDisplayCurrency(market.getDisplaySrcCurrency()));
        TextView textView2 = holder.getBinding().tvDestCurrency;
        String format2 = String.format(" / %s", Arrays.copyOf(new Object[]{market.getDisplayDstCurrency()}, 1));
        Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
        textView2.setText(format2);
        // Markets quoted in "USDT" show the best sell price; every other destination shows the
        // latest price.
        holder.getBinding().tvPrice.setText(Intrinsics.areEqual(market.getDisplayDstCurrency(), "USDT") ? market.getBestSellDisplay() : market.getLatestDisplay());
        // Both listeners are set again on every bind so that they capture the market now shown in
        // this recycled row.
        holder.getBinding().getRoot().setOnClickListener(v -> MarketAdapter3.onMarketClick(market, this, v));
        holder.getBinding().checkboxStar.setOnClickListener(v -> MarketAdapter3.onStarClick(MarketAdapter3.this, market, v));
    }

    @NonNull
    @Override
    public MarketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowPopularMarketBinding binding = RowPopularMarketBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new MarketViewHolder(binding);
    }

    public void setClickListener(MarketClickListener click) {
        // Rejects a null listener before storing it.
        Intrinsics.checkNotNullParameter(click, "<set-?>");
        this.click = click;
    }

    /**
     * Another name for setClickListener.
     */
    public void setMarketClickListener(MarketClickListener click) {
        setClickListener(click);
    }

    @Override
    public int getItemCount() {
        return markets.size();
    }

    public interface MarketClickListener {
        void onStarClick(MarketStat market);
    }

    public final class MarketViewHolder extends RecyclerView.ViewHolder {
        private final RowPopularMarketBinding binding;

        public MarketViewHolder(RowPopularMarketBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public RowPopularMarketBinding getBinding() {
            return binding;
        }
    }
}

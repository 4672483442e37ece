/*
 * Lists markets for editing. Each row shows the pair and has two buttons, one to move the market
 * to the top and one to delete it. The adapter keeps its own list, which updateMarkets replaces as
 * a whole before rebinding every row. Both buttons report through a single MarketSelectListener,
 * which has to be attached with attachListener or setListener before a tap. The move button sends
 * the row's position as an Integer, and the delete button sends the MarketStat itself, so the
 * receiver tells the two actions apart by the type it gets.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.binding.RowFavEditBinding;
import ir.dalrotor.models.MarketStat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MarketSelectAdapter extends RecyclerView.Adapter<MarketSelectAdapter.MarketViewHolder> {
    private final Context context;
    public MarketSelectListener listener;
    /**
     * Owned by the adapter. Callers' lists are copied into it, so later changes to a caller's list
     * do not show here.
     */
    private ArrayList<MarketStat> markets = new ArrayList<>();

    /**
     * A single generic callback carries both results, so the type of t is the only thing that says
     * which button was tapped.
     */
    public interface MarketSelectListener {
        <T> void onResult(T t);
    }

    public MarketSelectAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Throws UninitializedPropertyAccessException under the name "adapterResult" when no listener
     * is attached.
     */
    public final MarketSelectListener getListener() {
        MarketSelectListener marketSelectListener = this.listener;
        if (marketSelectListener != null) {
            return marketSelectListener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapterResult");
        throw null;
    }

    public final void setListener(MarketSelectListener marketSelectListener) {
        Intrinsics.checkNotNullParameter(marketSelectListener, "<set-?>");
        this.listener = marketSelectListener;
    }

    /**
     * Replaces the contents in place and calls notifyDataSetChanged, so every visible row is
     * rebound and gets a fresh position. An empty list leaves no rows.
     */
    public final void updateMarkets(List<? extends MarketStat> list) {
        Intrinsics.checkNotNullParameter(list, "newMarkets");
        this.markets.clear();
        this.markets.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.markets.size();
    }

    @Override
    public MarketViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        RowFavEditBinding inflate = RowFavEditBinding.inflate(LayoutInflater.from(this.context), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f…(context), parent, false)");
        return new MarketViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MarketViewHolder marketViewHolder, final int position) {
        Intrinsics.checkNotNullParameter(marketViewHolder, "holder");
        Object obj = this.markets.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "markets[position]");
        final MarketStat marketStat = (MarketStat) obj;
        RowFavEditBinding binding = marketViewHolder.getBinding();
        TextView textView = binding.srcCurrencyText;
        String displaySrcCurrency = marketStat.getDisplaySrcCurrency();
        Intrinsics.checkNotNullExpressionValue(displaySrcCurrency, "market.displaySrcCurrency");
        textView.setText(FormatUtilsKt.toDisplayCurrency(displaySrcCurrency));
        TextView textView2 = binding.dstCurrencyText;
        // Yields " / " plus the destination currency, shown after the source name.
        String format = String.format(" / %s", Arrays.copyOf(new Object[]{marketStat.getDisplayDstCurrency()}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        textView2.setText(format);
        // position is captured at bind time. It stays current because the list only changes through
        // updateMarkets, which rebinds all rows.
        binding.goToTopImage.setOnClickListener(view -> onBindViewHolder$lambda$1$lambda$0(this, position, view));
        // The delete handler captures the market object rather than its position, so it reports
        // the market that was bound.
        binding.deleteImage.setOnClickListener(view -> onBindViewHolder$lambda$1$lambda$1(this, marketStat, view));
    }

    // Reports the position of the market to move to the top.
    private static final void onBindViewHolder$lambda$1$lambda$0(MarketSelectAdapter marketSelectAdapter, int position, View view) {
        Intrinsics.checkNotNullParameter(marketSelectAdapter, "this$0");
        marketSelectAdapter.getListener().onResult(Integer.valueOf(position));
    }

    // Reports the market to delete.
    private static final void onBindViewHolder$lambda$1$lambda$1(MarketSelectAdapter marketSelectAdapter, MarketStat marketStat, View view) {
        Intrinsics.checkNotNullParameter(marketSelectAdapter, "this$0");
        Intrinsics.checkNotNullParameter(marketStat, "$market");
        marketSelectAdapter.getListener().onResult(marketStat);
    }

    /**
     * Same effect as setListener, with the null check done under the name "adapterResult".
     */
    public final void attachListener(MarketSelectListener marketSelectListener) {
        Intrinsics.checkNotNullParameter(marketSelectListener, "adapterResult");
        setListener(marketSelectListener);
    }

    public final class MarketViewHolder extends RecyclerView.ViewHolder {
        private final RowFavEditBinding binding;

        public MarketViewHolder(RowFavEditBinding rowFavEditBinding) {
            super(rowFavEditBinding.getRoot());
            Intrinsics.checkNotNullParameter(rowFavEditBinding, "binding");
            this.binding = rowFavEditBinding;
        }

        public final RowFavEditBinding getBinding() {
            return this.binding;
        }
    }
}

/*
 * Lists the slices of a portfolio pie chart, one row per PieChartItem, each with a color swatch,
 * percentage, currency names, held amount and total value. Row taps are reported to an
 * OnIndexListener by position. Three mutable settings drive the value text: showBalances masks it,
 * useTether switches it from toman to tether, and tetherRate is the divisor for that switch. The
 * setters only store fields, so rows already on screen change only when rebound, for example
 * through updateItems, which swaps the list and calls notifyDataSetChanged. An item with no wallet
 * is drawn as the grouped other slice with no amount line.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.AppUtils;
import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.binding.PieChartRowBinding;
import ir.dalrotor.callbacks.OnIndexListener;
import ir.dalrotor.models.PieChartItem;
import ir.dalrotor.utils.CoinInfoCache;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public final class PieChartAdapter extends RecyclerView.Adapter<PieChartAdapter.PieChartViewHolder> {

    /**
     * Replaced as a whole by updateItems rather than edited in place.
     */
    private ArrayList<PieChartItem> chartItems;
     private final Context context;
    private OnIndexListener clickListener;
    /**
     * True from construction, so values show until setBalanceVisible or setShowBalances turns them
     * off; both setters write this one field.
     */
    private boolean showBalances;
    /**
     * False by default, so values start in toman until setUseTether(true).
     */
    private boolean useTether;
    /**
     * Divisor applied to each item's balance when useTether is on. It starts at the constructor's
     * default until setTetherRate replaces it.
     */
    private double tetherRate;

    /**
     * A static nested class, so the holder keeps no adapter reference and only carries the row
     * binding.
     */
    public static final class PieChartViewHolder extends RecyclerView.ViewHolder {
        private final PieChartRowBinding binding;

        public PieChartViewHolder(PieChartRowBinding pieChartRowBinding) {
            super(pieChartRowBinding.getRoot());
            Intrinsics.checkNotNullParameter(pieChartRowBinding, "binding");
            this.binding = pieChartRowBinding;
        }

        public final PieChartRowBinding getBinding() {
            return this.binding;
        }
    }

    public PieChartAdapter(Context context, OnIndexListener onIndexListener, ArrayList<PieChartItem> arrayList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onIndexListener, "itemClickListener");
        Intrinsics.checkNotNullParameter(arrayList, "chartItemList");
        this.context = context;
        this.clickListener = onIndexListener;
        this.chartItems = arrayList;
        this.showBalances = true;
        this.tetherRate = 250000.0d;
    }

    /**
     * Reports the position captured when the row was bound; the view argument is unused.
     */
    private static final void onItemClick(PieChartAdapter pieChartAdapter, int position, View view) {
        Intrinsics.checkNotNullParameter(pieChartAdapter, "this$0");
        pieChartAdapter.getItemClickListener().onIndex(position);
    }

    public final void setBalanceVisible (boolean visible) {
        this.showBalances = visible;
    }

    public final OnIndexListener getItemClickListener() {
        return this.clickListener;
    }

    @Override
    public void onBindViewHolder(PieChartViewHolder pieChartViewHolder, int position) {
        Intrinsics.checkNotNullParameter(pieChartViewHolder, "holder");
        Object item = this.chartItems.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "chartItemList[position]");
        PieChartItem pieChartItem = (PieChartItem) item;
        // mutate gives this row its own drawable state, so tinting it does not recolor other rows
        // sharing the resource. SRC_IN keeps the rounded shape and fills it with the item color.
        Drawable drawable = AppCompatResources.getDrawable(this.context, R.drawable.round_corner_solid_color);
        Intrinsics.checkNotNull(drawable);
        Drawable mutate = DrawableCompat.wrap(drawable).mutate();
        Intrinsics.checkNotNullExpressionValue(mutate, "wrap(unwrappedDrawable!!).mutate()");
        DrawableCompat.setTintMode(mutate, PorterDuff.Mode.SRC_IN);
        DrawableCompat.setTint(mutate, pieChartItem.getColor());
        pieChartViewHolder.getBinding().ivIcon.setImageDrawable(mutate);
        TextView textView = pieChartViewHolder.getBinding().tvPercent;
        // Formats to one decimal place, so 12.345 becomes 12.3 and then 12.3%. String.format
        // without a locale uses the device default, so the decimal separator can follow that
        // locale.
        String format = String.format("%.1f", Arrays.copyOf(new Object[]{Double.valueOf(pieChartItem.getPercent())}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        textView.setText(Intrinsics.stringPlus(format, "%"));
        // A null wallet marks the grouped slice. Its name comes from the other string, a fixed
        // full-name label is shown, and the amount line is hidden.
        if (pieChartItem.getWallet() == null) {
            pieChartViewHolder.getBinding().tvPairName.setText(this.context.getString(R.string.other));
            pieChartViewHolder.getBinding().tvFullName.setText("(\u0627\u0631\u0632\u0647\u0627\u06cc \u06a9\u0645\u062a\u0631 \u0627\u0632 5% \u062f\u0627\u0631\u0627\u06cc\u06cc)");
            TextView textView2 = pieChartViewHolder.getBinding().tvAmount;
            Intrinsics.checkNotNullExpressionValue(textView2, "holder.binding.tvAmount");
            ViewUtilsKt.gone(textView2);
        } else {
            // The short name is the upper-cased currency passed through toDisplayCurrency. The
            // full name is looked up by AppUtils.translate using the lower-cased currency.
            TextView textView3 = pieChartViewHolder.getBinding().tvPairName;
            String currency =pieChartItem.getWallet().getCurrency();
            Intrinsics.checkNotNullExpressionValue(currency, "item.wallet.currency");

            String upperCase = currency.toUpperCase();
            Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
            textView3.setText(FormatUtilsKt.toDisplayCurrency(upperCase));
            TextView textView4 = pieChartViewHolder.getBinding().tvFullName;
            String currencyName = pieChartItem.getWallet().getCurrency();
            Intrinsics.checkNotNullExpressionValue(currencyName, "item.wallet.currency");
            String lowerCase = currencyName.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            textView4.setText(
                    AppUtils.translate( this.context,lowerCase)

            );
            // tvAmount is shown again here because a recycled row may have been the other slice,
            // which hid it.
            TextView textView5 = pieChartViewHolder.getBinding().tvAmount;
            Intrinsics.checkNotNullExpressionValue(textView5, "holder.binding.tvAmount");
            ViewUtilsKt.visible(textView5);
            TextView textView6 = pieChartViewHolder.getBinding().tvAmount;
            String currency1=pieChartItem.getWallet().getCurrency();
            Intrinsics.checkNotNullExpressionValue(currency1, "item.wallet.currency");

            String upperCase1 = currency1.toUpperCase();
            Intrinsics.checkNotNullExpressionValue(upperCase1, "this as java.lang.String).toUpperCase()");
            String str=FormatUtilsKt.toDisplayCurrency(upperCase1);
            Number balance= pieChartItem.getWallet().getBalance();
            Intrinsics.checkNotNullExpressionValue(balance, "item.wallet.getBalance()");

            // Uses the currency's own amount precision from CoinInfoCache, with the last flag
            // taken from isRialCurrency. The line reads display currency, a space, then the
            // formatted balance.
            CoinInfoCache coinInfoCache =  CoinInfoCache.INSTANCE;
                   String currency2= pieChartItem.getWallet().getCurrency();
            Intrinsics.checkNotNullExpressionValue(currency2, "item.wallet.currency");
            String amountPrecision = coinInfoCache.getAmountPrecision(currency2);
            OrderFieldType typeValue= OrderFieldType.AMOUNT;
            String currency3= pieChartItem.getWallet().getCurrency();
            Intrinsics.checkNotNullExpressionValue(currency3, "item.wallet.currency");
            boolean isRialCurrency =  ViewUtilsKt.isRialCurrency(currency3);
            textView6.setText(str + " "+FormatUtilsKt.formatAmount(
                    balance.doubleValue(), amountPrecision, typeValue, isRialCurrency

            ));

        }

        // In tether mode, the balance is divided by tetherRate and formatted with usdt precision.
        // For example, a balance of 10000000 at a rate of 500000 shows as 20 plus the tether
        // label. Otherwise the balance is shown as is, with irt precision and the toman label.
        if (this.showBalances) {
            if (this.useTether) {
                pieChartViewHolder.getBinding().tvBalance.setText(FormatUtilsKt.formatAmount(
                        pieChartItem.getBalance() / this.tetherRate, CoinInfoCache.INSTANCE.getAmountPrecision("usdt"), OrderFieldType.AMOUNT, false)+ " " + this.context.getString(R.string.tether)
                );

            } else {
                          pieChartViewHolder.getBinding().tvBalance.setText(FormatUtilsKt.formatAmount(
                        pieChartItem.getBalance(), CoinInfoCache.INSTANCE.getAmountPrecision("irt"), OrderFieldType.AMOUNT, true)+ " " + this.context.getString(R.string.toman)
                );
            }
        } else {
            // Hidden values show a fixed five-asterisk mask whatever the balance.
            pieChartViewHolder.getBinding().tvBalance.setText("*****");
        }
        // The listener captures position from this bind, so it reports the index the row had when
        // it was last bound.
        pieChartViewHolder.getBinding().getRoot().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                onItemClick(PieChartAdapter.this, position, view);
            }
        });
    }

    /**
     * Inflates without attaching, since RecyclerView adds the row itself.
     */
    @Override
    public PieChartViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        PieChartRowBinding inflate = PieChartRowBinding.inflate(LayoutInflater.from(this.context), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026(context), parent, false)");
        return new PieChartViewHolder(inflate);
    }

    public final void setShowBalances(boolean show) {
        this.showBalances = show;
    }

    /**
     * Swaps in the new list and redraws every row. This also applies any settings changed through
     * the setters to rows already on screen.
     */
    public final void updateItems(ArrayList<PieChartItem> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "itemList");
        this.chartItems = arrayList;
        notifyDataSetChanged();
    }

    /**
     * Only stores the rate; rows keep their current text until rebound.
     */
    public final void setTetherRate(double rate) {
        this.tetherRate = rate;
    }

    /**
     * Only stores the flag; it takes effect on the next bind.
     */
    public final void setUseTether(boolean useTether) {
        this.useTether = useTether;
    }

    /**
     * Counts the current list, which may have been replaced by updateItems.
     */
    @Override
    public int getItemCount() {
        return this.chartItems.size();
    }
}

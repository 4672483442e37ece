/*
 * Renders a list of price alerts in a RecyclerView, one row per Alert. It also forwards taps on
 * each row's expand arrow and cancel icon to a listener given at construction. onCreateViewHolder
 * inflates an AlertRowBinding and wraps it in an AlertViewHolder. onBindViewHolder then fills the
 * row from the alert at that position, setting most views on both branches of each check so a
 * recycled row does not keep the previous alert's look. The adapter keeps the very list it was
 * given, so changes made to that list's alerts, such as their description or deleting flags,
 * appear on the next bind. The listener learns which icon was tapped from the view it receives,
 * along with the holder's adapter position.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.binding.AlertRowBinding;
import ir.dalrotor.callbacks.OnViewClickListener;
import ir.dalrotor.models.Alert;
import ir.dalrotor.utils.CoinInfoCache;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import market.nobitex.testnet.R;

public final class AlertAdapter extends RecyclerView.Adapter<AlertAdapter.AlertViewHolder> {

    /**
     * The same list object the caller passed in; positions sent to the listener index into it.
     */
    private final ArrayList<Alert> alerts;
    private final Context context;
    /**
     * Shared by both icon handlers; the constructor rejects null, so it is always set.
     */
    private OnViewClickListener clickListener;

    /**
     * Each argument is checked before being stored, so a null context, list or listener fails here
     * rather than later during binding.
     */
    public AlertAdapter(Context context, ArrayList<Alert> alerts, OnViewClickListener itemClickListener) {
       Intrinsics.checkNotNullParameter(context, "context");
       Intrinsics.checkNotNullParameter(alerts, "alerts");
       Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        this.context = context;
        this.alerts = alerts;
        this.clickListener = itemClickListener;
    }
    /**
     * Passes the arrow view itself so one listener can tell this tap from a cancel tap, plus the
     * holder's current adapter position, which RecyclerView reports as NO_POSITION (-1) while the
     * row is being removed.
     */
    private static final void onArrowClick(AlertAdapter alertAdapter, AlertViewHolder alertViewHolder, View view) {
        Intrinsics.checkNotNullParameter(alertAdapter, "this$0");
        Intrinsics.checkNotNullParameter(alertViewHolder, "$holder");
        OnViewClickListener listener = alertAdapter.getItemClickListener();
        ImageView imageView = alertViewHolder.getBinding().arrowIcon;
        Intrinsics.checkNotNullExpressionValue(imageView, "holder.binding.ivArrow");
        listener.onViewClick(imageView, alertViewHolder.getAdapterPosition());
    }

    /**
     * Same flow as onArrowClick, but hands over the cancel icon so the listener can distinguish
     * the two by the view it receives.
     */
    private static final void onCancelClick(AlertAdapter alertAdapter, AlertViewHolder alertViewHolder, View view) {
        Intrinsics.checkNotNullParameter(alertAdapter, "this$0");
        Intrinsics.checkNotNullParameter(alertViewHolder, "$holder");
        OnViewClickListener listener = alertAdapter.getItemClickListener();
        ImageView imageView = alertViewHolder.getBinding().cancelAlertIcon;
        Intrinsics.checkNotNullExpressionValue(imageView, "holder.binding.tvCancelAlert");
        listener.onViewClick(imageView, alertViewHolder.getAdapterPosition());
    }

    public final OnViewClickListener getItemClickListener() {
        return this.clickListener;
    }

    /**
     * Fills one recycled row from the alert at position: pair text, formatted price, direction
     * colors and arrow, stripe color, description state and delete progress, then wires the two
     * icon listeners.
     */
    @Override
    public void onBindViewHolder(AlertViewHolder alertViewHolder, int position) {
        Intrinsics.checkNotNullParameter(alertViewHolder, "holder");
        Object item = this.alerts.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "alerts[position]");
        Alert alert = (Alert) item;
        // Split the market symbol into base and quote currency
        if (StringsKt.endsWith(alert.getMarket(), "USDT", false)) {
            // Worked example: BTCUSDT has length 7, so characters 0 to 3 give BTC and the last 4
            // give USDT, shown as BTC / USDT. The suffix check is case-sensitive, so btcusdt
            // matches neither branch.
            TextView textView = alertViewHolder.getBinding().pair;
            String substring = alert.getMarket().substring(0, alert.getMarket().length() - 4);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
            String substring2 = alert.getMarket().substring(alert.getMarket().length() - 4, alert.getMarket().length());
            Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String…ing(startIndex, endIndex)");
            String format = String.format("%s / %s", Arrays.copyOf(new Object[]{substring, substring2}, 2));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            textView.setText(format);
        } else if (StringsKt.endsWith(alert.getMarket(), "IRT", false)) {
            TextView textView = alertViewHolder.getBinding().pair;
            String substring = alert.getMarket().substring(0, alert.getMarket().length() - 3);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
            String substring2 = alert.getMarket().substring(alert.getMarket().length() - 3, alert.getMarket().length());
            Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String…ing(startIndex, endIndex)");
            String format = String.format("%s / %s", Arrays.copyOf(new Object[]{substring, substring2}, 2));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            textView.setText(format);

        }
        // Price precision comes from CoinInfoCache keyed by the full market symbol. Only IRT
        // markets pass true as the last formatAmount argument.
        if (StringsKt.endsWith(alert.getMarket(), "IRT", false)) {
            alertViewHolder.getBinding().price.setText(FormatUtilsKt.formatAmount(alert.getPrice(), CoinInfoCache.INSTANCE.getPricePrecision(alert.getMarket()), OrderFieldType.PRICE, true));
        } else {
            alertViewHolder.getBinding().price.setText(FormatUtilsKt.formatAmount(alert.getPrice(), CoinInfoCache.INSTANCE.getPricePrecision(alert.getMarket()), OrderFieldType.PRICE, false));
        }
        // Colors are resolved from the adapter's context on every bind, so they follow that
        // context's theme.
        int green = ContextCompat.getColor(this.context, R.color.new_green);
        int red = ContextCompat.getColor(this.context, R.color.new_red);
        int buyBackground = ContextCompat.getColor(this.context, R.color.colorFilledBuy);

        int sellBackground = ContextCompat.getColor(this.context, R.color.colorFilledSell);

        // Only the exact string + takes the higher branch. Any other direction, including null, is
        // treated as lower, since areEqual tolerates null.
        if (Intrinsics.areEqual(alert.getDirection(), "+")) {
            alertViewHolder.getBinding().changeText.setTextColor(green);
            alertViewHolder.getBinding().changeText.setText(this.context.getString(R.string.higher_from));
            alertViewHolder.getBinding().directionIcon.setImageResource(R.drawable.ic_arrow_new);
            alertViewHolder.getBinding().directionIcon.setColorFilter(green);
            // Both directions use the same arrow drawable. Rotating it 180 degrees here flips it,
            // and the explicit reset to 0 below matters because a recycled view keeps its last
            // rotation.
            alertViewHolder.getBinding().directionIcon.setRotation(180.0f);
            alertViewHolder.getBinding().marketStatus.setBackgroundTintList(ColorStateList.valueOf(buyBackground));
        } else {
            alertViewHolder.getBinding().changeText.setTextColor(red);
            alertViewHolder.getBinding().changeText.setText(this.context.getString(R.string.lower_from));
            alertViewHolder.getBinding().directionIcon.setImageResource(R.drawable.ic_arrow_new);
            alertViewHolder.getBinding().directionIcon.setColorFilter(red);
            alertViewHolder.getBinding().directionIcon.setRotation(0.0f);
            alertViewHolder.getBinding().marketStatus.setBackgroundTintList(ColorStateList.valueOf(sellBackground));
        }
        // Zebra striping by position: rows 0, 2, 4 use the neutral_button theme attribute color,
        // while odd rows get 0, which is fully transparent. Stripes shift only when rows are
        // rebound after inserts or removals.
        if (position % 2 == 0) {
            alertViewHolder.getBinding().getRoot().setBackgroundColor(ViewUtilsKt.getColorFromAttr(this.context, R.attr.neutral_button, null, false, 6, null));
        } else {
            alertViewHolder.getBinding().getRoot().setBackgroundColor(0);
        }
        alertViewHolder.getBinding().description.setText(alert.getDescription());

        // A description that is null, empty, or none in any letter case counts as absent. In that
        // case the expand arrow is removed and the spacer is shown in its place.
        if (alert.getDescription() == null || alert.getDescription().length() == 0 || StringsKt.equals(alert.getDescription(), "none", true)) {

            ImageView imageView = alertViewHolder.getBinding().arrowIcon;
            Intrinsics.checkNotNullExpressionValue(imageView, "holder.binding.ivArrow");
            ViewUtilsKt.gone(imageView);
            View view = alertViewHolder.getBinding().spacer;
            Intrinsics.checkNotNullExpressionValue(view, "holder.binding.space");
            ViewUtilsKt.visible(view);
        } else {
            ImageView imageView = alertViewHolder.getBinding().arrowIcon;
            Intrinsics.checkNotNullExpressionValue(imageView, "holder.binding.ivArrow");
            ViewUtilsKt.visible(imageView);
            View view = alertViewHolder.getBinding().spacer;
            Intrinsics.checkNotNullExpressionValue(view, "holder.binding.space");
            ViewUtilsKt.gone(view);
        }

        // getShowDescriotion is the per-alert expanded flag. When it is off, the description is
        // gone and the arrow points down; when on, the description is shown and the arrow points
        // up.
        if (!alert.getShowDescriotion()) {
            TextView textView = alertViewHolder.getBinding().description;
            Intrinsics.checkNotNullExpressionValue(textView, "holder.binding.tvDescription");
            ViewUtilsKt.gone(textView);
            alertViewHolder.getBinding().arrowIcon.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24);
        } else {
            TextView textView = alertViewHolder.getBinding().description;
            Intrinsics.checkNotNullExpressionValue(textView, "holder.binding.tvDescription");
            ViewUtilsKt.visible(textView);
            alertViewHolder.getBinding().arrowIcon.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
        }
        // While an alert is deleting, the cancel icon is made invisible rather than gone, so it
        // keeps its space in the layout while the progress bar is shown.
        if (alert.isDeleting()) {
            ImageView imageView2 = alertViewHolder.getBinding().cancelAlertIcon;
            Intrinsics.checkNotNullExpressionValue(imageView2, "holder.binding.tvCancelAlert");
            ViewUtilsKt.invisible(imageView2);
            ProgressBar progressBar = alertViewHolder.getBinding().deleteProgress;
            Intrinsics.checkNotNullExpressionValue(progressBar, "holder.binding.pbDelete");
            ViewUtilsKt.visible(progressBar);
        } else {
            ImageView imageView2 = alertViewHolder.getBinding().cancelAlertIcon;
            Intrinsics.checkNotNullExpressionValue(imageView2, "holder.binding.tvCancelAlert");
            ViewUtilsKt.visible(imageView2);
            ProgressBar progressBar2 = alertViewHolder.getBinding().deleteProgress;
            Intrinsics.checkNotNullExpressionValue(progressBar2, "holder.binding.pbDelete");
            ViewUtilsKt.gone(progressBar2);
        }

        // Listeners are set again on every bind and capture the holder, not the position. The
        // position is therefore read at tap time and reflects any later moves.
        alertViewHolder.getBinding().arrowIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AlertAdapter.onArrowClick(AlertAdapter.this, alertViewHolder, view);
            }
        });
        alertViewHolder.getBinding().cancelAlertIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AlertAdapter.onCancelClick(AlertAdapter.this, alertViewHolder, view);
            }
        });
    }

    /**
     * Uses attachToRoot false because RecyclerView attaches the row itself. viewType is ignored
     * since every row uses the same layout.
     */
    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        AlertRowBinding inflate = AlertRowBinding.inflate(LayoutInflater.from(this.context), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026(context), parent, false)");
        return new AlertViewHolder(inflate);
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter. It only carries the binding
     * that onBindViewHolder fills.
     */
    public final class AlertViewHolder extends RecyclerView.ViewHolder {
        private final AlertRowBinding binding;

        public AlertViewHolder(AlertRowBinding alertRowBinding) {
            super(alertRowBinding.getRoot());
            Intrinsics.checkNotNullParameter(alertRowBinding, "binding");

            this.binding = alertRowBinding;
        }

        public final AlertRowBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Reads the live list size each time RecyclerView asks.
     */
    @Override
    public int getItemCount() {
        return this.alerts.size();
    }
}

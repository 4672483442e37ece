/*
 * Shows open orders, each row being a single order or an OCO pair, and cancels them either one at
 * a time or all at once. setItems copies a new list in, and onBindViewHolder draws each row from
 * its first order, adding a stop-price block for OCO and stop orders. The cancel button only
 * reports the row to the ItemClickListener, and removeOrder takes the row out afterwards.
 * cancelAllOrders sends one cancel per row and counts the answers in totalCount, completedCount
 * and successCount, which the response callbacks share. When the last answer arrives, the
 * CancelCallback is dismissed, wallets are refreshed, the list is redrawn and onResult tells
 * whether every cancel succeeded.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import ir.dalrotor.App;
import ir.dalrotor.AppUtils;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.api.ResponseListener;
import ir.dalrotor.binding.OpenOrderRowBinding;
import ir.dalrotor.models.OpenOrder;
import ir.dalrotor.models.OpenOrderType;
import ir.dalrotor.models.Order;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import market.nobitex.testnet.R;

public final class OpenOrderAdapter extends RecyclerView.Adapter<OpenOrderAdapter.OpenOrderViewHolder> {

    private final Context context;
    /**
     * Holds the subscription made by cancelAllOrders; each call adds one more.
     */
    private final CompositeDisposable disposables;
    private final CancelCallback callback;
    /**
     * setItems replaces this list, while removeOrder and successful cancels change it in place.
     */
    private List<OpenOrderType> orders;
    private ItemClickListener listener;
    /**
     * These are batch counters. totalCount is the row count when cancelAllOrders starts,
     * completedCount counts every answer whether success or error, and successCount counts only
     * successful ones. A batch ends when completedCount reaches totalCount.
     */
    private int totalCount;
    private int completedCount;
    private int successCount;

    public OpenOrderAdapter(Context context, CancelCallback orderItem) {
        this.context = context;
        this.callback = orderItem;
        this.orders = new ArrayList<>();
        this.disposables = new CompositeDisposable();
    }

    /**
     * Sends a cancel for the row's first order, which is the first leg for an OCO pair. The row is
     * looked up with indexOf each time an answer arrives, because earlier removals may have moved
     * it. Example: with three rows where two succeed and one errors, the third answer makes
     * completedCount 3 while successCount is 2, so onResult gets false.
     */
    private static final void cancelOrder(OpenOrderAdapter adapter, OpenOrderType currentOrder) {
        firstOrderOf(currentOrder).cancel(new ResponseListener() {
            @Override
            public void onResponse(ApiResponse res) {
                // The answer is counted before anything else, so an unsuccessful answer still
                // moves the batch towards its end.
                adapter.completedCount++;
                int orderPosition = adapter.orders.indexOf(currentOrder);
                // An answer that is not a success leaves the row in place and counts only as
                // completed.
                if (res.isSuccess()) {
                    adapter.successCount++;
                    if (orderPosition < adapter.orders.size() && orderPosition != -1) {
                        // The removal is announced at once so later positions stay in step;
                        // notifyDataSetChanged redraws the list once the last answer arrives.
                        adapter.orders.remove(orderPosition);
                        adapter.notifyItemRemoved(orderPosition);
                    } else {
                        // A successful answer whose row is already gone only dismisses the
                        // callback.
                        adapter.callback.onDismiss();
                    }
                }

                // all cancel requests have been answered
                if (adapter.completedCount == adapter.totalCount) {
                    adapter.callback.onDismiss();
                    App.getInstance().getRepository().refreshWallets();
                    adapter.notifyDataSetChanged();

                    // The result is true, and the cancelled count is logged, only when every
                    // request in the batch succeeded.
                    if (adapter.successCount == adapter.totalCount) {
                        adapter.callback.onResult(true);
                        App.getInstance().getAnalytics().logOrdersCanceled(adapter.totalCount);
                    } else {
                        adapter.callback.onResult(false);
                    }
                }
            }

            @Override
            public void onError(String error) {
                // A failed request still counts as completed, so the batch can finish.
                adapter.completedCount++;

                int orderPosition = adapter.orders.indexOf(currentOrder);
                if (orderPosition != -1 && orderPosition < adapter.orders.size()) {
                    // Clearing the canceling flag and redrawing the row re-enables its cancel
                    // button, because onBindViewHolder enables the button whenever the order is
                    // not canceling.
                    firstOrderOf(adapter.orders.get(orderPosition)).setCanceling(false);
                    adapter.notifyItemChanged(orderPosition);
                }

                // A batch that ends on an error always reports false, since at least this request
                // failed.
                if (adapter.completedCount == adapter.totalCount) {
                    adapter.callback.onDismiss();
                    App.getInstance().getRepository().refreshWallets();
                    adapter.notifyDataSetChanged();
                    adapter.callback.onResult(false);
                }
            }
        });
    }


    /**
     * Receives the row and its bound position when that row's cancel button is tapped.
     */
    public interface ItemClickListener {
        void onItemClick(OpenOrderType order, int position);
    }

    /**
     * cancel does nothing by default and is called after removeOrder. onDismiss is called when a
     * batch ends and also when a successful answer finds its row already removed. onResult carries
     * whether all cancels in the batch succeeded.
     */
    public interface CancelCallback {
        default void cancel() {
        }

        void onDismiss();

        void onResult(boolean cancelled);
    }


    public final class OpenOrderViewHolder extends RecyclerView.ViewHolder {
        private final OpenOrderRowBinding binding;

        public OpenOrderViewHolder(OpenOrderRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final OpenOrderRowBinding getBinding() {
            return binding;
        }
    }

    /**
     * Matches the type case-insensitively, so "limit" and "LIMIT" both give the limit label; any
     * other value gives the not-specified text.
     */
    private String getOrderTypeLabel(String type) {
        if (StringsKt.equals(type, "Limit", true)) {
            String string = context.getResources().getString(R.string.order_details_price_limit);
            return string;
        } else if (StringsKt.equals(type, "Market", true)) {
            String string = context.getResources().getString(R.string.order_details_price_market2);
            return string;
        } else if (StringsKt.equals(type, "StopMarket", true)) {
            String string = context.getResources().getString(R.string.order_market_stop);
            return string;
        } else if (StringsKt.equals(type, "StopLimit", true)) {
            String string = context.getResources().getString(R.string.order_limit_stop);
            return string;
        } else {
            String string = context.getString(R.string.not_specified);
            return string;
        }
    }

    public final void cancelAllOrders() {
        // The counters are reset before any request goes out, so answers are compared against this
        // batch's total. fromIterable passes each row to cancelOrder in list order. An empty list
        // sends nothing, and then no callback method is ever called.
        this.totalCount = orders.size();
        this.completedCount = 0;
        this.successCount = 0;
        this.disposables.add(Observable.fromIterable(orders).subscribe(order -> cancelOrder(this, order)));
    }

    private static final void notifyItemClicked(OpenOrderAdapter adapter, OpenOrderType order, int position, View view) {
        // The listener must be set through setOnItemClickListener before any cancel button is
        // tapped.
        adapter.listener.onItemClick(order, position);
    }

    public final List<OpenOrderType> getItems() {
        // Returns the adapter's own list, so changes made through it bypass the notify calls.
        return this.orders;
    }


    @Override
    public void onBindViewHolder(OpenOrderViewHolder holder, int position) {
        OpenOrderType row = orders.get(position);
        OpenOrder order = firstOrderOf(row);

        // Joins the translated side and the type label with one space between them.
        String sideAndTypeText = String.format("%s %s", Arrays.copyOf(new Object[]{AppUtils.translate(context, order.getSide()), getOrderTypeLabel(order.getType())}, 2));
        holder.getBinding().openOrderSideAndType.setText(sideAndTypeText);

        // The stop block shows for OCO pairs and for both kinds of stop order. Every other row
        // hides it with GONE, so it takes no space, and both branches set the visibility because
        // holders are recycled.
        if (row instanceof OpenOrderType.OcoOrder || StringsKt.equals(order.getType(), "StopMarket", true) || StringsKt.equals(order.getType(), "StopLimit", true)) {
            LinearLayout linearLayout = holder.getBinding().stopLayout;
            ViewUtilsKt.setVisible(linearLayout);
            // USDT-quoted orders are labelled in tether, and every other quote currency in toman.
            if (StringsKt.equals(order.getDst(), "USDT", true)) {
                holder.getBinding().tvCurrencyStop.setText(context.getString(R.string.tether));
            } else {
                holder.getBinding().tvCurrencyStop.setText(context.getString(R.string.toman));
            }
            // For an OCO pair the stop price comes from its stop-limit leg, which may not be the
            // first order used for the rest of the row.
            holder.getBinding().openOrderStopPrice.setText(stopLegOf(row).getStopPriceDisplay());
        } else {
            LinearLayout linearLayout = holder.getBinding().stopLayout;
            ViewUtilsKt.setGone(linearLayout);

        }

        String sideLowerCase = order.getSide();
        String lowerCase = sideLowerCase.toLowerCase();
        // Only a lower-cased side equal to Order.SIDES.sell draws the red flag and red colours;
        // every other side draws blue-green.
        if (Intrinsics.areEqual(lowerCase, Order.SIDES.sell)) {
            holder.getBinding().openOrderSideAndType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_flag_red, 0, 0, 0);
            holder.getBinding().openOrderMatchedPercentage.setTextColor(context.getResources().getColor(R.color.colorRedText));
            holder.getBinding().openOrderMatchedProgress.getProgressDrawable().setTint(context.getResources().getColor(R.color.colorRedText));
            holder.getBinding().backgroundProgressbar.getProgressDrawable().setTint(context.getResources().getColor(R.color.colorRedBackground));
        } else {
            holder.getBinding().openOrderSideAndType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_flag_blue_green, 0, 0, 0);
            holder.getBinding().openOrderMatchedPercentage.setTextColor(context.getResources().getColor(R.color.colorBlueText));
            holder.getBinding().openOrderMatchedProgress.getProgressDrawable().setTint(context.getResources().getColor(R.color.colorBlueText));
            holder.getBinding().backgroundProgressbar.getProgressDrawable().setTint(context.getResources().getColor(R.color.colorGreenBlueBackground));
        }

        TextView textView = holder.getBinding().openOrderSrcFullName;
        Context context2 = context;
        String src = order.getSrc();
        String lowerCase2 = src.toLowerCase(Locale.ROOT);
        textView.setText(AppUtils.translate(context2, lowerCase2));
        TextView textView2 = holder.getBinding().openOrderDstFullName;
        String dstCurrency = String.format(" / %s", Arrays.copyOf(new Object[]{AppUtils.translate(context, order.getDst().toLowerCase(Locale.ROOT))}, 1));
        textView2.setText(dstCurrency);
        TextView textView3 = holder.getBinding().openOrderMarketPair;
        // Shows the pair in upper case, e.g. src "btc" and dst "usdt" give "BTC / USDT".
        String pairCurrency = String.format("%s / %s", Arrays.copyOf(new Object[]{order.getSrc().toUpperCase(), order.getDst().toUpperCase()}, 2));
        textView3.setText(pairCurrency);

        ImageView imageView = holder.getBinding().ivIconSrc;
        // Icons are fetched by the source and destination codes as they stand, with no case
        // change.
        ViewUtilsKt.loadImageUrl(imageView, "https://cdn.exchange.example/crypto/" + order.getSrc() + ".png", holder.getBinding().ivIconSrc.getContext());
        ImageView imageView2 = holder.getBinding().ivIconDst;
        ViewUtilsKt.loadImageUrl(imageView2, "https://cdn.exchange.example/crypto/" + order.getDst() + ".png", holder.getBinding().ivIconDst.getContext());
        holder.getBinding().openOrderDate.setText(AppUtils.formatDate(order.getDate(), true, true, false));
        // One matched percentage drives both the bar and the text, e.g. 40 sets the bar's progress
        // to 40 and prints "40%".
        holder.getBinding().openOrderMatchedProgress.setProgress(order.getMatchedPercentage());
        TextView textView4 = holder.getBinding().openOrderMatchedPercentage;
        String matchedPercentageText = String.format("%d%%", Arrays.copyOf(new Object[]{Integer.valueOf(order.getMatchedPercentage())}, 1));
        textView4.setText(matchedPercentageText);
        holder.getBinding().openOrderMatchedAmount.setText(order.getMatchedDisplay());
        TextView textView5 = holder.getBinding().openOrderAmount;
        String amountText = String.format(" / %s", Arrays.copyOf(new Object[]{order.getAmountDisplay()}, 1));
        textView5.setText(amountText);
        holder.getBinding().openOrderPrice.setText(order.getPriceDisplay());
        // The row and position are captured at bind time. removeOrder's range notification rebinds
        // the later rows so their captured positions follow a removal.
        holder.getBinding().openOrderCancelBtn.setOnClickListener(view -> notifyItemClicked(this, row, position, view));
        if (StringsKt.equals(order.getDst(), "USDT", true)) {
            holder.getBinding().tvCurrency.setText(context.getString(R.string.tether));
        } else {
            holder.getBinding().tvCurrency.setText(context.getString(R.string.toman));
        }
        TextView textView6 = holder.getBinding().tvSrcCurrency;
        String src2 = order.getSrc();
        String upperCase = src2.toUpperCase(Locale.ROOT);
        textView6.setText(upperCase);
        // Both states are set so a recycled holder does not keep a disabled button from another
        // order.
        if (order.isCanceling()) {
            holder.getBinding().openOrderCancelBtn.setEnabled(false);
        } else {
            holder.getBinding().openOrderCancelBtn.setEnabled(true);
        }
    }

    @Override
    public OpenOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OpenOrderRowBinding binding = OpenOrderRowBinding.inflate(LayoutInflater.from(context), parent, false);
        return new OpenOrderViewHolder(binding);
    }

    /**
     * The list is shortened only when the position is in range, but the removal is announced
     * either way. notifyItemRangeChanged rebinds the rows after it so their click handlers capture
     * their new positions; e.g. after removing row 1, the old row 2 is rebound with position 1.
     */
    public final void removeOrder(int position) {
        if (position < orders.size()) {
            orders.remove(position);
        }
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, orders.size());
        callback.cancel();
    }

    public final void setItems(List<? extends OpenOrderType> orders) {
        // Copies the given list so later changes to the caller's list do not reach the adapter,
        // then redraws every row.
        this.orders = new ArrayList<>(orders);
        notifyDataSetChanged();
    }


    public final void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return orders.size();
    }

    /** The order a row stands for: its only order, or the first leg of an OCO pair. */
    private static OpenOrder firstOrderOf(OpenOrderType row) {
        // Any row that is not an OcoOrder is cast to NormalOrder, so these two are the only kinds
        // a row may be.
        return row instanceof OpenOrderType.OcoOrder ? ((OpenOrderType.OcoOrder) row).getFirstOrder() : ((OpenOrderType.NormalOrder) row).getFirstOrder();
    }

    /** The leg whose stop price a row shows: the stop-limit leg of an OCO pair, else the order. */
    private static OpenOrder stopLegOf(OpenOrderType row) {
        if (row instanceof OpenOrderType.OcoOrder) {
            OpenOrderType.OcoOrder oco = (OpenOrderType.OcoOrder) row;
            // The first leg is chosen when its type is StopLimit in any letter case; otherwise the
            // second leg is returned without checking its type.
            return StringsKt.equals(oco.getFirstOrder().getType(), "StopLimit", true) ? oco.getFirstOrder() : oco.getSecondOrder();
        }
        return firstOrderOf(row);
    }
}

/*
 * Shows order history as RecyclerView rows built from OrderHistoryRowBinding and opens a detail
 * screen when a row is tapped. onBindViewHolder fills the side badge, currency pair, date, average
 * price, type label, filled amount and amount for the order at that position. getOrderTypeLabel
 * maps the raw order type to a localized string. Each OrderViewHolder registers itself once as its
 * row's click listener. On a tap, it serializes the order at its layout position to JSON with Gson
 * and starts OrderDetailActivity with an ORDER item kind.
 */
package ir.dalrotor.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import ir.dalrotor.AppUtils;
import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.activities.OrderDetailActivity;
import ir.dalrotor.binding.OrderHistoryRowBinding;
import ir.dalrotor.models.Order;
import ir.dalrotor.navigation.ItemKind;
import ir.dalrotor.utils.CoinInfoCache;

import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import market.nobitex.testnet.R;

public final class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {

    private final Context context;
    /**
     * The list given to the constructor, read by both binding and the click handler.
     */
    private final List<Order> orders;

    public OrderAdapter(Context context, List<? extends Order> list) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "orders");
        this.context = context;
        // The cast widens List<? extends Order> to List<Order> and makes no copy. The adapter only
        // reads from it.
        this.orders = (List<Order>) list;
    }

    /**
     * Matches the type case-insensitively against Limit, Market, StopMarket and StopLimit, each
     * mapped to its string resource. Anything else, for example an empty string, falls back to
     * not_specified.
     */
    private final String getOrderTypeLabel(String type) {
        if (StringsKt.equals(type, "Limit", true)) {
            String string = this.context.getResources().getString(R.string.order_details_price_limit);
            Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr\u2026rder_details_price_limit)");
            return string;
        }
        boolean isMarket = StringsKt.equals(type, "Market", true);
        if (isMarket) {
            String string2 = this.context.getResources().getString(R.string.order_details_price_market2);
            Intrinsics.checkNotNullExpressionValue(string2, "context.resources.getStr\u2026er_details_price_market2)");
            return string2;
        }
        boolean isStopMarket = StringsKt.equals(type, "StopMarket", true);
        if (isStopMarket) {
            String string3 = this.context.getResources().getString(R.string.order_market_stop);
            Intrinsics.checkNotNullExpressionValue(string3, "context.resources.getStr\u2026string.order_market_stop)");
            return string3;
        }
        if (StringsKt.equals(type, "StopLimit", true)) {
            String string4 = this.context.getResources().getString(R.string.order_limit_stop);
            Intrinsics.checkNotNullExpressionValue(string4, "context.resources.getStr\u2026.string.order_limit_stop)");
            return string4;
        }
        String string5 = this.context.getString(R.string.not_specified);
        Intrinsics.checkNotNullExpressionValue(string5, "context.getString(R.string.not_specified)");
        return string5;
    }

    @Override
    public void onBindViewHolder(OrderViewHolder orderViewHolder, int position) {
        Intrinsics.checkNotNullParameter(orderViewHolder, "holder");
        Order order = this.orders.get(position);

        // Shows just the first character of the side, so a side of sell shows s. The badge color
        // is chosen by isSell, not by this text.
        orderViewHolder.getBinding().side.setText(order.getSide().substring(0, 1));
        if (order.isSell()) {
            orderViewHolder.getBinding().side.setBackgroundResource(R.color.colorRed);
        } else {
            orderViewHolder.getBinding().side.setBackgroundResource(R.color.colorSuccess);
        }
        TextView textView = orderViewHolder.getBinding().srcCurrency;

        // A null source leaves the cell empty. Otherwise the text is upper-cased with Locale.ROOT
        // so the result does not depend on the device language's case rules.
        String src = order.getSrc();
        if(src==null) {
            textView.setText( "");
        }else {
            String src1=order.getSrc();
            Intrinsics.checkNotNullExpressionValue(src1, "order.src");
            textView.setText(src1.toUpperCase(Locale.ROOT));
        }

        // The destination cell carries the separator, so the two cells read as BTC / USDT. With no
        // destination, neither the separator nor a name is shown.
        TextView textView2 = orderViewHolder.getBinding().dstCurrency;
        if(order.getDst()!=null) {
            String dst2=order.getDst();
            Intrinsics.checkNotNullExpressionValue(dst2, "order.dst");

            String upperCase =
                    dst2.toUpperCase(Locale.ROOT);
            textView2.setText( " / " + upperCase );
        }else {
            textView2.setText( "" );
        }
        orderViewHolder.getBinding().date.setText(AppUtils.formatDate(order.getDate(), true, true, false));
        TextView textView3 = orderViewHolder.getBinding().avgPrice;
        textView3.setText(order.getAveragePriceDisplay(false));
        TextView textView4 = orderViewHolder.getBinding().type;
        String type1=order.getType();
        Intrinsics.checkNotNullExpressionValue(type1, "order.type");
        // The type is checked non-null first, then turned into its label.
        textView4.setText(getOrderTypeLabel(type1));
        TextView textView5 = orderViewHolder.getBinding().filled;

        Number matchedAmount=order.getMatchedAmount();
        Intrinsics.checkNotNullExpressionValue(matchedAmount, "order.matchedAmount");
        // Builds the key for the precision lookup by joining source and destination, with a rls
        // destination looked up as irt. So btc with rls gives btcirt, and btc with usdt gives
        // btcusdt.
        String dst=order.getDst();
        String market=Intrinsics.stringPlus(order.getSrc() ,"rls".equals(dst) ? "irt": order.getDst())  ;

        // The filled amount always passes false as the last flag, even for rial markets, unlike
        // the flag choice made in the other adapters.
        textView5.setText(FormatUtilsKt.formatAmount(matchedAmount.doubleValue(),
                CoinInfoCache.INSTANCE.getMarketAmountPrecision(market)
                , OrderFieldType.AMOUNT, false));


        // The amount text comes preformatted from the order itself.
        orderViewHolder.getBinding().amount.setText(order.getAmountDisplay(Boolean.FALSE));
    }

    /**
     * Inflates with attachToRoot false because RecyclerView adds the row itself. viewType is
     * unused since all rows share one layout.
     */
    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        OrderHistoryRowBinding inflate = OrderHistoryRowBinding.inflate(LayoutInflater.from(this.context), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026(context), parent, false)");
        return new OrderViewHolder(inflate);
    }

    /**
     * Row count follows the list given at construction.
     */
    @Override
    public int getItemCount() {
        return this.orders.size();
    }

    /**
     * Each holder is its own row click listener, set once in the constructor instead of on every
     * bind.
     */
    public final class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final OrderHistoryRowBinding binding;

        public OrderViewHolder(OrderHistoryRowBinding orderHistoryRowBinding) {
            super(orderHistoryRowBinding.getRoot());
            Intrinsics.checkNotNullParameter(orderHistoryRowBinding, "binding");

            this.binding = orderHistoryRowBinding;
            orderHistoryRowBinding.getRoot().setOnClickListener(this);
        }

        public final OrderHistoryRowBinding getBinding() {
            return this.binding;
        }

        /**
         * Reads the order at the holder's layout position at tap time, so no rebinding is needed
         * when rows move. The order goes to the detail screen as a JSON string under the order
         * extra, and the type extra marks it as an ORDER item.
         */
        @Override
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            int layoutPosition = getLayoutPosition();
            Order order = OrderAdapter.this.orders.get(layoutPosition);
            Intent intent = new Intent(OrderAdapter.this.context, (Class<?>) OrderDetailActivity.class);
            intent.putExtra("order", new Gson().toJson(order));
            intent.putExtra("type", ItemKind.ORDER);
            OrderAdapter.this.context.startActivity(intent);
        }
    }
}

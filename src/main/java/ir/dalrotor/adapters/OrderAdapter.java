package ir.dalrotor.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import g.i.e.f_2;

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

import k.e0.d.l_2;
import k.k0.j_2;

import market.nobitex.testnet.R;

/**
 * Lists orders. Tapping a row opens OrderDetailActivity for that order.
 */
public final class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {

    private final Context context;
    private final List<Order> orders;

    /**
     * Keeps the given list without copying it. The adapter only ever reads from it.
     */
    public OrderAdapter(Context context, List<? extends Order> list) {
        l_2.g(context, "context");
        l_2.g(list, "orders");
        this.context = context;
        this.orders = (List<Order>) list;
    }

    /**
     * Maps the order type string to a label. Any type other than the four handled here shows
     * not_specified instead of the raw value.
     */
    private final String getOrderTypeLabel(String str) {
        if (j_2.p(str, "Limit", true)) {
            String string = this.context.getResources().getString(R.string.order_details_price_limit);
            l_2.f(string, "context.resources.getStr\u2026rder_details_price_limit)");
            return string;
        }
        boolean isMarket = j_2.p(str, "Market", true);
        if (isMarket) {
            String string2 = this.context.getResources().getString(R.string.order_details_price_market2);
            l_2.f(string2, "context.resources.getStr\u2026er_details_price_market2)");
            return string2;
        }
        boolean isStopMarket = j_2.p(str, "StopMarket", true);
        if (isStopMarket) {
            String string3 = this.context.getResources().getString(R.string.order_market_stop);
            l_2.f(string3, "context.resources.getStr\u2026string.order_market_stop)");
            return string3;
        }
        if (j_2.p(str, "StopLimit", true)) {
            String string4 = this.context.getResources().getString(R.string.order_limit_stop);
            l_2.f(string4, "context.resources.getStr\u2026.string.order_limit_stop)");
            return string4;
        }
        String string5 = this.context.getString(R.string.not_specified);
        l_2.f(string5, "context.getString(R.string.not_specified)");
        return string5;
    }

    @Override
    public void onBindViewHolder(OrderViewHolder orderViewHolder, int position) {
        l_2.g(orderViewHolder, "holder");
        Order order = this.orders.get(position);

        // Side must be non-empty, because only its first character is shown. The background is red
        // for sell orders and the success colour otherwise.
        orderViewHolder.getBinding().sideText.setText(order.getSide().substring(0, 1));
        if (order.isSell()) {
            orderViewHolder.getBinding().sideText.setBackgroundResource(R.color.colorRed);
        } else {
            orderViewHolder.getBinding().sideText.setBackgroundResource(R.color.colorSuccess);
        }
        TextView textView = orderViewHolder.getBinding().srcCurrencyText;

        String src = order.getSrc();
        // A null src leaves the currency blank.
        if(src==null) {
            textView.setText( "");
        }else {
            String src1=order.getSrc();
            l_2.f(src1, "order.src");
            textView.setText(src1.toUpperCase(Locale.ROOT));
        }

        TextView textView2 = orderViewHolder.getBinding().dstCurrencyText;
        if(order.getDst()!=null) {
            String dst2=order.getDst();
            l_2.f(dst2, "order.dst");

            String upperCase =
                    dst2.toUpperCase(Locale.ROOT);
            // The " / " prefix joins dst to the src text, giving for example "BTC / USDT". A null
            // dst shows nothing.
            textView2.setText( " / " + upperCase );
        }else {
            textView2.setText( "" );
        }
        orderViewHolder.getBinding().dateText.setText(AppUtils.formatDate(order.getDate(), true, true, false));
        TextView textView3 = orderViewHolder.getBinding().avgPriceText;
        textView3.setText(order.getAveragePriceDisplay(false));
        TextView textView4 = orderViewHolder.getBinding().typeText;
        String type1=order.getType();
        l_2.f(type1, "order.type");
        textView4.setText(getOrderTypeLabel(type1));
        TextView textView5 = orderViewHolder.getBinding().filledText;

        Number matchedAmount=order.getMatchedAmount();
        l_2.f(matchedAmount, "order.matchedAmount");
        String dst=order.getDst();
        // A dst of "rls" is looked up as "irt" when building the key for amount precision.
        String market=l_2.m(order.getSrc() ,dst.equals("rls") ? "irt": order.getDst())  ;

        textView5.setText(FormatUtilsKt.formatAmount(matchedAmount.doubleValue(),
                CoinInfoCache.INSTANCE.getMarketAmountPrecision(market)
                , OrderFieldType.AMOUNT, false));


        orderViewHolder.getBinding().amountText.setText(order.getAmountDisplay(Boolean.FALSE));
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        l_2.g(viewGroup, "parent");
        OrderHistoryRowBinding inflate = OrderHistoryRowBinding.inflate(LayoutInflater.from(this.context), viewGroup, false);
        l_2.f(inflate, "inflate(LayoutInflater.f\u2026(context), parent, false)");
        return new OrderViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.orders.size();
    }

    public final class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final OrderHistoryRowBinding binding;

        public OrderViewHolder(OrderHistoryRowBinding orderHistoryRowBinding) {
            super(orderHistoryRowBinding.getRoot());
            l_2.g(orderHistoryRowBinding, "binding");

            this.binding = orderHistoryRowBinding;
            // The click listener is set once, when the holder is created. The order is resolved by
            // position only when the row is tapped.
            orderHistoryRowBinding.getRoot().setOnClickListener(this);
        }

        public final OrderHistoryRowBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            l_2.g(view, "view");
            // The layout position is read at tap time, so it matches the row as currently laid
            // out, not as first bound.
            int layoutPosition = getLayoutPosition();
            Order order = OrderAdapter.this.orders.get(layoutPosition);
            Intent intent = new Intent(OrderAdapter.this.context, (Class<?>) OrderDetailActivity.class);
            // The order travels as the "order" extra, with ItemKind.ORDER under "type".
            intent.putExtra("order", new f_2().t(order));
            intent.putExtra("type", ItemKind.ORDER);
            OrderAdapter.this.context.startActivity(intent);
        }
    }
}

/*
 * Fills a read-only detail screen for either an order or a trade, chosen by the ItemKind in the
 * "type" extra. onCreate decodes the matching JSON string extra with the app's Gson, stores it
 * through setOrder or setTrade, and then writes its fields into the inflated binding, hiding the
 * rows a trade lacks. Each branch must set side and statusColor before the shared tail of
 * onCreate, which writes the localized side and colours it red for a sell and with the success
 * colour otherwise.
 */
package ir.dalrotor.activities;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import ir.dalrotor.App;
import ir.dalrotor.AppUtils;
import ir.dalrotor.binding.OrderDetailBinding;
import ir.dalrotor.models.Order;
import ir.dalrotor.models.UserTrade;
import ir.dalrotor.navigation.ItemKind;
import ir.dalrotor.result.BaseActivity;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import market.nobitex.testnet.R;

public final class OrderDetailActivity extends BaseActivity<OrderDetailBinding> {
    /**
     * Colour value resolved in onCreate and applied only to the side text at the end of onCreate.
     */
    private int statusColor;
    /**
     * Read from the "type" extra. ORDER selects the order branch, and any other value selects the
     * trade branch, including null when the extra is missing.
     */
    private ItemKind detailType;
    /**
     * Localized side label shared by both branches. getSide2 throws if it is read before onCreate
     * sets it.
     */
    public String side;

    public Order order;

    public UserTrade trade;


    /**
     * Throws UninitializedPropertyAccessException until setOrder has run, so only the order branch
     * of onCreate may call it.
     */
    public final Order getOrder() {
        Order current = this.order;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("order");
        }

        return current;
    }

    /**
     * Rejects null with an exception, so a null order can never be stored.
     */
    public final void setOrder(Order order) {
        Intrinsics.checkNotNullParameter(order, "<set-?>");
        this.order = order;
    }

    /**
     * Throws UninitializedPropertyAccessException unless setTrade has run, which happens only on
     * the trade branch.
     */
    public final UserTrade getTrade() {
        UserTrade current = this.trade;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trade");
        }

        return current;
    }

    public final void setTrade(UserTrade trade) {
        Intrinsics.checkNotNullParameter(trade, "<set-?>");
        this.trade = trade;
    }

    public final String getSide2() {
        String current = this.side;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("side");
        }

        return current;
    }

    public final void setSide(String side) {
        Intrinsics.checkNotNullParameter(side, "<set-?>");
        this.side = side;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.detailType = (ItemKind) this.getIntent().getSerializableExtra("type");
        ItemKind kind = detailType;
        if (kind == ItemKind.ORDER) {
            // The "order" string extra is passed to fromJson and the result is cast to Order. A null
            // result fails checkNotNullExpressionValue with a NullPointerException.
            Object parsedOrder = App.getInstance().createGson().fromJson(this.getIntent().getStringExtra("order"), Order.class);
            Intrinsics.checkNotNullExpressionValue(parsedOrder, "get().provideGson()\n    …der\"), Order::class.java)");
            this.setOrder((Order) parsedOrder);
            this.getBinding().marketToolbarTitle.setText(this.getString(R.string.order_details_title));
            String localizedSide = AppUtils.translate(this, this.getOrder().getSide());
            Intrinsics.checkNotNullExpressionValue(localizedSide, "convertToLocale(this, order.side)");
            this.setSide(localizedSide);
            Boolean pBoolean = this.getOrder().isSell();
            Intrinsics.checkNotNullExpressionValue(pBoolean, "order.isSell");
            String format;
            // isSell returns a Boolean object that is unboxed here: true picks red and false picks
            // the success colour.
            this.statusColor = this.getResources().getColor(pBoolean ? R.color.colorRed : R.color.colorSuccess);
            this.getBinding().pair.setText(this.getOrder().getMarket());
            String status = this.getOrder().getStatus();
            // A partial order replaces the raw status with a percentage label before translation.
            // For example, a matched percentage of 40 yields "Partial(40%)", because %% prints a
            // single percent sign.
            if (this.getOrder().isPartial()) {
                format = "Partial(%d%%)";
                Object[] args = new Object[]{this.getOrder().getMatchedPercentage()};
                status = String.format(format, Arrays.copyOf(args, args.length));
                Intrinsics.checkNotNullExpressionValue(status, "format(format, *args)");
            }

            // A non-partial order passes its raw status string to translate unchanged.
            this.getBinding().status.setText(AppUtils.translate(this, status));
            String side = this.getSide2() + " " + (this.getOrder().isMarket() ? this.getString(R.string.order_details_price_market) : this.getString(R.string.order_details_price_limit));
            TextView tvType = this.getBinding().type;
            String val = this.getOrder().getType();
            Intrinsics.checkNotNullExpressionValue(val, "order.type");
            // getTypeLabel maps the raw type to a localized label and falls back to not_specified.
            tvType.setText(this.getTypeLabel(val));
            this.getBinding().date.setText(AppUtils.formatDate(this.getOrder().getDate(), false, true, false));
            // A market order has no fixed price, so a fixed market-price label replaces the price
            // display.
            if (this.getOrder().isMarket()) {
                this.getBinding().price.setText(this.getString(R.string.market_price));
            } else {
                this.getBinding().price.setText(this.getOrder().getPriceDisplay(true));
            }

            this.getBinding().matchedAmount.setText(this.getOrder().getMatchedDisplay());
            this.getBinding().totalAmount.setText(this.getOrder().getAmountDisplay(true));
            this.getBinding().fee.setText(this.getOrder().getFeeDisplay());
            this.getBinding().matchedPrice.setText(this.getOrder().getAveragePriceDisplay(true));
            this.getBinding().matchedTotal.setText(this.getOrder().getTotalPriceDisplay(true));
            // The match ignores case, so "stoplimit" or "STOPMARKET" also reveal the stop-price
            // row. This branch only makes the row visible and never hides it.
            if (StringsKt.equals(this.getOrder().getType(), "StopMarket", true) || StringsKt.equals(this.getOrder().getType(), "StopLimit", true)) {
                RelativeLayout stopPriceRow = this.getBinding().rvStopPrice;
                Intrinsics.checkNotNullExpressionValue(stopPriceRow, "binding.rvStopPrice");
                ViewUtilsKt.setVisible(stopPriceRow);
                this.getBinding().tvStopPrice.setText(this.getOrder().getStopPriceDisplay());
            }
        } else {
            // On the trade path, the "trade" extra goes through fromJson the same way and is cast to
            // UserTrade.
            Object parsedTrade = App.getInstance().createGson().fromJson(this.getIntent().getStringExtra("trade"), UserTrade.class);
            Intrinsics.checkNotNullExpressionValue(parsedTrade, "get().provideGson()\n    …), UserTrade::class.java)");
            this.setTrade((UserTrade) parsedTrade);
            this.getBinding().marketToolbarTitle.setText(this.getString(R.string.trade_details_title));
            String localizedSide = AppUtils.translate(this, this.getTrade().getSide());
            Intrinsics.checkNotNullExpressionValue(localizedSide, "convertToLocale(this, trade.getSide())");
            this.setSide(localizedSide);
            // This comparison is case-sensitive: only the exact string "sell" gives red, and
            // "Sell" or any other value takes the success colour.
            this.statusColor = this.getResources().getColor(this.getTrade().getType().equals("sell") ? R.color.colorRed : R.color.colorSuccess);
            this.getBinding().pair.setText(this.getTrade().getIRTMarket());
            TextView status = this.getBinding().status;
            Intrinsics.checkNotNullExpressionValue(status, "binding.status");
            // setInvisible keeps the status view's space in the layout, while the type, order
            // price and matched amount rows are removed from the layout with setGone.
            ViewUtilsKt.setInvisible(status);
            RelativeLayout rl = this.getBinding().rlType;
            Intrinsics.checkNotNullExpressionValue(rl, "binding.rlType");
            ViewUtilsKt.setGone(rl);
            this.getBinding().date.setText(AppUtils.formatDate(this.getTrade().getTimestamp(), false, true, false));
            RelativeLayout rvOrderPrice = this.getBinding().rvOrderPrice;
            Intrinsics.checkNotNullExpressionValue(rvOrderPrice, "binding.rvOrderPrice");
            ViewUtilsKt.setGone(rvOrderPrice);
            RelativeLayout rvMatchedAmount = this.getBinding().rvMatchedAmount;
            Intrinsics.checkNotNullExpressionValue(rvMatchedAmount, "binding.rvMatchedAmount");
            ViewUtilsKt.setGone(rvMatchedAmount);
            this.getBinding().totalAmount.setText(this.getTrade().getAmountDisplay(true));
            this.getBinding().fee.setText(this.getTrade().getFeeDisplay());
            this.getBinding().matchedPrice.setText(this.getTrade().getAveragePriceDisplay(true));
            this.getBinding().matchedTotal.setText(this.getTrade().getTotalPriceDisplay(true));
        }

        // Runs for both branches and depends on setSide having been called in whichever branch
        // ran.
        this.getBinding().side.setText(this.getSide2());
        this.getBinding().side.setTextColor(this.statusColor);
    }


    @Override
    public Toolbar getToolbar() {
        Toolbar toolbar = this.getBinding().toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
        return toolbar;
    }

    @Override
    public OrderDetailBinding createBinding() {
        // Inflates the layout binding that this class reads through getBinding.
        OrderDetailBinding inflate = OrderDetailBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    /**
     * Compares the type case-insensitively against the four known order types in turn. For
     * example, "stopmarket" returns the order_market_stop string, and an unknown or empty type
     * returns not_specified.
     */
    private final String getTypeLabel(String type) {
        String label;
        String text;
        if (StringsKt.equals(type, "Limit", true)) {
            text = this.getString(R.string.order_details_price_limit);
            Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.order_details_price_limit)");
            label = text;
        } else if (StringsKt.equals(type, "Market", true)) {
            label = this.getString(R.string.order_details_price_market2);
            Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.order_details_price_market2)");
        } else if (StringsKt.equals(type, "StopMarket", true)) {
            label = this.getString(R.string.order_market_stop);
            Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.order_market_stop)");
        } else if (StringsKt.equals(type, "StopLimit", true)) {
            label = this.getString(R.string.order_limit_stop);
            Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.order_limit_stop)");
        } else {
            label = this.getString(R.string.not_specified);
            Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.not_specified)");
        }

        text = label;
        return text;
    }
}

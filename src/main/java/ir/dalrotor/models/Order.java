/*
 * Holds one order as read from JSON or the order table and builds its display strings. getSrc and
 * getDst turn the raw currencies into signs through CoinInfoCache. Each display method passes a
 * value through formatAmountOf (market amount precision, source sign) or formatPriceOf (price
 * precision, destination sign), and withCurrency optionally adds the unit. A null value or a
 * "market" price shows as "-". add sends the order's fields to the session store's addOrder and
 * reports the reply to a ResponseListener.
 */
package ir.dalrotor.models;

import com.google.gson.annotations.SerializedName;

import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.utils.CoinInfoCache;
import ir.dalrotor.utils.ViewUtilsKt;

import ir.dalrotor.App;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.api.ResponseListener;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A placed order (the `order` table) or an order-book row. As in OpenOrder, "type" fills side,
 * "execution" fills type and "param1" fills stopPrice. The display methods take whether to append
 * the currency to the formatted value.
 */
public class Order implements Serializable {

    /**
     * The two order sides as the API spells them.
     */
    public static final class SIDES {
        /**
         * isSell and isBuy compare these case-insensitively, and add sends the side field
         * unchanged as type.
         */
        public static final String buy = "buy";
        public static final String sell = "sell";
    }

    private int id;
    @SerializedName("created_at")
    private String date;
    @SerializedName("type")
    private String side;
    @SerializedName("execution")
    private String type;
    private String srcCurrency;
    private String dstCurrency;
    private String market;
    /**
     * Kept as text because a market order's price may be the word "market", which getDoublePrice
     * and getPriceDisplay check for.
     */
    private String price;
    private Double averagePrice;
    private Double totalPrice;
    private Double fee;
    private Double amount;
    private Double matchedAmount;
    private String unmatchedAmount;
    private String status;
    private boolean partial;
    private boolean isMyOrder;
    @SerializedName("param1")
    private String stopPrice;
    /**
     * Read only by getAmountPercentage; no method here sets it, so it is filled from JSON or stays
     * 0.
     */
    private float amountPercentage;
    private String mode;
    private String stopLimitPrice;

    /**
     * Maps the order-type ids of the order forms (0 limit, 1 market, 2 stop-limit, 3 stop-market,
     * 4 OCO, whose first leg is a limit order) to the API's execution value.
     */
    public static String getProperExecutionType(int orderType) {
        // Ids 0 and 4, and any other id not listed, fall to the default and give "limit".
        switch (orderType) {
            case 1:
                return "market";
            case 2:
                return "stop_limit";
            case 3:
                return "stop_market";
            default:
                return "limit";
        }
    }

    public String getSrc() {
        return CoinInfoCache.INSTANCE.getSign(this.srcCurrency);
    }

    public String getDst() {
        return CoinInfoCache.INSTANCE.getSign(this.dstCurrency);
    }

    public boolean isSell() {
        // equalsIgnoreCase with a null side is false, so an order with no side is neither a sell
        // nor a buy.
        return SIDES.sell.equalsIgnoreCase(this.side);
    }

    public boolean isMarket() {
        return this.type != null && this.type.equalsIgnoreCase("market");
    }

    private double getDoublePrice() {
        // A market order has no fixed price, so it counts as 0 here.
        if (this.price == null || this.price.equals("market")) {
            return 0.0d;
        }
        return Double.parseDouble(this.price);
    }

    private String withCurrency(String value, String currency, boolean withCurrency) {
        if (!withCurrency || currency == null) {
            return value;
        }
        // rls is shown as IRT and every other currency is uppercased, so 12 with usdt gives "12
        // USDT".
        return value + " " + ("rls".equals(currency) ? "irt" : currency).toUpperCase();
    }

    private String formatAmountOf(Double value, boolean withCurrency) {
        if (value == null) {
            return "-";
        }
        // Precision is looked up with the two signs joined as the market key, and the rial flag is
        // always passed as false for amounts.
        return withCurrency(FormatUtilsKt.formatAmount(value, CoinInfoCache.INSTANCE.getMarketAmountPrecision(getSrc() + getDst()), OrderFieldType.AMOUNT, false), getSrc(), withCurrency);
    }

    private String formatPriceOf(Double value, boolean withCurrency) {
        // Unlike amounts, a price needs both signs for its market key and shows "-" when either is
        // missing.
        if (value == null || getSrc() == null || getDst() == null) {
            return "-";
        }
        // The rial flag follows the destination currency, and the unit appended is the destination
        // sign.
        return withCurrency(FormatUtilsKt.formatAmount(value, CoinInfoCache.INSTANCE.getPricePrecision(getSrc() + getDst()), OrderFieldType.PRICE, ViewUtilsKt.isRialCurrency(getDst())), getDst(), withCurrency);
    }

    public String getAmountDisplay(boolean withCurrency) {
        return formatAmountOf(this.amount, withCurrency);
    }

    public String getMatchedDisplay() {
        return formatAmountOf(this.matchedAmount, false);
    }

    public int getMatchedPercentage() {
        if (this.amount == null || this.matchedAmount == null) {
            return 0;
        }
        // Gives a whole percent, truncated, so 0.2575 matched of 1.0 gives 25. A zero amount gives
        // Infinity, cast to Integer.MAX_VALUE, or NaN, cast to 0, when nothing matched either.
        return (int) ((this.matchedAmount / this.amount) * 100.0d);
    }

    public String getPriceDisplay(boolean withCurrency) {
        // Checked here as well, so a market price never reaches the numeric formatting and shows
        // "-" rather than 0.
        if (this.price == null || this.price.equals("market")) {
            return "-";
        }
        return formatPriceOf(getDoublePrice(), withCurrency);
    }

    public String getAveragePriceDisplay(boolean withCurrency) {
        return formatPriceOf(this.averagePrice, withCurrency);
    }

    public String getTotalPriceDisplay(boolean withCurrency) {
        return formatPriceOf(this.totalPrice, withCurrency);
    }

    /**
     * The fee is taken from what the order receives: the source coin on a buy, the destination
     * coin on a sell.
     */
    public String getFeeDisplay() {
        if (this.fee == null) {
            return "-";
        }
        // A sell's fee is formatted with price precision and the destination sign, and a buy's
        // with amount precision and the source sign.
        return isSell() ? formatPriceOf(this.fee, true) : formatAmountOf(this.fee, true);
    }

    public String getStopPriceDisplay() {
        if (this.stopPrice == null || this.stopPrice.equals("market")) {
            return "-";
        }
        // A stop price that is neither null, "market" nor a number makes parseDouble throw
        // NumberFormatException.
        return formatPriceOf(Double.parseDouble(this.stopPrice), false);
    }

    public float getAmountPercentage() {
        return this.amountPercentage;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSide() {
        return this.side;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSrcCurrency() {
        return this.srcCurrency;
    }

    public void setSrcCurrency(String srcCurrency) {
        this.srcCurrency = srcCurrency;
    }

    public String getDstCurrency() {
        return this.dstCurrency;
    }

    public void setDstCurrency(String dstCurrency) {
        this.dstCurrency = dstCurrency;
    }

    public String getMarket() {
        return this.market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrice(double price) {
        // String.valueOf of a double always keeps a decimal part, so 1500 is stored as "1500.0".
        this.price = String.valueOf(price);
    }

    public Double getAveragePrice() {
        return this.averagePrice;
    }

    public void setAveragePrice(Double averagePrice) {
        this.averagePrice = averagePrice;
    }

    public Double getTotalPrice() {
        return this.totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Double getFee() {
        return this.fee;
    }

    public void setFee(Double fee) {
        this.fee = fee;
    }

    public Double getAmount() {
        return this.amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getMatchedAmount() {
        return this.matchedAmount;
    }

    public void setMatchedAmount(Double matchedAmount) {
        this.matchedAmount = matchedAmount;
    }

    public String getUnmatchedAmount() {
        return this.unmatchedAmount;
    }

    public void setUnmatchedAmount(String unmatchedAmount) {
        this.unmatchedAmount = unmatchedAmount;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isPartial() {
        return this.partial;
    }

    public void setPartial(boolean partial) {
        this.partial = partial;
    }

    public boolean isMyOrder() {
        return this.isMyOrder;
    }

    public void setMyOrder(boolean myOrder) {
        this.isMyOrder = myOrder;
    }

    public String getStopPrice() {
        return this.stopPrice;
    }

    public void setStopPrice(String stopPrice) {
        this.stopPrice = stopPrice;
    }

    public boolean isBuy() {
        return SIDES.buy.equalsIgnoreCase(this.side);
    }

    public void setStopPrice(double stopPrice) {
        this.stopPrice = String.valueOf(stopPrice);
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setStopLimitPrice(double stopLimitPrice) {
        // Like the other double setters, this stores the String.valueOf text, which add sends
        // unchanged.
        this.stopLimitPrice = String.valueOf(stopLimitPrice);
    }

    /**
     * Places this order (POST /market/orders/add). Every answer, failed ones included, goes to
     * onResponse; a network failure goes to onError.
     */
    public void add(final ResponseListener callback) {
        // Side, execution, both currencies and amount are always sent. Price, stopPrice,
        // stopLimitPrice and mode are sent only when set, so an order with no price omits that
        // key.
        Map<String, String> params = new HashMap<>();
        params.put("type", side);
        params.put("execution", type);
        params.put("srcCurrency", srcCurrency);
        params.put("dstCurrency", dstCurrency);
        params.put("amount", String.valueOf(amount));
        if (price != null) params.put("price", price);
        if (stopPrice != null) params.put("stopPrice", stopPrice);
        if (stopLimitPrice != null) params.put("stopLimitPrice", stopLimitPrice);
        if (mode != null) params.put("mode", mode);
        // enqueue runs the call asynchronously, and Retrofit on Android delivers both callbacks on
        // the main thread.
        App.getInstance().getSessionStore().addOrder(params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                callback.onResponse(new ApiResponse(response));
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Only the throwable's message is passed on, and it may be null.
                callback.onError(t.getMessage());
            }
        });
    }
}

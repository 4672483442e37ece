/*
 * Models one of the user's open orders as Gson reads it, with several JSON keys renamed onto
 * differently named fields, and offers formatted views and a cancel request. Currency fields pass
 * through CoinInfoCache.getSign on every read. Every amount or price display asks the same cache
 * for the precision keyed by the joined source and destination signs. cancel sends the status
 * change through the app-wide API service and reports back asynchronously through the given
 * listener; the canceling flag is separate local state that this class never sets itself.
 */
package ir.dalrotor.models;

import com.google.gson.annotations.SerializedName;

import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.api.ResponseListener;
import ir.dalrotor.utils.CoinInfoCache;
import ir.dalrotor.utils.ViewUtilsKt;

import java.io.Serializable;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpenOrder implements Serializable {
    private double amount;
    private boolean canceling;
    @SerializedName("created_at")
    private String date;
    @SerializedName("dstCurrency")
    private String dst;
    private int id;
    private String market;
    private double matchedAmount;
    private String price;
    /**
     * The JSON key type lands in side, while the type field is filled from execution, so getSide
     * and getType return keys other than their names suggest.
     */
    @SerializedName("type")
    private String side;
    @SerializedName("srcCurrency")
    private String src;
    @SerializedName("status")
    private String status;
    /**
     * The stop price arrives under the generic param1 key.
     */
    @SerializedName("param1")
    private String stopPrice;
    @SerializedName("execution")
    private String type;
    // "oco" for each leg of an OCO pair.
    private String mode;

    public void cancel(ResponseListener callback) {
        // Sends order set to this order's id and status set to canceled; the map is filled in an
        // anonymous subclass's initializer.
        HashMap<String, String> hashMap = new HashMap<String, String>() {
            {
                put("order", String.valueOf(OpenOrder.this.getId()));
                put("status", "canceled");
            }
        };
        App.get()
                .getApiService()
                .updateOrderStatus(hashMap)
                .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable throwable) {
                            // Network or conversion failures reach the listener only as the
                            // throwable's message, which can be null.
                            callback.onError(throwable.getMessage());
                        }

                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            // Every HTTP response, error codes included, is handed on wrapped in
                            // ApiResponse, so the listener must check the result.
                            ApiResponse apiResponse = new ApiResponse(response);
                            callback.onResponse(apiResponse);
                        }
                });
    }

    public double getAmount() {
        return this.amount;
    }

    public String getAmountDisplay() {
        // Amount displays use the market amount precision for src+dst and always pass false for
        // the rial flag.
        return FormatUtilsKt.formatAmount(this.amount, CoinInfoCache.INSTANCE.getMarketAmountPrecision(getSrc() + getDst()), OrderFieldType.AMOUNT, false);
    }

    public String getDate() {
        return this.date;
    }

    public double getDoublePrice() {
        String price = this.price;
        // Market orders carry the literal price market; such orders and a missing price read as
        // 0.0, while any other non-numeric text makes parseDouble throw NumberFormatException.
        if (price == null || price.equals("market")) {
            return 0.0d;
        }
        return Double.parseDouble(this.price);
    }

    public double getDoubleStopPrice() {
        String stopPrice = this.stopPrice;
        if (stopPrice == null || stopPrice.equals("market")) {
            return 0.0d;
        }
        return Double.parseDouble(this.stopPrice);
    }

    public String getDst() {
        return CoinInfoCache.INSTANCE.getSign(this.dst);
    }

    public int getId() {
        return this.id;
    }

    public String getMarket() {
        return this.market;
    }

    public double getMatchedAmount() {
        return this.matchedAmount;
    }

    public String getMatchedDisplay() {
        return FormatUtilsKt.formatAmount(this.matchedAmount, CoinInfoCache.INSTANCE.getMarketAmountPrecision(getSrc() + getDst()), OrderFieldType.AMOUNT, false);
    }

    public int getMatchedPercentage() {
        // Truncates toward zero: 0.3 matched of 1.2 gives 25, and 0.333 of 1 gives 33. A zero
        // amount does not throw in double division; 0/0 gives NaN, which casts to 0.
        return (int) ((this.matchedAmount / this.amount) * 100.0d);
    }

    public String getPrice() {
        return this.price;
    }

    public String getPriceDisplay() {
        String price = this.price;
        // Returns a dash for a missing price or currency, and for market orders, before any
        // parsing.
        if (price == null || getDst() == null || getSrc() == null) {
            return "-";
        }
        if (this.price.equals("market")) {
            return "-";
        }
        return FormatUtilsKt.formatAmount(getDoublePrice(), CoinInfoCache.INSTANCE.getPricePrecision(getSrc() + getDst()), OrderFieldType.PRICE, ViewUtilsKt.isRialCurrency(getDst()));
    }

    public String getSide() {
        return this.side;
    }

    public String getSrc() {
        return CoinInfoCache.INSTANCE.getSign(this.src);
    }

    public String getStopPrice() {
        return this.stopPrice;
    }

    public String getStopPriceDisplay() {
        String stopPrice = this.stopPrice;
        if (stopPrice == null || getDst() == null || getSrc() == null) {
            return "-";
        }
        if (this.stopPrice.equals("market")) {
            return "-";
        }
        return FormatUtilsKt.formatAmount(getDoubleStopPrice(), CoinInfoCache.INSTANCE.getPricePrecision(getSrc() + getDst()), OrderFieldType.PRICE, ViewUtilsKt.isRialCurrency(getDst()));
    }

    public String getType() {
        return this.type;
    }

    public boolean isCanceling() {
        return this.canceling;
    }

    public boolean isStatusActive() {
        // Exact, case-sensitive match on Active.
        if (this.status.equals("Active")) {
            return true;
        }
        return false;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCanceling(boolean canceling) {
        this.canceling = canceling;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDst(String dst) {
        this.dst = dst;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setMatchedAmount(double matchedAmount) {
        this.matchedAmount = matchedAmount;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setStopPrice(String stopPrice) {
        this.stopPrice = stopPrice;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}

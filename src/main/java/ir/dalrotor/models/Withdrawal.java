/*
 * Describes one withdrawal and sends the requests that create or cancel it. withdraw builds a form
 * from the current fields, posts it to the caller's endpoint and hands the raw response or failure
 * text to the listener. cancel posts only the id and handles errors itself. calculateFeeRial is a
 * standalone static fee rule. getCurrency reports rial withdrawals as "irt", and isRial and
 * getAmountDisplay both read through it.
 */
package ir.dalrotor.models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import ir.dalrotor.App;
import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.api.ResponseListener;
import ir.dalrotor.utils.CoinInfoCache;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Withdrawal {
    private String address;
    private Double amount;
    @SerializedName("blockchain_url")
    private String blockchainUrl;
    private String currency;
    @SerializedName("createdAt")
    private String date;
    private int id;
    private boolean noTag;
    private String status;
    private String tag;
    /**
     * Boxed, so isCancelable returns null unless the parsed data held a value for it.
     */
    @SerializedName("is_cancelable")
    private Boolean isCancelable;
    @SerializedName("wallet_id")
    private int walletId;
    String invoice;
    String network;

    /**
     * The fee is 1% of amounts strictly above 10000 and zero otherwise, capped at
     * accountTierPurchaseLimit. For example, 50000 gives 500, 10000 gives 0, and 50000 with a
     * limit of 300 gives 300.
     */
    public static double calculateFeeRial(double estimatedRialAmount, double accountTierPurchaseLimit) {
        double fee = estimatedRialAmount > 10000.0 ? estimatedRialAmount * 0.01 : 0.0;

        if (fee > accountTierPurchaseLimit)
            fee = accountTierPurchaseLimit;
        return fee;
    }

    /**
     * Server errors are shown from the body's "message" field and never reach the callback.
     * Network failures show a network error.
     */
    public void cancel(final ResponseListener callback) {
        App.getInstance().getSessionStore()
                .cancelWithdraw(new HashMap<String, String>() {{
                    put("withdraw", String.valueOf(id));
                }})
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        ApiResponse responseBody = new ApiResponse(response);
                        // The body is read before the success check because the error branch needs
                        // its message field.
                        JsonObject data = responseBody.getBody();
                        if (!responseBody.isSuccess()) {
                            App.getInstance().showErrorMessage(data.get("message").getAsString());
                        } else {
                            callback.onResponse(responseBody);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        App.getInstance().showErrorMessage(App.getInstance().getString(market.nobitex.testnet.R.string.network_error));
                    }
                });
    }

    public String getAddress() {
        return this.address;
    }

    public Double getAmount() {
        return this.amount;
    }

    public String getAmountDisplay() {
        // Uses the precision cached for this currency. getCurrency has already turned "rls" into
        // "irt", so "irt" is what gets passed on for rial withdrawals.
        return FormatUtilsKt.formatAmount(
                getAmount(),
                CoinInfoCache.INSTANCE.getAmountPrecision(getCurrency()),
                OrderFieldType.AMOUNT,
                ViewUtilsKt.isRialCurrency(getCurrency()));
    }

    public String getBlockchainUrl() {
        return blockchainUrl;
    }

    public String getCurrency() {
        // Maps "rls" to "irt" and also writes "irt" back into the field, so after the first call
        // the stored code is "irt". currency must be non-null.
        return currency.equals("rls") ? currency = "irt" : currency;
    }

    public String getDate() {
        return date;
    }

    public Integer getId() {
        return id;
    }

    public String getInvoice() {
        return invoice;
    }

    public String getNetwork() {
        return network;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTag() {
        return this.tag;
    }

    public Integer getWalletId() {
        return this.walletId;
    }

    public Boolean isCancelable() {
        return this.isCancelable;
    }

    public boolean isRial() {
        // True whether the stored code was "rls" or "irt", since getCurrency maps the first to the
        // second.
        return getCurrency().equals("irt");
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setBlockchainUrl(String blockchainUrl) {
        this.blockchainUrl = blockchainUrl;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setNoTag(boolean noTag) {
        this.noTag = noTag;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setWalletId(Integer walletId) {
        this.walletId = walletId;
    }

    public void withdraw(final String endpoint, final ResponseListener callback) {
        // The form is built from the fields at call time, so every setter must run before
        // withdraw.
        Map<String, String> mapBuilder = new HashMap<String, String>() {{
            put("wallet", String.valueOf(walletId));
            // A set invoice replaces the amount, so the request carries one or the other, never
            // both.
            if (invoice == null)
                put("amount", String.valueOf(amount));
            else
                put("invoice", invoice);
            put("address", address);
            // address, tag and network are put into the map even when null, unlike noTag.
            put("tag", tag);
            put("network", network);
            // noTag is sent only when true, as the string "true".
            if (noTag)
                put("noTag", String.valueOf(noTag));
        }};

        App.getInstance().getSessionStore()
                .withdraw(endpoint, mapBuilder)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        ApiResponse responseBody = new ApiResponse(response);
                        // Every HTTP response reaches the listener unchecked, and showing any
                        // error is left to it.
                        callback.onResponse(responseBody);
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        callback.onError(t.toString());
                    }
                });
    }
}

/*
 * Represents one currency balance of the user and offers static totals over a list of wallets.
 * Equality and hashing combine currency and id. generateAddress sends an address request keyed by
 * wallet id, or by currency when the id is 0. It passes the response or the failure message to the
 * listener. The code "rls" marks the rial wallet and is shown as "irt" when Persian display is
 * asked for.
 */
package ir.dalrotor.models;

import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.api.ResponseListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Wallet {
    private Integer id;
    private String currency;
    private Double balance;
    private Double activeBalance;
    private Double blockedBalance;
    /**
     * Primitive doubles, so unlike the boxed balances above these read as 0.0 when never set.
     */
    private double rialBalance;
    private double rialBalanceSell;
    private Integer id_;

    public Wallet() {
    }

    public Wallet(Integer id, String currency, Double balance, double rialBalance, double activeBalance, double blockedBalance) {
        this.id = id;
        this.currency = currency;
        this.balance = balance;
        this.rialBalance = rialBalance;
        this.activeBalance = activeBalance;
        this.blockedBalance = blockedBalance;
    }

    /**
     * Adds up each wallet's rialBalance: 120.0 and 30.5 give 150.5, and an empty list gives 0.0.
     */
    public static double getEstimatedTotalValue(List<Wallet> list) {
        double rialBalance = 0.0;
        for (Wallet wallet : list) {
            rialBalance += wallet.getRialBalance();
        }

        return rialBalance;
    }

    public static double getEstimatedValues(List<Wallet> list) {
        double value = 0.0;
        for (Wallet wallet : list) {
            // balance is a boxed Double that is unboxed here, so every wallet in the list must
            // have it set.
            value += wallet.balance;
        }
        return value;
    }

    /**
     * Returns the active balance of the "rls" wallet, or 0.0 when there is none. If several match,
     * the last one in list order wins, since each match overwrites the value.
     */
    public static double getPurchasingPowerValue(List<Wallet> list) {
        double purchasingPower = 0.0;
        for (Wallet wallet : list) {
            if (wallet.currency.equals("rls"))
                purchasingPower = wallet.activeBalance;
        }

        return purchasingPower;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || Wallet.class != obj.getClass()) return false;
        Wallet other = (Wallet) obj;
        return this.currency.equals(other.currency) && this.id.equals(other.id);
    }

    public void generateAddress(final String network, final String addressType,
                                final ResponseListener callback) {
        App.getInstance().getSessionStore()
                .requestAddress(new HashMap<String, String>() {{
                    // An id of 0 sends the currency code instead of a wallet id. getId() is
                    // unboxed for this comparison, so id must be set.
                    if (getId() == 0)
                        put("currency", getCurrency());
                    else
                        put("wallet", getId().toString());
                    // A null network or addressType is left out of the request rather than sent.
                    if (network != null)
                        put("network", network);
                    if (addressType != null)
                        put("addressType", addressType);
                }})
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call,
                                           Response<JsonObject> response) {
                        ApiResponse responseBody = new ApiResponse(response);
                        // Every HTTP response, successful or not, goes to onResponse, so the
                        // listener must check success itself.
                        callback.onResponse(responseBody);
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call,
                                          Throwable t) {
                        // Only transport failures reach onError, carrying the throwable's message.
                        callback.onError(t.getMessage());
                    }
                });
    }

    public Double getActiveBalance() {
        return activeBalance;
    }

    public Double getBalance() {
        return balance;
    }

    public Double getBlockedBalance() {
        return blockedBalance;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrency(boolean isPersian) {
        // Returns "irt" only when isPersian is true and the currency is "rls"; every other case
        // returns the stored code.
        if (isPersian && currency.equals("rls"))
            return "irt";
        else
            return currency;
    }

    public Integer getId() {
        return id;
    }

    public Integer getId_() {
        return id_;
    }

    public double getRialBalance() {
        return rialBalance;
    }

    public double getRialBalanceSell() {
        return rialBalanceSell;
    }

    @Override
    public int hashCode() {
        return Objects.hash(currency, id);
    }

    public boolean isAddressTagRequired() {
        return Arrays.asList("xrp", "bnb", "xlm", "eos", "pmn").contains(currency);
    }

    public boolean isRial() {
        return currency.equals("rls");
    }

    public void setActiveBalance(Double activeBalance) {
        this.activeBalance = activeBalance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public void setBlockedBalance(Double blockedBalance) {
        this.blockedBalance = blockedBalance;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setId_(Integer id_) {
        this.id_ = id_;
    }

    /**
     * Replaces all three balances together; the rial values are set separately.
     */
    public void setNewBalance(Double balance, Double blockedBalance, Double activeBalance) {
        this.balance = balance;
        this.blockedBalance = blockedBalance;
        this.activeBalance = activeBalance;
    }

    public void setRialBalance(double value) {
        this.rialBalance = value;
    }

    public void setRialBalanceSell(double value) {
        this.rialBalanceSell = value;
    }
}

/*
 * Describes one deposit, rial or crypto, as returned by the server, and derives display values
 * from it. The currency goes through CoinInfoCache to its sign, with a null currency read as irt.
 * getAmountDisplay, isRial and the precision lookup therefore all see that normalized value rather
 * than the raw field.
 */
package ir.dalrotor.models;

import com.google.gson.annotations.SerializedName;

import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.utils.CoinInfoCache;
import ir.dalrotor.utils.ViewUtilsKt;

public class Deposit {
    private String address;
    private Double amount;
    private String blockchainUrl;
    private Integer confirmations;
    private Boolean confirmed;
    private String currency;
    private String date;
    private String depositType;
    private Integer requiredConfirmations;
    private Transaction transaction;
    /**
     * Gson reads this from either txHash or nextpay_id and writes it back as txHash.
     */
    @SerializedName(alternate = {"nextpay_id"}, value = "txHash")
    private String txid;

    public String getAddress() {
        String address = this.address;
        // A missing address displays as a dash rather than null.
        return address == null ? "-" : address;
    }

    public Double getAmount() {
        return this.amount;
    }

    public String getAmountDisplay() {
        // The rial flag and the precision both come from the normalized currency, so a deposit
        // with no currency is formatted as irt.
        return FormatUtilsKt.formatAmount(getAmount(), CoinInfoCache.INSTANCE.getAmountPrecision(getCurrency()), OrderFieldType.AMOUNT, ViewUtilsKt.isRialCurrency(getCurrency()));
    }

    public String getBlockchainUrl() {
        return this.blockchainUrl;
    }

    public Integer getConfirmations() {
        return this.confirmations;
    }

    public String getCurrency() {
        String currency = this.currency;
        if (currency == null) {
            // A null currency counts as irt, which also makes isRial return true.
            return "irt";
        }
        return CoinInfoCache.INSTANCE.getSign(currency);
    }

    public String getDate() {
        return this.date;
    }

    public Integer getRequiredConfirmations() {
        return this.requiredConfirmations;
    }

    public Transaction getTransaction() {
        return this.transaction;
    }

    public String getTxID() {
        return this.txid;
    }

    public boolean isConfirmed() {
        // Unboxes the Boolean field, so confirmed must have been set.
        return this.confirmed;
    }

    public boolean isRial() {
        return getCurrency().equals("irt");
    }

    public boolean isShetab() {
        // Exact, case-sensitive match on the type string the server sends.
        return this.depositType.equals("shetabDeposit");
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

    public void setConfirmations(Integer confirmations) {
        this.confirmations = confirmations;
    }

    public void setConfirmed(Boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setRequiredConfirmations(Integer requiredConfirmations) {
        this.requiredConfirmations = requiredConfirmations;
    }

    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }
}

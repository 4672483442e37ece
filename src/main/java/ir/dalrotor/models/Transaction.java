package ir.dalrotor.models;

import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.utils.CoinInfoCache;
import ir.dalrotor.utils.ViewUtilsKt;

/**
 * One wallet transaction as the server lists it. isOpen is the row's expanded state in the wallet
 * list; it is not part of the JSON.
 */
public class Transaction {

    /**
     * Transaction kinds passed between screens as the "type" extra.
     */
    public static final class TYPE {
        public static final String deposit = "deposit";
        public static final String withdrawal = "withdrawal";
    }

    private String type;
    private double amount;
    private String currency;
    private String created_at;
    private String description;
    private Double balance;
    private Double calculatedFee;
    private transient boolean isOpen;

    private String format(Double value) {
        if (value == null) {
            return "-";
        }
        return FormatUtilsKt.formatAmount(value, CoinInfoCache.INSTANCE.getAmountPrecision(this.currency), OrderFieldType.AMOUNT, ViewUtilsKt.isRialCurrency(this.currency));
    }

    public String getBalanceDisplay() {
        return format(this.balance);
    }

    public String getCalculatedFeeDisplay() {
        return format(this.calculatedFee);
    }

    public String getType() {
        return this.type;
    }

    public double getAmount() {
        return this.amount;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getCreated_at() {
        return this.created_at;
    }

    public String getDescription() {
        return this.description;
    }

    public boolean getIsOpen() {
        return this.isOpen;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }
}

package ir.dalrotor.activities.rialdeposit;

/**
 * Hilt_RialDepositTypeSheet casts the fragment component to this type to inject the sheet's
 * AppPreferences; the graph's fragment component implements it.
 */
public interface RialDepositTypeSheet_GeneratedInjector {
    void injectRialDepositTypeSheet(RialDepositTypeSheet rialDepositTypeSheet);
}

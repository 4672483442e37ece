package ir.dalrotor.activities.rialdeposit.withid;

/**
 * BaseDepositActivity casts the activity component to this type to inject the activity's
 * AppPreferences; the graph's activity component implements it.
 */
public interface RialDepositWithIdActivityInjector {
    void injectRialDepositWithIdActivity(RialDepositWithIdActivity activity);
}

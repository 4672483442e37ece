package ir.dalrotor.activities;

/**
 * Injects dependencies into a ReferralActivity instance passed in by the caller.
 */
public interface ReferralActivityInjector {
    void inject(ReferralActivity referralActivity);
}

/*
 * Declares the injection entry point that fills a RialDepositActivity's dependencies.
 */
package ir.dalrotor.activities.rial_deposit;

import ir.dalrotor.activities.rialdeposit.RialDepositActivity;

public interface RialDepositComponent {
    void injectRialDepositActivity(RialDepositActivity activity);
}

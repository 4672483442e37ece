/*
 * Declares the member-injection method for a TransactionsActivity instance.
 */
package ir.dalrotor.activities;

public interface TransactionsActivityComponent {
    void injectTransactionsActivity(TransactionsActivity transactionsActivity);
}

/*
 * Declares the member-injection method for a WalletActivity instance.
 */
package ir.dalrotor.activities;

public interface WalletActivityComponent {
    void injectWalletActivity(WalletActivity walletActivity);
}

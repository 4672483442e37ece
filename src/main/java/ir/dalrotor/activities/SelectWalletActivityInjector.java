/*
 * Declares one void method that takes a SelectWalletActivity instance.
 */
package ir.dalrotor.activities;

public interface SelectWalletActivityInjector {
  void injectSelectWallet(SelectWalletActivity selectWalletActivity);
}

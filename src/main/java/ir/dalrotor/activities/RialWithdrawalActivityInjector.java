/*
 * Declares one void method that takes a RialWithdrawalActivity instance.
 */
package ir.dalrotor.activities;

public interface RialWithdrawalActivityInjector {
  void injectRialWithdrawal(RialWithdrawalActivity rialWithdrawalActivity);
}

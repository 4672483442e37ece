/*
 * Contract with one method that injects members into an ExchangeMinAmountBottomSheet.
 */
package ir.dalrotor.fragments.bottom_sheets;

public interface ExchangeMinAmountMembersInjector {
    void injectMembers(ExchangeMinAmountBottomSheet exchangeMinAmountBottomSheet);
}

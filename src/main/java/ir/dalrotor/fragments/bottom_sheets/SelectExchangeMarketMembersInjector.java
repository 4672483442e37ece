/*
 * Contract with one method that injects members into a SelectExchangeMarketSheet.
 */
package ir.dalrotor.fragments.bottom_sheets;

public interface SelectExchangeMarketMembersInjector {
    void injectMembers(SelectExchangeMarketSheet selectExchangeMarketSheet);
}

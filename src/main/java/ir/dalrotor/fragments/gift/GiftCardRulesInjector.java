/*
 * Declares the hook that supplies dependencies to a GiftCardRulesFragment.
 */
package ir.dalrotor.fragments.gift;

public interface GiftCardRulesInjector{
    void inject(GiftCardRulesFragment fragment);
}

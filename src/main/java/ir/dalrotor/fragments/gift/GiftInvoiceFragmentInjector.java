/*
 * Single-method contract for injecting dependencies into a GiftInvoiceFragment.
 */
package ir.dalrotor.fragments.gift;

public interface GiftInvoiceFragmentInjector {
    void inject(GiftInvoiceFragment giftInvoiceFragment);

}

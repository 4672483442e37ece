/*
 * Contract that Hilt_GiftCadBatchSheetFragment casts its generated component to, so it can inject
 * itself.
 */
package ir.dalrotor.fragments.gift.bottomsheet;

public interface GiftCadBatchSheetFragmentInjector {
    void inject(GiftCadBatchSheetFragment giftCadBatchSheetFragmentSheetFragment);

}

/*
 * Supplies creation extras for a view model lookup only when invoked. A non-null result from the
 * explicit producer is returned as is. Otherwise the value comes from w() on the activity that
 * requireActivity() of the captured fragment returns, and that call throws if the fragment is not
 * attached at that moment.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails;

import androidx.fragment.app.Fragment;

import f1.CreationExtras;

import gk.Function0;

import hk.Intrinsics;
import hk.Lambda;

public final class DecreaseCreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 $extrasProducer;
    final Fragment $this_activityViewModels;

    public DecreaseCreationExtrasProvider(Function0 function0, Fragment fragment) {
        super(0);
        this.$extrasProducer = function0;
        this.$this_activityViewModels = fragment;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras creationExtras;
        Function0 function0 = this.$extrasProducer;
        // A null producer and a producer that returns null both fall through to the activity path.
        if (function0 == null || (creationExtras = (CreationExtras) function0.invoke()) == null) {
            creationExtras = this.$this_activityViewModels.requireActivity().w();
            Intrinsics.g(creationExtras, "requireActivity().defaultViewModelCreationExtras");
        }
        return creationExtras;
    }
}

/*
 * Resolves creation extras in up to three steps. First, a non-null result from the explicit
 * producer is returned. Next comes the result of w() on the owner from the lazy delegate, when
 * that owner implements HasDefaultViewModelProviderFactory. When both give null,
 * CreationExtras.Empty.b is returned.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import f1.CreationExtras;

import gk.Function0;

import hk.Lambda;

import uj.Lazy;

public final class DetailsCreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 $extrasProducer;
    final Lazy $owner$delegate;

    public DetailsCreationExtrasProvider(Function0 function0, Lazy lazy) {
        super(0);
        this.$extrasProducer = function0;
        this.$owner$delegate = lazy;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras creationExtras;
        Function0 function0 = this.$extrasProducer;
        if (function0 == null || (creationExtras = (CreationExtras) function0.invoke()) == null) {
            // The delegate is read only on this fallback path, so it stays untouched whenever the
            // producer answers.
            ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.$owner$delegate.getValue());
            // An owner without HasDefaultViewModelProviderFactory yields null here, which leads to
            // the Empty.b return below.
            HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
            creationExtras = factoryOwner != null ? factoryOwner.w() : null;
            if (creationExtras == null) {
                return CreationExtras.Empty.b;
            }
        }
        return creationExtras;
    }
}

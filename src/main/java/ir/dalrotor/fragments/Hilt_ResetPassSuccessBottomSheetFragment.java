/*
 * Bottom-sheet dialog base that injects the members of ResetPassSuccessBottomSheetFragment. The
 * first onAttach stores a Hilt wrapper of the host context in baseContext and calls inject. inject
 * casts the component from componentManager to ResetPassSuccessBottomSheetFragmentInjector and
 * passes this instance. The manager is created lazily under componentManagerLock, and
 * onAttach(Activity) refuses a re-attach to a different activity.
 */
package ir.dalrotor.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ResetPassSuccessBottomSheetFragment extends BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private ContextWrapper baseContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject on its own, so the injector runs at most once even if inject is called outside
     * injectIfNecessary.
     */
    private boolean injected = false;

    private void injectIfNecessary() {
        if (this.baseContext == null) {
            // Uses super.getContext() because this class's getContext returns baseContext, which
            // is null until this assignment.
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.baseContext;
        boolean isSameActivity = true;
        // Reached with a stored wrapper only on a re-attach; a wrapper from another activity turns
        // the flag false and checkState throws.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            isSameActivity = false;
        }
        Preconditions.checkState(isSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNecessary();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNecessary();
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ResetPassSuccessBottomSheetFragmentInjector) generatedComponent()).injectResetPassSuccessBottomSheetFragment((ResetPassSuccessBottomSheetFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Null until the first attach, then the Hilt wrapper; nothing shown resets it.
        return this.baseContext;
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override
    public final Object generatedComponent() {
        // Goes through componentManager, so the first call here is what creates the manager.
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Fragment base that injects TradeHistoryFragment's members through Hilt. Both onAttach overloads
 * call injectIfNecessary, which wraps the host context once into baseContext and calls inject.
 * inject casts the component from componentManager to TradeHistoryFragmentInjector and passes this
 * fragment. The manager is created lazily under componentManagerLock, and onAttach(Activity)
 * checks that a re-attach keeps the same activity.
 */
package ir.dalrotor.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TradeHistoryFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Null until the first attach; afterwards it is both the already-injected marker and the value
     * getContext returns.
     */
    private ContextWrapper baseContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void injectIfNecessary() {
        // super.getContext() supplies the host context because the overridden getContext would
        // return this still-null field.
        if (this.baseContext == null) {
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }

    Hilt_TradeHistoryFragment() {
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.baseContext;
        boolean isSameActivity = true;
        // Example: first attach to A skips the check and injects; a later attach to B finds A
        // behind the stored wrapper, the flag turns false, and checkState throws.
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

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        return this.baseContext;
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Each call wraps super's inflater with this fragment, so inflated views do not use the
        // bare host context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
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

    protected void inject() {
        // The flag is set before the injector runs, so a failure there is never retried; the casts
        // on the next line throw ClassCastException for a component or instance of the wrong type.
        if (!this.injected) {
            this.injected = true;
            ((TradeHistoryFragmentInjector) generatedComponent()).injectTradeHistoryFragment((TradeHistoryFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

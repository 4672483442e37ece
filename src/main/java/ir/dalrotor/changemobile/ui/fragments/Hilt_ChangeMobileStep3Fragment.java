/*
 * Hilt base for step 3 gives ChangeMobileStep3Fragment its injected members on the first onAttach.
 * It wraps the attach context, then casts the generated component to the step 3 member injector
 * and injects this fragment. Component manager creation is lazy and locked so it happens once.
 * Inflaters and the default view model factory are routed through Hilt, so the view model built in
 * ChangeMobileStep3Fragment's constructor can get its dependencies.
 */
package ir.dalrotor.changemobile.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ChangeMobileStep3Fragment extends Fragment implements GeneratedComponentManager {
    private ContextWrapper baseContext;
    private boolean injected = false;
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    Hilt_ChangeMobileStep3Fragment() {}

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.baseContext;
        // Passes when no wrapper exists yet, or when the new activity is the one the wrapper was
        // made for.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.injectIfNeeded();
    }

    public void onAttach(final Context baseContext) {
        super.onAttach(baseContext);
        this.injectIfNeeded();
    }

    public Context getContext() {
        // Code in the subclass sees the wrapper here, and null until attach.
        return (Context) this.baseContext;
    }

    private void injectIfNeeded() {
        // The wrapper is created before inject, so the component is built against the wrapped
        // context.
        if (this.baseContext == null) {
            this.baseContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.inject();
        }
    }

    public android.view.LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        // Views inflated by the subclass get a Hilt-aware context through this wrapper.
        return android.view.LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        // The volatile read plus the second check under componentLock means only one manager is
        // ever built.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ChangeMobileStep3Fragment's lazily created view model gets its factory through this
        // method.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Set before injecting, so a re-entrant call does nothing.
        if (!this.injected) {
            this.injected = true;
            ((Step3FragmentMembersInjector) this.generatedComponent()).injectMembers(UnsafeCasts.<ChangeMobileStep3Fragment>unsafeCast(this));
        }
    }

    Hilt_ChangeMobileStep3Fragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}

/*
 * Base class for the news fragment that sets up Hilt injection. On attach it builds a context
 * wrapper once, creates the component manager lazily and injects the fragment's fields once.
 * getContext and onGetLayoutInflater hand out wrapped contexts, so views inflated here and callers
 * of getContext see the Hilt-aware context. The default view model factory is also wrapped so Hilt
 * can supply view models. initContext must run before the wrapper is read, and getContext calls it
 * itself.
 */
package ir.dalrotor.activities.notifcenter.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NewsFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Built once by initContext and reused afterwards. It is only replaced if it is still null.
     */
    private ContextWrapper contextWrapper;
    private boolean contextCheckDisabled;
    /**
     * Volatile together with the lock below gives double-checked creation, so concurrent first
     * callers share one manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_NewsFragment() {
    }

    private void initContext() {
        // The null check makes repeated calls from onAttach and getContext do nothing after the
        // first one.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextCheckDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Re-checked inside the lock because another thread may have created the manager
                // between the outer check and taking the lock.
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
        // Both onAttach overloads can run for one attach, and this flag keeps the injector from
        // being called twice.
        if (!this.injected) {
            this.injected = true;
            ((NewsFragment_GeneratedInjector) generatedComponent()).injectNewsFragment((NewsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // If a wrapper already exists, the new activity must be the one it was built for. A
        // retained fragment re-attached elsewhere would otherwise keep a wrapper around the old
        // activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // When the fragment is detached this returns null, unless the fix flag read in initContext
        // is set; in that case it falls through and returns the wrapper.
        if (super.getContext() == null && !this.contextCheckDisabled) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned onto a wrapper so views inflated through it get the Hilt context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

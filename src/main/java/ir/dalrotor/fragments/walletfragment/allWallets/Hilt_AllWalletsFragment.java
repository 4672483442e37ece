/*
 * Sets up Hilt injection for AllWalletsFragment. On attach the host context is wrapped once in a
 * ContextWrapper bound to this fragment. Fields are then injected a single time through
 * AllWalletsComponent, which comes from a FragmentComponentManager built on first use. getContext
 * returns the cached wrapper, and the inflater and default ViewModel factory are replaced with
 * Hilt-aware versions.
 */
package ir.dalrotor.fragments.walletfragment.allWallets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AllWalletsFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Volatile so a thread that reads it without the lock sees a complete manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean injected = false;
    private boolean isHiltContext;


    /**
     * Package-private, so only classes in this package, such as AllWalletsFragment, can extend it.
     */
    Hilt_AllWalletsFragment() {
    }

    /**
     * Builds the wrapper only once, from super.getContext(), which is null until the fragment is
     * attached.
     */
    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The inner null check inside the lock stops two threads from each creating a
                // manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Injects the fragment's dependencies, only the first time it is called.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            // The cast fails on the first attach if this fragment's component is not an
            // AllWalletsComponent.
            AllWalletsComponent allWalletsComponent = (AllWalletsComponent) generatedComponent();
            // This unchecked cast needs the runtime instance to be an AllWalletsFragment so that
            // the component can reach its fields.
            AllWalletsFragment allWalletsFragment = (AllWalletsFragment) UnsafeCasts.unsafeCast(this);
            allWalletsComponent.inject(allWalletsFragment);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A null wrapper means a first attach; otherwise the new activity must match the
        // wrapper's, or this throws.
        Preconditions.checkArgument(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        // Returns null while detached unless isHiltContext is set.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Delegates to the manager, which creates the component on the first request and returns
        // that same component after that.
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps super's default factory so that ViewModels for this fragment can be built through
        // Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

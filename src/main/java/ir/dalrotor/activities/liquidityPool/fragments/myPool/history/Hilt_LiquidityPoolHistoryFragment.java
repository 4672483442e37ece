/*
 * Makes the history fragment take part in Hilt dependency injection. A component-aware
 * ContextWrapper around the host context is created on first attach and reused, and the fragment's
 * fields are injected once through the fragment component. The component manager is built lazily
 * behind a lock and supplies generatedComponent, which inject casts to the history component. Both
 * getContext and onGetLayoutInflater return the wrapped context, and ViewModel creation defaults
 * go through Hilt's fragment factory.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool.history;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LiquidityPoolHistoryFragment extends Fragment implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    private boolean isHiltEnabled;
    /**
     * Paired with componentManagerLock for double-checked lazy creation; volatile guarantees a
     * fully built manager is visible across threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_LiquidityPoolHistoryFragment() {}

    private void initContextWrapper() {
        if (componentContext == null) {
            // Only the first call creates the wrapper; every later attach keeps it.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltEnabled = false;
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        // Guards against double injection, since each onAttach overload calls inject.
        if (!injected) {
            injected = true;
            ((LiquidityPoolHistoryComponent) generatedComponent())
                    .injectLiquidityPoolHistoryFragment(
                            UnsafeCasts.<LiquidityPoolHistoryFragment>unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reattaching with a wrapper bound to another activity would hand out a stale context, so
        // this state check throws in that case.
        Preconditions.checkState(
                componentContext == null ||
                        FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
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
        // With no base context yet, null is returned rather than a wrapper around nothing.
        if (super.getContext() == null && !isHiltEnabled) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater see the component context and can be injected from
        // it.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

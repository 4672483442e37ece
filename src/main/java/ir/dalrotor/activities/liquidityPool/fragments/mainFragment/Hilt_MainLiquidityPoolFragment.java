/*
 * Connects the main liquidity pool fragment to dependency injection. On attach it wraps the host
 * context, then casts the fragment component to MainLiquidityPoolComponent and injects the
 * concrete MainLiquidityPoolFragment, at most once per instance. The component manager is created
 * lazily and shared by injection, generatedComponent and the ViewModel factory, so component
 * lookups rely on an attached host. The constructors just forward to Fragment; the second passes a
 * layout id for the base class to inflate.
 */
package ir.dalrotor.activities.liquidityPool.fragments.mainFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainLiquidityPoolFragment extends Fragment implements GeneratedComponentManager {
    /**
     * volatile pairs with the locked re-check below, so threads never see a half-built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Holds the wrapped context once built; getContext and the attach checks read it.
     */
    private ContextWrapper componentContext;
    private boolean contextInjected;
    /**
     * Set on the first inject so later onAttach calls skip injection.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = false;
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // The first check avoids locking once the manager exists; the second, under the lock,
        // keeps creation to one instance.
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
        // Both onAttach overloads end here, so without the flag members would be injected again on
        // every attach.
        if (!injected) {
            injected = true;
            MainLiquidityPoolComponent generatedComponent = ((MainLiquidityPoolComponent) generatedComponent());
            MainLiquidityPoolFragment unsafeCast = UnsafeCasts.unsafeCast(this);
            generatedComponent.inject(unsafeCast);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reattaching to another activity fails, since componentContext was wrapped around the
        // first one.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Without a base context there is nothing to wrap, so null is returned as a detached
        // fragment would.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater see the wrapped context and so the fragment
        // component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    Hilt_MainLiquidityPoolFragment() {
    }

    Hilt_MainLiquidityPoolFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base factory is given as delegate to the component-aware factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

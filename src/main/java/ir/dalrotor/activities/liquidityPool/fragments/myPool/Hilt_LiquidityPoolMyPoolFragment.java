/*
 * Wires the my-pool fragment into dependency injection. On attach it wraps the host context, then
 * casts the fragment component to LiquidityPoolMyPoolComponent and injects the concrete
 * LiquidityPoolMyPoolFragment, at most once per instance. The component manager is built lazily
 * and shared by injection, generatedComponent and the ViewModel factory. getContext and the layout
 * inflater hand out wrapped contexts, and the constructors only forward to Fragment, optionally
 * with a content layout id.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool;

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

public abstract class Hilt_LiquidityPoolMyPoolFragment extends Fragment implements GeneratedComponentManager {
    /**
     * volatile so a manager created by one thread is fully visible to the unlocked check in
     * another.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Built once from the base context and kept; every later getContext returns this wrapper.
     */
    private ContextWrapper componentContext;
    private boolean contextInjected;
    /**
     * Prevents the second onAttach overload from injecting members again.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = false;
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking keeps the manager to one instance without locking on every call.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected void inject() {
        // The flag goes up before injection, so a nested inject call is ignored.
        if (!this.injected) {
            this.injected = true;
            ((LiquidityPoolMyPoolComponent) generatedComponent()).inject(UnsafeCasts.<LiquidityPoolMyPoolFragment>unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A first attach passes; a later attach to a different activity fails because the wrapper
        // still points at the first one.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        // A detached fragment has no base context, so this returns null instead of wrapping null.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a wrapped context so inflated views can reach the fragment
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

    Hilt_LiquidityPoolMyPoolFragment() {
    }

    Hilt_LiquidityPoolMyPoolFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the base factory to the component-aware factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

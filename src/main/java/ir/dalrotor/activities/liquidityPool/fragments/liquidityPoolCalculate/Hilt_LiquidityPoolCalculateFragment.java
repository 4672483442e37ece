/*
 * Prepares a fragment for Hilt injection and can pass a layout resource id to Fragment through its
 * int constructor. On attach it wraps the host context, then injects the concrete calculate
 * fragment once through LiquidityPoolCalculateComponent. The component manager is created lazily
 * under a lock. Here contextInjected comes from a_2.a rather than being fixed at false, and the
 * default ViewModel factory comes from a_2.b.
 */
package ir.dalrotor.activities.liquidityPool.fragments.liquidityPoolCalculate;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import wd.a_2;

public abstract class Hilt_LiquidityPoolCalculateFragment extends Fragment implements GeneratedComponentManager<Object> {
    private ContextWrapper baseContext;
    private boolean contextInjected;
    private final Object componentLock;
    private volatile FragmentComponentManager componentManager;
    private boolean injected;

    private void initializeContext() {
        if (this.baseContext == null) {
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The value returned by a_2.a decides whether getContext still returns the wrapper
            // after super.getContext() becomes null.
            this.contextInjected = a_2.a(super.getContext());
        }
    }

    Hilt_LiquidityPoolCalculateFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    Hilt_LiquidityPoolCalculateFragment(int i) {
        // Hands the layout id to Fragment(int), which inflates it as the content view.
        super(i);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.baseContext;
        // A second attach from a different activity throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        // Double-checked locking; the volatile field makes the manager visible to all threads once
        // set.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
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

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // The wrapper is returned while attached, or afterwards if contextInjected was set true.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initializeContext();
        return this.baseContext;
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater receive the wrapped context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    protected void inject() {
        // AndroidX's onAttach(Context) calls onAttach(Activity) when a host activity exists, so
        // this method runs twice per attach; the flag makes the second call do nothing.
        if (!this.injected) {
            this.injected = true;
            ((LiquidityPoolCalculateComponent) generatedComponent()).inject((LiquidityPoolCalculateFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        // The framework is attached first, so super.getContext() is non-null when the wrapper is
        // built.
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this fragment and the framework's default factory to a_2.b and returns whatever
        // it gives back.
        return zd.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Connects LiquidityPoolHistoryParticipateFragment to Hilt. When either onAttach overload runs,
 * the fragment first wraps its host context once and then injects itself once, casting its
 * fragment component to LiquidityPoolHistoryParticipateComponent. getContext and
 * onGetLayoutInflater hand out wrapped contexts instead of the raw host ones, so the fragment and
 * its inflated views can reach the fragment's component. The component manager is built lazily
 * behind a private lock. The Activity overload also checks that a re-attach comes from the same
 * activity the existing wrapper was made for.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool.history.participate;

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


/**
 * Base for the LiquidityPoolHistoryParticipateFragment tab of the pool history. It handles injection at attach time and wraps the context handed
 * out to callers and inflated views.
 */
public abstract class Hilt_LiquidityPoolHistoryParticipateFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Created by initializeContext and kept for the fragment's life; every later call returns this
     * same wrapper.
     */
    private ContextWrapper baseContext;
    /**
     * Lets getContext return the wrapper while the fragment has no host; no code here sets it to
     * true.
     */
    private boolean contextInjected;
    private final Object componentLock;
    /**
     * Volatile for the double-checked locking in getComponentManager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Set to true before the component is asked to inject, so a second onAttach does nothing and a
     * failed injection is not retried.
     */
    private boolean injected;

    /**
     * Does nothing once a wrapper exists, so calls from both onAttach overloads and from
     * getContext share one wrapper.
     */
    private void initializeContext() {
        if (this.baseContext == null) {
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = false;
        }
    }

    Hilt_LiquidityPoolHistoryParticipateFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    Hilt_LiquidityPoolHistoryParticipateFragment(int i) {
        super(i);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.baseContext;
        // A wrapper left from an earlier attach must belong to the same activity; re-attaching a
        // kept fragment to a new activity throws IllegalStateException here.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // If both overloads run for one attach, the second initializeContext and inject calls find
        // their work already done.
        initializeContext();
        inject();
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        // The outer test skips the lock once the manager exists, and the inner test keeps two
        // threads that both saw null from each creating one.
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
        // Returns null only while there is no host and the flag is false; otherwise it makes sure
        // the wrapper exists and returns it.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initializeContext();
        return this.baseContext;
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a context wrapped around it, so views inflated for this
        // fragment are tied to the fragment and not only to the activity.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((LiquidityPoolHistoryParticipateComponent) generatedComponent()).inject((LiquidityPoolHistoryParticipateFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // Wraps the context before inject, so the wrapper already exists when injection runs.
        initializeContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models that Hilt knows get their dependencies from the fragment's component, and
        // the rest fall back to the default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Hooks GiftCardDigitalAmountFragment into Hilt injection. On the first attach it wraps the host
 * context, then injects the subclass through the component that getComponentManager builds on
 * first use. From then on getContext returns that wrapper. A reattach to another activity makes
 * onAttach throw. Inflaters and the default ViewModel factory go through Hilt's
 * FragmentComponentManager and DefaultViewModelFactories helpers.
 */
package ir.dalrotor.fragments.gift;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Only classes in this package can extend this class, since both constructors are package-private,
 * and inject() casts this to GiftCardDigitalAmountFragment.
 */
public abstract class Hilt_GiftCardDigitalAmountFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Stays null until the first attach and is never reset, so a non-null value means injection
     * has already started.
     */
    private ContextWrapper contextWrapper;
    /**
     * Declared volatile so the lock-free first check in getComponentManager never sees a
     * half-built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_GiftCardDigitalAmountFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper2 = this.contextWrapper;
        // Passes on the first attach, when no wrapper exists yet, or when
        // FragmentComponentManager.findActivity of the existing wrapper is this same activity.
        Preconditions.checkState(contextWrapper2 == null || FragmentComponentManager.findActivity(contextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
    }

    private void injectIfNeeded() {
        if (this.contextWrapper == null) {
            // Set before inject(), so getContext() returns it during injection and any later attach
            // callback skips this block.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }

    @Override
    public Context getContext() {
        // Returns null before the first attach, since injectIfNeeded is the only place that sets
        // the wrapper.
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // The outer null check avoids locking on the common path, and the inner one keeps two
        // threads from both creating a manager.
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

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            // Setting the flag before calling the injector makes any re-entrant call a no-op, so
            // members are injected once per instance.
            this.injected = true;
            ((GiftCardDigitalAmountInjector) generatedComponent()).inject((GiftCardDigitalAmountFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Hands a layout resource id to Fragment's contentLayoutId constructor.
     */
    Hilt_GiftCardDigitalAmountFragment(int i) {
        super(i);
    }
}

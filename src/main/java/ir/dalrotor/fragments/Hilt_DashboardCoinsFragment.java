/*
 * Hilt base for a fragment. Injection happens on the first onAttach, after the host context is
 * wrapped by FragmentComponentManager. The injector is reached through the lazily created
 * component manager, and after attach getContext and onGetLayoutInflater both hand out that
 * wrapper.
 */
package ir.dalrotor.fragments;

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

public abstract class Hilt_DashboardCoinsFragment extends Fragment implements GeneratedComponentManager<Object> {
    private ContextWrapper componentContext;
    /**
     * volatile because componentManager reads it outside the lock.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before the injector call in inject, so a repeated inject does nothing.
     */
    private boolean injected = false;

    Hilt_DashboardCoinsFragment() {}

    /**
     * Fails fast on a second attach to a different activity: checkState throws
     * IllegalStateException when the existing wrapper's activity is not the new one.
     */
    @Override
    public void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
    }

    /**
     * The null check turns repeat calls into no-ops, which matters because both onAttach overloads
     * call this during one attach.
     */
    private void injectIfNeeded() {
        if (this.componentContext == null) {
            // super.getContext supplies the unwrapped host context, since this class's getContext
            // would return the null field.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }

    /**
     * Hands out the component wrapper, which is null before the first attach.
     */
    @Override
    public Context getContext() {
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * The first call creates the manager under componentLock; later calls return the cached one
     * without locking.
     */
    public final FragmentComponentManager componentManager() {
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

    /**
     * Hilt's fragment factory wraps the one from super for creating view models.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((DashboardCoinsFragmentInjector) generatedComponent()).injectDashboardCoinsFragment((DashboardCoinsFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}

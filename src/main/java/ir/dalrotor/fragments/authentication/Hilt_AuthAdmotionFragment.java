/*
 * Wires Hilt field injection into a plain Fragment. On the first attach it wraps the host context
 * in a component-aware ContextWrapper and injects AuthAdmotionFragment through
 * AuthAdmotionFragmentSubcomponent. It also routes getContext(), layout inflation and the default
 * view model factory through Hilt. The component manager is created lazily behind a lock,
 * injection runs at most once per instance, and a reattach to a different activity is rejected.
 */
package ir.dalrotor.fragments.authentication;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AuthAdmotionFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Stays null until the first attach. Its presence is the marker that injection has run, and
     * getContext() returns it, so getContext() is null before attach.
     */
    private ContextWrapper contextWrapper;
    /**
     * volatile lets the double-checked creation in componentManager() publish a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before injecting so any later call to inject() returns without injecting again.
     */
    private boolean injected = false;

    /**
     * Passes the layout id to Fragment, whose default onCreateView inflates that layout.
     */
    Hilt_AuthAdmotionFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    Hilt_AuthAdmotionFragment() {
    }

    /**
     * Only the first call with a null wrapper builds it and injects; later attaches keep the
     * original wrapper.
     */
    private void injectIfNeeded() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.inject();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Passes when nothing is wrapped yet or when the wrapped context belongs to the same
        // activity. Attaching to a different activity makes checkState throw
        // IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fragment's onAttach(Context) calls the Activity overload when there is a host activity,
        // so injection usually happens there and this call finds the wrapper already set.
        this.injectIfNeeded();
    }

    @Override
    public Context getContext() {
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive the Hilt wrapper as their context, so they resolve through this
        // fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        // Checked once without the lock for speed and again inside it, so two racing threads still
        // create a single manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        // Overridable hook; componentManager() calls it at most once per instance.
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory with Hilt's fragment factory, so any view model
        // lookup using this default goes through Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is raised before the injection call, so a re-entrant inject() during
            // injection does nothing.
            this.injected = true;
            ((AuthAdmotionFragmentSubcomponent) this.generatedComponent()).injectAuthAdmotionFragment((AuthAdmotionFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}

/*
 * Hilt base for step 1 injects the fragment's members once, on the first onAttach. It first wraps
 * the attach context in a Hilt context wrapper, then builds the fragment component through a
 * lazily created component manager. Layout inflaters and the default view model factory are also
 * routed through Hilt, so views and view models can receive injected dependencies. After that
 * first attach, getContext returns the stored wrapper.
 */
package ir.dalrotor.changemobile.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ChangeMobileStep1Fragment extends Fragment implements GeneratedComponentManager {
    private ContextWrapper baseContext;
    private boolean injected = false;
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    Hilt_ChangeMobileStep1Fragment() {}

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.baseContext;
        // A second attach must belong to the same activity as the stored wrapper; otherwise
        // checkState throws, because the injected members came from the first activity.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.injectIfNeeded();
    }

    public void onAttach(final Context baseContext) {
        super.onAttach(baseContext);
        this.injectIfNeeded();
    }

    public Context getContext() {
        // Returns the wrapper, which is null until the first attach has run.
        return (Context) this.baseContext;
    }

    private void injectIfNeeded() {
        // A null wrapper marks the first attach, so wrapping and injection happen only once.
        if (this.baseContext == null) {
            this.baseContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.inject();
        }
    }

    public android.view.LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        // The inflater is built on a Hilt wrapper, so inflated views see the fragment's component.
        return android.view.LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        // Double-checked locking on a volatile field creates the manager once, even under
        // concurrent calls.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the default factory so view models annotated for Hilt get their dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag makes inject a no-op after its first run, even if a subclass calls it again.
        if (!this.injected) {
            this.injected = true;
            ((Step1FragmentMembersInjector) this.generatedComponent()).injectMembers(UnsafeCasts.<ChangeMobileStep1Fragment>unsafeCast(this));
        }
    }

    Hilt_ChangeMobileStep1Fragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}

/*
 * Hilt base for step 2 has the same attach-time setup as the other step bases. On the first
 * onAttach it stores a Hilt context wrapper and injects members through the component of a
 * fragment component manager, which is created lazily and only once. Inflaters and the default
 * view model factory pass through Hilt as well. Later attaches are checked against the stored
 * wrapper's activity and do not inject again.
 */
package ir.dalrotor.changemobile.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ChangeMobileStep2Fragment extends Fragment implements GeneratedComponentManager {
    private ContextWrapper baseContext;
    private boolean injected = false;
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    Hilt_ChangeMobileStep2Fragment() {}

    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.baseContext;
        // Reattaching to a different activity fails this check, since injected objects would
        // belong to the old one.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.injectIfNeeded();
    }

    public void onAttach(final Context baseContext) {
        super.onAttach(baseContext);
        this.injectIfNeeded();
    }

    public Context getContext() {
        // Null before the first attach; afterwards always the Hilt wrapper rather than the raw
        // host context.
        return (Context) this.baseContext;
    }

    private void injectIfNeeded() {
        // Injection is tied to creating the wrapper, so it runs only on the first attach.
        if (this.baseContext == null) {
            this.baseContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.inject();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        // Wrapping the inflater's context lets views inflated here reach the fragment component.
        return android.view.LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        // The first check avoids locking once the manager exists; the second check under the lock
        // stops two threads from both creating one.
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
        // The superclass factory is passed in as the fallback for view models Hilt does not
        // handle.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Guards against a repeat injection that would overwrite members already set.
        if (!this.injected) {
            this.injected = true;
            ((Step2FragmentMembersInjector) this.generatedComponent()).injectMembers(UnsafeCasts.<ChangeMobileStep2Fragment>unsafeCast(this));
        }
    }

    Hilt_ChangeMobileStep2Fragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}

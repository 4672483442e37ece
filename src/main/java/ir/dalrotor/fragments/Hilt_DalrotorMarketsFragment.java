/*
 * Fragment base that fills the injected members of DalrotorMarketsFragment. Either onAttach
 * overload calls injectIfNecessary, which stores a Hilt context wrapper in baseContext and runs
 * inject only on the first attach. inject pulls the component from componentManager, which is
 * created lazily and reused by every later call. getContext and onGetLayoutInflater build on that
 * wrapper, and getDefaultViewModelProviderFactory hands super's factory to Hilt's
 * DefaultViewModelFactories.
 */
package ir.dalrotor.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injection base for DalrotorMarketsFragment; baseContext and injected both guard a single
 * injection per instance.
 */
public abstract class Hilt_DalrotorMarketsFragment extends Fragment implements GeneratedComponentManager<Object> {
    private ContextWrapper baseContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Second guard beside baseContext: inject checks it itself, so a direct call to the protected
     * inject after attach does nothing.
     */
    private boolean injected = false;

    private void injectIfNecessary() {
        if (this.baseContext == null) {
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }

    Hilt_DalrotorMarketsFragment() {
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.baseContext;
        boolean isSameActivity = true;
        // Only a re-attach gets here with a stored wrapper; findActivity reports which activity
        // that wrapper belongs to, and a different one makes checkState throw.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            isSameActivity = false;
        }
        Preconditions.checkState(isSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNecessary();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNecessary();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Null before the first attach; afterwards the Hilt wrapper rather than the plain host
        // context, and nothing here clears it on detach.
        return this.baseContext;
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Each call wraps a fresh inflater, so views inflated by this fragment get a context
        // wrapped with this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking on componentManagerLock; the volatile field keeps the unlocked
        // read from seeing a half-built manager. If createComponentManager throws, the field stays
        // null and the next call tries again.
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

    protected void inject() {
        // The injector call requires a DalrotorMarketsFragment; the flag stops a second run.
        if (!this.injected) {
            this.injected = true;
            ((DalrotorMarketsFragmentInjector) generatedComponent()).injectDalrotorMarketsFragment((DalrotorMarketsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Supplies the Hilt wiring for AuthVideoNoticeFragment, a bottom sheet dialog fragment. The first
 * attach creates a component-aware wrapper of the host context and injects the fragment through
 * the component from a lazily built FragmentComponentManager, which it casts to
 * AuthVideoNoticeCallback. Afterwards, getContext and the layout inflater both use the wrapper,
 * and the default ViewModel factory is wrapped by Hilt's. Repeated attach calls do not inject
 * again, because both the wrapper field and the injected flag stop it.
 */
package ir.dalrotor.fragments.authentication;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AuthVideoNoticeFragment extends BottomSheetDialogFragment implements GeneratedComponentManager {
    /**
     * Stays null until attach, which makes it the marker for whether injection has started.
     */
    private ContextWrapper componentContext;
    /**
     * Is volatile so the unlocked read in getComponentManager cannot see a half-built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void injectIfNecessary() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // The inner check under the lock keeps racing callers from creating a second manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Is called at most once per instance, from within the lock.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Tolerates repeated attaches only from the activity that owns the existing wrapper.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNecessary();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // After the first attach, the wrapper is set and this call is a no-op.
        injectIfNecessary();
    }

    protected void inject() {
        if (!this.injected) {
            // Is flagged before injecting, so an injection that throws is not retried.
            this.injected = true;
            AuthVideoNoticeCallback component = (AuthVideoNoticeCallback) generatedComponent();
            UnsafeCasts.unsafeCast(this);
            // Throws ClassCastException unless the runtime object is an AuthVideoNoticeFragment.
            component.injectAuthVideoNoticeFragment((AuthVideoNoticeFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Returns the component wrapper, which is null until attach.
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Builds the inflater on the wrapped context, so inflated views reach the same component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the standard factory to Hilt as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Adds Hilt field injection to a Fragment subclass. The first attach builds a component-aware
 * ContextWrapper and calls AuthFaceScanCallback's injector on the AuthFaceScanFragment subclass.
 * From then on, getContext() and the layout inflater both use that wrapper, and the default view
 * model factory is wrapped by Hilt. A lazily created, lock-guarded FragmentComponentManager
 * provides the component, and the injected flag keeps injection to a single run per instance.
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

public abstract class Hilt_AuthFaceScanFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Null before the first attach; it serves both as the context returned by getContext() and as
     * the sign that injection has already happened.
     */
    private ContextWrapper contextWrapper;
    /**
     * Declared volatile for the double-checked creation in componentManager().
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * One-way switch for inject(): once true, the method returns without injecting.
     */
    private boolean injected = false;


    /**
     * Forwards the layout id so Fragment's default onCreateView inflates it.
     */
    Hilt_AuthFaceScanFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }


    Hilt_AuthFaceScanFragment() {
    }

    private void injectIfNeeded() {
        if (this.contextWrapper == null) {
            // The wrapper must exist before inject() runs, because injection and later inflation
            // both rely on getContext() returning it.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.inject();
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Rejects a second attach to another activity with IllegalStateException; a first attach
        // or the same activity passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The Activity overload usually runs inside super.onAttach(context), so this second check
        // normally finds the wrapper set and skips injection.
        this.injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // Returns the Hilt wrapper, not the raw host context, and null before attach.
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's context lets views inflated for this fragment reach its
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Goes through componentManager(), so the first call also creates the manager.
        return this.componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    // The inner check stops a thread that waited on the lock from replacing a
                    // manager another thread just built.
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the framework factory here, so view models requested with this default are
        // built through Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            // Raised before injection begins, so a nested inject() call returns at once.
            this.injected = true;
            ((AuthFaceScanCallback) this.generatedComponent()).injectAuthFaceScanFragment((AuthFaceScanFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}

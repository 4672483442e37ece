/*
 * Hooks the correction bottom sheet into Hilt. On attach it wraps the fragment's context in a
 * component context and injects the fragment once through the generated component. The component
 * manager is created on first demand under a lock and backs generatedComponent. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so inflated views and lookups see the Hilt
 * component. The default view model factory is also routed through Hilt's fragment factory.
 */
package ir.dalrotor.fragments.authentication;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AuthMobileCorrectionFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * componentLock guards only the creation of componentManager; the volatile field lets later
     * readers skip the lock once it is set.
     */
    private final Object componentLock = new Object();
    private boolean contextInjected;
    /**
     * Set before the injector call, so repeated onAttach calls inject at most once per instance.
     */
    private boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the superclass factory, so view models that Hilt does not provide still come
        // from the standard factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The wrapper is built once from the base context; later attaches reuse it.
     */
    private void ensureContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A second attach passes only when the existing wrapper belongs to the same activity. A
        // fragment reattached to a different activity fails here with the given message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectFragment();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the outer test avoids locking on every call, and the inner test
        // stops two threads from both creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectFragment();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Before attachment the base context is null, and null is returned instead of a wrapper
        // around it.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContext();
        return this.componentContext;
    }

    protected void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            ((AuthMobileCorrectionFragment_GeneratedInjector) generatedComponent()).injectAuthMobileCorrectionFragment((AuthMobileCorrectionFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapped context makes views inflated for this fragment
        // resolve against the Hilt component.
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    /**
     * Protected so a subclass can supply its own manager; getComponentManager calls it at most
     * once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}

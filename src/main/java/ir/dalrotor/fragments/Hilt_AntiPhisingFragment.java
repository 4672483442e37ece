/*
 * Base class of AntiPhisingFragment that runs Hilt injection on attach and wraps the fragment's
 * context and layout inflater in Hilt's component context. The component manager is created lazily
 * under a lock, and injectOnce uses it to inject the fragment once, guarded by the injected flag.
 * getDefaultViewModelProviderFactory wraps the superclass factory in Hilt's fragment factory,
 * which is the factory FactoryProvider returns. Because it extends BottomSheetDialogFragment,
 * subclasses close with dismiss().
 */
package ir.dalrotor.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_AntiPhisingFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper componentContext;
    private boolean hasInjectedContext;
    /**
     * volatile plus the double check in getComponentManager ensure that concurrent first calls
     * create only one manager.
     */
    private volatile FragmentComponentManager componentManager = null;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void ensureContextWrapper() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean z = true;
        // The check passes on the first attach, when no wrapper exists yet, or when the activity
        // is unchanged; attaching to a different activity fails it.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public Context getContext() {
        // Returns null while the fragment has no context; otherwise it returns the wrapped
        // context, created on demand.
        if (super.getContext() == null && !this.hasInjectedContext) {
            return null;
        }
        ensureContextWrapper();
        return this.componentContext;
    }

    protected void injectOnce() {
        if (!this.injected) {
            // The flag is set before injecting, so both onAttach overloads together inject only
            // once.
            this.injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((AntiPhisingFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater gives views inflated by this fragment the Hilt wrapper context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The fragment's default factory is passed in as the fallback that Hilt wraps.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

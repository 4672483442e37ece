/*
 * Base class for a Hilt-injected fragment. It wraps the host context so that dependency lookups
 * resolve through the fragment's generated component, and it injects the concrete
 * CalcTargetPriceFragment once, on the first attach. The component manager is created lazily and
 * supplies the generated component that inject and the view-model factory both rely on. getContext
 * and onGetLayoutInflater both hand out wrapped contexts, so views inflated for this fragment see
 * its component.
 */
package ir.dalrotor.activities.salecalculator.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CalcTargetPriceFragment extends Fragment implements GeneratedComponentManagerHolder {

    /**
     * Created lazily around the host context and kept across later attaches; the check in
     * onAttach(Activity) stops it from being reused for a different activity.
     */
    private ContextWrapper componentContext;

    private boolean disableGetContext;

    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    Hilt_CalcTargetPriceFragment() {
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    /**
     * Double-checked locking: the unlocked read skips the lock once the manager exists, and the
     * second check inside the lock keeps two threads from each creating one. The volatile field
     * makes the published manager visible to other threads.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        // Both onAttach overloads call this, and a fragment can attach more than once, so the flag
        // keeps injection to a single run.
        if (!injected) {
            injected = true;
            ((CalcTargetPriceFragment_GeneratedInjector) generatedComponent()).injectCalcTargetPriceFragment((CalcTargetPriceFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Fails when a fragment already wrapped for one activity is attached to another, because
        // the cached wrapper would still point at the first activity.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // While the fragment has no host context this returns null instead of building a wrapper
        // around null.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a wrapper so that views inflated for this fragment resolve
        // against the fragment's component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory, given the default factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

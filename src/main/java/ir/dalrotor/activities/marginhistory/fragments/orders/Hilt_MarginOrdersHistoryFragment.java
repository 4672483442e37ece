/*
 * Hilt base for the orders fragment: it wraps the fragment's context, lazily builds the component
 * manager, injects dependencies once on attach, and supplies a Hilt-aware view model factory and
 * layout inflater. Injection happens in onAttach, and the injector is obtained by casting the
 * generated component.
 */
package ir.dalrotor.activities.marginhistory.fragments.orders;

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

public abstract class Hilt_MarginOrdersHistoryFragment extends Fragment implements GeneratedComponentManager<Object> {
    private ContextWrapper baseContext;
    private boolean hasActivityContext;
    /**
     * volatile so the double-checked locking in componentManager publishes a fully built manager
     * to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Keeps inject to one run even if onAttach is called again or both overloads fire.
     */
    private boolean injected = false;

    Hilt_MarginOrdersHistoryFragment() {
    }

    private void initializeContext() {
        // The wrapper is built once and then kept; onAttach(Activity) compares against it to
        // detect a different activity.
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasActivityContext = false;
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Checks for null outside and inside the lock, so racing threads create only one manager and
     * the lock is only taken before it exists.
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

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the normal default factory in Hilt's fragment factory so injected view models can
        // be built by default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((MarginOrdersHistoryFragment_GeneratedInjector) generatedComponent())
                    .injectFragment((MarginOrdersHistoryFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !hasActivityContext) {
            return null;
        }
        initializeContext();
        return baseContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = baseContext;
        // A first attach passes because baseContext is still null; a later attach must target the
        // same activity, or checkState throws IllegalStateException.
        boolean sameActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a wrapped context so views inflated here can reach the
        // fragment's component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }
}

package ir.dalrotor.fragments.tradeexhangefragment.marginfragment.assetsfragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base class for MarginAssetsFragment that holds the wrapped context and component manager, and
 * injects the fragment once.
 */
public abstract class Hilt_MarginAssetsFragment extends Fragment implements GeneratedComponentManager<Object> {

    /** The ContextWrapper for this fragment. */
    private ContextWrapper componentContext;

    private boolean isHiltContext;

    /** The ComponentManager for this fragment. */
    private volatile FragmentComponentManager componentManager;

    /** The object used to synchronize creation of componentManager. */
    private final Object componentManagerLock = new Object();

    /** Whether or not this fragment has been injected. */
    private boolean injected = false;

    Hilt_MarginAssetsFragment() {}

    /** Wraps the base context once and reads the context flag from it. */
    private void initializeContext() {
        // Only the first call wraps the context; isHiltContext is read at that same moment and is
        // not refreshed afterwards.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    /** Returns the ComponentManager of this fragment. */
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check inside the lock keeps two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new ComponentManager for this fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Both onAttach overloads call inject(), so this flag keeps injection to a single run.
        if (!injected) {
            injected = true;
            ((MarginAssetsFragment_GeneratedInjector) generatedComponent())
                    .injectMarginAssetsFragment((MarginAssetsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = componentContext;
        // The first call passes because no wrapper exists yet; a later call passes only if it
        // brings the same activity the wrapper was built from.
        Preconditions.checkState(
                wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // The context is wrapped before injection; onAttach(Context) uses the same order.
        initializeContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    // Returns null when there is no base context and isHiltContext is false.
    @Override
    public Context getContext() {
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto the wrapped context rather than changed in place.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }
}

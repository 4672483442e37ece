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

/**
 * Base class for MarginAssetsFragment that holds the wrapped context and component manager, and
 * injects the fragment once.
 */
public abstract class Hilt_MarginAssetsFragment extends Fragment implements be.b_2 {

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
            componentContext = FragmentComponentManager.b(super.l0(), this);
            isHiltContext = wd.a_2.a(super.l0());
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

    @Override public final Object k() {
        return getComponentManager().k();
    }

    @Override
    public ViewModelProvider.Factory v() {
        return zd.a_2.b(this, super.v());
    }

    protected void inject() {
        // Both i1 and j1 call inject(), so this flag keeps injection to a single run.
        if (!injected) {
            injected = true;
            ((MarginAssetsFragment_GeneratedInjector) k())
                    .injectMarginAssetsFragment((MarginAssetsFragment) UnsafeCasts.a(this));
        }
    }

    @Override
    public void i1(Activity activity) {
        super.i1(activity);
        ContextWrapper wrappedActivity = componentContext;
        // The first call passes because no wrapper exists yet; a later call passes only if it
        // brings the same activity the wrapper was built from.
        Preconditions.c(
                wrappedActivity == null || FragmentComponentManager.d(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // The context is wrapped before injection; j1 uses the same order.
        initializeContext();
        inject();
    }

    @Override
    public void j1(Context context) {
        super.j1(context);
        initializeContext();
        inject();
    }

    // Returns null when there is no base context and isHiltContext is false.
    @Override
    public Context l0() {
        if (super.l0() == null && !isHiltContext) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    @Override
    public LayoutInflater v1(Bundle savedInstanceState) {
        LayoutInflater inflater = super.v1(savedInstanceState);
        // The inflater is cloned onto the wrapped context rather than changed in place.
        return inflater.cloneInContext(
                FragmentComponentManager.c(inflater, this));
    }
}

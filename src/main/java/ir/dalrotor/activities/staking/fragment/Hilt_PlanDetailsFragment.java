/*
 * A base fragment that connects PlanDetailsFragment to Hilt dependency injection. On attach, it
 * wraps the host context in a component context and confirms that the activity has not changed. It
 * then injects the concrete fragment from a lazily built component, at most once. getContext
 * returns the wrapper, and the layout inflater is cloned into a component-aware context. Two
 * package-private constructors, one of them taking a content layout id, limit direct subclasses to
 * this package.
 */
package ir.dalrotor.activities.staking.fragment;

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

public abstract class Hilt_PlanDetailsFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Component-aware wrapper of the host context. It is created on the first attach and reused
     * afterwards.
     */
    private ContextWrapper componentContext;

    /**
     * Only assigned false, so getContext gives null whenever the base fragment is detached.
     */
    private boolean disableGetContextFix;

    /**
     * volatile for the double-checked creation below, so a thread that sees it non-null sees a
     * complete manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Both onAttach overloads call injectIfNecessary during one attach. This flag lets only the
     * first call inject.
     */
    private boolean injected = false;


    private void initContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = false;
        }
    }

    public final FragmentComponentManager componentManager() {
        // Once the manager exists, no lock is taken. The locked re-check keeps two racing threads
        // from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable. It runs at most once per instance, through componentManager().
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }


    protected void injectIfNecessary() {
        if (!injected) {
            injected = true;
            ((PlanDetailsFragmentInjector) generatedComponent()).injectPlanDetailsFragment((PlanDetailsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Package-private, so only classes in this package can extend it.
     */
    Hilt_PlanDetailsFragment() {
        super();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Rejects an attach to an activity other than the one the existing wrapper was built for.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNecessary();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNecessary();
    }

    @Override
    public Context getContext() {
        // Example: a detached fragment has no base context, so this returns null. An attached one
        // gets the component wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment receive a context that can reach its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    Hilt_PlanDetailsFragment(int contentLayoutId) {
        // Forwards the layout id to Fragment, whose default onCreateView inflates that layout.
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the base default factory, so injected view models can be
        // created here.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}

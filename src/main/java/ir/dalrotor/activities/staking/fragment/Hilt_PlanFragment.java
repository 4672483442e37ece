/*
 * A base fragment that connects PlanFragment to Hilt dependency injection. Attaching wraps the
 * host context in a component context and checks that the host activity has not changed. It then
 * injects the concrete fragment once, from a component manager that is created lazily and safely
 * across threads. getContext and the cloned layout inflater expose component-aware contexts.
 * Package-private constructors, with and without a content layout id, keep direct subclasses
 * inside this package.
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

public abstract class Hilt_PlanFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Built from the host context on the first attach and kept for the life of the instance.
     */
    private ContextWrapper componentContext;

    /**
     * Never set to true in this class. getContext therefore returns null whenever the base
     * fragment has no context.
     */
    private boolean disableGetContextFix;

    /**
     * volatile, so the manager built under the lock is fully visible to later unlocked reads.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * One injection per instance, although both attach callbacks request it.
     */
    private boolean injected = false;


    private void initContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = false;
        }
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer test avoids the lock after creation, and the inner
        // test prevents duplicate managers.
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
     * Hook for another manager. componentManager() calls it no more than once.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }


    protected void injectIfNecessary() {
        if (!injected) {
            injected = true;
            ((PlanFragmentInjector) generatedComponent()).injectPlanFragment((PlanFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    Hilt_PlanFragment() {
        super();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Passes on first attach, and on a re-attach to the same activity. A different activity
        // fails the check.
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
        // Returns null while the base fragment is detached. Otherwise it returns the component
        // wrapper, built on demand.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a component wrapper, so inflated views can reach this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    Hilt_PlanFragment(int contentLayoutId) {
        // Hands the layout id to Fragment, which inflates it in its default onCreateView.
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Builds view models through Hilt's fragment factory, layered over the base default.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}

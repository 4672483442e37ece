/*
 * Makes the decrease-participate fragment take part in Hilt dependency injection. On attach it
 * wraps the host context in a component-aware ContextWrapper and injects the fragment once through
 * its fragment component. The component manager is created lazily under a lock and backs
 * generatedComponent, which inject casts to the fragment's own component type. getContext and the
 * layout inflater hand out the wrapped context, so inflated views can reach the component, and the
 * default ViewModel factory is routed through Hilt's fragment factory.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool.decreaseParticipate;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LiquidityPoolDecreaseParticipateFragment extends Fragment implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    private boolean isHiltEnabled;
    /**
     * Read without the lock first and again inside it, so the manager is built at most once;
     * volatile lets other threads see a fully constructed instance.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_LiquidityPoolDecreaseParticipateFragment() {}

    private void initContextWrapper() {
        // The wrapper is built once and reused on later attaches, which is why onAttach(Activity)
        // insists the activity has not changed.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltEnabled = false;
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        // Both onAttach overloads call inject, so without this flag one attach that reaches both
        // would inject the fields twice.
        if (!injected) {
            injected = true;
            ((LiquidityPoolDecreaseParticipateComponent) generatedComponent())
                    .injectLiquidityPoolDecreaseParticipateFragment(
                            UnsafeCasts.<LiquidityPoolDecreaseParticipateFragment>unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A cached wrapper still points at the first activity, so attaching the same fragment to a
        // different activity fails here instead of leaking the old context.
        Preconditions.checkState(
                componentContext == null ||
                        FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        // Before attach there is no base context to wrap, so null is returned just as
        // Fragment.getContext would.
        if (super.getContext() == null && !isHiltEnabled) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater onto the wrapped context means views inflated for this fragment
        // resolve the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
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
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

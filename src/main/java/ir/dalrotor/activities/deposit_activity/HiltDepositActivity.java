/*
 * Gives deposit activity subclasses member injection through a Hilt generated component. The
 * constructor registers a context-available listener that calls injectActivity. injectActivity
 * gets the component from getComponentManager, casts it to DepositActivityComponent and injects
 * this activity as a DepositActivityNew. The component manager is built lazily and once, and view
 * models go through Hilt's activity factory before the inherited one.
 */
package ir.dalrotor.activities.deposit_activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import ir.dalrotor.activities.depositactivity.DepositActivityNew;
import ir.dalrotor.result.BaseActivity;

public abstract class HiltDepositActivity<B extends ViewBinding> extends BaseActivity<B>
        implements GeneratedComponentManager<Object> {
    /**
     * Written once by getComponentManager. It is volatile so that a thread passing the unlocked
     * null check sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    protected HiltDepositActivity() {
        registerInjectListener();
    }


    private void registerInjectListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }


    public final ActivityComponentManager getComponentManager() {
        // Double-checked creation: the unlocked test skips the lock once a manager exists, and the
        // second test inside the lock stops two racing threads from both creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }


    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Injects this activity's members once, through the generated component.
     */
    protected void injectActivity() {
        // The flag is set before the inject call, so any later call does nothing. The unsafe cast
        // throws ClassCastException if this object is not a DepositActivityNew.
        if (!injected) {
            injected = true;
            ((DepositActivityComponent) generatedComponent()).injectDepositActivity(((DepositActivityNew) UnsafeCasts.unsafeCast(this)));
        }
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }


}

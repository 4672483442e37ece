/*
 * Base activity that wires dependency injection into its subclass. The constructor registers a
 * listener that runs inject() once a context is available. inject() gets the component through a
 * lazily created, thread-safe component manager and hands the activity to it. The default
 * ViewModel factory is wrapped so that injected view models resolve.
 */
package ir.dalrotor.activities.withdrawal_activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import ir.dalrotor.activities.withdrawalactivity.WithdrawalActivityNew;
import ir.dalrotor.result.BaseActivity;

public abstract class Hilt_WithdrawalActivity<B extends ViewBinding> extends BaseActivity<B> implements GeneratedComponentManager {
    private volatile ActivityComponentManager activityComponentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    protected Hilt_WithdrawalActivity() {
        registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_WithdrawalActivity.this.inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
     * and the lock stops two threads from each creating one, so there is a single manager per
     * activity.
     */
    public final ActivityComponentManager getComponentManager() {
        if (this.activityComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = createComponentManager();
                }
            }
        }
        return this.activityComponentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The injected flag turns repeat calls into no-ops. The cast to WithdrawalActivityNew throws
     * ClassCastException if the runtime subclass is any other type.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            Object generated = generatedComponent();
            UnsafeCasts.unsafeCast(this);
            ((WithdrawalActivityInjector) generated).injectActivity((WithdrawalActivityNew) this);

        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

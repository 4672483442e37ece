/*
 * Lazily creates the Hilt activity component manager and, once the activity's context exists,
 * injects RialDepositWithIdActivity's members through that component. The constructor registers
 * the context listener, the injected flag keeps injection to one run, and the default view-model
 * factory is replaced by Hilt's.
 */
package ir.dalrotor.activities.rialdeposit.withid;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import ir.dalrotor.result.BaseActivity;

/**
 * Hilt base of RialDepositWithIdActivity (the shape of HiltRialDepositActivity): it builds the
 * activity component once, injects the activity's members once when its context is available,
 * and hands out Hilt's view-model factory (the rial deposit view model).
 */
public abstract class BaseDepositActivity<B extends ViewBinding> extends BaseActivity<B>
        implements GeneratedComponentManager<Object> {
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    BaseDepositActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the inner
        // check keeps two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    protected void injectActivity() {
        // Set before injecting so a second context callback or an explicit call does nothing; the
        // cast below only succeeds when this is a RialDepositWithIdActivity, and throws
        // ClassCastException otherwise.
        if (!injected) {
            injected = true;
            ((RialDepositWithIdActivityInjector) generatedComponent()).injectRialDepositWithIdActivity(((RialDepositWithIdActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is handed the inherited factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

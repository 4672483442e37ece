/*
 * Routes BaseActivity's createBinding to the subclass's inflateBinding, creates the Hilt activity
 * component manager once on the first generatedComponent call and reuses it for every later
 * lookup, and swaps in Hilt's view-model factory.
 */
package ir.dalrotor.activities.salecalculator;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import ir.dalrotor.result.BaseActivity;

/**
 * Base of SaleCalculatorActivity: the subclass inflates its binding, and the activity hands out
 * Hilt's view-model factory and component to itself and its calculator fragments.
 */
public abstract class BaseCalculatorActivity<B extends ViewBinding> extends BaseActivity<B>
        implements GeneratedComponentManager<Object> {
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();

    public abstract B inflateBinding();

    @Override
    public B createBinding() {
        return inflateBinding();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field: threads that find the manager set skip the
        // lock, and the inner check stops a second manager being built.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is handed the inherited factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

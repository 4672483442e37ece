/*
 * Wraps the activity's default ViewModelProvider.Factory in a zero-argument Kotlin function, so it
 * can be passed where a lazy factory supplier is expected, such as DiscountActivity's
 * ViewModelLazy. Each invoke asks the activity again.
 */
package ir.dalrotor.activities.discount;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultFactoryGetter extends Lambda<ViewModelProvider.Factory>
        implements Function0<ViewModelProvider.Factory> {

    final ComponentActivity activity;

    public DefaultFactoryGetter(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return activity.getDefaultViewModelProviderFactory();
    }
}

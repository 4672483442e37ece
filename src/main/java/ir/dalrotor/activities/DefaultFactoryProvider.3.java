/*
 * Supplies the default ViewModelProvider.Factory of the activity given to the constructor as a
 * no-argument function for creating view models lazily. The activity is kept in a field, so the
 * factory is read each time invoke runs rather than at construction.
 */
package ir.dalrotor.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import k.e0.c.Function0;
import k.e0.d.Intrinsics;
import k.e0.d.Lambda;

public final class DefaultFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final ComponentActivity $this_viewModels;

    public DefaultFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory t = this.$this_viewModels.getDefaultViewModelProviderFactory();
        Intrinsics.f(t, "defaultViewModelProviderFactory");
        return t;
    }
}

/*
 * Hands out the activity's default ViewModelProvider.Factory on demand as a no-argument Kotlin
 * function, so a lazy view model delegate asks for it only when first needed.
 */
package ir.dalrotor.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final ComponentActivity activity;

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        return factory;
    }

    public FactoryProvider(ComponentActivity activity) {
        // Arity 0 matches Function0: invoke takes no arguments.
        super(0);
        this.activity = activity;
    }
}

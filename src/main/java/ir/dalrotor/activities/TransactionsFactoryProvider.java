/*
 * Hands TransactionsActivity's view model lazy the activity's default ViewModelProvider.Factory as
 * a zero-argument function. Each invoke reads the factory from the activity again and fails the
 * not-null check if none is returned.
 */
package ir.dalrotor.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TransactionsFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {

    final ComponentActivity activity;

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        return factory;
    }

    public TransactionsFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}

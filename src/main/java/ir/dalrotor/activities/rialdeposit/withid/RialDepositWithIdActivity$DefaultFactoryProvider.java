/*
 * Supplies the activity's default ViewModelProvider.Factory through a no-argument Kotlin function,
 * so a lazy ViewModel holder fetches the factory only when it first builds the ViewModel. Each
 * invoke reads the factory from the stored activity, and the Intrinsics check throws if it is
 * null.
 */
package ir.dalrotor.activities.rialdeposit.withid;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RialDepositWithIdActivity$DefaultFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public RialDepositWithIdActivity$DefaultFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }

    final ComponentActivity activity;
}

/*
 * Hands a lazy ViewModel holder the activity's ViewModelStore through a no-argument invoke. The
 * store is read from the stored activity at call time, and the Intrinsics check throws if it is
 * null.
 */
package ir.dalrotor.activities.rialdeposit.withid;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RialDepositWithIdActivity$StoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public RialDepositWithIdActivity$StoreProvider(ComponentActivity $receiver) {
        super(0);
        activity = $receiver;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }

    final ComponentActivity activity;
}

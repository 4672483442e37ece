/*
 * Hands the view model lazy the ViewModelStore of the given activity, so TransactionsViewModel
 * lives in and is reused from that activity's store. Each invoke fails the not-null check if no
 * store is returned.
 */
package ir.dalrotor.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TransactionsStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

    final ComponentActivity activity;

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore store = activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
        return store;
    }

    public TransactionsStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}

/*
 * Holds one activity and, on each invoke, returns that activity's ViewModelStore. GiftCardActivity
 * gives it to ViewModelLazy as the store supplier alongside FactoryProvider, so the store is
 * fetched only on demand.
 */
package ir.dalrotor.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final ComponentActivity activity;

    public StoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore store = this.activity.getViewModelStore();
        // Throws at once, naming the property, if the activity returns a null store.
        Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
        return store;
    }
}

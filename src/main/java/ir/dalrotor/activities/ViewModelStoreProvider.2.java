/*
 * Supplies the activity's ViewModelStore as a no-argument function, so a lazy ViewModel lookup
 * fetches the store only when the ViewModel is first needed.
 */
package ir.dalrotor.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * تأمین‌کنندهٔ ViewModelStore اکتیویتی.
 */
public final class ViewModelStoreProvider
        extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelStore invoke() {
        // Read from the activity on every call; a null store fails the check below rather than
        // being returned.
        ViewModelStore z = activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(z, "viewModelStore");
        return z;
    }

    final ComponentActivity activity;
}

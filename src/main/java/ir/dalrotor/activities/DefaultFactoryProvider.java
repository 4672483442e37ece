/*
 * Supplies the activity's default ViewModelProvider.Factory as a no-argument function, so a lazy
 * ViewModel lookup fetches the factory only when the ViewModel is first requested.
 */
package ir.dalrotor.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * تأمین‌کنندهٔ پیش‌فرض فکتوری.
 * فکتوری استانداردی که توسط خود Android Jetpack ارائه شده است.
 */
public final class DefaultFactoryProvider
        extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {

    public DefaultFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // Read from the activity on every call and never cached; a null result fails the check
        // below instead of being returned.
        ViewModelProvider.Factory b = activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(b, "defaultViewModelProviderFactory");
        return b;
    }

    final ComponentActivity activity;
}

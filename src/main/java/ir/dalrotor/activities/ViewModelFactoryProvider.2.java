/*
 * Wraps a ComponentActivity in a zero-argument Kotlin function whose invoke returns the activity's
 * t() value; WalletActivity passes it to ViewModelLazy as the factory producer.
 */
package ir.dalrotor.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.x0;

import k.e0.c.Function0;
import k.e0.d.Intrinsics;
import k.e0.d.Lambda;

public final class ViewModelFactoryProvider extends Lambda<x0.b> implements Function0<x0.b> {
    final ComponentActivity activity;

    public ViewModelFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final x0.b invoke() {
        // Queried on each call, not stored.
        x0.b bVarT = this.activity.t();
        Intrinsics.f(bVarT, "defaultViewModelProviderFactory");
        return bVarT;
    }
}

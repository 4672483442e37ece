/*
 * Same shape as the factory provider: a zero-argument function whose invoke returns the activity's
 * v() value, used by WalletActivity as ViewModelLazy's store producer.
 */
package ir.dalrotor.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.z0;

import k.e0.c.Function0;
import k.e0.d.Intrinsics;
import k.e0.d.Lambda;

public final class ViewModelStoreProvider extends Lambda<z0> implements Function0<z0> {
    final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final z0 invoke() {
        // Fetched per call, not stored.
        z0 z0VarV = this.activity.v();
        Intrinsics.f(z0VarV, "viewModelStore");
        return z0VarV;
    }
}

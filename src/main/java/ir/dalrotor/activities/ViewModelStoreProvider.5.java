/*
 * Wraps the activity given to the constructor as a no-argument function that produces a
 * ViewModelStore. invoke delegates to c each time it is called, so the store is taken from the
 * activity at call time rather than at construction.
 */
package ir.dalrotor.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import k.e0.c.Function0;
import k.e0.d.Intrinsics;
import k.e0.d.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final ComponentActivity $this_viewModels;
    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }
    @Override
    public final ViewModelStore invoke() {
        return c();
    }

    public final ViewModelStore c() {
        ViewModelStore v = this.$this_viewModels.v();
        Intrinsics.f(v, "viewModelStore");
        return v;
    }
}

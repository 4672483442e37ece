/*
 * Supplies an activity's ViewModelStore when invoked. TreeChartActivity passes it to
 * ViewModelLazy, which reads the store on first access, so the view model is kept in that
 * activity's store.
 */
package ir.dalrotor.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import k.e0.c.Function0;
import k.e0.d.Intrinsics;
import k.e0.d.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        final ComponentActivity $this_viewModels;

        public ViewModelStoreProvider(ComponentActivity activity) {
            super(0);
            this.$this_viewModels = activity;
        }

        @Override
        public final ViewModelStore invoke() {
            ViewModelStore v = this.$this_viewModels.getViewModelStore();
            Intrinsics.f(v, "viewModelStore");
            return v;
        }
    }

/*
 * Supplies an activity's default ViewModelProvider.Factory when invoked. TreeChartActivity passes
 * it, together with ViewModelStoreProvider, to ViewModelLazy, which calls it when the view model
 * is first needed.
 */
package ir.dalrotor.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import k.e0.c.Function0;
import k.e0.d.Intrinsics;
import k.e0.d.Lambda;

public final class DefaultFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        final ComponentActivity $this_viewModels;

        /**
         * Keeps only the activity; the factory is fetched at invoke time, not here.
         */
        public DefaultFactoryProvider(ComponentActivity activity) {
            super(0);
            this.$this_viewModels = activity;
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            ViewModelProvider.Factory t = this.$this_viewModels.getDefaultViewModelProviderFactory();
            Intrinsics.f(t, "defaultViewModelProviderFactory");
            return t;
        }
    }

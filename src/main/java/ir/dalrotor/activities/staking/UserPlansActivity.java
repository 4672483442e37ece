/*
 * An activity that hosts the user's staking plans screen. It supplies its view binding and toolbar
 * through the base activity's hooks, and it places a UserPlansFragment in the window's content
 * area. A StakingViewModel scoped to this activity is created lazily, on first read. Fragments
 * that ask this activity's provider for the same class therefore share that instance.
 */
package ir.dalrotor.activities.staking;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import ir.dalrotor.activities.salecalculator.BaseCalculatorActivity;
import ir.dalrotor.binding.UserPlansBinding;

import ir.dalrotor.activities.staking.fragment.UserPlansFragment;
import ir.dalrotor.activities.staking.viewmodel.StakingViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserPlansActivity extends BaseCalculatorActivity<UserPlansBinding> {
    /**
     * Lazy holder for the activity-scoped StakingViewModel. The initializer below runs only on the
     * first getValue().
     */
    private final Lazy viewModel;
    public Map<Integer, View> viewCache;

    public UserPlansActivity() {
        super();
        this.viewCache = new LinkedHashMap();
        final class ViewModelInitializer extends Lambda<StakingViewModel> implements Function0<StakingViewModel> {
            ViewModelInitializer() {
                super(0);
            }

            @Override
            public final StakingViewModel invoke() {
                // The provider is keyed by this activity, so any fragment that asks its activity's
                // provider for StakingViewModel gets this same instance.
                return new ViewModelProvider(UserPlansActivity.this).get(StakingViewModel.class);
            }
        }

        this.viewModel = LazyKt.lazy(new ViewModelInitializer());
    }


    @Override
    public Toolbar getToolbar() {
        // The toolbar is read from the binding that the base class holds, which comes from
        // inflateBinding.
        return getBinding().toolbar;
    }

    @Override
    public UserPlansBinding inflateBinding() {
        UserPlansBinding viewBinding = UserPlansBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(layoutInflater)");
        return viewBinding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is the fragment's own; the activity's copy only carries the toolbar.
        if (savedInstanceState == null) {
            // A restored activity gets its fragment back from saved state. Adding it again here
            // would stack a second copy over the first.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserPlansFragment()).commit();
        }
    }

}

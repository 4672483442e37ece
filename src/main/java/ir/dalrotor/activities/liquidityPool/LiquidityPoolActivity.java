/*
 * Hosts the liquidity pool screens by giving its base calculator activity the inflated view
 * binding and passing toolbar Up presses to the navigation controller of the nav_host_fragment
 * container.
 */
package ir.dalrotor.activities.liquidityPool;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import androidx.navigation.Navigation;

import ir.dalrotor.binding.ActivityLiquidityPoolBinding;

import ir.dalrotor.activities.salecalculator.BaseCalculatorActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import market.nobitex.testnet.R;

public final class LiquidityPoolActivity extends BaseCalculatorActivity<ActivityLiquidityPoolBinding> {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public Toolbar getToolbar() {
        return null;
    }

    @Override
    public ActivityLiquidityPoolBinding inflateBinding() {
        ActivityLiquidityPoolBinding inflate = ActivityLiquidityPoolBinding.inflate(getLayoutInflater());
        // Throws at once if inflation yields null, so the base class never receives a null
        // binding.
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Pops the back stack of the nav_host_fragment container; NavController.navigateUp returns
        // false when there is nothing left to go back to.
        return Navigation.findNavController(this, R.id.nav_host_fragment).navigateUp();
    }
}

package ir.dalrotor.activities.liquidityPool;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import h1.d0_2;

import databinding.ActivityLiquidityPoolBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import market.nobitex.testnet.R;

/**
 * Hosts the liquidity pool screens. It supplies no toolbar of its own.
 */
public final class LiquidityPoolActivity extends BaseBindingActivity<ActivityLiquidityPoolBinding> {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public Toolbar getToolbar() {
        return null;
    }

    @Override
    public ActivityLiquidityPoolBinding createBinding() {
        ActivityLiquidityPoolBinding inflate = ActivityLiquidityPoolBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public boolean navigateUp() {
        return d0_2.b(this, R.id.nav_host_fragment).T();
    }
}

package ir.dalrotor.activities.liquidityPool.fragments.myPool;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/** The my-pools screen's argument: the tab to open ("0" in participation, "1" withdraw requests, "2" history; null for the first). */
public final class LiquidityPoolMyPoolArgs implements NavArgs {
    private final String tab;

    private LiquidityPoolMyPoolArgs(String tab) {
        this.tab = tab;
    }

    public static LiquidityPoolMyPoolArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(LiquidityPoolMyPoolArgs.class.getClassLoader());
        return new LiquidityPoolMyPoolArgs(bundle.getString("tab"));
    }

    public String getTab() {
        return tab;
    }
}

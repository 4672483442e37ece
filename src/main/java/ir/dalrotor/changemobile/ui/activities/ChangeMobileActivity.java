/*
 * Change-mobile screen that gives BaseActivity its inflated view binding and toolbar through
 * createBinding and getToolbar, while BaseHiltActivity supplies injection.
 */
package ir.dalrotor.changemobile.ui.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import ir.dalrotor.binding.ActivityChangeMobileBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeMobileActivity extends BaseHiltActivity<ActivityChangeMobileBinding> {

    @Override
    public Toolbar getToolbar() {
        Toolbar toolbar = getBinding().toolbar;
        // Fails fast with this label if the binding has no toolbar.
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public ActivityChangeMobileBinding createBinding() {
        // Inflates from the activity's own layout inflater, with no parent view.
        ActivityChangeMobileBinding inflate = ActivityChangeMobileBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }
}

/*
 * Base for activities that build their content from a view binding and set up locale, theme and
 * toolbar in a fixed order. attachBaseContext wraps the incoming context first with the saved
 * language from the app's locale manager and then with ViewPump. onCreate picks the light or dark
 * theme from the user session before calling super.onCreate. It then inflates the subclass's
 * binding via createBinding. When getToolbar returns non-null, it installs that toolbar as the
 * action bar with an up button, and pressing that button calls onBackPressed.
 */
package ir.dalrotor.result;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.dalrotor.App;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public abstract class BaseActivity<B extends ViewBinding> extends androidx.appcompat.app.AppCompatActivity {
    public B binding;

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // A null request passes to the superclass unchanged. Otherwise every other field is taken
        // from the base context, so settings such as the locale applied in attachBaseContext stay
        // in effect.
        if (overrideConfiguration != null) {
            // take everything from the base context except the requested ui mode
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(App.getInstance().getLocaleManager().wrapWithSavedLanguage(newBase)));
    }

    public abstract Toolbar getToolbar();

    public abstract B createBinding();

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves exactly like the back button; returning true reports that the
        // event was handled.
        onBackPressed();
        return true;
    }

    /**
     * Throws UninitializedPropertyAccessException if read before onCreate has stored the binding.
     */
    public final B getBinding() {
        B b2 = binding;
        if (b2 != null) {
            return b2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void setBinding(B b2) {
        Intrinsics.checkNotNullParameter(b2, "<set-?>");
        binding = b2;
    }

    public final void applyStatusBarColor() {
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.new_toolbar_color));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The theme is set before super.onCreate, so views inflated afterwards use it. Night mode
        // is forced to match the user's choice rather than following the system setting.
        if (App.getInstance().getUserSession().isLightTheme()) {
            setTheme(R.style.LightTheme);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.colorPrimaryLight));
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            setTheme(R.style.DarkTheme);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        super.onCreate(bundle);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // createBinding runs after super.onCreate and before setContentView. getToolbar runs after
        // the content is set, so it can return a view from the binding.
        setBinding(createBinding());
        setContentView(getBinding().getRoot());
        Toolbar to = getToolbar();
        if (to != null) {
            setSupportActionBar(to);
            // requireNonNull throws if setSupportActionBar did not yield an action bar.
            Object requireNonNull = Objects.requireNonNull(getSupportActionBar());
            Intrinsics.checkNotNull(requireNonNull);
            ((androidx.appcompat.app.ActionBar) requireNonNull).setDisplayHomeAsUpEnabled(true);
            androidx.appcompat.app.ActionBar aVar = getSupportActionBar();
            Intrinsics.checkNotNull(aVar);
            aVar.setDisplayShowHomeEnabled(true);
            androidx.appcompat.app.ActionBar ac = getSupportActionBar();
            Intrinsics.checkNotNull(ac);
            ac.setDisplayShowTitleEnabled(false);
        }
    }
}

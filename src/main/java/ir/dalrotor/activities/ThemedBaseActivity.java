/*
 * Base AppCompat activity that sets up locale, theme and orientation for the screens built on it.
 * The incoming context is wrapped for the saved language and for ViewPump. The theme and the
 * app-wide night mode are picked from the user session before the superclass onCreate runs, and
 * the screen is held in portrait.
 */
package ir.dalrotor.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.dalrotor.App;

import market.nobitex.testnet.R;

public abstract class ThemedBaseActivity extends androidx.appcompat.app.AppCompatActivity {
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            // Replaces every override field with the base context's current configuration and then
            // restores the requested uiMode, so apart from uiMode the override matches what the
            // base context already uses.
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The language wrapper is applied first and ViewPump wraps its result, so ViewPump works
        // on the localized context.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(App.getInstance().getLocaleManager().wrapWithSavedLanguage(base)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // set theme based on the user's light theme setting
        if (App.getInstance().getUserSession().isLightTheme()) {
            setTheme(R.style.LightTheme);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.colorPrimaryLight));
            // setDefaultNightMode applies to the whole app, not just this activity.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            setTheme(R.style.DarkTheme);
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        // Theme and night mode are already set at this point, so the superclass and any later view
        // inflation see them.
        super.onCreate(savedInstanceState);
        // lock orientation portrait
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}

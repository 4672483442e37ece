/*
 * Supplies AppPreferences through the javax.inject Provider interface: get returns the session
 * held by App, while the static create builds a separate instance from the given context.
 */
package ir.dalrotor;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Provider;

public final class PreferencesFactory implements Provider<AppPreferences> {

    @NonNull
    @Override
    public AppPreferences get() {
        // Hands out the application's AppPreferences.
        return App.getInstance().getUserSession();
    }
    
    @NonNull
    public static AppPreferences create(@Nullable Context context) {
        return new AppPreferences(context);
    }
}

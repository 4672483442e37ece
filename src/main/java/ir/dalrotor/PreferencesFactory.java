package ir.dalrotor;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import j.a.a;

public final class PreferencesFactory implements a<AppPreferences> {

    @NonNull
    @Override
    public AppPreferences get() {
        // Builds AppPreferences with no Context; create passes its argument straight to the
        // constructor.
        return create(null);
    }
    
    @NonNull
    public static AppPreferences create(@Nullable Context context) {
        return new AppPreferences(context);
    }
}

package ir.dalrotor;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * LocaleManager handles app language settings and locale changes
 */
public final class LocaleManager {
    
    /**
     * Each instance opens its own AppPreferences, and the saved language is read and written only
     * through it.
     */
    private final AppPreferences preferences;

    private static final String ENGLISH_CODE = "en";
    private static final String PERSIAN_CODE = "fa";
    private static final String LANGUAGE_KEY = "language_key";
    public static final LanguageConstants constants = new LanguageConstants();

/**
 * Gives instance-style access to the language codes; the private constructor leaves the constants
 * field as the only instance.
 */
public static final class LanguageConstants {
        private LanguageConstants() {
        }
        
        public final String getEnglishCode() {
            return LocaleManager.getEnglishCode();
        }
        
        public final java.lang.String getPersianCode() {
            return LocaleManager.getPersianCode();
        }
    }

    @NonNull
    public static String getEnglishCode() {
        return ENGLISH_CODE;
    }

    @NonNull
    public static String getPersianCode() {
        return PERSIAN_CODE;
    }

    /**
     * Constructor with a context for the preferences
     * @param context Context
     */
    public LocaleManager(@NonNull Context context) {
        this.preferences = new AppPreferences(context);
    }

    /**
     * Save the selected language preference
     * 
     * @param language Language code (en/fa)
     */
    private void saveLanguage(@NonNull String language) {
        preferences.saveString(LANGUAGE_KEY, language);
    }

    /**
     * Apply the given language to a context
     * 
     * @param context The context to apply language to
     * @param language Language code
     * @return Updated context with new locale
     */
    @NonNull
    private Context applyLocale(@NonNull Context context, @NonNull String language) {
        // Locale.setDefault changes the process-wide default, so later formatting that uses the
        // default locale follows the chosen language too.
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // Copying the configuration leaves the one held by resources untouched on the newer path.
        Configuration config = new Configuration(resources.getConfiguration());
        // From API 17 the locale exists only in the returned context, so callers must use the
        // return value. Below that, the shared resources are updated in place and the same context
        // comes back.
        if (AppUtils.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            config.setLocale(locale);
            context = context.createConfigurationContext(config);
        } else {
            config.locale = locale;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        return context;
    }

    /**
     * Get the currently saved language
     * Returns Persian (fa) by default
     * 
     * @return Language code
     */
    @NonNull
    public String getSavedLanguage() {
        // With nothing saved yet, Persian is the default.
        return preferences.getString(LANGUAGE_KEY, PERSIAN_CODE);
    }
    
    @NonNull
    public String getLanguage() {
        return getSavedLanguage();
    }

    /**
     * Wraps a context with the currently saved language.
     * @param context Base context
     * @return Localized context
     */
    @NonNull
    public Context wrapWithSavedLanguage(@NonNull Context context) {
        String language = getSavedLanguage();
        return applyLocale(context, language);
    }
    
    /**
     * Wraps a context with the specified language.
     * @param context Base context
     * @param language Language code
     * @return Localized context
     */
    @NonNull
    public Context wrapWithLanguage(@NonNull Context context, @NonNull String language) {
        // Any string is saved as given, before it is applied, so the next wrapWithSavedLanguage
        // repeats it.
        saveLanguage(language);
        return applyLocale(context, language);
    }
}

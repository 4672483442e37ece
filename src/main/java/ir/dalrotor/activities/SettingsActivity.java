/*
 * Builds the settings screen: language, theme and captcha choices, two preference toggles, a store
 * link and three feature-request rows. Each choice row opens a single-select bottom sheet with the
 * current value pre-selected. A result callback then maps the chosen item back to a stored
 * preference by its list position. Stored values live in the shared preferences object returned by
 * getSessionManager(). Visibility of the captcha, profits and feature-request rows depends on
 * login state and per-feature flags read once in onCreate.
 */
package ir.dalrotor.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.LocaleManager;
import ir.dalrotor.binding.SettingsBinding;
import ir.dalrotor.callbacks.Consumer;
import ir.dalrotor.fragments.bottom_sheets.SingleSelectSheetFragment;
import ir.dalrotor.models.SingleItem;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import market.nobitex.testnet.R;

public final class SettingsActivity extends SettingsActivityBase {

    /**
     * Preferences store behind every read and write on this screen. It must be assigned before
     * onCreate runs, or getSessionManager() throws.
     */
    public AppPreferences sessionManager;

    /**
     * Opens the language sheet. The selected item is always mapped back to a language code by
     * position: index 0 is Persian, anything else is English.
     */
    private static final void onLanguageClick(SettingsActivity settingsActivity, View view) {
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        String savedLanguage = App.getInstance().getLocaleManager().getSavedLanguage();
        // A saved value of null or "fa" pre-selects Persian (1); any other code, such as "en",
        // pre-selects English (2).
        int selectedIndex = savedLanguage == null || savedLanguage.equals("fa") ? 1 : 2;
        // Item order is load-bearing, because the result callback reads position 0 to decide
        // between the two language codes.
        ArrayList list = CollectionsKt.arrayListOf(new SingleItem[]{
                new SingleItem("فارسی", selectedIndex == 1, Integer.valueOf(R.drawable.irt)),
                new SingleItem("English", selectedIndex == 2, Integer.valueOf(R.drawable.ic_eng))});
        SingleSelectSheetFragment.Factory factory = SingleSelectSheetFragment.FACTORY;
        String string = settingsActivity.getString(R.string.select_language);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.select_language)");
        SingleSelectSheetFragment fragment = factory.newInstance(list, string, false);
        fragment.attachSheetResult(new Consumer() {
            @Override
            public <T> void accept(T t) {
                Intrinsics.checkNotNullParameter(t, "t");
                Activity activity = settingsActivity;

                // Results that are not a list are ignored, so nothing is saved and no restart
                // happens.
                if (!(t instanceof ArrayList)) {
                    return;
                }
                // Only the first item is checked. If Persian is not selected, English is applied,
                // even if neither item came back selected.
                String str = ((SingleItem) ((ArrayList) t).get(0)).getSelected()
                        ? LocaleManager.constants.getPersianCode()
                        : LocaleManager.constants.getEnglishCode();

                // Passes the chosen code to the locale manager, then replaces this screen with a
                // fresh MainActivity that carries extras for the account tab and the settings
                // target.
                App.getInstance().getLocaleManager().wrapWithLanguage(activity, str);

                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("navigation", R.id.navigation_account);
                intent.putExtra("target", "settings");

                activity.startActivity(intent);
                activity.finish();
            }
        });
        fragment.show(settingsActivity.getSupportFragmentManager(), null);
    }

    /**
     * Opens the theme sheet. The stored pair of flags (default, light) becomes the pre-selected
     * index, and the choice is written back as a pair of flags.
     */
    private static final void onThemeClick(SettingsActivity settingsActivity, View view) {
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        // 1 = dark, 2 = light, 3 = system default
        int selectedIndex = settingsActivity.getSessionManager().isDefaultTheme() ? 3 : settingsActivity.getSessionManager().isLightTheme() ? 2 : 1;
        // Array positions 0, 1 and 2 must stay dark, light and default, because the callback tests
        // them in that order.
        SingleItem[] items = new SingleItem[3];
        String string = settingsActivity.getString(R.string.dark);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.dark)");
        items[0] = new SingleItem(string, selectedIndex == 1, (Integer) null);
        String string2 = settingsActivity.getString(R.string.light);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.light)");
        items[1] = new SingleItem(string2, selectedIndex == 2, (Integer) null);
        String string3 = settingsActivity.getString(R.string.default_theme);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.default_theme)");
        items[2] = new SingleItem(string3, selectedIndex == 3, (Integer) null);
        ArrayList list = CollectionsKt.arrayListOf(items);
        SingleSelectSheetFragment.Factory factory = SingleSelectSheetFragment.FACTORY;
        String string4 = settingsActivity.getString(R.string.select_theme);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.select_theme)");
        SingleSelectSheetFragment fragment = factory.newInstance(list, string4, false);
        fragment.attachSheetResult(new Consumer() {
            @Override
            public <T> void accept(T t) {
                Intrinsics.checkNotNullParameter(t, "t");
                SettingsActivity activity = settingsActivity;

                if (!(t instanceof ArrayList)) {
                    return;
                }
                ArrayList arrayList = (ArrayList) t;
                // Dark and light both clear the default flag and switch the night mode in place,
                // with no restart.
                if (((SingleItem) arrayList.get(0)).getSelected()) {
                    activity.getSessionManager().setDefaultTheme(false);
                    activity.getSessionManager().setLightTheme(false);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                } else if (((SingleItem) arrayList.get(1)).getSelected()) {
                    activity.getSessionManager().setDefaultTheme(false);
                    activity.getSessionManager().setLightTheme(true);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                } else {
                    // The system-default choice stores the flags and relaunches MainActivity
                    // instead of setting a night mode here.
                    activity.getSessionManager().setDefaultTheme(true);
                    activity.getSessionManager().setLightTheme(false);
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("navigation", R.id.navigation_account);
                    intent.putExtra("target", "settings");

                    activity.startActivity(intent);
                    activity.finish();
                }
                // Runs after every branch, including the relaunch branch, where finish() has
                // already been called.
                activity.updateThemeLabel();
            }
        });
        fragment.show(settingsActivity.getSupportFragmentManager(), null);
    }

    /**
     * Opens the captcha-type sheet. Five fixed items are pre-selected by comparing the stored
     * captcha key against each known key.
     */
    private static final void onCaptchaClick(SettingsActivity settingsActivity, View view) {
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        // The stored key is dereferenced directly, so a null value would throw at the first equals
        // call.
        String s = settingsActivity.getSessionManager().getDefaultCaptcha();
        SingleItem[] items = new SingleItem[5];
        String string = settingsActivity.getString(R.string.default_);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.default_)");
        items[0] = new SingleItem(string, s.equals("system_default"), R.drawable.ic_auto);
        String string2 = settingsActivity.getString(R.string.image_captcha);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.image_captcha)");
        items[1] = new SingleItem(string2, s.equals("hcaptcha"), R.drawable.ic_image_captcha);
        String string3 = settingsActivity.getString(R.string.letters_captcha);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.letters_captcha)");
        items[2] = new SingleItem(string3, s.equals("django-captcha"), R.drawable.ic_word_captcha);
        String string4 = settingsActivity.getString(R.string.arcaptcha);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.arcaptcha)");
        items[3] = new SingleItem(string4, s.equals("arcaptcha"), R.drawable.ic_arcaptcha);
        String string5 = settingsActivity.getString(R.string.recaptcha);
        Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.recaptcha)");
        items[4] = new SingleItem(string5, s.equals("recaptcha"), R.drawable.ic_recaptcha);
        ArrayList list = CollectionsKt.arrayListOf(items);
        SingleSelectSheetFragment.Factory factory = SingleSelectSheetFragment.FACTORY;
        String string6 = settingsActivity.getString(R.string.captcha_type);
        Intrinsics.checkNotNullExpressionValue(string6, "getString(R.string.captcha_type)");
        SingleSelectSheetFragment fragment = factory.newInstance(list, string6, true);
        fragment.attachSheetResult(new Consumer() {
            @Override
            public <T> void accept(T t) {
                Intrinsics.checkNotNullParameter(t, "t");
                SettingsActivity activity = settingsActivity;

                if (!(t instanceof ArrayList)) {
                    return;
                }
                ArrayList arrayList = (ArrayList) t;
                // The first selected position wins, in list order. If nothing is selected, an
                // empty string is stored.
                activity.getSessionManager().setDefaultCaptcha(((SingleItem) arrayList.get(0)).getSelected() ? "system_default" : ((SingleItem) arrayList.get(1)).getSelected() ? "hcaptcha" : ((SingleItem) arrayList.get(2)).getSelected() ? "django-captcha" : ((SingleItem) arrayList.get(3)).getSelected() ? "arcaptcha" : ((SingleItem) arrayList.get(4)).getSelected() ? "recaptcha" : "");
                // Refreshes the label from the stored value, so the empty-string case falls
                // through to the letters label.
                activity.updateCaptchaLabel(activity.getSessionManager().getDefaultCaptcha());
            }
        });
        fragment.show(settingsActivity.getSupportFragmentManager(), null);
    }

    /**
     * Writes the floating-button flag on every toggle change. The initial state is set in onCreate
     * before this listener is attached.
     */
    private static final void onFirstToggleChanged(SettingsActivity activity, CompoundButton button, boolean isChecked) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getSessionManager().setFloatingButton(isChecked);
    }

    /**
     * Writes the profits/losses flag whenever the second switch changes.
     */
    private static final void onSecondToggleChanged(SettingsActivity activity, CompoundButton button, boolean isChecked) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getSessionManager().setProfitsLosses(isChecked);
    }

    /**
     * Appends the application id to the store's app-page URL and hands the full URL to the app for
     * opening.
     */
    private static final void openCafebazaarPage(String applicationid, View view) {
        Intrinsics.checkNotNullParameter(applicationid, "$applicationid");
        App.getInstance().openUrl(Intrinsics.stringPlus("https://cafebazaar.ir/app/", applicationid));
    }

    /**
     * Each feature-request row opens the same request screen, differing only in the "feature_type"
     * extra: here "convert".
     */
    private static final void openConvertFeatureRequest(SettingsActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent putExtra = new Intent(activity, FeatureRequestActivity.class).putExtra("feature_type", "convert");
        activity.startActivity(putExtra);
    }

    /**
     * Same request screen, with "oco" as the feature type.
     */
    private static final void openOcoFeatureRequest(SettingsActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent putExtra = new Intent(activity, FeatureRequestActivity.class).putExtra("feature_type", "oco");
        activity.startActivity(putExtra);
    }

    /**
     * Same request screen, with "ticketing" as the feature type.
     */
    private static final void openTicketingFeatureRequest(SettingsActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent putExtra = new Intent(activity, FeatureRequestActivity.class).putExtra("feature_type", "ticketing");
        activity.startActivity(putExtra);
    }

    /**
     * Maps a stored captcha key to its label. Any unmatched key, including "django-captcha" and
     * the empty string, shows the letters label.
     */
    public final void updateCaptchaLabel(String captcha) {
        Intrinsics.checkNotNullParameter(captcha, "captcha");
        switch (captcha) {
            case "hcaptcha":
                getBinding().captchaText.setText(getString(R.string.image_captcha));
                return;
            case "recaptcha":
                getBinding().captchaText.setText(getString(R.string.recaptcha));
                return;
            case "arcaptcha":
                getBinding().captchaText.setText(getString(R.string.arcaptcha));
                return;
            case "system_default":
                getBinding().captchaText.setText(getString(R.string.default_));
                return;
            default:
                getBinding().captchaText.setText(getString(R.string.letters_captcha));
                return;
        }
    }

    /**
     * Sets light or dark from the light flag, then overrides with the default label when the
     * default flag is on. For example, default=true and light=false shows "default theme".
     */
    public final void updateThemeLabel() {
        getBinding().selectedThemeText.setText(getSessionManager().isLightTheme() ? R.string.light : R.string.dark);
        if (getSessionManager().isDefaultTheme()) {
            getBinding().selectedThemeText.setText(R.string.default_theme);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public Toolbar getToolbar() {
        return getBinding().toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language label is a fixed string resource, not derived from the saved language.
        getBinding().selectedLanguageText.setText(R.string.current_language);
        getBinding().languageLayout.setOnClickListener(view -> onLanguageClick(this, view));

        // Shows the current theme label before any sheet is opened.
        updateThemeLabel();
        getBinding().themeLayout.setOnClickListener(view -> onThemeClick(this, view));

        getBinding().captchaLayout.setOnClickListener(view -> onCaptchaClick(this, view));
        String s = getSessionManager().getDefaultCaptcha();
        Intrinsics.checkNotNullExpressionValue(s, "sessionManager.defaultCaptcha");
        updateCaptchaLabel(s);

        getBinding().floatingSwitch.setChecked(getSessionManager().isFloatingButton());
        getBinding().floatingSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onFirstToggleChanged(this, buttonView, isChecked));

        // When logged in, captcha visibility depends on the user record. If the user or level is
        // null, the row keeps its layout default.
        if (getSessionManager().isLoggedIn()) {
            if (getSessionManager().getUser() != null && App.getInstance().getUserSession().getUser().getLevel() != null) {
                Integer level = getSessionManager().getUser().getLevel();
                // The captcha row is shown only for level 99, restricted access or a restricted
                // request. For example, level 5 with no restrictions hides it.
                if ((level == null || level.intValue() != 99) && !getSessionManager().hasRestrictedAccess() && !getSessionManager().hasRestrictedRequest()) {
                    getBinding().captchaLayout.setVisibility(View.GONE);
                } else {
                    getBinding().captchaLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Logged-out users never see the captcha or profits rows.
            getBinding().captchaLayout.setVisibility(View.GONE);
            getBinding().profitsLayout.setVisibility(View.GONE);
        }

        // Seeds the profits switch from the app-level user session, before its listener is
        // attached.
        getBinding().profitsSwitch.setChecked(App.getInstance().getUserSession().isProfitsLosses());
        getBinding().profitsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onSecondToggleChanged(this, buttonView, isChecked));

        getBinding().mainnetOrTestTitle.setText(R.string.go_to_mainnet_title);
        // Application id used for the store page link
        String applicationid = "direct".contains("google") ? "app.exampleexchange" : "market.exampleexchange";

        // The store row opens the app page built from the id chosen above.
        getBinding().mainnetOrTestLayout.setOnClickListener(view -> openCafebazaarPage(applicationid, view));
        getBinding().exchangeLayout.setOnClickListener(view -> openConvertFeatureRequest(this, view));
        getBinding().ocoLayout.setOnClickListener(view -> openOcoFeatureRequest(this, view));
        getBinding().ticketingLayout.setOnClickListener(view -> openTicketingFeatureRequest(this, view));

        RelativeLayout relativeLayout = getBinding().ocoLayout;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.ocoLayout");
        // A feature-request row shows only when logged in and that feature is neither enabled nor
        // already requested.
        ViewUtilsKt.showOrHide(relativeLayout, getSessionManager().isLoggedIn() && !getSessionManager().isOcoEnabled() && !getSessionManager().isOcoRequested());

        RelativeLayout relativeLayout2 = getBinding().exchangeLayout;
        Intrinsics.checkNotNullExpressionValue(relativeLayout2, "binding.exchangeLayout");
        ViewUtilsKt.showOrHide(relativeLayout2, getSessionManager().isLoggedIn() && !getSessionManager().isConvertEnabled() && !getSessionManager().isConvertRequested());

        View view = getBinding().secondDivider;
        Intrinsics.checkNotNullExpressionValue(view, "binding.view8");
        // secondDivider uses the same condition as exchangeLayout, so the two hide together;
        // change both conditions at once.
        ViewUtilsKt.showOrHide(view, getSessionManager().isLoggedIn() && !getSessionManager().isConvertEnabled() && !getSessionManager().isConvertRequested());

        RelativeLayout relativeLayout3 = getBinding().ticketingLayout;
        Intrinsics.checkNotNullExpressionValue(relativeLayout3, "binding.ticketingLayout");
        // The ticketing row follows the same rule, using its own enabled and requested flags.
        ViewUtilsKt.showOrHide(relativeLayout3, getSessionManager().isLoggedIn() && !getSessionManager().isTicketingEnabled() && !getSessionManager().isTicketingRequested());
    }

    /**
     * Returns the preferences store. If it was never assigned, throws
     * UninitializedPropertyAccessException instead of returning null.
     */
    public final AppPreferences getSessionManager() {
        AppPreferences appPreferences = this.sessionManager;
        if (appPreferences != null) {
            return appPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        throw null;
    }

    @Override
    public SettingsBinding createBinding() {
        SettingsBinding inflate = SettingsBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }
}

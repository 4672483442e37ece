/*
 * Binds the activity_settings screen under a CoordinatorLayout root. It exposes the rows for
 * captcha, exchange, language, mainnet_or_test, oco, profits, theme and ticketing, their value
 * texts, two switches, the toolbar and two divider views. Either inflate overload builds the tree
 * and hands it to bind. bind checks 25 ids in a fixed order and throws at the first one that is
 * missing, naming it in the message.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import market.nobitex.testnet.R;

public final class SettingsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout captchaLayout;

  @NonNull
  public final RelativeLayout exchangeLayout;

  /**
   * Holds the view with id language.
   */
  @NonNull
  public final RelativeLayout languageLayout;

  /**
   * Holds the view with id mainnet_or_test.
   */
  @NonNull
  public final RelativeLayout mainnetOrTestLayout;

  /**
   * Holds the TextView with id mainnet_or_test_title, which is a separate lookup from the
   * mainnet_or_test layout.
   */
  @NonNull
  public final TextView mainnetOrTestTitle;

  @NonNull
  public final RelativeLayout ocoLayout;

  @NonNull
  public final RelativeLayout profitsLayout;

  /**
   * Holds the view with id select_captcha.
   */
  @NonNull
  public final TextView captchaText;

  /**
   * An android.widget.Switch, the framework class, found under id selected_floating.
   */
  @NonNull
  public final Switch floatingSwitch;

  @NonNull
  public final TextView selectedLanguageText;

  /**
   * Switch found under id selected_profits.
   */
  @NonNull
  public final Switch profitsSwitch;

  /**
   * Holds the view with id selected_theme.
   */
  @NonNull
  public final TextView selectedThemeText;

  /**
   * Holds the view with id theme.
   */
  @NonNull
  public final RelativeLayout themeLayout;

  @NonNull
  public final RelativeLayout ticketingLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Bound to the view with id view6.
   */
  @NonNull
  public final View firstDivider;

  /**
   * Bound to the view with id view8, so the two divider fields do not come from adjacent ids.
   */
  @NonNull
  public final View secondDivider;

  private SettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout captchaLayout, @NonNull RelativeLayout exchangeLayout,
      @NonNull RelativeLayout floatingLayout, @NonNull RelativeLayout languageLayout,
      @NonNull RelativeLayout mainnetOrTestLayout, @NonNull TextView mainnetOrTestTitle,
      @NonNull RelativeLayout ocoLayout, @NonNull RelativeLayout profitsLayout,
      @NonNull TextView selectCaptchaText, @NonNull Switch floatingSwitch,
      @NonNull TextView selectedLanguageText, @NonNull Switch profitsSwitch,
      @NonNull TextView selectedThemeText, @NonNull TextView settingsToolbarTitle,
      @NonNull RelativeLayout themeLayout, @NonNull RelativeLayout ticketingLayout,
      @NonNull Toolbar toolbar, @NonNull View view2, @NonNull View view3, @NonNull View view4,
      @NonNull View view5, @NonNull View view6, @NonNull View view7, @NonNull View view8,
      @NonNull View view9) {
    this.rootView = rootView;
    this.captchaLayout = captchaLayout;
    this.exchangeLayout = exchangeLayout;
    this.languageLayout = languageLayout;
    this.mainnetOrTestLayout = mainnetOrTestLayout;
    this.mainnetOrTestTitle = mainnetOrTestTitle;
    this.ocoLayout = ocoLayout;
    this.profitsLayout = profitsLayout;
    this.captchaText = selectCaptchaText;
    this.floatingSwitch = floatingSwitch;
    this.selectedLanguageText = selectedLanguageText;
    this.profitsSwitch = profitsSwitch;
    this.selectedThemeText = selectedThemeText;
    this.themeLayout = themeLayout;
    this.ticketingLayout = ticketingLayout;
    this.toolbar = toolbar;
    this.firstDivider = view6;
    this.secondDivider = view8;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: there is no parent, so nothing is attached and no parent layout params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root for bind. When attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still identifies the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.captcha_layout;
      RelativeLayout captchaLayout = rootView.findViewById(id);
      if (captchaLayout == null) {
        break missingId;
      }

      id = R.id.exchange_layout;
      RelativeLayout exchangeLayout = rootView.findViewById(id);
      if (exchangeLayout == null) {
        break missingId;
      }

      // The layout id floating and the switch id selected_floating are separate lookups, and both
      // must exist.
      id = R.id.floating;
      RelativeLayout floatingLayout = rootView.findViewById(id);
      if (floatingLayout == null) {
        break missingId;
      }

      id = R.id.language;
      RelativeLayout languageLayout = rootView.findViewById(id);
      if (languageLayout == null) {
        break missingId;
      }

      id = R.id.mainnet_or_test;
      RelativeLayout mainnetOrTestLayout = rootView.findViewById(id);
      if (mainnetOrTestLayout == null) {
        break missingId;
      }

      id = R.id.mainnet_or_test_title;
      TextView mainnetOrTestTitle = rootView.findViewById(id);
      if (mainnetOrTestTitle == null) {
        break missingId;
      }

      id = R.id.oco_layout;
      RelativeLayout ocoLayout = rootView.findViewById(id);
      if (ocoLayout == null) {
        break missingId;
      }

      id = R.id.profits_layout;
      RelativeLayout profitsLayout = rootView.findViewById(id);
      if (profitsLayout == null) {
        break missingId;
      }

      id = R.id.select_captcha;
      TextView selectCaptchaText = rootView.findViewById(id);
      if (selectCaptchaText == null) {
        break missingId;
      }

      id = R.id.selected_floating;
      Switch floatingSwitch = rootView.findViewById(id);
      if (floatingSwitch == null) {
        break missingId;
      }

      id = R.id.selected_language;
      TextView selectedLanguageText = rootView.findViewById(id);
      if (selectedLanguageText == null) {
        break missingId;
      }

      id = R.id.selected_profits;
      Switch profitsSwitch = rootView.findViewById(id);
      if (profitsSwitch == null) {
        break missingId;
      }

      id = R.id.selected_theme;
      TextView selectedThemeText = rootView.findViewById(id);
      if (selectedThemeText == null) {
        break missingId;
      }

      id = R.id.settings_toolbar_title;
      TextView settingsToolbarTitle = rootView.findViewById(id);
      if (settingsToolbarTitle == null) {
        break missingId;
      }

      id = R.id.theme;
      RelativeLayout themeLayout = rootView.findViewById(id);
      if (themeLayout == null) {
        break missingId;
      }

      id = R.id.ticketing_layout;
      RelativeLayout ticketingLayout = rootView.findViewById(id);
      if (ticketingLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // view2 through view9 are eight separate required lookups. If any of them is removed from
      // the layout, bind throws at that id.
      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = rootView.findViewById(id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = rootView.findViewById(id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = rootView.findViewById(id);
      if (view8 == null) {
        break missingId;
      }

      id = R.id.view9;
      View view9 = rootView.findViewById(id);
      if (view9 == null) {
        break missingId;
      }

      // The root is cast only after all 25 lookups succeed, so a root that is not a
      // CoordinatorLayout throws ClassCastException here.
      return new SettingsBinding((CoordinatorLayout) rootView, captchaLayout, exchangeLayout,
          floatingLayout, languageLayout, mainnetOrTestLayout, mainnetOrTestTitle, ocoLayout,
          profitsLayout, selectCaptchaText, floatingSwitch, selectedLanguageText, profitsSwitch,
          selectedThemeText, settingsToolbarTitle, themeLayout, ticketingLayout, toolbar, view2,
          view3, view4, view5, view6, view7, view8, view9);
    }
    // Example: if view7 is missing, the 22 lookups before it succeed, view8 and view9 are never
    // checked, and the message names view7.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

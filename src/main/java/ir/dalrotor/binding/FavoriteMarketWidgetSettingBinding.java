/*
 * Binds the favorite_market_widget_setting screen. It covers a toolbar; several preview
 * ConstraintLayouts with a logo, a title, last-update text and a RecyclerView; an empty-list text;
 * three selection rows, two of them with arrow images; three SwitchCompat toggles; a save button;
 * and a constraint Group. Both inflate overloads delegate to bind, which runs twenty-two
 * findViewById lookups in a fixed order and returns an instance only when every one succeeds. The
 * resulting object is immutable, exposes each view as a public final field and keeps the root
 * private behind getRoot.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.favorite_market_widget_setting.
 */
public final class FavoriteMarketWidgetSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout cLPreview;

  @NonNull
  public final ConstraintLayout cLBackgroundPreview;

  @NonNull
  public final ConstraintLayout clPreviewContent;

  @NonNull
  public final AppCompatImageView logoApp;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final AppCompatTextView tvLastUpdate;

  @NonNull
  public final RecyclerView rvFavMarkets;

  @NonNull
  public final AppCompatTextView notFondFavMarket;

  @NonNull
  public final ConstraintLayout cLSelectLang;

  @NonNull
  public final AppCompatTextView tvTopicLang;

  @NonNull
  public final AppCompatImageView ivArrowLanguage;

  @NonNull
  public final ConstraintLayout cLSelectTheme;

  @NonNull
  public final AppCompatTextView tvTheme;

  @NonNull
  public final AppCompatImageView ivArrowTheme;

  @NonNull
  public final ConstraintLayout cLSelectRefreshTime;

  @NonNull
  public final AppCompatTextView activeRefreshTime;

  @NonNull
  public final SwitchCompat switchPrice;

  @NonNull
  public final SwitchCompat switchChange;

  @NonNull
  public final SwitchCompat switchLogo;

  @NonNull
  public final MaterialButton btnSave;

  /**
   * Group is a ConstraintLayout helper that is itself a View, which is why findViewById can return
   * it like any other child.
   */
  @NonNull
  public final Group groupEmptyFav;

  /**
   * Parameter order must match the call at the end of bind exactly. Many neighbouring parameters
   * share a type, so swapping two ConstraintLayout or AppCompatTextView arguments would still
   * compile but wire the wrong view to a field.
   */
  private FavoriteMarketWidgetSettingBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull ConstraintLayout cLPreview, @NonNull ConstraintLayout cLBackgroundPreview, @NonNull ConstraintLayout clPreviewContent, @NonNull AppCompatImageView logoApp, @NonNull AppCompatTextView toolbarTitle, @NonNull AppCompatTextView tvLastUpdate, @NonNull RecyclerView rvFavMarkets, @NonNull AppCompatTextView notFondFavMarket, @NonNull ConstraintLayout cLSelectLang, @NonNull AppCompatTextView tvTopicLang, @NonNull AppCompatImageView ivArrowLanguage, @NonNull ConstraintLayout cLSelectTheme, @NonNull AppCompatTextView tvTheme, @NonNull AppCompatImageView ivArrowTheme, @NonNull ConstraintLayout cLSelectRefreshTime, @NonNull AppCompatTextView activeRefreshTime, @NonNull SwitchCompat switchPrice, @NonNull SwitchCompat switchChange, @NonNull SwitchCompat switchLogo, @NonNull MaterialButton btnSave, @NonNull Group groupEmptyFav) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.cLPreview = cLPreview;
    this.cLBackgroundPreview = cLBackgroundPreview;
    this.clPreviewContent = clPreviewContent;
    this.logoApp = logoApp;
    this.toolbarTitle = toolbarTitle;
    this.tvLastUpdate = tvLastUpdate;
    this.rvFavMarkets = rvFavMarkets;
    this.notFondFavMarket = notFondFavMarket;
    this.cLSelectLang = cLSelectLang;
    this.tvTopicLang = tvTopicLang;
    this.ivArrowLanguage = ivArrowLanguage;
    this.cLSelectTheme = cLSelectTheme;
    this.tvTheme = tvTheme;
    this.ivArrowTheme = ivArrowTheme;
    this.cLSelectRefreshTime = cLSelectRefreshTime;
    this.activeRefreshTime = activeRefreshTime;
    this.switchPrice = switchPrice;
    this.switchChange = switchChange;
    this.switchLogo = switchLogo;
    this.btnSave = btnSave;
    this.groupEmptyFav = groupEmptyFav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteMarketWidgetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the returned root is detached and has no
    // parent-derived layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteMarketWidgetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, and that root is
    // what bind must receive. Attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.favorite_market_widget_setting, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteMarketWidgetSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first null. When several views are absent, only
      // the earliest in this sequence is reported, and later ids are never searched for.
      id = R.id.toolbar;
      // findViewById searches the root and all its descendants and returns the first match. A view
      // nested inside one of the preview layouts is therefore still found from rootView, and when
      // an id is duplicated, the first match reached is the one bound.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.c_l_preview;
      ConstraintLayout cLPreview = rootView.findViewById(id);
      if (cLPreview == null) {
        break missingId;
      }

      id = R.id.c_l_background_preview;
      ConstraintLayout cLBackgroundPreview = rootView.findViewById(id);
      if (cLBackgroundPreview == null) {
        break missingId;
      }

      id = R.id.cl_preview_content;
      ConstraintLayout clPreviewContent = rootView.findViewById(id);
      if (clPreviewContent == null) {
        break missingId;
      }

      id = R.id.logo_app;
      AppCompatImageView logoApp = rootView.findViewById(id);
      if (logoApp == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_last_update;
      AppCompatTextView tvLastUpdate = rootView.findViewById(id);
      if (tvLastUpdate == null) {
        break missingId;
      }

      id = R.id.rv_fav_markets;
      // For example, if the layout lacks rv_fav_markets, the seven lookups before it succeed, id
      // is left at R.id.rv_fav_markets, and the break skips past the block with that value.
      RecyclerView rvFavMarkets = rootView.findViewById(id);
      if (rvFavMarkets == null) {
        break missingId;
      }

      id = R.id.not_fond_fav_market;
      AppCompatTextView notFondFavMarket = rootView.findViewById(id);
      if (notFondFavMarket == null) {
        break missingId;
      }

      id = R.id.c_l_select_lang;
      ConstraintLayout cLSelectLang = rootView.findViewById(id);
      if (cLSelectLang == null) {
        break missingId;
      }

      id = R.id.tv_topic_lang;
      AppCompatTextView tvTopicLang = rootView.findViewById(id);
      if (tvTopicLang == null) {
        break missingId;
      }

      id = R.id.iv_arrow_language;
      AppCompatImageView ivArrowLanguage = rootView.findViewById(id);
      if (ivArrowLanguage == null) {
        break missingId;
      }

      id = R.id.c_l_select_theme;
      ConstraintLayout cLSelectTheme = rootView.findViewById(id);
      if (cLSelectTheme == null) {
        break missingId;
      }

      id = R.id.tv_theme;
      AppCompatTextView tvTheme = rootView.findViewById(id);
      if (tvTheme == null) {
        break missingId;
      }

      id = R.id.iv_arrow_theme;
      AppCompatImageView ivArrowTheme = rootView.findViewById(id);
      if (ivArrowTheme == null) {
        break missingId;
      }

      id = R.id.c_l_select_refresh_time;
      ConstraintLayout cLSelectRefreshTime = rootView.findViewById(id);
      if (cLSelectRefreshTime == null) {
        break missingId;
      }

      id = R.id.active_refresh_time;
      AppCompatTextView activeRefreshTime = rootView.findViewById(id);
      if (activeRefreshTime == null) {
        break missingId;
      }

      id = R.id.switch_price;
      SwitchCompat switchPrice = rootView.findViewById(id);
      if (switchPrice == null) {
        break missingId;
      }

      id = R.id.switch_change;
      SwitchCompat switchChange = rootView.findViewById(id);
      if (switchChange == null) {
        break missingId;
      }

      id = R.id.switch_logo;
      SwitchCompat switchLogo = rootView.findViewById(id);
      if (switchLogo == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.group_empty_fav;
      // Last lookup: once it passes, all twenty-two locals are non-null, which is what the
      // @NonNull fields promise.
      Group groupEmptyFav = rootView.findViewById(id);
      if (groupEmptyFav == null) {
        break missingId;
      }

      // The root is cast rather than looked up. If the view passed to bind is not a
      // ConstraintLayout, this throws ClassCastException, and only after all the child lookups
      // have already succeeded.
      return new FavoriteMarketWidgetSettingBinding((ConstraintLayout) rootView, toolbar, cLPreview, cLBackgroundPreview, clPreviewContent, logoApp, toolbarTitle, tvLastUpdate, rvFavMarkets, notFondFavMarket, cLSelectLang, tvTopicLang, ivArrowLanguage, cLSelectTheme, tvTheme, ivArrowTheme, cLSelectRefreshTime, activeRefreshTime, switchPrice, switchChange, switchLogo, btnSave, groupEmptyFav);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // exception message identifies the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

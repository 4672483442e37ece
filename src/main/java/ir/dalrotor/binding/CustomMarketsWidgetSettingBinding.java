/*
 * Binds the custom_markets_widget_setting layout, whose ConstraintLayout root holds twenty-four
 * required views: a Toolbar, a RecyclerView, a constraint Group, seven ConstraintLayouts, seven
 * AppCompatTextViews, three SwitchCompats, three AppCompatImageViews and a MaterialButton. Callers
 * use either inflate overload or call bind directly with an existing view, and every path ends in
 * bind, which resolves the ids one after another in a fixed order. The binding object is built
 * only after all twenty-four lookups succeed, so its public fields are never null. The first
 * lookup that returns null stops the sequence and becomes a NullPointerException naming that id.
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
 * A view binding class for the layout file R.layout.custom_markets_widget_setting.
 */
public final class CustomMarketsWidgetSettingBinding implements ViewBinding {
  /**
   * The root passed to bind; it is private, so outside code reaches it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView rvFavMarkets;

  /**
   * A ConstraintLayout Group is a helper rather than a drawn view; changing its visibility changes
   * the visibility of every view it references in the layout.
   */
  @NonNull
  public final Group groupEmptyList;

  /**
   * This and the other six ConstraintLayout fields are found by their own ids, separately from
   * rootView, which has the same type but comes from the cast in bind.
   */
  @NonNull
  public final ConstraintLayout layoutSelectMarkets;

  @NonNull
  public final AppCompatTextView tvSelectedMarketsCount;

  @NonNull
  public final ConstraintLayout layoutSelectLanguage;

  @NonNull
  public final ConstraintLayout layoutSelectTheme;

  @NonNull
  public final ConstraintLayout layoutSelectUpdateTime;

  @NonNull
  public final AppCompatTextView tvSelectedUpdateTime;

  /**
   * The three SwitchCompat fields are plain references; bind reads no checked state from them, so
   * they start with whatever the layout declares.
   */
  @NonNull
  public final SwitchCompat switchMarkets;

  @NonNull
  public final SwitchCompat switchPrice;

  @NonNull
  public final SwitchCompat switchLogo;

  @NonNull
  public final AppCompatImageView logoApp;

  /**
   * Typed as MaterialButton, so the view under btn_save must be a MaterialButton or subclass; the
   * generic findViewById result is cast on assignment and throws ClassCastException otherwise, and
   * the same holds for every typed field here.
   */
  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final AppCompatTextView tvSelectedLanguage;

  @NonNull
  public final AppCompatTextView tvPreviewSelectedMarkets;

  @NonNull
  public final AppCompatTextView tvPreviewLastUpdate;

  @NonNull
  public final AppCompatTextView tvPreviewNotFound;

  @NonNull
  public final ConstraintLayout layoutPreviewHeader;

  @NonNull
  public final AppCompatTextView tvSelectedTheme;

  @NonNull
  public final ConstraintLayout layoutPreviewBackground;

  @NonNull
  public final ConstraintLayout layoutPreviewWidget;

  @NonNull
  public final AppCompatImageView ivPreviewFirstIcon;

  @NonNull
  public final AppCompatImageView ivPreviewSecondIcon;

  /**
   * Takes all twenty-five views in the order bind passes them; several parameters share a type, so
   * swapping two would compile but bind the wrong views.
   */
  private CustomMarketsWidgetSettingBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull RecyclerView rvFavMarkets, @NonNull Group groupEmptyList, @NonNull ConstraintLayout layoutSelectMarkets, @NonNull AppCompatTextView tvSelectedMarketsCount, @NonNull ConstraintLayout layoutSelectLanguage, @NonNull ConstraintLayout layoutSelectTheme, @NonNull ConstraintLayout layoutSelectUpdateTime, @NonNull AppCompatTextView tvSelectedUpdateTime, @NonNull SwitchCompat switchMarkets, @NonNull SwitchCompat switchPrice, @NonNull SwitchCompat switchLogo, @NonNull AppCompatImageView logoApp, @NonNull MaterialButton btnSave, @NonNull AppCompatTextView tvSelectedLanguage, @NonNull AppCompatTextView tvPreviewSelectedMarkets, @NonNull AppCompatTextView tvPreviewLastUpdate, @NonNull AppCompatTextView tvPreviewNotFound, @NonNull ConstraintLayout layoutPreviewHeader, @NonNull AppCompatTextView tvSelectedTheme, @NonNull ConstraintLayout layoutPreviewBackground, @NonNull ConstraintLayout layoutPreviewWidget, @NonNull AppCompatImageView ivPreviewFirstIcon, @NonNull AppCompatImageView ivPreviewSecondIcon) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rvFavMarkets = rvFavMarkets;
    this.groupEmptyList = groupEmptyList;
    this.layoutSelectMarkets = layoutSelectMarkets;
    this.tvSelectedMarketsCount = tvSelectedMarketsCount;
    this.layoutSelectLanguage = layoutSelectLanguage;
    this.layoutSelectTheme = layoutSelectTheme;
    this.layoutSelectUpdateTime = layoutSelectUpdateTime;
    this.tvSelectedUpdateTime = tvSelectedUpdateTime;
    this.switchMarkets = switchMarkets;
    this.switchPrice = switchPrice;
    this.switchLogo = switchLogo;
    this.logoApp = logoApp;
    this.btnSave = btnSave;
    this.tvSelectedLanguage = tvSelectedLanguage;
    this.tvPreviewSelectedMarkets = tvPreviewSelectedMarkets;
    this.tvPreviewLastUpdate = tvPreviewLastUpdate;
    this.tvPreviewNotFound = tvPreviewNotFound;
    this.layoutPreviewHeader = layoutPreviewHeader;
    this.tvSelectedTheme = tvSelectedTheme;
    this.layoutPreviewBackground = layoutPreviewBackground;
    this.layoutPreviewWidget = layoutPreviewWidget;
    this.ivPreviewFirstIcon = ivPreviewFirstIcon;
    this.ivPreviewSecondIcon = ivPreviewSecondIcon;
  }

  /**
   * Covariant override of ViewBinding.getRoot that returns the stored ConstraintLayout instead of
   * a plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent; the result is not attached anywhere, and its root
   * gets no LayoutParams from a parent.
   */
  @NonNull
  public static CustomMarketsWidgetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it directly.
   */
  @NonNull
  public static CustomMarketsWidgetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the inflated root; passing true
    // would make it return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.custom_markets_widget_setting, parent, false);
    if (attachToParent) {
      // The view is attached by hand after inflation, so it ends up in parent while root still
      // refers to the layout's own top view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMarketsWidgetSettingBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup; after a break it identifies the missing view for the
    // error message.
    int id;
    // Labeled block used as an early exit: each null check jumps past the constructor call. With
    // twenty-four checks in order, a layout lacking both switch_price and btn_save reports only
    // switch_price, because switch_price is checked first.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.rv_fav_markets;
      RecyclerView rvFavMarkets = rootView.findViewById(id);
      if (rvFavMarkets == null) {
        break missingId;
      }

      // A Group is found by id like any other view, so the layout must give it the
      // group_empty_list id even though it draws nothing.
      id = R.id.group_empty_list;
      Group groupEmptyList = rootView.findViewById(id);
      if (groupEmptyList == null) {
        break missingId;
      }

      id = R.id.layout_select_markets;
      ConstraintLayout layoutSelectMarkets = rootView.findViewById(id);
      if (layoutSelectMarkets == null) {
        break missingId;
      }

      id = R.id.tv_selected_markets_count;
      AppCompatTextView tvSelectedMarketsCount = rootView.findViewById(id);
      if (tvSelectedMarketsCount == null) {
        break missingId;
      }

      id = R.id.layout_select_language;
      ConstraintLayout layoutSelectLanguage = rootView.findViewById(id);
      if (layoutSelectLanguage == null) {
        break missingId;
      }

      id = R.id.layout_select_theme;
      ConstraintLayout layoutSelectTheme = rootView.findViewById(id);
      if (layoutSelectTheme == null) {
        break missingId;
      }

      id = R.id.layout_select_update_time;
      ConstraintLayout layoutSelectUpdateTime = rootView.findViewById(id);
      if (layoutSelectUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_selected_update_time;
      AppCompatTextView tvSelectedUpdateTime = rootView.findViewById(id);
      if (tvSelectedUpdateTime == null) {
        break missingId;
      }

      id = R.id.switch_markets;
      SwitchCompat switchMarkets = rootView.findViewById(id);
      if (switchMarkets == null) {
        break missingId;
      }

      id = R.id.switch_price;
      SwitchCompat switchPrice = rootView.findViewById(id);
      if (switchPrice == null) {
        break missingId;
      }

      id = R.id.switch_logo;
      SwitchCompat switchLogo = rootView.findViewById(id);
      if (switchLogo == null) {
        break missingId;
      }

      id = R.id.logo_app;
      AppCompatImageView logoApp = rootView.findViewById(id);
      if (logoApp == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.tv_selected_language;
      AppCompatTextView tvSelectedLanguage = rootView.findViewById(id);
      if (tvSelectedLanguage == null) {
        break missingId;
      }

      id = R.id.tv_preview_selected_markets;
      AppCompatTextView tvPreviewSelectedMarkets = rootView.findViewById(id);
      if (tvPreviewSelectedMarkets == null) {
        break missingId;
      }

      id = R.id.tv_preview_last_update;
      AppCompatTextView tvPreviewLastUpdate = rootView.findViewById(id);
      if (tvPreviewLastUpdate == null) {
        break missingId;
      }

      id = R.id.tv_preview_not_found;
      AppCompatTextView tvPreviewNotFound = rootView.findViewById(id);
      if (tvPreviewNotFound == null) {
        break missingId;
      }

      id = R.id.layout_preview_header;
      ConstraintLayout layoutPreviewHeader = rootView.findViewById(id);
      if (layoutPreviewHeader == null) {
        break missingId;
      }

      id = R.id.tv_selected_theme;
      AppCompatTextView tvSelectedTheme = rootView.findViewById(id);
      if (tvSelectedTheme == null) {
        break missingId;
      }

      id = R.id.layout_preview_background;
      ConstraintLayout layoutPreviewBackground = rootView.findViewById(id);
      if (layoutPreviewBackground == null) {
        break missingId;
      }

      id = R.id.layout_preview_widget;
      ConstraintLayout layoutPreviewWidget = rootView.findViewById(id);
      if (layoutPreviewWidget == null) {
        break missingId;
      }

      id = R.id.iv_preview_first_icon;
      AppCompatImageView ivPreviewFirstIcon = rootView.findViewById(id);
      if (ivPreviewFirstIcon == null) {
        break missingId;
      }

      id = R.id.iv_preview_second_icon;
      AppCompatImageView ivPreviewSecondIcon = rootView.findViewById(id);
      if (ivPreviewSecondIcon == null) {
        break missingId;
      }

      // Reached only after all twenty-four views were found; the cast assumes the layout's top
      // element is a ConstraintLayout.
      return new CustomMarketsWidgetSettingBinding((ConstraintLayout) rootView, toolbar, rvFavMarkets, groupEmptyList, layoutSelectMarkets, tvSelectedMarketsCount, layoutSelectLanguage, layoutSelectTheme, layoutSelectUpdateTime, tvSelectedUpdateTime, switchMarkets, switchPrice, switchLogo, logoApp, btnSave, tvSelectedLanguage, tvPreviewSelectedMarkets, tvPreviewLastUpdate, tvPreviewNotFound, layoutPreviewHeader, tvSelectedTheme, layoutPreviewBackground, layoutPreviewWidget, ivPreviewFirstIcon, ivPreviewSecondIcon);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message names the
    // missing entry instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A required view that is absent is reported as a NullPointerException, and its message
    // carries the id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Looks up the views of the single-market widget setting screen once and keeps them as typed,
 * non-null fields, so callers never search the tree again. Callers either call inflate, which
 * builds R.layout.activity_single_market_widget_setting and passes its root to bind, or call bind
 * on a tree that already exists. bind checks each required view in a fixed order. It either
 * returns a fully filled binding or throws on the first absent ID, so a half-filled instance
 * cannot exist. An instance holds only these references and never changes after construction.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.activity_single_market_widget_setting.
 */
public final class ActivitySingleMarketWidgetSettingBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts whatever view it receives to
   * ConstraintLayout, so a tree with a different root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwitchCompat switchLogo;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility applies to every view it
   * references in the layout, so those views can be shown or hidden together through this one
   * field.
   */
  @NonNull
  public final Group groupLogoCurrency;

  @NonNull
  public final SwitchCompat switchChange;

  @NonNull
  public final AppCompatTextView tvChange;

  @NonNull
  public final AppCompatTextView tvUpdateTime;

  @NonNull
  public final AppCompatImageView imgSrcFav;

  @NonNull
  public final AppCompatImageView imgDstFav;

  @NonNull
  public final AppCompatTextView tvPairDisplay;

  @NonNull
  public final AppCompatTextView tvSrcDstPair;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final MaterialButton btnMarket;

  @NonNull
  public final MaterialButton btnLanguage;

  @NonNull
  public final MaterialButton btnTheme;

  @NonNull
  public final MaterialButton btnUpdateTime;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final AppCompatTextView tvLanguage;

  @NonNull
  public final AppCompatTextView tvToman;

  @NonNull
  public final MaterialCardView cardPreview;

  @NonNull
  public final AppCompatTextView tvTheme;

  @NonNull
  public final AppCompatImageView ivIconFirst;

  @NonNull
  public final AppCompatImageView ivIconSecond;

  private ActivitySingleMarketWidgetSettingBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull SwitchCompat switchLogo, @NonNull Group groupLogoCurrency, @NonNull SwitchCompat switchChange, @NonNull AppCompatTextView tvChange, @NonNull AppCompatTextView tvUpdateTime, @NonNull AppCompatImageView imgSrcFav, @NonNull AppCompatImageView imgDstFav, @NonNull AppCompatTextView tvPairDisplay, @NonNull AppCompatTextView tvSrcDstPair, @NonNull AppCompatTextView tvPrice, @NonNull MaterialButton btnMarket, @NonNull MaterialButton btnLanguage, @NonNull MaterialButton btnTheme, @NonNull MaterialButton btnUpdateTime, @NonNull MaterialButton btnSave, @NonNull AppCompatTextView tvLanguage, @NonNull AppCompatTextView tvToman, @NonNull MaterialCardView cardPreview, @NonNull AppCompatTextView tvTheme, @NonNull AppCompatImageView ivIconFirst, @NonNull AppCompatImageView ivIconSecond) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.switchLogo = switchLogo;
    this.groupLogoCurrency = groupLogoCurrency;
    this.switchChange = switchChange;
    this.tvChange = tvChange;
    this.tvUpdateTime = tvUpdateTime;
    this.imgSrcFav = imgSrcFav;
    this.imgDstFav = imgDstFav;
    this.tvPairDisplay = tvPairDisplay;
    this.tvSrcDstPair = tvSrcDstPair;
    this.tvPrice = tvPrice;
    this.btnMarket = btnMarket;
    this.btnLanguage = btnLanguage;
    this.btnTheme = btnTheme;
    this.btnUpdateTime = btnUpdateTime;
    this.btnSave = btnSave;
    this.tvLanguage = tvLanguage;
    this.tvToman = tvToman;
    this.cardPreview = cardPreview;
    this.tvTheme = tvTheme;
    this.ivIconFirst = ivIconFirst;
    this.ivIconSecond = ivIconSecond;
  }

  /**
   * Returns the same view bind received, already cast, so callers get ConstraintLayout methods
   * without casting again.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree. With a null parent the inflater has nothing to build layout params
   * from, so the root's layout_width and layout_height are not applied until a container later
   * assigns params.
   */
  @NonNull
  public static ActivitySingleMarketWidgetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleMarketWidgetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent only supplies layout params
    // here, the explicit addView below does the attaching, and bind always receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_single_market_widget_setting, parent, false);
    // When attachToParent is true the parent must be non-null, or parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required IDs, such as a root inflated elsewhere;
   * findViewById also matches the root view itself.
   */
  @NonNull
  public static ActivitySingleMarketWidgetSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the first ID
    // not found, and control drops to the throw after the block. Lookups run in field order: if
    // both switch_logo and tv_price are absent, switch_logo is reported.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.switch_logo;
      SwitchCompat switchLogo = rootView.findViewById(id);
      if (switchLogo == null) {
        break missingId;
      }

      id = R.id.group_logo_currency;
      Group groupLogoCurrency = rootView.findViewById(id);
      if (groupLogoCurrency == null) {
        break missingId;
      }

      id = R.id.switch_change;
      SwitchCompat switchChange = rootView.findViewById(id);
      if (switchChange == null) {
        break missingId;
      }

      id = R.id.tv_change;
      AppCompatTextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      AppCompatTextView tvUpdateTime = rootView.findViewById(id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = R.id.img_src_fav;
      AppCompatImageView imgSrcFav = rootView.findViewById(id);
      if (imgSrcFav == null) {
        break missingId;
      }

      id = R.id.img_dst_fav;
      AppCompatImageView imgDstFav = rootView.findViewById(id);
      if (imgDstFav == null) {
        break missingId;
      }

      id = R.id.tv_pair_display;
      AppCompatTextView tvPairDisplay = rootView.findViewById(id);
      if (tvPairDisplay == null) {
        break missingId;
      }

      id = R.id.tv_src_dst_pair;
      AppCompatTextView tvSrcDstPair = rootView.findViewById(id);
      if (tvSrcDstPair == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.btn_market;
      MaterialButton btnMarket = rootView.findViewById(id);
      if (btnMarket == null) {
        break missingId;
      }

      id = R.id.btn_language;
      MaterialButton btnLanguage = rootView.findViewById(id);
      if (btnLanguage == null) {
        break missingId;
      }

      id = R.id.btn_theme;
      MaterialButton btnTheme = rootView.findViewById(id);
      if (btnTheme == null) {
        break missingId;
      }

      id = R.id.btn_update_time;
      MaterialButton btnUpdateTime = rootView.findViewById(id);
      if (btnUpdateTime == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.tv_language;
      AppCompatTextView tvLanguage = rootView.findViewById(id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_toman;
      AppCompatTextView tvToman = rootView.findViewById(id);
      if (tvToman == null) {
        break missingId;
      }

      id = R.id.card_preview;
      MaterialCardView cardPreview = rootView.findViewById(id);
      if (cardPreview == null) {
        break missingId;
      }

      id = R.id.tv_theme;
      AppCompatTextView tvTheme = rootView.findViewById(id);
      if (tvTheme == null) {
        break missingId;
      }

      id = R.id.iv_icon_first;
      AppCompatImageView ivIconFirst = rootView.findViewById(id);
      if (ivIconFirst == null) {
        break missingId;
      }

      id = R.id.iv_icon_second;
      AppCompatImageView ivIconSecond = rootView.findViewById(id);
      if (ivIconSecond == null) {
        break missingId;
      }

      // Reached only when all 22 lookups found their views. The root is cast only here, so a wrong
      // root type shows up as ClassCastException rather than as a missing-ID message.
      return new ActivitySingleMarketWidgetSettingBinding((ConstraintLayout) rootView, toolbar, switchLogo, groupLogoCurrency, switchChange, tvChange, tvUpdateTime, imgSrcFav, imgDstFav, tvPairDisplay, tvSrcDstPair, tvPrice, btnMarket, btnLanguage, btnTheme, btnUpdateTime, btnSave, tvLanguage, tvToman, cardPreview, tvTheme, ivIconFirst, ivIconSecond);
    }
    // getResourceName returns the full package:type/entry form, for example <package>:id/tv_price,
    // so the message names the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any of these views fails at bind time rather than when a field is first
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

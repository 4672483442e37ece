/*
 * Binds the market screen layout R.layout.activity_market to a holder with 28 public final fields
 * plus a private LinearLayout root. The fields give callers typed access to the price texts, buy
 * and sell buttons, chart view, tabs, pager, progress bar and toolbar. Either inflate overload
 * builds the tree detached, optionally adds it to a parent, and passes the root to bind. bind
 * resolves 32 child IDs in a fixed order and aborts on the first absent one. The layout must
 * therefore contain all 32, even though four of them get no field.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import ir.dalrotor.utils.mpchartwrapper.view.KView;

import market.nobitex.testnet.R;

public final class MarketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alert;

  @NonNull
  public final ImageView babcTvIndicator;

  @NonNull
  public final TextView babcTvKType;

  /**
   * Filled from R.id.bfc_kv_kview with the class ir.dalrotor.utils.mpchartwrapper.view.KView. The
   * layout element under that ID must be that class or a subclass, or bind's cast fails.
   */
  @NonNull
  public final KView bfcKvKview;

  @NonNull
  public final MaterialButton buyBtn;

  @NonNull
  public final ImageView chartIcon;

  @NonNull
  public final ConstraintLayout chartLayout;

  @NonNull
  public final AppCompatCheckBox checkboxStar;

  @NonNull
  public final ConstraintLayout constChange;

  /**
   * A ConstraintLayout Group, so a visibility set on it is applied to each view the group
   * references in the layout.
   */
  @NonNull
  public final Group gpArrow;

  @NonNull
  public final AppCompatImageView imgChangeStatus;

  @NonNull
  public final ImageView ivSetting;

  /**
   * Typed ConstraintLayout and read from R.id.linearLayout, so the layout element with that ID
   * must be a ConstraintLayout for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  /**
   * Read from R.id.market_page_layout among the root and its descendants. It is distinct from the
   * private root unless the layout gives the root itself that ID.
   */
  @NonNull
  public final LinearLayout marketPageLayout;

  @NonNull
  public final TextView marketPair;

  @NonNull
  public final TabLayout marketTabs;

  @NonNull
  public final ViewPager2 marketViewpager;

  @NonNull
  public final NestedScrollView parentScrollbar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialButton sellBtn;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvLastPrice;

  @NonNull
  public final AppCompatTextView tvLastPriceType;

  /**
   * Read from R.id.tv_maximum24. The separate R.id.maximum24 view is also required by bind but
   * gets no field; the same split holds for tvMinimum24 and minimum24.
   */
  @NonNull
  public final AppCompatTextView tvMaximum24;

  @NonNull
  public final AppCompatTextView tvMinimum24;

  @NonNull
  public final AppCompatTextView tvVolume24;

  @NonNull
  public final TextView txtChange;

  /**
   * Read from R.id.volume24, which is kept in a field, unlike the maximum24 and minimum24 views
   * that bind also looks up.
   */
  @NonNull
  public final AppCompatTextView volume24;

  /**
   * Receives all 33 views from bind. chartTabs, imgArrow, maximum24 and minimum24 are accepted but
   * not stored; each other argument is assigned to the field of the same name.
   */
  private MarketBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout alert,
      @NonNull ImageView babcTvIndicator, @NonNull TextView babcTvKType, @NonNull KView bfcKvKview,
      @NonNull MaterialButton buyBtn, @NonNull ImageView chartIcon,
      @NonNull ConstraintLayout chartLayout, @NonNull TabLayout chartTabs,
      @NonNull AppCompatCheckBox checkboxStar, @NonNull ConstraintLayout constChange,
      @NonNull Group gpArrow, @NonNull AppCompatImageView imgArrow,
      @NonNull AppCompatImageView imgChangeStatus, @NonNull ImageView ivSetting,
      @NonNull ConstraintLayout linearLayout, @NonNull LinearLayout marketPageLayout,
      @NonNull TextView marketPair, @NonNull TabLayout marketTabs,
      @NonNull ViewPager2 marketViewpager, @NonNull AppCompatTextView maximum24,
      @NonNull AppCompatTextView minimum24, @NonNull NestedScrollView parentScrollbar,
      @NonNull ProgressBar progress, @NonNull MaterialButton sellBtn, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvLastPrice, @NonNull AppCompatTextView tvLastPriceType,
      @NonNull AppCompatTextView tvMaximum24, @NonNull AppCompatTextView tvMinimum24,
      @NonNull AppCompatTextView tvVolume24, @NonNull TextView txtChange,
      @NonNull AppCompatTextView volume24) {
    this.rootView = rootView;
    this.alert = alert;
    this.babcTvIndicator = babcTvIndicator;
    this.babcTvKType = babcTvKType;
    this.bfcKvKview = bfcKvKview;
    this.buyBtn = buyBtn;
    this.chartIcon = chartIcon;
    this.chartLayout = chartLayout;
    this.checkboxStar = checkboxStar;
    this.constChange = constChange;
    this.gpArrow = gpArrow;
    this.imgChangeStatus = imgChangeStatus;
    this.ivSetting = ivSetting;
    this.linearLayout = linearLayout;
    this.marketPageLayout = marketPageLayout;
    this.marketPair = marketPair;
    this.marketTabs = marketTabs;
    this.marketViewpager = marketViewpager;
    this.parentScrollbar = parentScrollbar;
    this.progress = progress;
    this.sellBtn = sellBtn;
    this.toolbar = toolbar;
    this.tvLastPrice = tvLastPrice;
    this.tvLastPriceType = tvLastPriceType;
    this.tvMaximum24 = tvMaximum24;
    this.tvMinimum24 = tvMinimum24;
    this.tvVolume24 = tvVolume24;
    this.txtChange = txtChange;
    this.volume24 = volume24;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent to build layout params for the root. The
    // false flag keeps that null parent away from addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching by hand after inflating with false gives the same tree as attaching in inflate. A
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root handed in must be a LinearLayout and contain all 32 IDs checked below, or this method
   * throws instead of returning.
   */
  @NonNull
  public static MarketBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.alert;
      LinearLayout alert = rootView.findViewById(id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.babc_tv_indicator;
      ImageView babcTvIndicator = rootView.findViewById(id);
      if (babcTvIndicator == null) {
        break missingId;
      }

      id = R.id.babc_tv_kType;
      TextView babcTvKType = rootView.findViewById(id);
      if (babcTvKType == null) {
        break missingId;
      }

      // findViewById's result is cast to the declared type on assignment. A view under this ID
      // that is not a KView throws ClassCastException here, not the missing-view
      // NullPointerException.
      id = R.id.bfc_kv_kview;
      KView bfcKvKview = rootView.findViewById(id);
      if (bfcKvKview == null) {
        break missingId;
      }

      id = R.id.buy_btn;
      MaterialButton buyBtn = rootView.findViewById(id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.chart_icon;
      ImageView chartIcon = rootView.findViewById(id);
      if (chartIcon == null) {
        break missingId;
      }

      id = R.id.chart_layout;
      ConstraintLayout chartLayout = rootView.findViewById(id);
      if (chartLayout == null) {
        break missingId;
      }

      // chart_tabs is required even though the constructor drops it, so removing it from the
      // layout makes bind fail at this step.
      id = R.id.chart_tabs;
      TabLayout chartTabs = rootView.findViewById(id);
      if (chartTabs == null) {
        break missingId;
      }

      id = R.id.checkbox_star;
      AppCompatCheckBox checkboxStar = rootView.findViewById(id);
      if (checkboxStar == null) {
        break missingId;
      }

      id = R.id.const_change;
      ConstraintLayout constChange = rootView.findViewById(id);
      if (constChange == null) {
        break missingId;
      }

      id = R.id.gp_arrow;
      Group gpArrow = rootView.findViewById(id);
      if (gpArrow == null) {
        break missingId;
      }

      // img_arrow is likewise required but not stored; it is checked after gp_arrow, so if both
      // are absent gp_arrow is reported.
      id = R.id.img_arrow;
      AppCompatImageView imgArrow = rootView.findViewById(id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_change_status;
      AppCompatImageView imgChangeStatus = rootView.findViewById(id);
      if (imgChangeStatus == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      ConstraintLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.market_page_layout;
      LinearLayout marketPageLayout = rootView.findViewById(id);
      if (marketPageLayout == null) {
        break missingId;
      }

      id = R.id.market_pair;
      TextView marketPair = rootView.findViewById(id);
      if (marketPair == null) {
        break missingId;
      }

      id = R.id.market_tabs;
      TabLayout marketTabs = rootView.findViewById(id);
      if (marketTabs == null) {
        break missingId;
      }

      id = R.id.market_viewpager;
      ViewPager2 marketViewpager = rootView.findViewById(id);
      if (marketViewpager == null) {
        break missingId;
      }

      // maximum24 and minimum24 are separate IDs from tv_maximum24 and tv_minimum24 further down;
      // all four must exist.
      id = R.id.maximum24;
      AppCompatTextView maximum24 = rootView.findViewById(id);
      if (maximum24 == null) {
        break missingId;
      }

      id = R.id.minimum24;
      AppCompatTextView minimum24 = rootView.findViewById(id);
      if (minimum24 == null) {
        break missingId;
      }

      id = R.id.parent_scrollbar;
      NestedScrollView parentScrollbar = rootView.findViewById(id);
      if (parentScrollbar == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sell_btn;
      MaterialButton sellBtn = rootView.findViewById(id);
      if (sellBtn == null) {
        break missingId;
      }

      // The toolbar must be the androidx.appcompat Toolbar class, not the platform
      // android.widget.Toolbar, or the assignment cast fails.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_last_price;
      AppCompatTextView tvLastPrice = rootView.findViewById(id);
      if (tvLastPrice == null) {
        break missingId;
      }

      id = R.id.tv_last_price_type;
      AppCompatTextView tvLastPriceType = rootView.findViewById(id);
      if (tvLastPriceType == null) {
        break missingId;
      }

      id = R.id.tv_maximum24;
      AppCompatTextView tvMaximum24 = rootView.findViewById(id);
      if (tvMaximum24 == null) {
        break missingId;
      }

      id = R.id.tv_minimum24;
      AppCompatTextView tvMinimum24 = rootView.findViewById(id);
      if (tvMinimum24 == null) {
        break missingId;
      }

      id = R.id.tv_volume24;
      AppCompatTextView tvVolume24 = rootView.findViewById(id);
      if (tvVolume24 == null) {
        break missingId;
      }

      id = R.id.txt_change;
      TextView txtChange = rootView.findViewById(id);
      if (txtChange == null) {
        break missingId;
      }

      id = R.id.volume24;
      AppCompatTextView volume24 = rootView.findViewById(id);
      if (volume24 == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout; the argument order
      // here must match the constructor's parameter list exactly, since several arguments share a
      // type.
      return new MarketBinding((LinearLayout) rootView, alert, babcTvIndicator, babcTvKType,
          bfcKvKview, buyBtn, chartIcon, chartLayout, chartTabs, checkboxStar, constChange, gpArrow,
          imgArrow, imgChangeStatus, ivSetting, linearLayout, marketPageLayout, marketPair,
          marketTabs, marketViewpager, maximum24, minimum24, parentScrollbar, progress, sellBtn,
          toolbar, tvLastPrice, tvLastPriceType, tvMaximum24, tvMinimum24, tvVolume24, txtChange,
          volume24);
    }
    // id names the first lookup that returned null. For example, with alert through buy_btn
    // present and chart_icon absent, id is R.id.chart_icon and the message ends with
    // package:id/chart_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

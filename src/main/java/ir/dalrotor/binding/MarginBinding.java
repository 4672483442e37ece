package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import ir.dalrotor.utils.CustomTradeInput;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.margin.
 */
public final class MarginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRisk;

  @NonNull
  public final AppCompatTextView tvMarginInfo;

  @NonNull
  public final AppCompatTextView tvFirstActiveBalance;

  @NonNull
  public final AppCompatTextView tvSecondActiveBalance;

  @NonNull
  public final AppCompatTextView tvFirstDelegationLimit;

  @NonNull
  public final AppCompatTextView tvSecondDelegationLimit;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView textInfo;

  @NonNull
  public final AppCompatTextView textInfo2;

  @NonNull
  public final MaterialButton buttonMarketInfo;

  @NonNull
  public final CustomTradeInput inputPrice;

  @NonNull
  public final CustomTradeInput inputTrigger;

  @NonNull
  public final CustomTradeInput inputOco;

  @NonNull
  public final CustomTradeInput inputAmount;

  @NonNull
  public final CustomTradeInput inputTotal;

  @NonNull
  public final CustomTradeInput inputPrice2;

  @NonNull
  public final CustomTradeInput inputTrigger2;

  @NonNull
  public final CustomTradeInput inputOco2;

  @NonNull
  public final CustomTradeInput inputAmount2;

  @NonNull
  public final CustomTradeInput inputTotal2;

  @NonNull
  public final AppCompatTextView textAmountTitle;

  @NonNull
  public final AppCompatTextView textAmountTitle2;

  @NonNull
  public final AppCompatTextView textAmountTitle3;

  @NonNull
  public final AppCompatTextView textPriceTitle;

  @NonNull
  public final AppCompatTextView textPriceTitle2;

  @NonNull
  public final AppCompatTextView textAmountValue;

  @NonNull
  public final AppCompatTextView textAmountValue2;

  @NonNull
  public final AppCompatTextView textSell;

  @NonNull
  public final AppCompatTextView textSell2;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton buttonRules;

  @NonNull
  public final AppCompatTextView menuFavorite;

  @NonNull
  public final MaterialButton buttonTransfer;

  @NonNull
  public final AppCompatTextView tvBestPriceVertical;

  @NonNull
  public final AppCompatTextView tvBestPriceHorizontal;

  @NonNull
  public final CustomTradeInput limitPriceInputVertical;

  @NonNull
  public final CustomTradeInput limitPriceInputHorizontal;

  @NonNull
  public final MaterialButton btnTransferVertical;

  @NonNull
  public final MaterialButton btnTransferHorizontal;

  @NonNull
  public final ConstraintLayout layoutVertical;

  @NonNull
  public final ConstraintLayout layoutHorizontal;

  @NonNull
  public final MaterialButton btnAuthorizeVertical;

  @NonNull
  public final MaterialButton btnAuthorizeHorizontal;

  @NonNull
  public final CustomTradeInput amountInputVertical;

  @NonNull
  public final CustomTradeInput amountInputHorizontal;

  @NonNull
  public final CustomTradeInput priceInputVertical;

  @NonNull
  public final CustomTradeInput priceInputHorizontal;

  @NonNull
  public final CustomTradeInput stopPriceInputVertical;

  @NonNull
  public final CustomTradeInput stopPriceInputHorizontal;

  @NonNull
  public final AppCompatTextView tvLimit;

  @NonNull
  public final AppCompatTextView tvStopLimit;

  @NonNull
  public final AppCompatTextView tvMarket;

  @NonNull
  public final AppCompatTextView tvStopMarket;

  @NonNull
  public final AppCompatTextView tvOco;

  @NonNull
  public final AppCompatTextView limitUnderline;

  @NonNull
  public final AppCompatTextView stopLimitUnderline;

  @NonNull
  public final AppCompatTextView marketUnderline;

  @NonNull
  public final AppCompatTextView stopMarketUnderline;

  @NonNull
  public final AppCompatTextView ocoUnderline;

  @NonNull
  public final AppCompatTextView openOrdersTab;

  @NonNull
  public final AppCompatTextView tvRiskVertical;

  @NonNull
  public final AppCompatTextView tvRiskHorizontal;

  @NonNull
  public final MaterialButton priceAlertButton;

  @NonNull
  public final MaterialButton marginTransferButton;

  @NonNull
  public final AppCompatTextView maxSellInfoVertical;

  @NonNull
  public final AppCompatTextView maxSellInfoHorizontal;

  @NonNull
  public final AppCompatTextView tvRiskValueVertical;

  @NonNull
  public final AppCompatTextView tvGuarantyVertical;

  @NonNull
  public final ConstraintLayout clGauranty;

  @NonNull
  public final AppCompatTextView tvGuarantyTitleVertical;

  @NonNull
  public final AppCompatTextView tvRiskValueHorizontal;

  @NonNull
  public final AppCompatTextView tvGuarantyHorizontal;

  @NonNull
  public final ConstraintLayout clGauranty2;

  @NonNull
  public final AppCompatTextView tvGuarantyTitleHorizontal;

  @NonNull
  public final AppCompatTextView marketSelector;

  @NonNull
  public final AppCompatTextView orderFormVertical;

  @NonNull
  public final AppCompatTextView orderFormHorizontal;

  private MarginBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRisk, @NonNull AppCompatTextView tvMarginInfo, @NonNull AppCompatTextView tvFirstActiveBalance, @NonNull AppCompatTextView tvSecondActiveBalance, @NonNull AppCompatTextView tvFirstDelegationLimit, @NonNull AppCompatTextView tvSecondDelegationLimit, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TabLayout tabLayout, @NonNull AppCompatTextView textInfo, @NonNull AppCompatTextView textInfo2, @NonNull MaterialButton buttonMarketInfo, @NonNull CustomTradeInput inputPrice, @NonNull CustomTradeInput inputTrigger, @NonNull CustomTradeInput inputOco, @NonNull CustomTradeInput inputAmount, @NonNull CustomTradeInput inputTotal, @NonNull CustomTradeInput inputPrice2, @NonNull CustomTradeInput inputTrigger2, @NonNull CustomTradeInput inputOco2, @NonNull CustomTradeInput inputAmount2, @NonNull CustomTradeInput inputTotal2, @NonNull AppCompatTextView textAmountTitle, @NonNull AppCompatTextView textAmountTitle2, @NonNull AppCompatTextView textAmountTitle3, @NonNull AppCompatTextView textPriceTitle, @NonNull AppCompatTextView textPriceTitle2, @NonNull AppCompatTextView textAmountValue, @NonNull AppCompatTextView textAmountValue2, @NonNull AppCompatTextView textSell, @NonNull AppCompatTextView textSell2, @NonNull AppBarLayout appBar, @NonNull MaterialButton buttonRules, @NonNull AppCompatTextView menuFavorite, @NonNull MaterialButton buttonTransfer, @NonNull AppCompatTextView tvBestPriceVertical, @NonNull AppCompatTextView tvBestPriceHorizontal, @NonNull CustomTradeInput limitPriceInputVertical, @NonNull CustomTradeInput limitPriceInputHorizontal, @NonNull MaterialButton btnTransferVertical, @NonNull MaterialButton btnTransferHorizontal, @NonNull ConstraintLayout layoutVertical, @NonNull ConstraintLayout layoutHorizontal, @NonNull MaterialButton btnAuthorizeVertical, @NonNull MaterialButton btnAuthorizeHorizontal, @NonNull CustomTradeInput amountInputVertical, @NonNull CustomTradeInput amountInputHorizontal, @NonNull CustomTradeInput priceInputVertical, @NonNull CustomTradeInput priceInputHorizontal, @NonNull CustomTradeInput stopPriceInputVertical, @NonNull CustomTradeInput stopPriceInputHorizontal, @NonNull AppCompatTextView tvLimit, @NonNull AppCompatTextView tvStopLimit, @NonNull AppCompatTextView tvMarket, @NonNull AppCompatTextView tvStopMarket, @NonNull AppCompatTextView tvOco, @NonNull AppCompatTextView limitUnderline, @NonNull AppCompatTextView stopLimitUnderline, @NonNull AppCompatTextView marketUnderline, @NonNull AppCompatTextView stopMarketUnderline, @NonNull AppCompatTextView ocoUnderline, @NonNull AppCompatTextView openOrdersTab, @NonNull AppCompatTextView tvRiskVertical, @NonNull AppCompatTextView tvRiskHorizontal, @NonNull MaterialButton priceAlertButton, @NonNull MaterialButton marginTransferButton, @NonNull AppCompatTextView maxSellInfoVertical, @NonNull AppCompatTextView maxSellInfoHorizontal, @NonNull AppCompatTextView tvRiskValueVertical, @NonNull AppCompatTextView tvGuarantyVertical, @NonNull ConstraintLayout clGauranty, @NonNull AppCompatTextView tvGuarantyTitleVertical, @NonNull AppCompatTextView tvRiskValueHorizontal, @NonNull AppCompatTextView tvGuarantyHorizontal, @NonNull ConstraintLayout clGauranty2, @NonNull AppCompatTextView tvGuarantyTitleHorizontal, @NonNull AppCompatTextView marketSelector, @NonNull AppCompatTextView orderFormVertical, @NonNull AppCompatTextView orderFormHorizontal) {
    this.rootView = rootView;
    this.clRisk = clRisk;
    this.tvMarginInfo = tvMarginInfo;
    this.tvFirstActiveBalance = tvFirstActiveBalance;
    this.tvSecondActiveBalance = tvSecondActiveBalance;
    this.tvFirstDelegationLimit = tvFirstDelegationLimit;
    this.tvSecondDelegationLimit = tvSecondDelegationLimit;
    this.swipeRefresh = swipeRefresh;
    this.tabLayout = tabLayout;
    this.textInfo = textInfo;
    this.textInfo2 = textInfo2;
    this.buttonMarketInfo = buttonMarketInfo;
    this.inputPrice = inputPrice;
    this.inputTrigger = inputTrigger;
    this.inputOco = inputOco;
    this.inputAmount = inputAmount;
    this.inputTotal = inputTotal;
    this.inputPrice2 = inputPrice2;
    this.inputTrigger2 = inputTrigger2;
    this.inputOco2 = inputOco2;
    this.inputAmount2 = inputAmount2;
    this.inputTotal2 = inputTotal2;
    this.textAmountTitle = textAmountTitle;
    this.textAmountTitle2 = textAmountTitle2;
    this.textAmountTitle3 = textAmountTitle3;
    this.textPriceTitle = textPriceTitle;
    this.textPriceTitle2 = textPriceTitle2;
    this.textAmountValue = textAmountValue;
    this.textAmountValue2 = textAmountValue2;
    this.textSell = textSell;
    this.textSell2 = textSell2;
    this.appBar = appBar;
    this.buttonRules = buttonRules;
    this.menuFavorite = menuFavorite;
    this.buttonTransfer = buttonTransfer;
    this.tvBestPriceVertical = tvBestPriceVertical;
    this.tvBestPriceHorizontal = tvBestPriceHorizontal;
    this.limitPriceInputVertical = limitPriceInputVertical;
    this.limitPriceInputHorizontal = limitPriceInputHorizontal;
    this.btnTransferVertical = btnTransferVertical;
    this.btnTransferHorizontal = btnTransferHorizontal;
    this.layoutVertical = layoutVertical;
    this.layoutHorizontal = layoutHorizontal;
    this.btnAuthorizeVertical = btnAuthorizeVertical;
    this.btnAuthorizeHorizontal = btnAuthorizeHorizontal;
    this.amountInputVertical = amountInputVertical;
    this.amountInputHorizontal = amountInputHorizontal;
    this.priceInputVertical = priceInputVertical;
    this.priceInputHorizontal = priceInputHorizontal;
    this.stopPriceInputVertical = stopPriceInputVertical;
    this.stopPriceInputHorizontal = stopPriceInputHorizontal;
    this.tvLimit = tvLimit;
    this.tvStopLimit = tvStopLimit;
    this.tvMarket = tvMarket;
    this.tvStopMarket = tvStopMarket;
    this.tvOco = tvOco;
    this.limitUnderline = limitUnderline;
    this.stopLimitUnderline = stopLimitUnderline;
    this.marketUnderline = marketUnderline;
    this.stopMarketUnderline = stopMarketUnderline;
    this.ocoUnderline = ocoUnderline;
    this.openOrdersTab = openOrdersTab;
    this.tvRiskVertical = tvRiskVertical;
    this.tvRiskHorizontal = tvRiskHorizontal;
    this.priceAlertButton = priceAlertButton;
    this.marginTransferButton = marginTransferButton;
    this.maxSellInfoVertical = maxSellInfoVertical;
    this.maxSellInfoHorizontal = maxSellInfoHorizontal;
    this.tvRiskValueVertical = tvRiskValueVertical;
    this.tvGuarantyVertical = tvGuarantyVertical;
    this.clGauranty = clGauranty;
    this.tvGuarantyTitleVertical = tvGuarantyTitleVertical;
    this.tvRiskValueHorizontal = tvRiskValueHorizontal;
    this.tvGuarantyHorizontal = tvGuarantyHorizontal;
    this.clGauranty2 = clGauranty2;
    this.tvGuarantyTitleHorizontal = tvGuarantyTitleHorizontal;
    this.marketSelector = marketSelector;
    this.orderFormVertical = orderFormVertical;
    this.orderFormHorizontal = orderFormHorizontal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_risk;
      ConstraintLayout clRisk = rootView.findViewById(id);
      if (clRisk == null) {
        break missingId;
      }

      id = R.id.tv_margin_info;
      AppCompatTextView tvMarginInfo = rootView.findViewById(id);
      if (tvMarginInfo == null) {
        break missingId;
      }

      id = R.id.tv_first_active_balance;
      AppCompatTextView tvFirstActiveBalance = rootView.findViewById(id);
      if (tvFirstActiveBalance == null) {
        break missingId;
      }

      id = R.id.tv_second_active_balance;
      AppCompatTextView tvSecondActiveBalance = rootView.findViewById(id);
      if (tvSecondActiveBalance == null) {
        break missingId;
      }

      id = R.id.tv_first_delegation_limit;
      AppCompatTextView tvFirstDelegationLimit = rootView.findViewById(id);
      if (tvFirstDelegationLimit == null) {
        break missingId;
      }

      id = R.id.tv_second_delegation_limit;
      AppCompatTextView tvSecondDelegationLimit = rootView.findViewById(id);
      if (tvSecondDelegationLimit == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_info;
      AppCompatTextView textInfo = rootView.findViewById(id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.text_info2;
      AppCompatTextView textInfo2 = rootView.findViewById(id);
      if (textInfo2 == null) {
        break missingId;
      }

      id = R.id.button_market_info;
      MaterialButton buttonMarketInfo = rootView.findViewById(id);
      if (buttonMarketInfo == null) {
        break missingId;
      }

      id = R.id.input_price;
      CustomTradeInput inputPrice = rootView.findViewById(id);
      if (inputPrice == null) {
        break missingId;
      }

      id = R.id.input_trigger;
      CustomTradeInput inputTrigger = rootView.findViewById(id);
      if (inputTrigger == null) {
        break missingId;
      }

      id = R.id.input_oco;
      CustomTradeInput inputOco = rootView.findViewById(id);
      if (inputOco == null) {
        break missingId;
      }

      id = R.id.input_amount;
      CustomTradeInput inputAmount = rootView.findViewById(id);
      if (inputAmount == null) {
        break missingId;
      }

      id = R.id.input_total;
      CustomTradeInput inputTotal = rootView.findViewById(id);
      if (inputTotal == null) {
        break missingId;
      }

      id = R.id.input_price2;
      CustomTradeInput inputPrice2 = rootView.findViewById(id);
      if (inputPrice2 == null) {
        break missingId;
      }

      id = R.id.input_trigger2;
      CustomTradeInput inputTrigger2 = rootView.findViewById(id);
      if (inputTrigger2 == null) {
        break missingId;
      }

      id = R.id.input_oco2;
      CustomTradeInput inputOco2 = rootView.findViewById(id);
      if (inputOco2 == null) {
        break missingId;
      }

      id = R.id.input_amount2;
      CustomTradeInput inputAmount2 = rootView.findViewById(id);
      if (inputAmount2 == null) {
        break missingId;
      }

      id = R.id.input_total2;
      CustomTradeInput inputTotal2 = rootView.findViewById(id);
      if (inputTotal2 == null) {
        break missingId;
      }

      id = R.id.text_amount_title;
      AppCompatTextView textAmountTitle = rootView.findViewById(id);
      if (textAmountTitle == null) {
        break missingId;
      }

      id = R.id.text_amount_title2;
      AppCompatTextView textAmountTitle2 = rootView.findViewById(id);
      if (textAmountTitle2 == null) {
        break missingId;
      }

      id = R.id.text_amount_title3;
      AppCompatTextView textAmountTitle3 = rootView.findViewById(id);
      if (textAmountTitle3 == null) {
        break missingId;
      }

      id = R.id.text_price_title;
      AppCompatTextView textPriceTitle = rootView.findViewById(id);
      if (textPriceTitle == null) {
        break missingId;
      }

      id = R.id.text_price_title2;
      AppCompatTextView textPriceTitle2 = rootView.findViewById(id);
      if (textPriceTitle2 == null) {
        break missingId;
      }

      id = R.id.text_amount_value;
      AppCompatTextView textAmountValue = rootView.findViewById(id);
      if (textAmountValue == null) {
        break missingId;
      }

      id = R.id.text_amount_value2;
      AppCompatTextView textAmountValue2 = rootView.findViewById(id);
      if (textAmountValue2 == null) {
        break missingId;
      }

      id = R.id.text_sell;
      AppCompatTextView textSell = rootView.findViewById(id);
      if (textSell == null) {
        break missingId;
      }

      id = R.id.text_sell2;
      AppCompatTextView textSell2 = rootView.findViewById(id);
      if (textSell2 == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.button_rules;
      MaterialButton buttonRules = rootView.findViewById(id);
      if (buttonRules == null) {
        break missingId;
      }

      id = R.id.menu_favorite;
      AppCompatTextView menuFavorite = rootView.findViewById(id);
      if (menuFavorite == null) {
        break missingId;
      }

      id = R.id.button_transfer;
      MaterialButton buttonTransfer = rootView.findViewById(id);
      if (buttonTransfer == null) {
        break missingId;
      }

      id = R.id.tv_best_price_vertical;
      AppCompatTextView tvBestPriceVertical = rootView.findViewById(id);
      if (tvBestPriceVertical == null) {
        break missingId;
      }

      id = R.id.tv_best_price_horizontal;
      AppCompatTextView tvBestPriceHorizontal = rootView.findViewById(id);
      if (tvBestPriceHorizontal == null) {
        break missingId;
      }

      id = R.id.limit_price_input_vertical;
      CustomTradeInput limitPriceInputVertical = rootView.findViewById(id);
      if (limitPriceInputVertical == null) {
        break missingId;
      }

      id = R.id.limit_price_input_horizontal;
      CustomTradeInput limitPriceInputHorizontal = rootView.findViewById(id);
      if (limitPriceInputHorizontal == null) {
        break missingId;
      }

      id = R.id.btn_transfer_vertical;
      MaterialButton btnTransferVertical = rootView.findViewById(id);
      if (btnTransferVertical == null) {
        break missingId;
      }

      id = R.id.btn_transfer_horizontal;
      MaterialButton btnTransferHorizontal = rootView.findViewById(id);
      if (btnTransferHorizontal == null) {
        break missingId;
      }

      id = R.id.layout_vertical;
      ConstraintLayout layoutVertical = rootView.findViewById(id);
      if (layoutVertical == null) {
        break missingId;
      }

      id = R.id.layout_horizontal;
      ConstraintLayout layoutHorizontal = rootView.findViewById(id);
      if (layoutHorizontal == null) {
        break missingId;
      }

      id = R.id.btn_authorize_vertical;
      MaterialButton btnAuthorizeVertical = rootView.findViewById(id);
      if (btnAuthorizeVertical == null) {
        break missingId;
      }

      id = R.id.btn_authorize_horizontal;
      MaterialButton btnAuthorizeHorizontal = rootView.findViewById(id);
      if (btnAuthorizeHorizontal == null) {
        break missingId;
      }

      id = R.id.amount_input_vertical;
      CustomTradeInput amountInputVertical = rootView.findViewById(id);
      if (amountInputVertical == null) {
        break missingId;
      }

      id = R.id.amount_input_horizontal;
      CustomTradeInput amountInputHorizontal = rootView.findViewById(id);
      if (amountInputHorizontal == null) {
        break missingId;
      }

      id = R.id.price_input_vertical;
      CustomTradeInput priceInputVertical = rootView.findViewById(id);
      if (priceInputVertical == null) {
        break missingId;
      }

      id = R.id.price_input_horizontal;
      CustomTradeInput priceInputHorizontal = rootView.findViewById(id);
      if (priceInputHorizontal == null) {
        break missingId;
      }

      id = R.id.stop_price_input_vertical;
      CustomTradeInput stopPriceInputVertical = rootView.findViewById(id);
      if (stopPriceInputVertical == null) {
        break missingId;
      }

      id = R.id.stop_price_input_horizontal;
      CustomTradeInput stopPriceInputHorizontal = rootView.findViewById(id);
      if (stopPriceInputHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      AppCompatTextView tvLimit = rootView.findViewById(id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_stop_limit;
      AppCompatTextView tvStopLimit = rootView.findViewById(id);
      if (tvStopLimit == null) {
        break missingId;
      }

      id = R.id.tv_market;
      AppCompatTextView tvMarket = rootView.findViewById(id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_stop_market;
      AppCompatTextView tvStopMarket = rootView.findViewById(id);
      if (tvStopMarket == null) {
        break missingId;
      }

      id = R.id.tv_oco;
      AppCompatTextView tvOco = rootView.findViewById(id);
      if (tvOco == null) {
        break missingId;
      }

      id = R.id.limit_underline;
      AppCompatTextView limitUnderline = rootView.findViewById(id);
      if (limitUnderline == null) {
        break missingId;
      }

      id = R.id.stop_limit_underline;
      AppCompatTextView stopLimitUnderline = rootView.findViewById(id);
      if (stopLimitUnderline == null) {
        break missingId;
      }

      id = R.id.market_underline;
      AppCompatTextView marketUnderline = rootView.findViewById(id);
      if (marketUnderline == null) {
        break missingId;
      }

      id = R.id.stop_market_underline;
      AppCompatTextView stopMarketUnderline = rootView.findViewById(id);
      if (stopMarketUnderline == null) {
        break missingId;
      }

      id = R.id.oco_underline;
      AppCompatTextView ocoUnderline = rootView.findViewById(id);
      if (ocoUnderline == null) {
        break missingId;
      }

      id = R.id.open_orders_tab;
      AppCompatTextView openOrdersTab = rootView.findViewById(id);
      if (openOrdersTab == null) {
        break missingId;
      }

      id = R.id.tv_risk_vertical;
      AppCompatTextView tvRiskVertical = rootView.findViewById(id);
      if (tvRiskVertical == null) {
        break missingId;
      }

      id = R.id.tv_risk_horizontal;
      AppCompatTextView tvRiskHorizontal = rootView.findViewById(id);
      if (tvRiskHorizontal == null) {
        break missingId;
      }

      id = R.id.price_alert_button;
      MaterialButton priceAlertButton = rootView.findViewById(id);
      if (priceAlertButton == null) {
        break missingId;
      }

      id = R.id.margin_transfer_button;
      MaterialButton marginTransferButton = rootView.findViewById(id);
      if (marginTransferButton == null) {
        break missingId;
      }

      id = R.id.max_sell_info_vertical;
      AppCompatTextView maxSellInfoVertical = rootView.findViewById(id);
      if (maxSellInfoVertical == null) {
        break missingId;
      }

      id = R.id.max_sell_info_horizontal;
      AppCompatTextView maxSellInfoHorizontal = rootView.findViewById(id);
      if (maxSellInfoHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_risk_value_vertical;
      AppCompatTextView tvRiskValueVertical = rootView.findViewById(id);
      if (tvRiskValueVertical == null) {
        break missingId;
      }

      id = R.id.tv_guaranty_vertical;
      AppCompatTextView tvGuarantyVertical = rootView.findViewById(id);
      if (tvGuarantyVertical == null) {
        break missingId;
      }

      id = R.id.cl_gauranty;
      ConstraintLayout clGauranty = rootView.findViewById(id);
      if (clGauranty == null) {
        break missingId;
      }

      id = R.id.tv_guaranty_title_vertical;
      AppCompatTextView tvGuarantyTitleVertical = rootView.findViewById(id);
      if (tvGuarantyTitleVertical == null) {
        break missingId;
      }

      id = R.id.tv_risk_value_horizontal;
      AppCompatTextView tvRiskValueHorizontal = rootView.findViewById(id);
      if (tvRiskValueHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_guaranty_horizontal;
      AppCompatTextView tvGuarantyHorizontal = rootView.findViewById(id);
      if (tvGuarantyHorizontal == null) {
        break missingId;
      }

      id = R.id.cl_gauranty2;
      ConstraintLayout clGauranty2 = rootView.findViewById(id);
      if (clGauranty2 == null) {
        break missingId;
      }

      id = R.id.tv_guaranty_title_horizontal;
      AppCompatTextView tvGuarantyTitleHorizontal = rootView.findViewById(id);
      if (tvGuarantyTitleHorizontal == null) {
        break missingId;
      }

      id = R.id.market_selector;
      AppCompatTextView marketSelector = rootView.findViewById(id);
      if (marketSelector == null) {
        break missingId;
      }

      id = R.id.order_form_vertical;
      AppCompatTextView orderFormVertical = rootView.findViewById(id);
      if (orderFormVertical == null) {
        break missingId;
      }

      id = R.id.order_form_horizontal;
      AppCompatTextView orderFormHorizontal = rootView.findViewById(id);
      if (orderFormHorizontal == null) {
        break missingId;
      }

      return new MarginBinding((ConstraintLayout) rootView, clRisk, tvMarginInfo, tvFirstActiveBalance, tvSecondActiveBalance, tvFirstDelegationLimit, tvSecondDelegationLimit, swipeRefresh, tabLayout, textInfo, textInfo2, buttonMarketInfo, inputPrice, inputTrigger, inputOco, inputAmount, inputTotal, inputPrice2, inputTrigger2, inputOco2, inputAmount2, inputTotal2, textAmountTitle, textAmountTitle2, textAmountTitle3, textPriceTitle, textPriceTitle2, textAmountValue, textAmountValue2, textSell, textSell2, appBar, buttonRules, menuFavorite, buttonTransfer, tvBestPriceVertical, tvBestPriceHorizontal, limitPriceInputVertical, limitPriceInputHorizontal, btnTransferVertical, btnTransferHorizontal, layoutVertical, layoutHorizontal, btnAuthorizeVertical, btnAuthorizeHorizontal, amountInputVertical, amountInputHorizontal, priceInputVertical, priceInputHorizontal, stopPriceInputVertical, stopPriceInputHorizontal, tvLimit, tvStopLimit, tvMarket, tvStopMarket, tvOco, limitUnderline, stopLimitUnderline, marketUnderline, stopMarketUnderline, ocoUnderline, openOrdersTab, tvRiskVertical, tvRiskHorizontal, priceAlertButton, marginTransferButton, maxSellInfoVertical, maxSellInfoHorizontal, tvRiskValueVertical, tvGuarantyVertical, clGauranty, tvGuarantyTitleVertical, tvRiskValueHorizontal, tvGuarantyHorizontal, clGauranty2, tvGuarantyTitleHorizontal, marketSelector, orderFormVertical, orderFormHorizontal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

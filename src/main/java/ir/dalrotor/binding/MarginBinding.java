/*
 * Binds the views of the R.layout.margin layout to typed, final fields so screen code can reach
 * each widget without calling findViewById itself. The two static inflate overloads build the view
 * tree and pass its root to bind. bind looks up each required id in a fixed order, stops at the
 * first one that is absent, and throws a NullPointerException naming that id. When every lookup
 * succeeds, bind hands all the views to the private constructor, and getRoot returns the root it
 * was given. Several fields are looked up by the same id, so they hold one shared view instance
 * under different names.
 */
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
  /**
   * Root of the bound tree. It is the view passed to bind, cast to ConstraintLayout, rather than a
   * child found by id. It stays private and is reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind looks this field up first. A layout that lacks cl_risk therefore fails with that id in
   * the message before any other view is checked.
   */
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

  /**
   * Has its own id, input_price. The alternate-named input, inputPriceAlt, shares input_price2
   * instead, not this view.
   */
  @NonNull
  public final CustomTradeInput inputPrice;

  /**
   * Found by input_trigger, the same id bind later uses for inputStop. Both fields therefore point
   * at one CustomTradeInput, and listeners or text set through either name act on the same widget.
   */
  @NonNull
  public final CustomTradeInput inputTrigger;

  @NonNull
  public final CustomTradeInput inputOco;

  @NonNull
  public final CustomTradeInput inputAmount;

  @NonNull
  public final CustomTradeInput inputTotal;

  /**
   * Same widget as inputPriceAlt, because bind looks both up with input_price2.
   */
  @NonNull
  public final CustomTradeInput inputPrice2;

  /**
   * Has its own id, input_trigger2. Unlike inputTrigger, no second field shares this view.
   */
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

  /**
   * Same view as tvSell, since bind finds both with text_sell. Text written through one name is
   * what the other reads back.
   */
  @NonNull
  public final AppCompatTextView textSell;

  /**
   * Same view as tvSell2, since bind finds both with text_sell2.
   */
  @NonNull
  public final AppCompatTextView textSell2;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton buttonRules;

  /**
   * Found by menu_favorite, the same id bind uses for menuFavourite. The two spellings name one
   * text view.
   */
  @NonNull
  public final AppCompatTextView menuFavorite;

  @NonNull
  public final MaterialButton buttonTransfer;

  @NonNull
  public final AppCompatTextView tvBestPriceVertical;

  @NonNull
  public final AppCompatTextView tvBestPriceHorizontal;

  /**
   * One of three fields on the limit_price_input_vertical view, together with priceInput and
   * limitPriceInput. A change made through any of the three shows through the other two.
   */
  @NonNull
  public final CustomTradeInput limitPriceInputVertical;

  /**
   * Shares the limit_price_input_horizontal view with secondPriceInput.
   */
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

  /**
   * Same instance as amountInput, because both come from amount_input_vertical.
   */
  @NonNull
  public final CustomTradeInput amountInputVertical;

  /**
   * Same instance as secondAmountInput, because both come from amount_input_horizontal.
   */
  @NonNull
  public final CustomTradeInput amountInputHorizontal;

  /**
   * Whatever its name suggests, bind fills this from position_price_input_vertical. That makes it
   * the same widget as positionPriceInput, and it is not one of the limit price inputs.
   */
  @NonNull
  public final CustomTradeInput priceInputVertical;

  /**
   * Filled from position_price_input_horizontal, the view that positionPriceInputHorizontal and
   * secondPositionPriceInput also hold. All three are one object.
   */
  @NonNull
  public final CustomTradeInput priceInputHorizontal;

  /**
   * Same instance as stopPriceInput, because both are looked up by stop_price_input_vertical.
   */
  @NonNull
  public final CustomTradeInput stopPriceInputVertical;

  /**
   * Only this field is bound to stop_price_input_horizontal. Unlike its vertical counterpart, it
   * has no alias.
   */
  @NonNull
  public final CustomTradeInput stopPriceInputHorizontal;

  /**
   * Shares the tv_limit view with limitOrder.
   */
  @NonNull
  public final AppCompatTextView tvLimit;

  /**
   * Shares the tv_stop_limit view with stopLimit.
   */
  @NonNull
  public final AppCompatTextView tvStopLimit;

  /**
   * Shares the tv_market view with marketOrder.
   */
  @NonNull
  public final AppCompatTextView tvMarket;

  /**
   * The only field bound to tv_stop_market. No shorter alias exists, as it does for the limit,
   * market, stop-limit and oco tabs.
   */
  @NonNull
  public final AppCompatTextView tvStopMarket;

  /**
   * Shares the tv_oco view with oco.
   */
  @NonNull
  public final AppCompatTextView tvOco;

  /**
   * Found by limit_underline, which viewLimitOrder also uses. That field sees the same object
   * typed only as View, so TextView methods are reachable through this field or through a cast.
   */
  @NonNull
  public final AppCompatTextView limitUnderline;

  /**
   * Same object as viewStopLimit, both looked up by stop_limit_underline. This field keeps the
   * AppCompatTextView type.
   */
  @NonNull
  public final AppCompatTextView stopLimitUnderline;

  /**
   * Same object as viewMarketOrder, both looked up by market_underline.
   */
  @NonNull
  public final AppCompatTextView marketUnderline;

  /**
   * The only field bound to stop_market_underline. No plain View alias exists, as it does for the
   * limit, market, stop-limit and oco underlines.
   */
  @NonNull
  public final AppCompatTextView stopMarketUnderline;

  /**
   * Same object as viewOCO, both looked up by oco_underline.
   */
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

  /**
   * Looked up by root_layout inside the tree. It is a separate field from rootView and getRoot,
   * although the two can coincide (see the lookup in bind).
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Alias of amountInputVertical: same id, same instance.
   */
  @NonNull
  public final ir.dalrotor.utils.CustomTradeInput amountInput;

  /**
   * Filled from limit_price_input_vertical, so it is the same widget as limitPriceInput and
   * limitPriceInputVertical. It is not the position price input that priceInputVertical holds.
   */
  @NonNull
  public final ir.dalrotor.utils.CustomTradeInput priceInput;

  /**
   * Third name for the limit_price_input_vertical view, beside limitPriceInputVertical and
   * priceInput.
   */
  @NonNull
  public final ir.dalrotor.utils.CustomTradeInput limitPriceInput;

  /**
   * Alias of stopPriceInputVertical. It has no horizontal counterpart field of this short form.
   */
  @NonNull
  public final ir.dalrotor.utils.CustomTradeInput stopPriceInput;

  /**
   * Alias of amountInputHorizontal, both on amount_input_horizontal.
   */
  @NonNull
  public final ir.dalrotor.utils.CustomTradeInput secondAmountInput;

  /**
   * Alias of limitPriceInputHorizontal, both on limit_price_input_horizontal.
   */
  @NonNull
  public final ir.dalrotor.utils.CustomTradeInput secondPriceInput;

  /**
   * The only field on total_input_vertical. No second name points at it.
   */
  @NonNull
  public final ir.dalrotor.utils.CustomTradeInput totalInput;

  /**
   * Shares total_input_horizontal with secondTotalInput.
   */
  @NonNull
  public final ir.dalrotor.utils.CustomTradeInput totalInputHorizontal;

  /**
   * Same instance as totalInputHorizontal.
   */
  @NonNull
  public final ir.dalrotor.utils.CustomTradeInput secondTotalInput;

  /**
   * Same instance as priceInputVertical, both on position_price_input_vertical.
   */
  @NonNull
  public final ir.dalrotor.utils.CustomTradeInput positionPriceInput;

  /**
   * One of three fields on position_price_input_horizontal, with priceInputHorizontal and
   * secondPositionPriceInput.
   */
  @NonNull
  public final ir.dalrotor.utils.CustomTradeInput positionPriceInputHorizontal;

  /**
   * Third name for the position_price_input_horizontal view.
   */
  @NonNull
  public final ir.dalrotor.utils.CustomTradeInput secondPositionPriceInput;

  /**
   * Same view as inputPrice2.
   */
  @NonNull
  public final ir.dalrotor.utils.CustomTradeInput inputPriceAlt;

  /**
   * Same view as inputTrigger, looked up by input_trigger rather than by any stop-named id.
   */
  @NonNull
  public final ir.dalrotor.utils.CustomTradeInput inputStop;

  /**
   * Bound to first_slider, as is percentSlider. Both names drive one CustomSlider.
   */
  @NonNull
  public final ir.dalrotor.utils.customviews.CustomSlider firstSlider;

  /**
   * Bound to second_slider, as is percentSliderHorizontal.
   */
  @NonNull
  public final ir.dalrotor.utils.customviews.CustomSlider secondSlider;

  /**
   * Alias of firstSlider.
   */
  @NonNull
  public final ir.dalrotor.utils.customviews.CustomSlider percentSlider;

  /**
   * Alias of secondSlider.
   */
  @NonNull
  public final ir.dalrotor.utils.customviews.CustomSlider percentSliderHorizontal;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvLastPrice;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvLastPriceAlt;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvChangePercent;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPairName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPairSymbol;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPriceDifference;

  /**
   * Has its own id, tv_price_difference2. priceDifferenceText aliases tvPriceDifference, not this
   * view.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPriceDifference2;

  /**
   * Same view as tvPriceDifference, both found by tv_price_difference.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView priceDifferenceText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRenewalFee;

  /**
   * Same view as textSell.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSell;

  /**
   * Same view as textSell2.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSell2;

  /**
   * Bound to favorite_text, which tvFavourite also uses.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView favoriteText;

  /**
   * Alias of favoriteText under the other spelling.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvFavourite;

  /**
   * Bound to favorite_icon, which ivFavourite also uses.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView favoriteIcon;

  /**
   * Alias of favoriteIcon.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivFavourite;

  /**
   * Same view as menuFavorite. Both spellings resolve through menu_favorite.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView menuFavourite;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView menuFaq;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView menuTour;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView menuTradeSettings;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView menuVideoTutorial;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView hintText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView hintTextHorizontal;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleTextHorizontal;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView valueText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView valueTextHorizontal;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView leverageText;

  /**
   * Alias of tvLimit.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView limitOrder;

  /**
   * Alias of tvMarket.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView marketOrder;

  /**
   * Alias of tvStopLimit.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView stopLimit;

  /**
   * Alias of tvOco.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView oco;

  /**
   * Bound to iv_price_warning, which priceDifferenceIcon also uses.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPriceWarning;

  /**
   * Has its own id, iv_price_warning2, and no alias.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPriceWarning2;

  /**
   * Same image view as ivPriceWarning.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView priceDifferenceIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView icMenu;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivBaseIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivQuoteIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCalculator;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivOrderTypeInfo;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivOrderTypeInfo2;

  /**
   * Bound to both_sides_button, as is btnOrderBookAll.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView bothSidesButton;

  /**
   * Bound to sell_side_button, as is btnOrderBookSell.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView sellSideButton;

  /**
   * Bound to buy_side_button, as is btnOrderBookBuy.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView buySideButton;

  /**
   * Alias of bothSidesButton.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView btnOrderBookAll;

  /**
   * Alias of sellSideButton.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView btnOrderBookSell;

  /**
   * Alias of buySideButton.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView btnOrderBookBuy;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView btnToggle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView btnToggleAlt;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout buyOrdersLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout sellOrdersLayout;

  @NonNull
  public final com.google.android.material.card.MaterialCardView cdOptionMenu;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clBalance;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clTabs;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutTrade;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout highLowPriceLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout highLowPriceLayout2;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutOcoTop;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutOcoBottom;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutStopTop;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutStopBottom;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutTransparnetMenu;

  /**
   * The limit_underline view, the same object as limitUnderline, but typed as plain View.
   */
  @NonNull
  public final android.view.View viewLimitOrder;

  /**
   * The market_underline view, shared with marketUnderline.
   */
  @NonNull
  public final android.view.View viewMarketOrder;

  /**
   * The oco_underline view, shared with ocoUnderline.
   */
  @NonNull
  public final android.view.View viewOCO;

  /**
   * The stop_limit_underline view, shared with stopLimitUnderline.
   */
  @NonNull
  public final android.view.View viewStopLimit;

  /**
   * Has its own id, view_tour. It is typed as plain View because no subclass methods are exposed
   * through it.
   */
  @NonNull
  public final android.view.View viewTour;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvBuyOrders;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvBuyOrdersAlt;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSellOrders;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSellOrdersAlt;

  @NonNull
  public final android.widget.ProgressBar progressSell;

  @NonNull
  public final android.widget.ProgressBar progressSell2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatSpinner spinnerOrderType;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so each final
   * field is set once to a view from the same tree. The arguments are positional and many share a
   * type. Swapping two of them in the call inside bind would still compile and would wire the
   * wrong views to the fields, so the parameter order must match that call.
   */
  private MarginBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRisk, @NonNull AppCompatTextView tvMarginInfo, @NonNull AppCompatTextView tvFirstActiveBalance, @NonNull AppCompatTextView tvSecondActiveBalance, @NonNull AppCompatTextView tvFirstDelegationLimit, @NonNull AppCompatTextView tvSecondDelegationLimit, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TabLayout tabLayout, @NonNull AppCompatTextView textInfo, @NonNull AppCompatTextView textInfo2, @NonNull MaterialButton buttonMarketInfo, @NonNull CustomTradeInput inputPrice, @NonNull CustomTradeInput inputTrigger, @NonNull CustomTradeInput inputOco, @NonNull CustomTradeInput inputAmount, @NonNull CustomTradeInput inputTotal, @NonNull CustomTradeInput inputPrice2, @NonNull CustomTradeInput inputTrigger2, @NonNull CustomTradeInput inputOco2, @NonNull CustomTradeInput inputAmount2, @NonNull CustomTradeInput inputTotal2, @NonNull AppCompatTextView textAmountTitle, @NonNull AppCompatTextView textAmountTitle2, @NonNull AppCompatTextView textAmountTitle3, @NonNull AppCompatTextView textPriceTitle, @NonNull AppCompatTextView textPriceTitle2, @NonNull AppCompatTextView textAmountValue, @NonNull AppCompatTextView textAmountValue2, @NonNull AppCompatTextView textSell, @NonNull AppCompatTextView textSell2, @NonNull AppBarLayout appBar, @NonNull MaterialButton buttonRules, @NonNull AppCompatTextView menuFavorite, @NonNull MaterialButton buttonTransfer, @NonNull AppCompatTextView tvBestPriceVertical, @NonNull AppCompatTextView tvBestPriceHorizontal, @NonNull CustomTradeInput limitPriceInputVertical, @NonNull CustomTradeInput limitPriceInputHorizontal, @NonNull MaterialButton btnTransferVertical, @NonNull MaterialButton btnTransferHorizontal, @NonNull ConstraintLayout layoutVertical, @NonNull ConstraintLayout layoutHorizontal, @NonNull MaterialButton btnAuthorizeVertical, @NonNull MaterialButton btnAuthorizeHorizontal, @NonNull CustomTradeInput amountInputVertical, @NonNull CustomTradeInput amountInputHorizontal, @NonNull CustomTradeInput priceInputVertical, @NonNull CustomTradeInput priceInputHorizontal, @NonNull CustomTradeInput stopPriceInputVertical, @NonNull CustomTradeInput stopPriceInputHorizontal, @NonNull AppCompatTextView tvLimit, @NonNull AppCompatTextView tvStopLimit, @NonNull AppCompatTextView tvMarket, @NonNull AppCompatTextView tvStopMarket, @NonNull AppCompatTextView tvOco, @NonNull AppCompatTextView limitUnderline, @NonNull AppCompatTextView stopLimitUnderline, @NonNull AppCompatTextView marketUnderline, @NonNull AppCompatTextView stopMarketUnderline, @NonNull AppCompatTextView ocoUnderline, @NonNull AppCompatTextView openOrdersTab, @NonNull AppCompatTextView tvRiskVertical, @NonNull AppCompatTextView tvRiskHorizontal, @NonNull MaterialButton priceAlertButton, @NonNull MaterialButton marginTransferButton, @NonNull AppCompatTextView maxSellInfoVertical, @NonNull AppCompatTextView maxSellInfoHorizontal, @NonNull AppCompatTextView tvRiskValueVertical, @NonNull AppCompatTextView tvGuarantyVertical, @NonNull ConstraintLayout clGauranty, @NonNull AppCompatTextView tvGuarantyTitleVertical, @NonNull AppCompatTextView tvRiskValueHorizontal, @NonNull AppCompatTextView tvGuarantyHorizontal, @NonNull ConstraintLayout clGauranty2, @NonNull AppCompatTextView tvGuarantyTitleHorizontal, @NonNull AppCompatTextView marketSelector, @NonNull AppCompatTextView orderFormVertical, @NonNull AppCompatTextView orderFormHorizontal, @NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayout, @NonNull ir.dalrotor.utils.CustomTradeInput amountInput, @NonNull ir.dalrotor.utils.CustomTradeInput priceInput, @NonNull ir.dalrotor.utils.CustomTradeInput limitPriceInput, @NonNull ir.dalrotor.utils.CustomTradeInput stopPriceInput, @NonNull ir.dalrotor.utils.CustomTradeInput secondAmountInput, @NonNull ir.dalrotor.utils.CustomTradeInput secondPriceInput, @NonNull ir.dalrotor.utils.CustomTradeInput totalInput, @NonNull ir.dalrotor.utils.CustomTradeInput totalInputHorizontal, @NonNull ir.dalrotor.utils.CustomTradeInput secondTotalInput, @NonNull ir.dalrotor.utils.CustomTradeInput positionPriceInput, @NonNull ir.dalrotor.utils.CustomTradeInput positionPriceInputHorizontal, @NonNull ir.dalrotor.utils.CustomTradeInput secondPositionPriceInput, @NonNull ir.dalrotor.utils.CustomTradeInput inputPriceAlt, @NonNull ir.dalrotor.utils.CustomTradeInput inputStop, @NonNull ir.dalrotor.utils.customviews.CustomSlider firstSlider, @NonNull ir.dalrotor.utils.customviews.CustomSlider secondSlider, @NonNull ir.dalrotor.utils.customviews.CustomSlider percentSlider, @NonNull ir.dalrotor.utils.customviews.CustomSlider percentSliderHorizontal, @NonNull androidx.appcompat.widget.AppCompatTextView tvLastPrice, @NonNull androidx.appcompat.widget.AppCompatTextView tvLastPriceAlt, @NonNull androidx.appcompat.widget.AppCompatTextView tvChangePercent, @NonNull androidx.appcompat.widget.AppCompatTextView tvPairName, @NonNull androidx.appcompat.widget.AppCompatTextView tvPairSymbol, @NonNull androidx.appcompat.widget.AppCompatTextView tvPriceDifference, @NonNull androidx.appcompat.widget.AppCompatTextView tvPriceDifference2, @NonNull androidx.appcompat.widget.AppCompatTextView priceDifferenceText, @NonNull androidx.appcompat.widget.AppCompatTextView tvRenewalFee, @NonNull androidx.appcompat.widget.AppCompatTextView tvSell, @NonNull androidx.appcompat.widget.AppCompatTextView tvSell2, @NonNull androidx.appcompat.widget.AppCompatTextView favoriteText, @NonNull androidx.appcompat.widget.AppCompatTextView tvFavourite, @NonNull androidx.appcompat.widget.AppCompatImageView favoriteIcon, @NonNull androidx.appcompat.widget.AppCompatImageView ivFavourite, @NonNull androidx.appcompat.widget.AppCompatTextView menuFavourite, @NonNull androidx.appcompat.widget.AppCompatTextView menuFaq, @NonNull androidx.appcompat.widget.AppCompatTextView menuTour, @NonNull androidx.appcompat.widget.AppCompatTextView menuTradeSettings, @NonNull androidx.appcompat.widget.AppCompatTextView menuVideoTutorial, @NonNull androidx.appcompat.widget.AppCompatTextView hintText, @NonNull androidx.appcompat.widget.AppCompatTextView hintTextHorizontal, @NonNull androidx.appcompat.widget.AppCompatTextView titleText, @NonNull androidx.appcompat.widget.AppCompatTextView titleTextHorizontal, @NonNull androidx.appcompat.widget.AppCompatTextView valueText, @NonNull androidx.appcompat.widget.AppCompatTextView valueTextHorizontal, @NonNull androidx.appcompat.widget.AppCompatTextView leverageText, @NonNull androidx.appcompat.widget.AppCompatTextView limitOrder, @NonNull androidx.appcompat.widget.AppCompatTextView marketOrder, @NonNull androidx.appcompat.widget.AppCompatTextView stopLimit, @NonNull androidx.appcompat.widget.AppCompatTextView oco, @NonNull androidx.appcompat.widget.AppCompatImageView ivPriceWarning, @NonNull androidx.appcompat.widget.AppCompatImageView ivPriceWarning2, @NonNull androidx.appcompat.widget.AppCompatImageView priceDifferenceIcon, @NonNull androidx.appcompat.widget.AppCompatImageView icMenu, @NonNull androidx.appcompat.widget.AppCompatImageView ivBaseIcon, @NonNull androidx.appcompat.widget.AppCompatImageView ivQuoteIcon, @NonNull androidx.appcompat.widget.AppCompatImageView ivCalculator, @NonNull androidx.appcompat.widget.AppCompatImageView ivOrderTypeInfo, @NonNull androidx.appcompat.widget.AppCompatImageView ivOrderTypeInfo2, @NonNull androidx.appcompat.widget.AppCompatImageView bothSidesButton, @NonNull androidx.appcompat.widget.AppCompatImageView sellSideButton, @NonNull androidx.appcompat.widget.AppCompatImageView buySideButton, @NonNull androidx.appcompat.widget.AppCompatImageView btnOrderBookAll, @NonNull androidx.appcompat.widget.AppCompatImageView btnOrderBookSell, @NonNull androidx.appcompat.widget.AppCompatImageView btnOrderBookBuy, @NonNull androidx.appcompat.widget.AppCompatImageView btnToggle, @NonNull androidx.appcompat.widget.AppCompatImageView btnToggleAlt, @NonNull androidx.constraintlayout.widget.ConstraintLayout buyOrdersLayout, @NonNull androidx.constraintlayout.widget.ConstraintLayout sellOrdersLayout, @NonNull com.google.android.material.card.MaterialCardView cdOptionMenu, @NonNull androidx.constraintlayout.widget.ConstraintLayout clBalance, @NonNull androidx.constraintlayout.widget.ConstraintLayout clTabs, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutTrade, @NonNull androidx.constraintlayout.widget.ConstraintLayout highLowPriceLayout, @NonNull androidx.constraintlayout.widget.ConstraintLayout highLowPriceLayout2, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutOcoTop, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutOcoBottom, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutStopTop, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutStopBottom, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutTransparnetMenu, @NonNull android.view.View viewLimitOrder, @NonNull android.view.View viewMarketOrder, @NonNull android.view.View viewOCO, @NonNull android.view.View viewStopLimit, @NonNull android.view.View viewTour, @NonNull androidx.recyclerview.widget.RecyclerView rvBuyOrders, @NonNull androidx.recyclerview.widget.RecyclerView rvBuyOrdersAlt, @NonNull androidx.recyclerview.widget.RecyclerView rvSellOrders, @NonNull androidx.recyclerview.widget.RecyclerView rvSellOrdersAlt, @NonNull android.widget.ProgressBar progressSell, @NonNull android.widget.ProgressBar progressSell2, @NonNull androidx.appcompat.widget.AppCompatSpinner spinnerOrderType, @NonNull androidx.viewpager2.widget.ViewPager2 viewPager) {
    // No assignment reads another field, so their order has no effect. What matters is that each
    // parameter lands in the field of the same name.
    this.viewPager = viewPager;
    this.spinnerOrderType = spinnerOrderType;
    this.progressSell2 = progressSell2;
    this.progressSell = progressSell;
    this.rvSellOrdersAlt = rvSellOrdersAlt;
    this.rvSellOrders = rvSellOrders;
    this.rvBuyOrdersAlt = rvBuyOrdersAlt;
    this.rvBuyOrders = rvBuyOrders;
    this.viewTour = viewTour;
    this.viewStopLimit = viewStopLimit;
    this.viewOCO = viewOCO;
    this.viewMarketOrder = viewMarketOrder;
    this.viewLimitOrder = viewLimitOrder;
    this.layoutTransparnetMenu = layoutTransparnetMenu;
    this.layoutStopBottom = layoutStopBottom;
    this.layoutStopTop = layoutStopTop;
    this.layoutOcoBottom = layoutOcoBottom;
    this.layoutOcoTop = layoutOcoTop;
    this.highLowPriceLayout2 = highLowPriceLayout2;
    this.highLowPriceLayout = highLowPriceLayout;
    this.layoutTrade = layoutTrade;
    this.clTabs = clTabs;
    this.clBalance = clBalance;
    this.cdOptionMenu = cdOptionMenu;
    this.sellOrdersLayout = sellOrdersLayout;
    this.buyOrdersLayout = buyOrdersLayout;
    this.btnToggleAlt = btnToggleAlt;
    this.btnToggle = btnToggle;
    this.btnOrderBookBuy = btnOrderBookBuy;
    this.btnOrderBookSell = btnOrderBookSell;
    this.btnOrderBookAll = btnOrderBookAll;
    this.buySideButton = buySideButton;
    this.sellSideButton = sellSideButton;
    this.bothSidesButton = bothSidesButton;
    this.ivOrderTypeInfo2 = ivOrderTypeInfo2;
    this.ivOrderTypeInfo = ivOrderTypeInfo;
    this.ivCalculator = ivCalculator;
    this.ivQuoteIcon = ivQuoteIcon;
    this.ivBaseIcon = ivBaseIcon;
    this.icMenu = icMenu;
    this.priceDifferenceIcon = priceDifferenceIcon;
    this.ivPriceWarning2 = ivPriceWarning2;
    this.ivPriceWarning = ivPriceWarning;
    this.oco = oco;
    this.stopLimit = stopLimit;
    this.marketOrder = marketOrder;
    this.limitOrder = limitOrder;
    this.leverageText = leverageText;
    this.valueTextHorizontal = valueTextHorizontal;
    this.valueText = valueText;
    this.titleTextHorizontal = titleTextHorizontal;
    this.titleText = titleText;
    this.hintTextHorizontal = hintTextHorizontal;
    this.hintText = hintText;
    this.menuVideoTutorial = menuVideoTutorial;
    this.menuTradeSettings = menuTradeSettings;
    this.menuTour = menuTour;
    this.menuFaq = menuFaq;
    this.menuFavourite = menuFavourite;
    this.ivFavourite = ivFavourite;
    this.favoriteIcon = favoriteIcon;
    this.tvFavourite = tvFavourite;
    this.favoriteText = favoriteText;
    this.tvSell2 = tvSell2;
    this.tvSell = tvSell;
    this.tvRenewalFee = tvRenewalFee;
    this.priceDifferenceText = priceDifferenceText;
    this.tvPriceDifference2 = tvPriceDifference2;
    this.tvPriceDifference = tvPriceDifference;
    this.tvPairSymbol = tvPairSymbol;
    this.tvPairName = tvPairName;
    this.tvChangePercent = tvChangePercent;
    this.tvLastPriceAlt = tvLastPriceAlt;
    this.tvLastPrice = tvLastPrice;
    this.percentSliderHorizontal = percentSliderHorizontal;
    this.percentSlider = percentSlider;
    this.secondSlider = secondSlider;
    this.firstSlider = firstSlider;
    this.inputStop = inputStop;
    this.inputPriceAlt = inputPriceAlt;
    this.secondPositionPriceInput = secondPositionPriceInput;
    this.positionPriceInputHorizontal = positionPriceInputHorizontal;
    this.positionPriceInput = positionPriceInput;
    this.secondTotalInput = secondTotalInput;
    this.totalInputHorizontal = totalInputHorizontal;
    this.totalInput = totalInput;
    this.secondPriceInput = secondPriceInput;
    this.secondAmountInput = secondAmountInput;
    this.stopPriceInput = stopPriceInput;
    this.limitPriceInput = limitPriceInput;
    this.priceInput = priceInput;
    this.amountInput = amountInput;
    this.rootLayout = rootLayout;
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

  /**
   * Overrides ViewBinding's getRoot with a narrower ConstraintLayout return type. Callers
   * therefore get ConstraintLayout methods without a cast, and the value is always the view that
   * bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. LayoutInflater then has no container to build LayoutParams from, so
   * the root's layout_ attributes are dropped until the caller adds the root somewhere with params
   * of its own.
   */
  @NonNull
  public static MarginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false keeps the null parent away from the addView call in the overload below.
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent, the root gets LayoutParams generated by that parent. When
   * attachToParent is true, the root is also added as the parent's last child. That case requires
   * a non-null parent, because parent.addView is called directly.
   */
  @NonNull
  public static MarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is fixed regardless of attachToParent. With true, LayoutInflater would return
    // the parent instead of the inflated root, and bind would then search from the parent and try
    // to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.margin, parent, false);
    // Attaching happens before bind runs. If a required id is missing, the exception is thrown
    // after the root is already in the parent's child list.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches from the inflated root, not from the parent, so views elsewhere in the parent
    // never satisfy a lookup.
    return bind(root);
  }

  /**
   * Works on any view tree that already exists, not only one built by inflate, as long as it
   * contains every required id and its root is a ConstraintLayout. If a view exists but has
   * another class, a ClassCastException is thrown at its assignment, because findViewById's
   * generic result is cast to the local's type there.
   */
  @NonNull
  public static MarginBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was missing. It is declared outside the labeled block so the code after the block can read
    // it.
    int id;
    // Each failed lookup breaks out of this block, skipping the remaining lookups and the return,
    // and control falls through to the throw below. For example, if tv_margin_info were absent,
    // the cl_risk check passes, id is set to R.id.tv_margin_info, the lookup returns null, and the
    // message ends with that id's full resource name.
    missingId: {
      // cl_risk is the first id checked. When two ids are both absent, only the one earlier in
      // this sequence appears in the exception, and the later one is never looked up.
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

      // The first of several lookups on limit_price_input_vertical. The later ones for priceInput
      // and limitPriceInput return this same object.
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

      id = R.id.position_price_input_vertical; // the OCO price onSubmitClick checks is the one sent
      // Stored under a price-named local, but the id set just above is
      // position_price_input_vertical. positionPriceInput receives this same view at its own
      // lookup further down.
      CustomTradeInput priceInputVertical = rootView.findViewById(id);
      if (priceInputVertical == null) {
        break missingId;
      }

      id = R.id.position_price_input_horizontal;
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

      // findViewById tests the view it is called on before its children. If rootView itself
      // carries root_layout, this returns rootView and the field equals getRoot's result.
      id = R.id.root_layout;
      androidx.constraintlayout.widget.ConstraintLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      // Repeats the amount_input_vertical lookup made for amountInputVertical. On an unchanged
      // tree, findViewById returns the first match in the same traversal each time, so both locals
      // receive one instance.
      id = R.id.amount_input_vertical;
      ir.dalrotor.utils.CustomTradeInput amountInput = rootView.findViewById(id);
      if (amountInput == null) {
        break missingId;
      }

      // The id here is limit_price_input_vertical, so priceInput becomes the same object as
      // limitPriceInputVertical found earlier.
      id = R.id.limit_price_input_vertical;
      ir.dalrotor.utils.CustomTradeInput priceInput = rootView.findViewById(id);
      if (priceInput == null) {
        break missingId;
      }

      id = R.id.limit_price_input_vertical;
      ir.dalrotor.utils.CustomTradeInput limitPriceInput = rootView.findViewById(id);
      if (limitPriceInput == null) {
        break missingId;
      }

      id = R.id.stop_price_input_vertical;
      ir.dalrotor.utils.CustomTradeInput stopPriceInput = rootView.findViewById(id);
      if (stopPriceInput == null) {
        break missingId;
      }

      id = R.id.amount_input_horizontal;
      ir.dalrotor.utils.CustomTradeInput secondAmountInput = rootView.findViewById(id);
      if (secondAmountInput == null) {
        break missingId;
      }

      id = R.id.limit_price_input_horizontal;
      ir.dalrotor.utils.CustomTradeInput secondPriceInput = rootView.findViewById(id);
      if (secondPriceInput == null) {
        break missingId;
      }

      // total_input_vertical is looked up only here, so totalInput is its sole holder.
      id = R.id.total_input_vertical;
      ir.dalrotor.utils.CustomTradeInput totalInput = rootView.findViewById(id);
      if (totalInput == null) {
        break missingId;
      }

      id = R.id.total_input_horizontal;
      ir.dalrotor.utils.CustomTradeInput totalInputHorizontal = rootView.findViewById(id);
      if (totalInputHorizontal == null) {
        break missingId;
      }

      // Second lookup of total_input_horizontal, which yields the object already held in
      // totalInputHorizontal.
      id = R.id.total_input_horizontal;
      ir.dalrotor.utils.CustomTradeInput secondTotalInput = rootView.findViewById(id);
      if (secondTotalInput == null) {
        break missingId;
      }

      id = R.id.position_price_input_vertical;
      ir.dalrotor.utils.CustomTradeInput positionPriceInput = rootView.findViewById(id);
      if (positionPriceInput == null) {
        break missingId;
      }

      id = R.id.position_price_input_horizontal;
      ir.dalrotor.utils.CustomTradeInput positionPriceInputHorizontal = rootView.findViewById(id);
      if (positionPriceInputHorizontal == null) {
        break missingId;
      }

      // Third lookup of position_price_input_horizontal, after priceInputHorizontal and
      // positionPriceInputHorizontal. All three locals end up equal.
      id = R.id.position_price_input_horizontal;
      ir.dalrotor.utils.CustomTradeInput secondPositionPriceInput = rootView.findViewById(id);
      if (secondPositionPriceInput == null) {
        break missingId;
      }

      id = R.id.input_price2;
      ir.dalrotor.utils.CustomTradeInput inputPriceAlt = rootView.findViewById(id);
      if (inputPriceAlt == null) {
        break missingId;
      }

      // inputStop is resolved through input_trigger, so it is inputTrigger under another name.
      id = R.id.input_trigger;
      ir.dalrotor.utils.CustomTradeInput inputStop = rootView.findViewById(id);
      if (inputStop == null) {
        break missingId;
      }

      id = R.id.first_slider;
      ir.dalrotor.utils.customviews.CustomSlider firstSlider = rootView.findViewById(id);
      if (firstSlider == null) {
        break missingId;
      }

      id = R.id.second_slider;
      ir.dalrotor.utils.customviews.CustomSlider secondSlider = rootView.findViewById(id);
      if (secondSlider == null) {
        break missingId;
      }

      // first_slider again, so percentSlider and firstSlider are one slider. A value set on either
      // moves the same control.
      id = R.id.first_slider;
      ir.dalrotor.utils.customviews.CustomSlider percentSlider = rootView.findViewById(id);
      if (percentSlider == null) {
        break missingId;
      }

      // second_slider again, so percentSliderHorizontal and secondSlider are one slider.
      id = R.id.second_slider;
      ir.dalrotor.utils.customviews.CustomSlider percentSliderHorizontal = rootView.findViewById(id);
      if (percentSliderHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_last_price;
      androidx.appcompat.widget.AppCompatTextView tvLastPrice = rootView.findViewById(id);
      if (tvLastPrice == null) {
        break missingId;
      }

      id = R.id.tv_last_price_alt;
      androidx.appcompat.widget.AppCompatTextView tvLastPriceAlt = rootView.findViewById(id);
      if (tvLastPriceAlt == null) {
        break missingId;
      }

      id = R.id.tv_change_percent;
      androidx.appcompat.widget.AppCompatTextView tvChangePercent = rootView.findViewById(id);
      if (tvChangePercent == null) {
        break missingId;
      }

      id = R.id.tv_pair_name;
      androidx.appcompat.widget.AppCompatTextView tvPairName = rootView.findViewById(id);
      if (tvPairName == null) {
        break missingId;
      }

      id = R.id.tv_pair_symbol;
      androidx.appcompat.widget.AppCompatTextView tvPairSymbol = rootView.findViewById(id);
      if (tvPairSymbol == null) {
        break missingId;
      }

      id = R.id.tv_price_difference;
      androidx.appcompat.widget.AppCompatTextView tvPriceDifference = rootView.findViewById(id);
      if (tvPriceDifference == null) {
        break missingId;
      }

      id = R.id.tv_price_difference2;
      androidx.appcompat.widget.AppCompatTextView tvPriceDifference2 = rootView.findViewById(id);
      if (tvPriceDifference2 == null) {
        break missingId;
      }

      // tv_price_difference again. priceDifferenceText shares tvPriceDifference, while
      // tvPriceDifference2 stays separate.
      id = R.id.tv_price_difference;
      androidx.appcompat.widget.AppCompatTextView priceDifferenceText = rootView.findViewById(id);
      if (priceDifferenceText == null) {
        break missingId;
      }

      id = R.id.tv_renewal_fee;
      androidx.appcompat.widget.AppCompatTextView tvRenewalFee = rootView.findViewById(id);
      if (tvRenewalFee == null) {
        break missingId;
      }

      // text_sell, already looked up for textSell. The tv-prefixed name adds no new view.
      id = R.id.text_sell;
      androidx.appcompat.widget.AppCompatTextView tvSell = rootView.findViewById(id);
      if (tvSell == null) {
        break missingId;
      }

      id = R.id.text_sell2;
      androidx.appcompat.widget.AppCompatTextView tvSell2 = rootView.findViewById(id);
      if (tvSell2 == null) {
        break missingId;
      }

      id = R.id.favorite_text;
      androidx.appcompat.widget.AppCompatTextView favoriteText = rootView.findViewById(id);
      if (favoriteText == null) {
        break missingId;
      }

      // favorite_text again, giving tvFavourite the same view as favoriteText.
      id = R.id.favorite_text;
      androidx.appcompat.widget.AppCompatTextView tvFavourite = rootView.findViewById(id);
      if (tvFavourite == null) {
        break missingId;
      }

      id = R.id.favorite_icon;
      androidx.appcompat.widget.AppCompatImageView favoriteIcon = rootView.findViewById(id);
      if (favoriteIcon == null) {
        break missingId;
      }

      // favorite_icon again, giving ivFavourite the same view as favoriteIcon.
      id = R.id.favorite_icon;
      androidx.appcompat.widget.AppCompatImageView ivFavourite = rootView.findViewById(id);
      if (ivFavourite == null) {
        break missingId;
      }

      // menu_favorite again, matching the menuFavorite lookup above.
      id = R.id.menu_favorite;
      androidx.appcompat.widget.AppCompatTextView menuFavourite = rootView.findViewById(id);
      if (menuFavourite == null) {
        break missingId;
      }

      id = R.id.menu_faq;
      androidx.appcompat.widget.AppCompatTextView menuFaq = rootView.findViewById(id);
      if (menuFaq == null) {
        break missingId;
      }

      id = R.id.menu_tour;
      androidx.appcompat.widget.AppCompatTextView menuTour = rootView.findViewById(id);
      if (menuTour == null) {
        break missingId;
      }

      id = R.id.menu_trade_settings;
      androidx.appcompat.widget.AppCompatTextView menuTradeSettings = rootView.findViewById(id);
      if (menuTradeSettings == null) {
        break missingId;
      }

      id = R.id.menu_video_tutorial;
      androidx.appcompat.widget.AppCompatTextView menuVideoTutorial = rootView.findViewById(id);
      if (menuVideoTutorial == null) {
        break missingId;
      }

      id = R.id.hint_text;
      androidx.appcompat.widget.AppCompatTextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.hint_text_horizontal;
      androidx.appcompat.widget.AppCompatTextView hintTextHorizontal = rootView.findViewById(id);
      if (hintTextHorizontal == null) {
        break missingId;
      }

      id = R.id.title_text;
      androidx.appcompat.widget.AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_text_horizontal;
      androidx.appcompat.widget.AppCompatTextView titleTextHorizontal = rootView.findViewById(id);
      if (titleTextHorizontal == null) {
        break missingId;
      }

      id = R.id.value_text;
      androidx.appcompat.widget.AppCompatTextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.value_text_horizontal;
      androidx.appcompat.widget.AppCompatTextView valueTextHorizontal = rootView.findViewById(id);
      if (valueTextHorizontal == null) {
        break missingId;
      }

      id = R.id.leverage_text;
      androidx.appcompat.widget.AppCompatTextView leverageText = rootView.findViewById(id);
      if (leverageText == null) {
        break missingId;
      }

      // tv_limit again. The next three lookups likewise reuse tv_market, tv_stop_limit and tv_oco
      // for the order-named fields.
      id = R.id.tv_limit;
      androidx.appcompat.widget.AppCompatTextView limitOrder = rootView.findViewById(id);
      if (limitOrder == null) {
        break missingId;
      }

      id = R.id.tv_market;
      androidx.appcompat.widget.AppCompatTextView marketOrder = rootView.findViewById(id);
      if (marketOrder == null) {
        break missingId;
      }

      id = R.id.tv_stop_limit;
      androidx.appcompat.widget.AppCompatTextView stopLimit = rootView.findViewById(id);
      if (stopLimit == null) {
        break missingId;
      }

      id = R.id.tv_oco;
      androidx.appcompat.widget.AppCompatTextView oco = rootView.findViewById(id);
      if (oco == null) {
        break missingId;
      }

      id = R.id.iv_price_warning;
      androidx.appcompat.widget.AppCompatImageView ivPriceWarning = rootView.findViewById(id);
      if (ivPriceWarning == null) {
        break missingId;
      }

      id = R.id.iv_price_warning2;
      androidx.appcompat.widget.AppCompatImageView ivPriceWarning2 = rootView.findViewById(id);
      if (ivPriceWarning2 == null) {
        break missingId;
      }

      // iv_price_warning again, so priceDifferenceIcon is ivPriceWarning, not ivPriceWarning2.
      id = R.id.iv_price_warning;
      androidx.appcompat.widget.AppCompatImageView priceDifferenceIcon = rootView.findViewById(id);
      if (priceDifferenceIcon == null) {
        break missingId;
      }

      id = R.id.ic_menu;
      androidx.appcompat.widget.AppCompatImageView icMenu = rootView.findViewById(id);
      if (icMenu == null) {
        break missingId;
      }

      id = R.id.iv_base_icon;
      androidx.appcompat.widget.AppCompatImageView ivBaseIcon = rootView.findViewById(id);
      if (ivBaseIcon == null) {
        break missingId;
      }

      id = R.id.iv_quote_icon;
      androidx.appcompat.widget.AppCompatImageView ivQuoteIcon = rootView.findViewById(id);
      if (ivQuoteIcon == null) {
        break missingId;
      }

      id = R.id.iv_calculator;
      androidx.appcompat.widget.AppCompatImageView ivCalculator = rootView.findViewById(id);
      if (ivCalculator == null) {
        break missingId;
      }

      id = R.id.iv_order_type_info;
      androidx.appcompat.widget.AppCompatImageView ivOrderTypeInfo = rootView.findViewById(id);
      if (ivOrderTypeInfo == null) {
        break missingId;
      }

      id = R.id.iv_order_type_info2;
      androidx.appcompat.widget.AppCompatImageView ivOrderTypeInfo2 = rootView.findViewById(id);
      if (ivOrderTypeInfo2 == null) {
        break missingId;
      }

      id = R.id.both_sides_button;
      androidx.appcompat.widget.AppCompatImageView bothSidesButton = rootView.findViewById(id);
      if (bothSidesButton == null) {
        break missingId;
      }

      id = R.id.sell_side_button;
      androidx.appcompat.widget.AppCompatImageView sellSideButton = rootView.findViewById(id);
      if (sellSideButton == null) {
        break missingId;
      }

      id = R.id.buy_side_button;
      androidx.appcompat.widget.AppCompatImageView buySideButton = rootView.findViewById(id);
      if (buySideButton == null) {
        break missingId;
      }

      // both_sides_button again. This and the next two lookups reuse the side-button ids for the
      // order book names.
      id = R.id.both_sides_button;
      androidx.appcompat.widget.AppCompatImageView btnOrderBookAll = rootView.findViewById(id);
      if (btnOrderBookAll == null) {
        break missingId;
      }

      id = R.id.sell_side_button;
      androidx.appcompat.widget.AppCompatImageView btnOrderBookSell = rootView.findViewById(id);
      if (btnOrderBookSell == null) {
        break missingId;
      }

      id = R.id.buy_side_button;
      androidx.appcompat.widget.AppCompatImageView btnOrderBookBuy = rootView.findViewById(id);
      if (btnOrderBookBuy == null) {
        break missingId;
      }

      id = R.id.btn_toggle;
      androidx.appcompat.widget.AppCompatImageView btnToggle = rootView.findViewById(id);
      if (btnToggle == null) {
        break missingId;
      }

      id = R.id.btn_toggle_alt;
      androidx.appcompat.widget.AppCompatImageView btnToggleAlt = rootView.findViewById(id);
      if (btnToggleAlt == null) {
        break missingId;
      }

      id = R.id.buy_orders_layout;
      androidx.constraintlayout.widget.ConstraintLayout buyOrdersLayout = rootView.findViewById(id);
      if (buyOrdersLayout == null) {
        break missingId;
      }

      id = R.id.sell_orders_layout;
      androidx.constraintlayout.widget.ConstraintLayout sellOrdersLayout = rootView.findViewById(id);
      if (sellOrdersLayout == null) {
        break missingId;
      }

      id = R.id.cd_option_menu;
      com.google.android.material.card.MaterialCardView cdOptionMenu = rootView.findViewById(id);
      if (cdOptionMenu == null) {
        break missingId;
      }

      id = R.id.cl_balance;
      androidx.constraintlayout.widget.ConstraintLayout clBalance = rootView.findViewById(id);
      if (clBalance == null) {
        break missingId;
      }

      id = R.id.cl_tabs;
      androidx.constraintlayout.widget.ConstraintLayout clTabs = rootView.findViewById(id);
      if (clTabs == null) {
        break missingId;
      }

      id = R.id.layout_trade;
      androidx.constraintlayout.widget.ConstraintLayout layoutTrade = rootView.findViewById(id);
      if (layoutTrade == null) {
        break missingId;
      }

      id = R.id.high_low_price_layout;
      androidx.constraintlayout.widget.ConstraintLayout highLowPriceLayout = rootView.findViewById(id);
      if (highLowPriceLayout == null) {
        break missingId;
      }

      id = R.id.high_low_price_layout2;
      androidx.constraintlayout.widget.ConstraintLayout highLowPriceLayout2 = rootView.findViewById(id);
      if (highLowPriceLayout2 == null) {
        break missingId;
      }

      id = R.id.layout_oco_top;
      androidx.constraintlayout.widget.ConstraintLayout layoutOcoTop = rootView.findViewById(id);
      if (layoutOcoTop == null) {
        break missingId;
      }

      id = R.id.layout_oco_bottom;
      androidx.constraintlayout.widget.ConstraintLayout layoutOcoBottom = rootView.findViewById(id);
      if (layoutOcoBottom == null) {
        break missingId;
      }

      id = R.id.layout_stop_top;
      androidx.constraintlayout.widget.ConstraintLayout layoutStopTop = rootView.findViewById(id);
      if (layoutStopTop == null) {
        break missingId;
      }

      id = R.id.layout_stop_bottom;
      androidx.constraintlayout.widget.ConstraintLayout layoutStopBottom = rootView.findViewById(id);
      if (layoutStopBottom == null) {
        break missingId;
      }

      id = R.id.layout_transparnet_menu;
      androidx.constraintlayout.widget.ConstraintLayout layoutTransparnetMenu = rootView.findViewById(id);
      if (layoutTransparnetMenu == null) {
        break missingId;
      }

      // limit_underline again, this time into a plain View local. The object is the
      // AppCompatTextView found for limitUnderline, only seen through a wider type.
      id = R.id.limit_underline;
      android.view.View viewLimitOrder = rootView.findViewById(id);
      if (viewLimitOrder == null) {
        break missingId;
      }

      id = R.id.market_underline;
      android.view.View viewMarketOrder = rootView.findViewById(id);
      if (viewMarketOrder == null) {
        break missingId;
      }

      id = R.id.oco_underline;
      android.view.View viewOCO = rootView.findViewById(id);
      if (viewOCO == null) {
        break missingId;
      }

      id = R.id.stop_limit_underline;
      android.view.View viewStopLimit = rootView.findViewById(id);
      if (viewStopLimit == null) {
        break missingId;
      }

      // view_tour has no earlier lookup, so this view has a single holder.
      id = R.id.view_tour;
      android.view.View viewTour = rootView.findViewById(id);
      if (viewTour == null) {
        break missingId;
      }

      id = R.id.rv_buy_orders;
      androidx.recyclerview.widget.RecyclerView rvBuyOrders = rootView.findViewById(id);
      if (rvBuyOrders == null) {
        break missingId;
      }

      id = R.id.rv_buy_orders_alt;
      androidx.recyclerview.widget.RecyclerView rvBuyOrdersAlt = rootView.findViewById(id);
      if (rvBuyOrdersAlt == null) {
        break missingId;
      }

      id = R.id.rv_sell_orders;
      androidx.recyclerview.widget.RecyclerView rvSellOrders = rootView.findViewById(id);
      if (rvSellOrders == null) {
        break missingId;
      }

      id = R.id.rv_sell_orders_alt;
      androidx.recyclerview.widget.RecyclerView rvSellOrdersAlt = rootView.findViewById(id);
      if (rvSellOrdersAlt == null) {
        break missingId;
      }

      // progress_sell and progress_sell2 each have their own id and no alias.
      id = R.id.progress_sell;
      android.widget.ProgressBar progressSell = rootView.findViewById(id);
      if (progressSell == null) {
        break missingId;
      }

      id = R.id.progress_sell2;
      android.widget.ProgressBar progressSell2 = rootView.findViewById(id);
      if (progressSell2 == null) {
        break missingId;
      }

      id = R.id.spinner_order_type;
      androidx.appcompat.widget.AppCompatSpinner spinnerOrderType = rootView.findViewById(id);
      if (spinnerOrderType == null) {
        break missingId;
      }

      // view_pager is the last id checked. Reaching the return below means every lookup above
      // succeeded.
      id = R.id.view_pager;
      androidx.viewpager2.widget.ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only here, after all child lookups have
      // passed. A layout whose root has another class throws ClassCastException at this point
      // rather than the missing-id error. The arguments follow the constructor's parameter order
      // exactly.
      return new MarginBinding((ConstraintLayout) rootView, clRisk, tvMarginInfo, tvFirstActiveBalance, tvSecondActiveBalance, tvFirstDelegationLimit, tvSecondDelegationLimit, swipeRefresh, tabLayout, textInfo, textInfo2, buttonMarketInfo, inputPrice, inputTrigger, inputOco, inputAmount, inputTotal, inputPrice2, inputTrigger2, inputOco2, inputAmount2, inputTotal2, textAmountTitle, textAmountTitle2, textAmountTitle3, textPriceTitle, textPriceTitle2, textAmountValue, textAmountValue2, textSell, textSell2, appBar, buttonRules, menuFavorite, buttonTransfer, tvBestPriceVertical, tvBestPriceHorizontal, limitPriceInputVertical, limitPriceInputHorizontal, btnTransferVertical, btnTransferHorizontal, layoutVertical, layoutHorizontal, btnAuthorizeVertical, btnAuthorizeHorizontal, amountInputVertical, amountInputHorizontal, priceInputVertical, priceInputHorizontal, stopPriceInputVertical, stopPriceInputHorizontal, tvLimit, tvStopLimit, tvMarket, tvStopMarket, tvOco, limitUnderline, stopLimitUnderline, marketUnderline, stopMarketUnderline, ocoUnderline, openOrdersTab, tvRiskVertical, tvRiskHorizontal, priceAlertButton, marginTransferButton, maxSellInfoVertical, maxSellInfoHorizontal, tvRiskValueVertical, tvGuarantyVertical, clGauranty, tvGuarantyTitleVertical, tvRiskValueHorizontal, tvGuarantyHorizontal, clGauranty2, tvGuarantyTitleHorizontal, marketSelector, orderFormVertical, orderFormHorizontal, rootLayout, amountInput, priceInput, limitPriceInput, stopPriceInput, secondAmountInput, secondPriceInput, totalInput, totalInputHorizontal, secondTotalInput, positionPriceInput, positionPriceInputHorizontal, secondPositionPriceInput, inputPriceAlt, inputStop, firstSlider, secondSlider, percentSlider, percentSliderHorizontal, tvLastPrice, tvLastPriceAlt, tvChangePercent, tvPairName, tvPairSymbol, tvPriceDifference, tvPriceDifference2, priceDifferenceText, tvRenewalFee, tvSell, tvSell2, favoriteText, tvFavourite, favoriteIcon, ivFavourite, menuFavourite, menuFaq, menuTour, menuTradeSettings, menuVideoTutorial, hintText, hintTextHorizontal, titleText, titleTextHorizontal, valueText, valueTextHorizontal, leverageText, limitOrder, marketOrder, stopLimit, oco, ivPriceWarning, ivPriceWarning2, priceDifferenceIcon, icMenu, ivBaseIcon, ivQuoteIcon, ivCalculator, ivOrderTypeInfo, ivOrderTypeInfo2, bothSidesButton, sellSideButton, buySideButton, btnOrderBookAll, btnOrderBookSell, btnOrderBookBuy, btnToggle, btnToggleAlt, buyOrdersLayout, sellOrdersLayout, cdOptionMenu, clBalance, clTabs, layoutTrade, highLowPriceLayout, highLowPriceLayout2, layoutOcoTop, layoutOcoBottom, layoutStopTop, layoutStopBottom, layoutTransparnetMenu, viewLimitOrder, viewMarketOrder, viewOCO, viewStopLimit, viewTour, rvBuyOrders, rvBuyOrdersAlt, rvSellOrders, rvSellOrdersAlt, progressSell, progressSell2, spinnerOrderType, viewPager);
    }
    // Reached only through a break. getResourceName turns the numeric id into package:type/entry
    // form, so a missing tv_margin_info is reported as its package name followed by
    // :id/tv_margin_info. An id that is not a valid resource makes this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of null being returned, so callers of bind and inflate never
    // hold a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

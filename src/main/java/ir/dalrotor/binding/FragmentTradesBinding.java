/*
 * Collects typed references to the views of the trade screen layout, so callers use fields instead
 * of searching the tree. inflate builds the tree from R.layout.fragment_trades and passes its root
 * to bind. bind searches ids in a fixed order, throws NullPointerException naming the first id
 * with no view, and otherwise passes every view positionally to the private constructor. Several
 * fields share an id and so hold one view: price_input backs three fields, price_input2 four,
 * cb_favorite three, and btn_buy, btn_buy2, amount_input2 and total_input2 two each. Eight
 * sub-views are wrapped as nested TradeButtonContentBinding objects, and buyProgress and
 * sellProgress reuse two of them.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import ir.dalrotor.utils.CustomTradeInput;
import ir.dalrotor.utils.customviews.CustomSlider;

import market.nobitex.testnet.R;

/**
 * A view binding class for the layout file R.layout.fragment_trades.
 */
public final class FragmentTradesBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; getRoot returns this object every time.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Searched first in bind, so a layout without swipe_refresh fails before any other view is
   * checked.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Bound to app_bar. appBarLayout is a second AppBarLayout under app_bar_layout, and the two are
   * distinct view objects.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Bound to tv_last_price; tvLastPriceHorizontal has its own id, so updating one leaves the other
   * unchanged.
   */
  @NonNull
  public final AppCompatTextView tvLastPrice;

  @NonNull
  public final AppCompatTextView tvLastPriceHorizontal;

  /**
   * A CustomSlider from the project's utils package, unlike slider and slider2, which are Material
   * Slider views; code written for one type does not take the other.
   */
  @NonNull
  public final CustomSlider sliderBuy;

  @NonNull
  public final CustomSlider sliderSell;

  /**
   * A ViewPager2, so its pages come from a RecyclerView.Adapter rather than the older
   * PagerAdapter.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * A ConstraintLayout found under cl_tabs, separate from rootView although both share a type.
   */
  @NonNull
  public final ConstraintLayout clTabs;

  /**
   * Bound to cb_favorite, the same id as cbFavorite and toggleSwitch, so all three fields hold one
   * checkbox. A listener set through setOnCheckedChangeListener on any of them replaces one set
   * through another.
   */
  @NonNull
  public final MaterialCheckBox btnFavorite;

  @NonNull
  public final MaterialButton btnMarketSelector;

  @NonNull
  public final ConstraintLayout marketStatLayout;

  @NonNull
  public final MaterialButton btnOrderHistory;

  @NonNull
  public final MaterialButton btnExchangeMarket;

  @NonNull
  public final MaterialButton btnSettings;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * An AppCompatTextView under is_initialized, not a flag. It holds a view, and every field of
   * this class is set before bind returns anyway.
   */
  @NonNull
  public final AppCompatTextView isInitialized;

  @NonNull
  public final AppCompatTextView stopLimit;

  /**
   * Typed as plain View, so any widget class under view_stop_limit passes bind. viewMarketOrder,
   * viewStopMarket, viewOCO and viewLimitOrder are held the same way.
   */
  @NonNull
  public final View viewStopLimit;

  @NonNull
  public final AppCompatTextView marketOrder;

  @NonNull
  public final View viewMarketOrder;

  /**
   * Same checkbox object as btnFavorite and toggleSwitch; checking it through one name shows
   * through the others.
   */
  @NonNull
  public final MaterialCheckBox cbFavorite;

  @NonNull
  public final AppCompatTextView stopMarket;

  @NonNull
  public final View viewStopMarket;

  /**
   * Bound to R.id.oco. inputOco, inputOco2, firstOcoView, secondOcoView and ocoOrder each sit
   * under an id of their own.
   */
  @NonNull
  public final AppCompatTextView oco;

  @NonNull
  public final View viewOCO;

  /**
   * addBalanceBuy and addBalanceSell are separate text views. bind checks the buy one first, so a
   * layout missing both reports add_balance_buy.
   */
  @NonNull
  public final AppCompatTextView addBalanceBuy;

  @NonNull
  public final AppCompatTextView addBalanceSell;

  @NonNull
  public final ConstraintLayout tradeContainer;

  /**
   * Under amount_input. inputAmount (input_amount), amountInput2 (amount_input2) and inputAmount2
   * (input_amount2) are three further, different views.
   */
  @NonNull
  public final CustomTradeInput amountInput;

  /**
   * Its own id, amount_input_horizontal, so it is not the view behind amountInput2.
   */
  @NonNull
  public final CustomTradeInput amountInputHorizontal;

  /**
   * Same view as limitPriceInput and spotPriceInput; all three are bound to price_input.
   */
  @NonNull
  public final CustomTradeInput priceInput;

  /**
   * Bound to price_input_horizontal, which is not the view behind limitPriceInputHorizontal; that
   * one is price_input2.
   */
  @NonNull
  public final CustomTradeInput priceInputHorizontal;

  /**
   * Holds the priceInput view under another name, so state set through it shows through priceInput
   * and spotPriceInput as well.
   */
  @NonNull
  public final CustomTradeInput limitPriceInput;

  /**
   * Bound to price_input2, not price_input_horizontal, so it shares one view with
   * secondPriceInput, secondSpotPriceInput and priceInput2 rather than with priceInputHorizontal.
   */
  @NonNull
  public final CustomTradeInput limitPriceInputHorizontal;

  /**
   * Stop price fields use separate ids: stop_price_input here, stop_price_input_horizontal and
   * stop_price_input2; stopLimitPriceInput and stopLimitPriceInput2 add two more.
   */
  @NonNull
  public final CustomTradeInput stopPriceInput;

  @NonNull
  public final CustomTradeInput stopPriceInputHorizontal;

  /**
   * Four arrow text views, each with its own id; bind checks the plain pair before the vertical
   * pair.
   */
  @NonNull
  public final AppCompatTextView arrowBuy;

  @NonNull
  public final AppCompatTextView arrowSell;

  @NonNull
  public final AppCompatTextView arrowBuyVertical;

  @NonNull
  public final AppCompatTextView arrowSellVertical;

  /**
   * Five title views and five content views, all on separate ids. bind checks every title before
   * any content, so a missing title is reported even when content views are absent too.
   */
  @NonNull
  public final AppCompatTextView firstTabTitle;

  @NonNull
  public final AppCompatTextView secondTabTitle;

  @NonNull
  public final AppCompatTextView thirdTabTitle;

  @NonNull
  public final AppCompatTextView fourthTabTitle;

  @NonNull
  public final AppCompatTextView fifthTabTitle;

  @NonNull
  public final AppCompatTextView firstTabContent;

  @NonNull
  public final AppCompatTextView secondTabContent;

  @NonNull
  public final AppCompatTextView thirdTabContent;

  @NonNull
  public final AppCompatTextView fourthTabContent;

  @NonNull
  public final AppCompatTextView fifthTabContent;

  /**
   * orderTypeInfoButton and secondOrderTypeInfoButton are separate MaterialButtons, each needed
   * for bind to succeed.
   */
  @NonNull
  public final MaterialButton orderTypeInfoButton;

  @NonNull
  public final MaterialButton secondOrderTypeInfoButton;

  /**
   * Under input_price, a different view from priceInput (price_input) and from inputPrice2
   * (input_price2).
   */
  @NonNull
  public final CustomTradeInput inputPrice;

  /**
   * input_target_price; the horizontal variant below has its own id and is a separate view.
   */
  @NonNull
  public final CustomTradeInput inputTargetPrice;

  @NonNull
  public final CustomTradeInput inputPriceHorizontal;

  @NonNull
  public final CustomTradeInput inputTargetPriceHorizontal;

  /**
   * Six AppCompatTextView fields with their own ids, checked first through sixth in bind.
   */
  @NonNull
  public final AppCompatTextView firstUserOnlyView;

  @NonNull
  public final AppCompatTextView secondUserOnlyView;

  @NonNull
  public final AppCompatTextView thirdUserOnlyView;

  @NonNull
  public final AppCompatTextView fourthUserOnlyView;

  @NonNull
  public final AppCompatTextView fifthUserOnlyView;

  @NonNull
  public final AppCompatTextView sixthUserOnlyView;

  /**
   * A LinearLayout, while secondGuestView is an AppCompatTextView, so code handling both alike can
   * only use View methods.
   */
  @NonNull
  public final LinearLayout firstGuestView;

  @NonNull
  public final AppCompatTextView secondGuestView;

  /**
   * Under input_oco; inputOco2 under input_oco2 is a separate view.
   */
  @NonNull
  public final CustomTradeInput inputOco;

  @NonNull
  public final AppCompatTextView firstOcoView;

  @NonNull
  public final AppCompatTextView secondOcoView;

  /**
   * Declared, looked up and passed as fifth, third, first, fourth, second. The constructor follows
   * the same sequence, and all five share a type, so reordering one list without the others
   * mis-wires them silently.
   */
  @NonNull
  public final CustomTradeInput fifthInput;

  @NonNull
  public final CustomTradeInput thirdInput;

  @NonNull
  public final CustomTradeInput firstInput;

  @NonNull
  public final CustomTradeInput fourthInput;

  @NonNull
  public final CustomTradeInput secondInput;

  /**
   * optionalView and extraView are plain text views with separate ids.
   */
  @NonNull
  public final AppCompatTextView optionalView;

  @NonNull
  public final AppCompatTextView extraView;

  @NonNull
  public final AppCompatTextView textTotalTitle;

  /**
   * buyBalanceTV is looked up before sellBalanceTV; both are required.
   */
  @NonNull
  public final AppCompatTextView buyBalanceTV;

  @NonNull
  public final AppCompatTextView sellBalanceTV;

  /**
   * A second set of five inputs under ids ending in 2, separate views from the set above and in
   * the same fifth-to-second order.
   */
  @NonNull
  public final CustomTradeInput fifthInput2;

  @NonNull
  public final CustomTradeInput thirdInput2;

  @NonNull
  public final CustomTradeInput firstInput2;

  @NonNull
  public final CustomTradeInput fourthInput2;

  @NonNull
  public final CustomTradeInput secondInput2;

  @NonNull
  public final AppCompatTextView optionalView2;

  @NonNull
  public final AppCompatTextView extraView2;

  @NonNull
  public final AppCompatTextView textTotalTitle2;

  @NonNull
  public final AppCompatTextView buyBalanceTV2;

  @NonNull
  public final AppCompatTextView sellBalanceTV2;

  /**
   * A Material Slider, unlike sliderBuy and sliderSell, which are CustomSlider; slider2 is a
   * second Material Slider.
   */
  @NonNull
  public final Slider slider;

  @NonNull
  public final Slider slider2;

  /**
   * Under total_input, not input_total, which backs inputTotal. totalInput2 and inputTotal2 differ
   * the same way.
   */
  @NonNull
  public final CustomTradeInput totalInput;

  /**
   * The third field on price_input, so it is the priceInput object.
   */
  @NonNull
  public final CustomTradeInput spotPriceInput;

  /**
   * On price_input2, shared with priceInput2, limitPriceInputHorizontal and secondSpotPriceInput.
   */
  @NonNull
  public final CustomTradeInput secondPriceInput;

  /**
   * Same view as amountInput2, as both are bound to amount_input2.
   */
  @NonNull
  public final CustomTradeInput secondAmountInput;

  /**
   * Same view as totalInput2, both under total_input2.
   */
  @NonNull
  public final CustomTradeInput secondTotalInput;

  /**
   * Bound to price_input2 again, so it is the same object as secondPriceInput.
   */
  @NonNull
  public final CustomTradeInput secondSpotPriceInput;

  /**
   * Under input_amount, which is not amount_input; inputAmount and amountInput are two views.
   */
  @NonNull
  public final CustomTradeInput inputAmount;

  /**
   * input_trigger. inputTriggerSecond (input_trigger_second) and inputTrigger2 (input_trigger2)
   * are two more distinct views.
   */
  @NonNull
  public final CustomTradeInput inputTrigger;

  /**
   * A ConstraintLayout under layout_price_difference, paired with textPriceDifference;
   * priceDifferenceText (price_difference_text) is yet another view.
   */
  @NonNull
  public final ConstraintLayout layoutPriceDifference;

  @NonNull
  public final AppCompatTextView textPriceDifference;

  /**
   * input_amount_second, a different id from input_amount2, so inputAmountSecond and inputAmount2
   * are two views.
   */
  @NonNull
  public final CustomTradeInput inputAmountSecond;

  @NonNull
  public final CustomTradeInput inputTriggerSecond;

  /**
   * input_price_second, distinct from inputPrice2 (input_price2) and priceInput2 (price_input2).
   */
  @NonNull
  public final CustomTradeInput inputPriceSecond;

  /**
   * input_total_second, separate from inputTotal2 and totalInput2.
   */
  @NonNull
  public final CustomTradeInput inputTotalSecond;

  @NonNull
  public final ConstraintLayout layoutPriceDifferenceSecond;

  @NonNull
  public final AppCompatTextView textPriceDifferenceSecond;

  /**
   * A MaterialButton bound to btn_buy2, the same object as btnBuy2. It is not related to buyTab, a
   * text view under buy_tab, or to tabBuyText.
   */
  @NonNull
  public final MaterialButton tabBuy;

  /**
   * Bound to btn_buy, so it is the same object as btnBuy.
   */
  @NonNull
  public final MaterialButton buttonBuy;

  /**
   * The two copy buttons share a type and sit next to each other in the constructor's argument
   * list, so their order there must match bind's call.
   */
  @NonNull
  public final MaterialButton buttonCopyPriceToSecond;

  @NonNull
  public final MaterialButton buttonCopyPriceToFirst;

  /**
   * A MaterialCheckBox, not a switch widget: it is the cb_favorite checkbox again, shared with
   * btnFavorite and cbFavorite.
   */
  @NonNull
  public final MaterialCheckBox toggleSwitch;

  /**
   * verticalLayout and horizontalLayout are two separate ConstraintLayouts, and both must be
   * present in the layout for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout verticalLayout;

  @NonNull
  public final ConstraintLayout horizontalLayout;

  /**
   * loginButton and registerButton are both required; bind fails if either id is absent.
   */
  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final MaterialButton registerButton;

  @NonNull
  public final AppCompatTextView marketPairText;

  @NonNull
  public final AppCompatTextView marketNameText;

  /**
   * Three text views under first_tab, second_tab and third_tab, separate from the five tab titles
   * and from the TabLayout in tabLayout.
   */
  @NonNull
  public final AppCompatTextView firstTab;

  @NonNull
  public final AppCompatTextView secondTab;

  @NonNull
  public final AppCompatTextView thirdTab;

  /**
   * One of six order lists, each a RecyclerView with its own id; each needs its own adapter.
   */
  @NonNull
  public final RecyclerView primaryOrderList;

  @NonNull
  public final RecyclerView secondaryOrderList;

  /**
   * The fourth field on price_input2, so it shares one view with secondPriceInput,
   * secondSpotPriceInput and limitPriceInputHorizontal.
   */
  @NonNull
  public final CustomTradeInput priceInput2;

  /**
   * buyOrdersList, buyOrdersList2, sellOrdersList and sellOrdersList2 all have separate ids.
   */
  @NonNull
  public final RecyclerView buyOrdersList;

  @NonNull
  public final RecyclerView buyOrdersList2;

  @NonNull
  public final RecyclerView sellOrdersList;

  @NonNull
  public final RecyclerView sellOrdersList2;

  /**
   * A nested TradeButtonContentBinding around the view under buy_button_content; buyProgress holds
   * this same object.
   */
  @NonNull
  public final TradeButtonContentBinding buyButtonContent;

  /** The buy button's content again, as the hold-to-buy timer names its progress. */
  @NonNull
  public final TradeButtonContentBinding buyProgress;

  /**
   * Its own binding around buy_button_content2; no other field refers to it.
   */
  @NonNull
  public final TradeButtonContentBinding buyButtonContent2;

  /**
   * Wraps sell_button_content; sellProgress holds the same object.
   */
  @NonNull
  public final TradeButtonContentBinding sellButtonContent;

  /** The sell button's content again, as the hold-to-sell timer names its progress. */
  @NonNull
  public final TradeButtonContentBinding sellProgress;

  /**
   * Separate nested binding for sell_button_content2.
   */
  @NonNull
  public final TradeButtonContentBinding sellButtonContent2;

  /**
   * Under btn_sell. btnSell2 (btn_sell2) and sellButton (sell_button) are two more distinct
   * buttons.
   */
  @NonNull
  public final MaterialButton btnSell;

  @NonNull
  public final MaterialButton btnSell2;

  /**
   * An image view under bck_tab_buy, looked up just before tabBuyText; bckTabBuy2 and tabBuyText2
   * form a separate set.
   */
  @NonNull
  public final AppCompatImageView bckTabBuy;

  @NonNull
  public final AppCompatTextView tabBuyText;

  @NonNull
  public final AppCompatImageView bckTabSell;

  @NonNull
  public final AppCompatTextView tabSellText;

  /**
   * minimum_amount_label. minOrderLabel (min_order_label) and minimumOrderTV (minimum_order_tv)
   * are different views.
   */
  @NonNull
  public final AppCompatTextView minimumAmountLabel;

  /**
   * Same button as buttonBuy, both bound to btn_buy.
   */
  @NonNull
  public final MaterialButton btnBuy;

  @NonNull
  public final AppCompatImageView bckTabBuy2;

  @NonNull
  public final AppCompatImageView bckTabSell2;

  @NonNull
  public final AppCompatTextView tabBuyText2;

  @NonNull
  public final AppCompatTextView tabSellText2;

  @NonNull
  public final AppCompatTextView minimumAmountLabel2;

  /**
   * Same button as tabBuy, both bound to btn_buy2.
   */
  @NonNull
  public final MaterialButton btnBuy2;

  @NonNull
  public final AppCompatTextView changePercentText;

  /**
   * Declared, looked up and passed in the order 1, 3, 2, 4. All four share one type, so crossing
   * that order in the constructor call would compile but mis-assign them.
   */
  @NonNull
  public final TradeButtonContentBinding includeLayout1;

  @NonNull
  public final TradeButtonContentBinding includeLayout3;

  @NonNull
  public final TradeButtonContentBinding includeLayout2;

  @NonNull
  public final TradeButtonContentBinding includeLayout4;

  /**
   * Under buy_button, a different view from btnBuy and buttonBuy, which share btn_buy.
   */
  @NonNull
  public final MaterialButton buyButton;

  @NonNull
  public final AppCompatTextView buyTab;

  @NonNull
  public final MaterialButton sellButton;

  @NonNull
  public final AppCompatTextView sellTab;

  /**
   * min_order_label and min_order_label2 are separate text views.
   */
  @NonNull
  public final AppCompatTextView minOrderLabel;

  @NonNull
  public final AppCompatTextView minOrderLabel2;

  /**
   * priceInfo, priceInfo2 and infoRow each have their own id.
   */
  @NonNull
  public final AppCompatTextView priceInfo;

  @NonNull
  public final AppCompatTextView priceInfo2;

  @NonNull
  public final AppCompatTextView infoRow;

  /**
   * Under input_price2, which is not price_input2; inputPrice2 and priceInput2 are different
   * views.
   */
  @NonNull
  public final CustomTradeInput inputPrice2;

  @NonNull
  public final CustomTradeInput inputTrigger2;

  @NonNull
  public final CustomTradeInput inputOco2;

  @NonNull
  public final CustomTradeInput inputAmount2;

  /**
   * Under input_total; totalInput uses total_input, a different view.
   */
  @NonNull
  public final CustomTradeInput inputTotal;

  @NonNull
  public final CustomTradeInput inputTotal2;

  /**
   * Three amount labels on three ids, all required by bind.
   */
  @NonNull
  public final AppCompatTextView amountLabel;

  @NonNull
  public final AppCompatTextView amountLabel2;

  @NonNull
  public final AppCompatTextView amountLabel3;

  /**
   * priceLabel and priceLabel2 are separate from priceTitle2 and priceHint2.
   */
  @NonNull
  public final AppCompatTextView priceLabel;

  @NonNull
  public final AppCompatTextView priceLabel2;

  /**
   * limit_stop_order, a different view from stopLimit (stop_limit).
   */
  @NonNull
  public final AppCompatTextView limitStopOrder;

  @NonNull
  public final AppCompatTextView marketStopOrder;

  @NonNull
  public final AppCompatTextView ocoOrder;

  /**
   * A plain android.widget.Spinner; its selection is read and set through the Spinner API, for
   * example getSelectedItemPosition and setSelection.
   */
  @NonNull
  public final Spinner orderTypeSpinner;

  /**
   * Under limit_order; viewLimitOrder beside it is a plain View under its own id.
   */
  @NonNull
  public final AppCompatTextView limitOrder;

  /**
   * minimum_order_tv and minimum_order_tv2 are two more minimum-order text views, separate from
   * minimumAmountLabel and minOrderLabel.
   */
  @NonNull
  public final AppCompatTextView minimumOrderTV;

  @NonNull
  public final AppCompatTextView minimumOrderTV2;

  @NonNull
  public final View viewLimitOrder;

  @NonNull
  public final AppCompatTextView priceTitle2;

  @NonNull
  public final AppCompatTextView priceHint2;

  /**
   * priceDifferenceText and priceDifferenceText2 are separate from textPriceDifference and
   * textPriceDifferenceSecond.
   */
  @NonNull
  public final AppCompatTextView priceDifferenceText;

  @NonNull
  public final AppCompatTextView priceDifferenceText2;

  /**
   * priceDifferenceWarning and its 2 variant each have their own id.
   */
  @NonNull
  public final AppCompatTextView priceDifferenceWarning;

  @NonNull
  public final AppCompatTextView priceDifferenceWarning2;

  /**
   * stop_limit_price_input and stop_limit_price_input2 are separate from the stop_price_input ids.
   */
  @NonNull
  public final CustomTradeInput stopLimitPriceInput;

  @NonNull
  public final CustomTradeInput stopLimitPriceInput2;

  @NonNull
  public final CustomTradeInput stopPriceInput2;

  /**
   * Same view as secondAmountInput; both are bound to amount_input2.
   */
  @NonNull
  public final CustomTradeInput amountInput2;

  /**
   * Same view as secondTotalInput; both are bound to total_input2.
   */
  @NonNull
  public final CustomTradeInput totalInput2;

  /**
   * baseCoinIcon and quoteCoinIcon are looked up last in bind but assigned first in the
   * constructor.
   */
  @NonNull
  public final AppCompatImageView baseCoinIcon;

  @NonNull
  public final AppCompatImageView quoteCoinIcon;

  /**
   * Every argument is positional and many share a type, so bind's call must list them in exactly
   * this order. buyProgress and sellProgress get no parameters of their own.
   */
  private FragmentTradesBinding(@NonNull ConstraintLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppBarLayout appBar, @NonNull TabLayout tabLayout, @NonNull AppCompatTextView tvLastPrice, @NonNull AppCompatTextView tvLastPriceHorizontal, @NonNull CustomSlider sliderBuy, @NonNull CustomSlider sliderSell, @NonNull ViewPager2 viewPager, @NonNull ConstraintLayout clTabs, @NonNull MaterialCheckBox btnFavorite, @NonNull MaterialButton btnMarketSelector, @NonNull ConstraintLayout marketStatLayout, @NonNull MaterialButton btnOrderHistory, @NonNull MaterialButton btnExchangeMarket, @NonNull MaterialButton btnSettings, @NonNull AppBarLayout appBarLayout, @NonNull AppCompatTextView isInitialized, @NonNull AppCompatTextView stopLimit, @NonNull View viewStopLimit, @NonNull AppCompatTextView marketOrder, @NonNull View viewMarketOrder, @NonNull MaterialCheckBox cbFavorite, @NonNull AppCompatTextView stopMarket, @NonNull View viewStopMarket, @NonNull AppCompatTextView oco, @NonNull View viewOCO, @NonNull AppCompatTextView addBalanceBuy, @NonNull AppCompatTextView addBalanceSell, @NonNull ConstraintLayout tradeContainer, @NonNull CustomTradeInput amountInput, @NonNull CustomTradeInput amountInputHorizontal, @NonNull CustomTradeInput priceInput, @NonNull CustomTradeInput priceInputHorizontal, @NonNull CustomTradeInput limitPriceInput, @NonNull CustomTradeInput limitPriceInputHorizontal, @NonNull CustomTradeInput stopPriceInput, @NonNull CustomTradeInput stopPriceInputHorizontal, @NonNull AppCompatTextView arrowBuy, @NonNull AppCompatTextView arrowSell, @NonNull AppCompatTextView arrowBuyVertical, @NonNull AppCompatTextView arrowSellVertical, @NonNull AppCompatTextView firstTabTitle, @NonNull AppCompatTextView secondTabTitle, @NonNull AppCompatTextView thirdTabTitle, @NonNull AppCompatTextView fourthTabTitle, @NonNull AppCompatTextView fifthTabTitle, @NonNull AppCompatTextView firstTabContent, @NonNull AppCompatTextView secondTabContent, @NonNull AppCompatTextView thirdTabContent, @NonNull AppCompatTextView fourthTabContent, @NonNull AppCompatTextView fifthTabContent, @NonNull MaterialButton orderTypeInfoButton, @NonNull MaterialButton secondOrderTypeInfoButton, @NonNull CustomTradeInput inputPrice, @NonNull CustomTradeInput inputTargetPrice, @NonNull CustomTradeInput inputPriceHorizontal, @NonNull CustomTradeInput inputTargetPriceHorizontal, @NonNull AppCompatTextView firstUserOnlyView, @NonNull AppCompatTextView secondUserOnlyView, @NonNull AppCompatTextView thirdUserOnlyView, @NonNull AppCompatTextView fourthUserOnlyView, @NonNull AppCompatTextView fifthUserOnlyView, @NonNull AppCompatTextView sixthUserOnlyView, @NonNull LinearLayout firstGuestView, @NonNull AppCompatTextView secondGuestView, @NonNull CustomTradeInput inputOco, @NonNull AppCompatTextView firstOcoView, @NonNull AppCompatTextView secondOcoView, @NonNull CustomTradeInput fifthInput, @NonNull CustomTradeInput thirdInput, @NonNull CustomTradeInput firstInput, @NonNull CustomTradeInput fourthInput, @NonNull CustomTradeInput secondInput, @NonNull AppCompatTextView optionalView, @NonNull AppCompatTextView extraView, @NonNull AppCompatTextView textTotalTitle, @NonNull AppCompatTextView buyBalanceTV, @NonNull AppCompatTextView sellBalanceTV, @NonNull CustomTradeInput fifthInput2, @NonNull CustomTradeInput thirdInput2, @NonNull CustomTradeInput firstInput2, @NonNull CustomTradeInput fourthInput2, @NonNull CustomTradeInput secondInput2, @NonNull AppCompatTextView optionalView2, @NonNull AppCompatTextView extraView2, @NonNull AppCompatTextView textTotalTitle2, @NonNull AppCompatTextView buyBalanceTV2, @NonNull AppCompatTextView sellBalanceTV2, @NonNull Slider slider, @NonNull Slider slider2, @NonNull CustomTradeInput totalInput, @NonNull CustomTradeInput spotPriceInput, @NonNull CustomTradeInput secondPriceInput, @NonNull CustomTradeInput secondAmountInput, @NonNull CustomTradeInput secondTotalInput, @NonNull CustomTradeInput secondSpotPriceInput, @NonNull CustomTradeInput inputAmount, @NonNull CustomTradeInput inputTrigger, @NonNull ConstraintLayout layoutPriceDifference, @NonNull AppCompatTextView textPriceDifference, @NonNull CustomTradeInput inputAmountSecond, @NonNull CustomTradeInput inputTriggerSecond, @NonNull CustomTradeInput inputPriceSecond, @NonNull CustomTradeInput inputTotalSecond, @NonNull ConstraintLayout layoutPriceDifferenceSecond, @NonNull AppCompatTextView textPriceDifferenceSecond, @NonNull MaterialButton tabBuy, @NonNull MaterialButton buttonBuy, @NonNull MaterialButton buttonCopyPriceToSecond, @NonNull MaterialButton buttonCopyPriceToFirst, @NonNull MaterialCheckBox toggleSwitch, @NonNull ConstraintLayout verticalLayout, @NonNull ConstraintLayout horizontalLayout, @NonNull MaterialButton loginButton, @NonNull MaterialButton registerButton, @NonNull AppCompatTextView marketPairText, @NonNull AppCompatTextView marketNameText, @NonNull AppCompatTextView firstTab, @NonNull AppCompatTextView secondTab, @NonNull AppCompatTextView thirdTab, @NonNull RecyclerView primaryOrderList, @NonNull RecyclerView secondaryOrderList, @NonNull CustomTradeInput priceInput2, @NonNull RecyclerView buyOrdersList, @NonNull RecyclerView buyOrdersList2, @NonNull RecyclerView sellOrdersList, @NonNull RecyclerView sellOrdersList2, @NonNull TradeButtonContentBinding buyButtonContent, @NonNull TradeButtonContentBinding buyButtonContent2, @NonNull TradeButtonContentBinding sellButtonContent, @NonNull TradeButtonContentBinding sellButtonContent2, @NonNull MaterialButton btnSell, @NonNull MaterialButton btnSell2, @NonNull AppCompatImageView bckTabBuy, @NonNull AppCompatTextView tabBuyText, @NonNull AppCompatImageView bckTabSell, @NonNull AppCompatTextView tabSellText, @NonNull AppCompatTextView minimumAmountLabel, @NonNull MaterialButton btnBuy, @NonNull AppCompatImageView bckTabBuy2, @NonNull AppCompatImageView bckTabSell2, @NonNull AppCompatTextView tabBuyText2, @NonNull AppCompatTextView tabSellText2, @NonNull AppCompatTextView minimumAmountLabel2, @NonNull MaterialButton btnBuy2, @NonNull AppCompatTextView changePercentText, @NonNull TradeButtonContentBinding includeLayout1, @NonNull TradeButtonContentBinding includeLayout3, @NonNull TradeButtonContentBinding includeLayout2, @NonNull TradeButtonContentBinding includeLayout4, @NonNull MaterialButton buyButton, @NonNull AppCompatTextView buyTab, @NonNull MaterialButton sellButton, @NonNull AppCompatTextView sellTab, @NonNull AppCompatTextView minOrderLabel, @NonNull AppCompatTextView minOrderLabel2, @NonNull AppCompatTextView priceInfo, @NonNull AppCompatTextView priceInfo2, @NonNull AppCompatTextView infoRow, @NonNull CustomTradeInput inputPrice2, @NonNull CustomTradeInput inputTrigger2, @NonNull CustomTradeInput inputOco2, @NonNull CustomTradeInput inputAmount2, @NonNull CustomTradeInput inputTotal, @NonNull CustomTradeInput inputTotal2, @NonNull AppCompatTextView amountLabel, @NonNull AppCompatTextView amountLabel2, @NonNull AppCompatTextView amountLabel3, @NonNull AppCompatTextView priceLabel, @NonNull AppCompatTextView priceLabel2, @NonNull AppCompatTextView limitStopOrder, @NonNull AppCompatTextView marketStopOrder, @NonNull AppCompatTextView ocoOrder, @NonNull Spinner orderTypeSpinner, @NonNull AppCompatTextView limitOrder, @NonNull AppCompatTextView minimumOrderTV, @NonNull AppCompatTextView minimumOrderTV2, @NonNull View viewLimitOrder, @NonNull AppCompatTextView priceTitle2, @NonNull AppCompatTextView priceHint2, @NonNull AppCompatTextView priceDifferenceText, @NonNull AppCompatTextView priceDifferenceText2, @NonNull AppCompatTextView priceDifferenceWarning, @NonNull AppCompatTextView priceDifferenceWarning2, @NonNull CustomTradeInput stopLimitPriceInput, @NonNull CustomTradeInput stopLimitPriceInput2, @NonNull CustomTradeInput stopPriceInput2, @NonNull CustomTradeInput amountInput2, @NonNull CustomTradeInput totalInput2, @NonNull AppCompatImageView baseCoinIcon, @NonNull AppCompatImageView quoteCoinIcon) {
    // Assignment order does not matter here, since the constructor reads none of its fields; Java
    // only requires each final field to be set exactly once before it returns.
    this.quoteCoinIcon = quoteCoinIcon;
    this.baseCoinIcon = baseCoinIcon;
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.appBar = appBar;
    this.tabLayout = tabLayout;
    this.tvLastPrice = tvLastPrice;
    this.tvLastPriceHorizontal = tvLastPriceHorizontal;
    this.sliderBuy = sliderBuy;
    this.sliderSell = sliderSell;
    this.viewPager = viewPager;
    this.clTabs = clTabs;
    this.btnFavorite = btnFavorite;
    this.btnMarketSelector = btnMarketSelector;
    this.marketStatLayout = marketStatLayout;
    this.btnOrderHistory = btnOrderHistory;
    this.btnExchangeMarket = btnExchangeMarket;
    this.btnSettings = btnSettings;
    this.appBarLayout = appBarLayout;
    this.isInitialized = isInitialized;
    this.stopLimit = stopLimit;
    this.viewStopLimit = viewStopLimit;
    this.marketOrder = marketOrder;
    this.viewMarketOrder = viewMarketOrder;
    this.cbFavorite = cbFavorite;
    this.stopMarket = stopMarket;
    this.viewStopMarket = viewStopMarket;
    this.oco = oco;
    this.viewOCO = viewOCO;
    this.addBalanceBuy = addBalanceBuy;
    this.addBalanceSell = addBalanceSell;
    this.tradeContainer = tradeContainer;
    this.amountInput = amountInput;
    this.amountInputHorizontal = amountInputHorizontal;
    this.priceInput = priceInput;
    this.priceInputHorizontal = priceInputHorizontal;
    this.limitPriceInput = limitPriceInput;
    this.limitPriceInputHorizontal = limitPriceInputHorizontal;
    this.stopPriceInput = stopPriceInput;
    this.stopPriceInputHorizontal = stopPriceInputHorizontal;
    this.arrowBuy = arrowBuy;
    this.arrowSell = arrowSell;
    this.arrowBuyVertical = arrowBuyVertical;
    this.arrowSellVertical = arrowSellVertical;
    this.firstTabTitle = firstTabTitle;
    this.secondTabTitle = secondTabTitle;
    this.thirdTabTitle = thirdTabTitle;
    this.fourthTabTitle = fourthTabTitle;
    this.fifthTabTitle = fifthTabTitle;
    this.firstTabContent = firstTabContent;
    this.secondTabContent = secondTabContent;
    this.thirdTabContent = thirdTabContent;
    this.fourthTabContent = fourthTabContent;
    this.fifthTabContent = fifthTabContent;
    this.orderTypeInfoButton = orderTypeInfoButton;
    this.secondOrderTypeInfoButton = secondOrderTypeInfoButton;
    this.inputPrice = inputPrice;
    this.inputTargetPrice = inputTargetPrice;
    this.inputPriceHorizontal = inputPriceHorizontal;
    this.inputTargetPriceHorizontal = inputTargetPriceHorizontal;
    this.firstUserOnlyView = firstUserOnlyView;
    this.secondUserOnlyView = secondUserOnlyView;
    this.thirdUserOnlyView = thirdUserOnlyView;
    this.fourthUserOnlyView = fourthUserOnlyView;
    this.fifthUserOnlyView = fifthUserOnlyView;
    this.sixthUserOnlyView = sixthUserOnlyView;
    this.firstGuestView = firstGuestView;
    this.secondGuestView = secondGuestView;
    this.inputOco = inputOco;
    this.firstOcoView = firstOcoView;
    this.secondOcoView = secondOcoView;
    this.fifthInput = fifthInput;
    this.thirdInput = thirdInput;
    this.firstInput = firstInput;
    this.fourthInput = fourthInput;
    this.secondInput = secondInput;
    this.optionalView = optionalView;
    this.extraView = extraView;
    this.textTotalTitle = textTotalTitle;
    this.buyBalanceTV = buyBalanceTV;
    this.sellBalanceTV = sellBalanceTV;
    this.fifthInput2 = fifthInput2;
    this.thirdInput2 = thirdInput2;
    this.firstInput2 = firstInput2;
    this.fourthInput2 = fourthInput2;
    this.secondInput2 = secondInput2;
    this.optionalView2 = optionalView2;
    this.extraView2 = extraView2;
    this.textTotalTitle2 = textTotalTitle2;
    this.buyBalanceTV2 = buyBalanceTV2;
    this.sellBalanceTV2 = sellBalanceTV2;
    this.slider = slider;
    this.slider2 = slider2;
    this.totalInput = totalInput;
    this.spotPriceInput = spotPriceInput;
    this.secondPriceInput = secondPriceInput;
    this.secondAmountInput = secondAmountInput;
    this.secondTotalInput = secondTotalInput;
    this.secondSpotPriceInput = secondSpotPriceInput;
    this.inputAmount = inputAmount;
    this.inputTrigger = inputTrigger;
    this.layoutPriceDifference = layoutPriceDifference;
    this.textPriceDifference = textPriceDifference;
    this.inputAmountSecond = inputAmountSecond;
    this.inputTriggerSecond = inputTriggerSecond;
    this.inputPriceSecond = inputPriceSecond;
    this.inputTotalSecond = inputTotalSecond;
    this.layoutPriceDifferenceSecond = layoutPriceDifferenceSecond;
    this.textPriceDifferenceSecond = textPriceDifferenceSecond;
    this.tabBuy = tabBuy;
    this.buttonBuy = buttonBuy;
    this.buttonCopyPriceToSecond = buttonCopyPriceToSecond;
    this.buttonCopyPriceToFirst = buttonCopyPriceToFirst;
    this.toggleSwitch = toggleSwitch;
    this.verticalLayout = verticalLayout;
    this.horizontalLayout = horizontalLayout;
    this.loginButton = loginButton;
    this.registerButton = registerButton;
    this.marketPairText = marketPairText;
    this.marketNameText = marketNameText;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.thirdTab = thirdTab;
    this.primaryOrderList = primaryOrderList;
    this.secondaryOrderList = secondaryOrderList;
    this.priceInput2 = priceInput2;
    this.buyOrdersList = buyOrdersList;
    this.buyOrdersList2 = buyOrdersList2;
    this.sellOrdersList = sellOrdersList;
    this.sellOrdersList2 = sellOrdersList2;
    this.buyButtonContent = buyButtonContent;
    // No view is searched for buyProgress, so it holds the buyButtonContent object, and anything
    // done through either name shows through both.
    this.buyProgress = buyButtonContent;
    this.buyButtonContent2 = buyButtonContent2;
    this.sellButtonContent = sellButtonContent;
    // Likewise sellProgress is the sellButtonContent object, not a separate binding.
    this.sellProgress = sellButtonContent;
    this.sellButtonContent2 = sellButtonContent2;
    this.btnSell = btnSell;
    this.btnSell2 = btnSell2;
    this.bckTabBuy = bckTabBuy;
    this.tabBuyText = tabBuyText;
    this.bckTabSell = bckTabSell;
    this.tabSellText = tabSellText;
    this.minimumAmountLabel = minimumAmountLabel;
    this.btnBuy = btnBuy;
    this.bckTabBuy2 = bckTabBuy2;
    this.bckTabSell2 = bckTabSell2;
    this.tabBuyText2 = tabBuyText2;
    this.tabSellText2 = tabSellText2;
    this.minimumAmountLabel2 = minimumAmountLabel2;
    this.btnBuy2 = btnBuy2;
    this.changePercentText = changePercentText;
    this.includeLayout1 = includeLayout1;
    this.includeLayout3 = includeLayout3;
    this.includeLayout2 = includeLayout2;
    this.includeLayout4 = includeLayout4;
    this.buyButton = buyButton;
    this.buyTab = buyTab;
    this.sellButton = sellButton;
    this.sellTab = sellTab;
    this.minOrderLabel = minOrderLabel;
    this.minOrderLabel2 = minOrderLabel2;
    this.priceInfo = priceInfo;
    this.priceInfo2 = priceInfo2;
    this.infoRow = infoRow;
    this.inputPrice2 = inputPrice2;
    this.inputTrigger2 = inputTrigger2;
    this.inputOco2 = inputOco2;
    this.inputAmount2 = inputAmount2;
    this.inputTotal = inputTotal;
    this.inputTotal2 = inputTotal2;
    this.amountLabel = amountLabel;
    this.amountLabel2 = amountLabel2;
    this.amountLabel3 = amountLabel3;
    this.priceLabel = priceLabel;
    this.priceLabel2 = priceLabel2;
    this.limitStopOrder = limitStopOrder;
    this.marketStopOrder = marketStopOrder;
    this.ocoOrder = ocoOrder;
    this.orderTypeSpinner = orderTypeSpinner;
    this.limitOrder = limitOrder;
    this.minimumOrderTV = minimumOrderTV;
    this.minimumOrderTV2 = minimumOrderTV2;
    this.viewLimitOrder = viewLimitOrder;
    this.priceTitle2 = priceTitle2;
    this.priceHint2 = priceHint2;
    this.priceDifferenceText = priceDifferenceText;
    this.priceDifferenceText2 = priceDifferenceText2;
    this.priceDifferenceWarning = priceDifferenceWarning;
    this.priceDifferenceWarning2 = priceDifferenceWarning2;
    this.stopLimitPriceInput = stopLimitPriceInput;
    this.stopLimitPriceInput2 = stopLimitPriceInput2;
    this.stopPriceInput2 = stopPriceInput2;
    this.amountInput2 = amountInput2;
    this.totalInput2 = totalInput2;
  }

  /**
   * Returns the root bind received; the binding inflates nothing after construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root rather than the parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.fragment_trades, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails at addView, so a parent must be passed in
      // that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradesBinding bind(@NonNull View rootView) {
    // Reassigned before every search; after a break it names the id that failed.
    int id;
    missingId: {
      id = R.id.swipe_refresh;
      // The generic lookup is cast on assignment, so a view of another class under this id throws
      // ClassCastException rather than reaching the null check.
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_last_price;
      AppCompatTextView tvLastPrice = rootView.findViewById(id);
      if (tvLastPrice == null) {
        break missingId;
      }

      id = R.id.tv_last_price_horizontal;
      AppCompatTextView tvLastPriceHorizontal = rootView.findViewById(id);
      if (tvLastPriceHorizontal == null) {
        break missingId;
      }

      id = R.id.slider_buy;
      CustomSlider sliderBuy = rootView.findViewById(id);
      if (sliderBuy == null) {
        break missingId;
      }

      id = R.id.slider_sell;
      CustomSlider sliderSell = rootView.findViewById(id);
      if (sliderSell == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.cl_tabs;
      ConstraintLayout clTabs = rootView.findViewById(id);
      if (clTabs == null) {
        break missingId;
      }

      id = R.id.cb_favorite;
      // First of three searches of cb_favorite; the later ones for cbFavorite and toggleSwitch
      // return this same checkbox.
      MaterialCheckBox btnFavorite = rootView.findViewById(id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btn_market_selector;
      MaterialButton btnMarketSelector = rootView.findViewById(id);
      if (btnMarketSelector == null) {
        break missingId;
      }

      id = R.id.market_stat_layout;
      ConstraintLayout marketStatLayout = rootView.findViewById(id);
      if (marketStatLayout == null) {
        break missingId;
      }

      id = R.id.btn_order_history;
      MaterialButton btnOrderHistory = rootView.findViewById(id);
      if (btnOrderHistory == null) {
        break missingId;
      }

      id = R.id.btn_exchange_market;
      MaterialButton btnExchangeMarket = rootView.findViewById(id);
      if (btnExchangeMarket == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      MaterialButton btnSettings = rootView.findViewById(id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      // app_bar_layout is a different id from app_bar searched earlier, giving a second
      // AppBarLayout.
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.is_initialized;
      AppCompatTextView isInitialized = rootView.findViewById(id);
      if (isInitialized == null) {
        break missingId;
      }

      id = R.id.stop_limit;
      AppCompatTextView stopLimit = rootView.findViewById(id);
      if (stopLimit == null) {
        break missingId;
      }

      id = R.id.view_stop_limit;
      // Only null is checked for a plain View, so its widget class is not tested.
      View viewStopLimit = rootView.findViewById(id);
      if (viewStopLimit == null) {
        break missingId;
      }

      id = R.id.market_order;
      AppCompatTextView marketOrder = rootView.findViewById(id);
      if (marketOrder == null) {
        break missingId;
      }

      id = R.id.view_market_order;
      View viewMarketOrder = rootView.findViewById(id);
      if (viewMarketOrder == null) {
        break missingId;
      }

      id = R.id.cb_favorite;
      // Second search of cb_favorite. The tree has not changed, so it returns the object already
      // held as btnFavorite.
      MaterialCheckBox cbFavorite = rootView.findViewById(id);
      if (cbFavorite == null) {
        break missingId;
      }

      id = R.id.stop_market;
      AppCompatTextView stopMarket = rootView.findViewById(id);
      if (stopMarket == null) {
        break missingId;
      }

      id = R.id.view_stop_market;
      View viewStopMarket = rootView.findViewById(id);
      if (viewStopMarket == null) {
        break missingId;
      }

      id = R.id.oco;
      AppCompatTextView oco = rootView.findViewById(id);
      if (oco == null) {
        break missingId;
      }

      id = R.id.view_oco;
      View viewOCO = rootView.findViewById(id);
      if (viewOCO == null) {
        break missingId;
      }

      id = R.id.add_balance_buy;
      AppCompatTextView addBalanceBuy = rootView.findViewById(id);
      if (addBalanceBuy == null) {
        break missingId;
      }

      id = R.id.add_balance_sell;
      AppCompatTextView addBalanceSell = rootView.findViewById(id);
      if (addBalanceSell == null) {
        break missingId;
      }

      id = R.id.trade_container;
      ConstraintLayout tradeContainer = rootView.findViewById(id);
      if (tradeContainer == null) {
        break missingId;
      }

      id = R.id.amount_input;
      // Under amount_input; the horizontal and 2 variants are looked up under their own ids.
      CustomTradeInput amountInput = rootView.findViewById(id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.amount_input_horizontal;
      CustomTradeInput amountInputHorizontal = rootView.findViewById(id);
      if (amountInputHorizontal == null) {
        break missingId;
      }

      id = R.id.price_input;
      CustomTradeInput priceInput = rootView.findViewById(id);
      if (priceInput == null) {
        break missingId;
      }

      id = R.id.price_input_horizontal;
      CustomTradeInput priceInputHorizontal = rootView.findViewById(id);
      if (priceInputHorizontal == null) {
        break missingId;
      }

      // OCO's limit price is the form's price field, under the names the order (limit) and the
      // input watchers (spot) give it; the second panel's watchers follow the horizontal form's fields.
      id = R.id.price_input;
      // Second search of price_input in this method; it returns the view already stored as
      // priceInput.
      CustomTradeInput limitPriceInput = rootView.findViewById(id);
      if (limitPriceInput == null) {
        break missingId;
      }

      id = R.id.price_input2;
      // First of four searches of price_input2; secondPriceInput, secondSpotPriceInput and
      // priceInput2 later receive this same view.
      CustomTradeInput limitPriceInputHorizontal = rootView.findViewById(id);
      if (limitPriceInputHorizontal == null) {
        break missingId;
      }

      id = R.id.stop_price_input;
      // stop_price_input; the horizontal and 2 variants come from separate lookups.
      CustomTradeInput stopPriceInput = rootView.findViewById(id);
      if (stopPriceInput == null) {
        break missingId;
      }

      id = R.id.stop_price_input_horizontal;
      CustomTradeInput stopPriceInputHorizontal = rootView.findViewById(id);
      if (stopPriceInputHorizontal == null) {
        break missingId;
      }

      id = R.id.arrow_buy;
      AppCompatTextView arrowBuy = rootView.findViewById(id);
      if (arrowBuy == null) {
        break missingId;
      }

      id = R.id.arrow_sell;
      AppCompatTextView arrowSell = rootView.findViewById(id);
      if (arrowSell == null) {
        break missingId;
      }

      id = R.id.arrow_buy_vertical;
      AppCompatTextView arrowBuyVertical = rootView.findViewById(id);
      if (arrowBuyVertical == null) {
        break missingId;
      }

      id = R.id.arrow_sell_vertical;
      AppCompatTextView arrowSellVertical = rootView.findViewById(id);
      if (arrowSellVertical == null) {
        break missingId;
      }

      id = R.id.first_tab_title;
      AppCompatTextView firstTabTitle = rootView.findViewById(id);
      if (firstTabTitle == null) {
        break missingId;
      }

      id = R.id.second_tab_title;
      AppCompatTextView secondTabTitle = rootView.findViewById(id);
      if (secondTabTitle == null) {
        break missingId;
      }

      id = R.id.third_tab_title;
      AppCompatTextView thirdTabTitle = rootView.findViewById(id);
      if (thirdTabTitle == null) {
        break missingId;
      }

      id = R.id.fourth_tab_title;
      AppCompatTextView fourthTabTitle = rootView.findViewById(id);
      if (fourthTabTitle == null) {
        break missingId;
      }

      id = R.id.fifth_tab_title;
      AppCompatTextView fifthTabTitle = rootView.findViewById(id);
      if (fifthTabTitle == null) {
        break missingId;
      }

      id = R.id.first_tab_content;
      AppCompatTextView firstTabContent = rootView.findViewById(id);
      if (firstTabContent == null) {
        break missingId;
      }

      id = R.id.second_tab_content;
      AppCompatTextView secondTabContent = rootView.findViewById(id);
      if (secondTabContent == null) {
        break missingId;
      }

      id = R.id.third_tab_content;
      AppCompatTextView thirdTabContent = rootView.findViewById(id);
      if (thirdTabContent == null) {
        break missingId;
      }

      id = R.id.fourth_tab_content;
      AppCompatTextView fourthTabContent = rootView.findViewById(id);
      if (fourthTabContent == null) {
        break missingId;
      }

      id = R.id.fifth_tab_content;
      AppCompatTextView fifthTabContent = rootView.findViewById(id);
      if (fifthTabContent == null) {
        break missingId;
      }

      id = R.id.order_type_info_button;
      MaterialButton orderTypeInfoButton = rootView.findViewById(id);
      if (orderTypeInfoButton == null) {
        break missingId;
      }

      id = R.id.second_order_type_info_button;
      MaterialButton secondOrderTypeInfoButton = rootView.findViewById(id);
      if (secondOrderTypeInfoButton == null) {
        break missingId;
      }

      id = R.id.input_price;
      // input_price is a different id from price_input, so this is a new view.
      CustomTradeInput inputPrice = rootView.findViewById(id);
      if (inputPrice == null) {
        break missingId;
      }

      id = R.id.input_target_price;
      CustomTradeInput inputTargetPrice = rootView.findViewById(id);
      if (inputTargetPrice == null) {
        break missingId;
      }

      id = R.id.input_price_horizontal;
      CustomTradeInput inputPriceHorizontal = rootView.findViewById(id);
      if (inputPriceHorizontal == null) {
        break missingId;
      }

      id = R.id.input_target_price_horizontal;
      CustomTradeInput inputTargetPriceHorizontal = rootView.findViewById(id);
      if (inputTargetPriceHorizontal == null) {
        break missingId;
      }

      id = R.id.first_user_only_view;
      AppCompatTextView firstUserOnlyView = rootView.findViewById(id);
      if (firstUserOnlyView == null) {
        break missingId;
      }

      id = R.id.second_user_only_view;
      AppCompatTextView secondUserOnlyView = rootView.findViewById(id);
      if (secondUserOnlyView == null) {
        break missingId;
      }

      id = R.id.third_user_only_view;
      AppCompatTextView thirdUserOnlyView = rootView.findViewById(id);
      if (thirdUserOnlyView == null) {
        break missingId;
      }

      id = R.id.fourth_user_only_view;
      AppCompatTextView fourthUserOnlyView = rootView.findViewById(id);
      if (fourthUserOnlyView == null) {
        break missingId;
      }

      id = R.id.fifth_user_only_view;
      AppCompatTextView fifthUserOnlyView = rootView.findViewById(id);
      if (fifthUserOnlyView == null) {
        break missingId;
      }

      id = R.id.sixth_user_only_view;
      AppCompatTextView sixthUserOnlyView = rootView.findViewById(id);
      if (sixthUserOnlyView == null) {
        break missingId;
      }

      id = R.id.first_guest_view;
      // Cast to LinearLayout at assignment; a different layout class under first_guest_view throws
      // ClassCastException.
      LinearLayout firstGuestView = rootView.findViewById(id);
      if (firstGuestView == null) {
        break missingId;
      }

      id = R.id.second_guest_view;
      AppCompatTextView secondGuestView = rootView.findViewById(id);
      if (secondGuestView == null) {
        break missingId;
      }

      id = R.id.input_oco;
      // input_oco; input_oco2 is searched much later for inputOco2.
      CustomTradeInput inputOco = rootView.findViewById(id);
      if (inputOco == null) {
        break missingId;
      }

      id = R.id.first_oco_view;
      AppCompatTextView firstOcoView = rootView.findViewById(id);
      if (firstOcoView == null) {
        break missingId;
      }

      id = R.id.second_oco_view;
      AppCompatTextView secondOcoView = rootView.findViewById(id);
      if (secondOcoView == null) {
        break missingId;
      }

      id = R.id.fifth_input;
      // The five inputs are searched fifth, third, first, fourth, second, the same order as the
      // fields and constructor arguments.
      CustomTradeInput fifthInput = rootView.findViewById(id);
      if (fifthInput == null) {
        break missingId;
      }

      id = R.id.third_input;
      CustomTradeInput thirdInput = rootView.findViewById(id);
      if (thirdInput == null) {
        break missingId;
      }

      id = R.id.first_input;
      CustomTradeInput firstInput = rootView.findViewById(id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.fourth_input;
      CustomTradeInput fourthInput = rootView.findViewById(id);
      if (fourthInput == null) {
        break missingId;
      }

      id = R.id.second_input;
      CustomTradeInput secondInput = rootView.findViewById(id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.optional_view;
      AppCompatTextView optionalView = rootView.findViewById(id);
      if (optionalView == null) {
        break missingId;
      }

      id = R.id.extra_view;
      AppCompatTextView extraView = rootView.findViewById(id);
      if (extraView == null) {
        break missingId;
      }

      id = R.id.text_total_title;
      AppCompatTextView textTotalTitle = rootView.findViewById(id);
      if (textTotalTitle == null) {
        break missingId;
      }

      id = R.id.buy_balance_tv;
      AppCompatTextView buyBalanceTV = rootView.findViewById(id);
      if (buyBalanceTV == null) {
        break missingId;
      }

      id = R.id.sell_balance_tv;
      AppCompatTextView sellBalanceTV = rootView.findViewById(id);
      if (sellBalanceTV == null) {
        break missingId;
      }

      id = R.id.fifth_input2;
      // Second set of five inputs, each under an id ending in 2, searched in the same order as the
      // first set.
      CustomTradeInput fifthInput2 = rootView.findViewById(id);
      if (fifthInput2 == null) {
        break missingId;
      }

      id = R.id.third_input2;
      CustomTradeInput thirdInput2 = rootView.findViewById(id);
      if (thirdInput2 == null) {
        break missingId;
      }

      id = R.id.first_input2;
      CustomTradeInput firstInput2 = rootView.findViewById(id);
      if (firstInput2 == null) {
        break missingId;
      }

      id = R.id.fourth_input2;
      CustomTradeInput fourthInput2 = rootView.findViewById(id);
      if (fourthInput2 == null) {
        break missingId;
      }

      id = R.id.second_input2;
      CustomTradeInput secondInput2 = rootView.findViewById(id);
      if (secondInput2 == null) {
        break missingId;
      }

      id = R.id.optional_view2;
      AppCompatTextView optionalView2 = rootView.findViewById(id);
      if (optionalView2 == null) {
        break missingId;
      }

      id = R.id.extra_view2;
      AppCompatTextView extraView2 = rootView.findViewById(id);
      if (extraView2 == null) {
        break missingId;
      }

      id = R.id.text_total_title2;
      AppCompatTextView textTotalTitle2 = rootView.findViewById(id);
      if (textTotalTitle2 == null) {
        break missingId;
      }

      id = R.id.buy_balance_tv2;
      AppCompatTextView buyBalanceTV2 = rootView.findViewById(id);
      if (buyBalanceTV2 == null) {
        break missingId;
      }

      id = R.id.sell_balance_tv2;
      AppCompatTextView sellBalanceTV2 = rootView.findViewById(id);
      if (sellBalanceTV2 == null) {
        break missingId;
      }

      id = R.id.slider;
      // Cast to the Material Slider class; a CustomSlider here would only pass if it extends
      // Slider.
      Slider slider = rootView.findViewById(id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.slider2;
      Slider slider2 = rootView.findViewById(id);
      if (slider2 == null) {
        break missingId;
      }

      id = R.id.total_input;
      // total_input; input_total is searched separately near the end for inputTotal.
      CustomTradeInput totalInput = rootView.findViewById(id);
      if (totalInput == null) {
        break missingId;
      }

      id = R.id.price_input;
      // Third search of price_input; spotPriceInput becomes the same object as priceInput and
      // limitPriceInput.
      CustomTradeInput spotPriceInput = rootView.findViewById(id);
      if (spotPriceInput == null) {
        break missingId;
      }

      id = R.id.price_input2;
      // Second search of price_input2; it returns the view already held as
      // limitPriceInputHorizontal.
      CustomTradeInput secondPriceInput = rootView.findViewById(id);
      if (secondPriceInput == null) {
        break missingId;
      }

      id = R.id.amount_input2;
      // First search of amount_input2; amountInput2 near the end gets this same view.
      CustomTradeInput secondAmountInput = rootView.findViewById(id);
      if (secondAmountInput == null) {
        break missingId;
      }

      id = R.id.total_input2;
      // First search of total_input2; totalInput2 near the end receives this same view.
      CustomTradeInput secondTotalInput = rootView.findViewById(id);
      if (secondTotalInput == null) {
        break missingId;
      }

      id = R.id.price_input2;
      // Third search of price_input2, again the same view as limitPriceInputHorizontal and
      // secondPriceInput.
      CustomTradeInput secondSpotPriceInput = rootView.findViewById(id);
      if (secondSpotPriceInput == null) {
        break missingId;
      }

      id = R.id.input_amount;
      // input_amount, a different id from amount_input found earlier.
      CustomTradeInput inputAmount = rootView.findViewById(id);
      if (inputAmount == null) {
        break missingId;
      }

      id = R.id.input_trigger;
      CustomTradeInput inputTrigger = rootView.findViewById(id);
      if (inputTrigger == null) {
        break missingId;
      }

      id = R.id.layout_price_difference;
      // A ConstraintLayout under layout_price_difference; the second one,
      // layout_price_difference_second, is looked up a few steps later.
      ConstraintLayout layoutPriceDifference = rootView.findViewById(id);
      if (layoutPriceDifference == null) {
        break missingId;
      }

      id = R.id.text_price_difference;
      AppCompatTextView textPriceDifference = rootView.findViewById(id);
      if (textPriceDifference == null) {
        break missingId;
      }

      id = R.id.input_amount_second;
      CustomTradeInput inputAmountSecond = rootView.findViewById(id);
      if (inputAmountSecond == null) {
        break missingId;
      }

      id = R.id.input_trigger_second;
      CustomTradeInput inputTriggerSecond = rootView.findViewById(id);
      if (inputTriggerSecond == null) {
        break missingId;
      }

      id = R.id.input_price_second;
      CustomTradeInput inputPriceSecond = rootView.findViewById(id);
      if (inputPriceSecond == null) {
        break missingId;
      }

      id = R.id.input_total_second;
      CustomTradeInput inputTotalSecond = rootView.findViewById(id);
      if (inputTotalSecond == null) {
        break missingId;
      }

      id = R.id.layout_price_difference_second;
      ConstraintLayout layoutPriceDifferenceSecond = rootView.findViewById(id);
      if (layoutPriceDifferenceSecond == null) {
        break missingId;
      }

      id = R.id.text_price_difference_second;
      AppCompatTextView textPriceDifferenceSecond = rootView.findViewById(id);
      if (textPriceDifferenceSecond == null) {
        break missingId;
      }

      // The buy listeners go to each form's buy button (shown on the buy side, as the sell ones).
      id = R.id.btn_buy2;
      // First search of btn_buy2; btnBuy2 later in bind gets this same button.
      MaterialButton tabBuy = rootView.findViewById(id);
      if (tabBuy == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      // First search of btn_buy; btnBuy later in bind gets this same button.
      MaterialButton buttonBuy = rootView.findViewById(id);
      if (buttonBuy == null) {
        break missingId;
      }

      id = R.id.button_copy_price_to_second;
      MaterialButton buttonCopyPriceToSecond = rootView.findViewById(id);
      if (buttonCopyPriceToSecond == null) {
        break missingId;
      }

      id = R.id.button_copy_price_to_first;
      MaterialButton buttonCopyPriceToFirst = rootView.findViewById(id);
      if (buttonCopyPriceToFirst == null) {
        break missingId;
      }

      id = R.id.cb_favorite;
      // Third search of cb_favorite, cast again to MaterialCheckBox, so toggleSwitch is
      // btnFavorite's object.
      MaterialCheckBox toggleSwitch = rootView.findViewById(id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.vertical_layout;
      // vertical_layout and horizontal_layout are both required, searched one after the other.
      ConstraintLayout verticalLayout = rootView.findViewById(id);
      if (verticalLayout == null) {
        break missingId;
      }

      id = R.id.horizontal_layout;
      ConstraintLayout horizontalLayout = rootView.findViewById(id);
      if (horizontalLayout == null) {
        break missingId;
      }

      id = R.id.login_button;
      MaterialButton loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.register_button;
      MaterialButton registerButton = rootView.findViewById(id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.market_pair_text;
      AppCompatTextView marketPairText = rootView.findViewById(id);
      if (marketPairText == null) {
        break missingId;
      }

      id = R.id.market_name_text;
      AppCompatTextView marketNameText = rootView.findViewById(id);
      if (marketNameText == null) {
        break missingId;
      }

      id = R.id.first_tab;
      AppCompatTextView firstTab = rootView.findViewById(id);
      if (firstTab == null) {
        break missingId;
      }

      id = R.id.second_tab;
      AppCompatTextView secondTab = rootView.findViewById(id);
      if (secondTab == null) {
        break missingId;
      }

      id = R.id.third_tab;
      AppCompatTextView thirdTab = rootView.findViewById(id);
      if (thirdTab == null) {
        break missingId;
      }

      id = R.id.primary_order_list;
      RecyclerView primaryOrderList = rootView.findViewById(id);
      if (primaryOrderList == null) {
        break missingId;
      }

      id = R.id.secondary_order_list;
      RecyclerView secondaryOrderList = rootView.findViewById(id);
      if (secondaryOrderList == null) {
        break missingId;
      }

      id = R.id.price_input2;
      // Fourth search of price_input2, so priceInput2 ends up as the object already held by three
      // other fields.
      CustomTradeInput priceInput2 = rootView.findViewById(id);
      if (priceInput2 == null) {
        break missingId;
      }

      id = R.id.buy_orders_list;
      RecyclerView buyOrdersList = rootView.findViewById(id);
      if (buyOrdersList == null) {
        break missingId;
      }

      id = R.id.buy_orders_list2;
      RecyclerView buyOrdersList2 = rootView.findViewById(id);
      if (buyOrdersList2 == null) {
        break missingId;
      }

      id = R.id.sell_orders_list;
      RecyclerView sellOrdersList = rootView.findViewById(id);
      if (sellOrdersList == null) {
        break missingId;
      }

      id = R.id.sell_orders_list2;
      RecyclerView sellOrdersList2 = rootView.findViewById(id);
      if (sellOrdersList2 == null) {
        break missingId;
      }

      id = R.id.buy_button_content;
      // Held as a plain View because only presence is checked; the typed contents come from the
      // nested binding below.
      View buyButtonContent = rootView.findViewById(id);
      if (buyButtonContent == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never gets null; anything it throws
      // propagates out of this bind unchanged.
      TradeButtonContentBinding binding_buyButtonContent = TradeButtonContentBinding.bind(buyButtonContent);

      id = R.id.buy_button_content2;
      View buyButtonContent2 = rootView.findViewById(id);
      if (buyButtonContent2 == null) {
        break missingId;
      }
      // buy_button_content2 gets its own nested binding, separate from the first.
      TradeButtonContentBinding binding_buyButtonContent2 = TradeButtonContentBinding.bind(buyButtonContent2);

      id = R.id.sell_button_content;
      View sellButtonContent = rootView.findViewById(id);
      if (sellButtonContent == null) {
        break missingId;
      }
      TradeButtonContentBinding binding_sellButtonContent = TradeButtonContentBinding.bind(sellButtonContent);

      id = R.id.sell_button_content2;
      View sellButtonContent2 = rootView.findViewById(id);
      if (sellButtonContent2 == null) {
        break missingId;
      }
      // The last of the four content wrappers; buyProgress and sellProgress later reuse the first
      // buy and sell ones.
      TradeButtonContentBinding binding_sellButtonContent2 = TradeButtonContentBinding.bind(sellButtonContent2);

      id = R.id.btn_sell;
      // btn_sell; btn_sell2 is searched next under its own id.
      MaterialButton btnSell = rootView.findViewById(id);
      if (btnSell == null) {
        break missingId;
      }

      id = R.id.btn_sell2;
      MaterialButton btnSell2 = rootView.findViewById(id);
      if (btnSell2 == null) {
        break missingId;
      }

      id = R.id.bck_tab_buy;
      AppCompatImageView bckTabBuy = rootView.findViewById(id);
      if (bckTabBuy == null) {
        break missingId;
      }

      id = R.id.tab_buy_text;
      AppCompatTextView tabBuyText = rootView.findViewById(id);
      if (tabBuyText == null) {
        break missingId;
      }

      id = R.id.bck_tab_sell;
      AppCompatImageView bckTabSell = rootView.findViewById(id);
      if (bckTabSell == null) {
        break missingId;
      }

      id = R.id.tab_sell_text;
      AppCompatTextView tabSellText = rootView.findViewById(id);
      if (tabSellText == null) {
        break missingId;
      }

      id = R.id.minimum_amount_label;
      AppCompatTextView minimumAmountLabel = rootView.findViewById(id);
      if (minimumAmountLabel == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      // Second search of btn_buy; it returns the button already held as buttonBuy.
      MaterialButton btnBuy = rootView.findViewById(id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.bck_tab_buy2;
      AppCompatImageView bckTabBuy2 = rootView.findViewById(id);
      if (bckTabBuy2 == null) {
        break missingId;
      }

      id = R.id.bck_tab_sell2;
      AppCompatImageView bckTabSell2 = rootView.findViewById(id);
      if (bckTabSell2 == null) {
        break missingId;
      }

      id = R.id.tab_buy_text2;
      AppCompatTextView tabBuyText2 = rootView.findViewById(id);
      if (tabBuyText2 == null) {
        break missingId;
      }

      id = R.id.tab_sell_text2;
      AppCompatTextView tabSellText2 = rootView.findViewById(id);
      if (tabSellText2 == null) {
        break missingId;
      }

      id = R.id.minimum_amount_label2;
      AppCompatTextView minimumAmountLabel2 = rootView.findViewById(id);
      if (minimumAmountLabel2 == null) {
        break missingId;
      }

      id = R.id.btn_buy2;
      // Second search of btn_buy2; it returns the button already held as tabBuy.
      MaterialButton btnBuy2 = rootView.findViewById(id);
      if (btnBuy2 == null) {
        break missingId;
      }

      id = R.id.change_percent_text;
      AppCompatTextView changePercentText = rootView.findViewById(id);
      if (changePercentText == null) {
        break missingId;
      }

      id = R.id.include_layout1;
      View includeLayout1 = rootView.findViewById(id);
      if (includeLayout1 == null) {
        break missingId;
      }
      // The include layouts are searched and wrapped in the order 1, 3, 2, 4, matching the field
      // and argument order.
      TradeButtonContentBinding binding_includeLayout1 = TradeButtonContentBinding.bind(includeLayout1);

      id = R.id.include_layout3;
      View includeLayout3 = rootView.findViewById(id);
      if (includeLayout3 == null) {
        break missingId;
      }
      TradeButtonContentBinding binding_includeLayout3 = TradeButtonContentBinding.bind(includeLayout3);

      id = R.id.include_layout2;
      View includeLayout2 = rootView.findViewById(id);
      if (includeLayout2 == null) {
        break missingId;
      }
      TradeButtonContentBinding binding_includeLayout2 = TradeButtonContentBinding.bind(includeLayout2);

      id = R.id.include_layout4;
      View includeLayout4 = rootView.findViewById(id);
      if (includeLayout4 == null) {
        break missingId;
      }
      TradeButtonContentBinding binding_includeLayout4 = TradeButtonContentBinding.bind(includeLayout4);

      id = R.id.buy_button;
      // buy_button is a different id from btn_buy, giving a separate MaterialButton.
      MaterialButton buyButton = rootView.findViewById(id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.buy_tab;
      AppCompatTextView buyTab = rootView.findViewById(id);
      if (buyTab == null) {
        break missingId;
      }

      id = R.id.sell_button;
      MaterialButton sellButton = rootView.findViewById(id);
      if (sellButton == null) {
        break missingId;
      }

      id = R.id.sell_tab;
      AppCompatTextView sellTab = rootView.findViewById(id);
      if (sellTab == null) {
        break missingId;
      }

      id = R.id.min_order_label;
      AppCompatTextView minOrderLabel = rootView.findViewById(id);
      if (minOrderLabel == null) {
        break missingId;
      }

      id = R.id.min_order_label2;
      AppCompatTextView minOrderLabel2 = rootView.findViewById(id);
      if (minOrderLabel2 == null) {
        break missingId;
      }

      id = R.id.price_info;
      AppCompatTextView priceInfo = rootView.findViewById(id);
      if (priceInfo == null) {
        break missingId;
      }

      id = R.id.price_info2;
      AppCompatTextView priceInfo2 = rootView.findViewById(id);
      if (priceInfo2 == null) {
        break missingId;
      }

      id = R.id.info_row;
      AppCompatTextView infoRow = rootView.findViewById(id);
      if (infoRow == null) {
        break missingId;
      }

      id = R.id.input_price2;
      // input_price2, not price_input2, so this is not the view shared by four other fields.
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

      id = R.id.input_total;
      // input_total; total_input was searched earlier for totalInput.
      CustomTradeInput inputTotal = rootView.findViewById(id);
      if (inputTotal == null) {
        break missingId;
      }

      id = R.id.input_total2;
      CustomTradeInput inputTotal2 = rootView.findViewById(id);
      if (inputTotal2 == null) {
        break missingId;
      }

      id = R.id.amount_label;
      AppCompatTextView amountLabel = rootView.findViewById(id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.amount_label2;
      AppCompatTextView amountLabel2 = rootView.findViewById(id);
      if (amountLabel2 == null) {
        break missingId;
      }

      id = R.id.amount_label3;
      AppCompatTextView amountLabel3 = rootView.findViewById(id);
      if (amountLabel3 == null) {
        break missingId;
      }

      id = R.id.price_label;
      AppCompatTextView priceLabel = rootView.findViewById(id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.price_label2;
      AppCompatTextView priceLabel2 = rootView.findViewById(id);
      if (priceLabel2 == null) {
        break missingId;
      }

      id = R.id.limit_stop_order;
      AppCompatTextView limitStopOrder = rootView.findViewById(id);
      if (limitStopOrder == null) {
        break missingId;
      }

      id = R.id.market_stop_order;
      AppCompatTextView marketStopOrder = rootView.findViewById(id);
      if (marketStopOrder == null) {
        break missingId;
      }

      id = R.id.oco_order;
      AppCompatTextView ocoOrder = rootView.findViewById(id);
      if (ocoOrder == null) {
        break missingId;
      }

      id = R.id.order_type_spinner;
      // Cast to android.widget.Spinner at assignment; a different class under order_type_spinner
      // throws ClassCastException.
      Spinner orderTypeSpinner = rootView.findViewById(id);
      if (orderTypeSpinner == null) {
        break missingId;
      }

      id = R.id.limit_order;
      AppCompatTextView limitOrder = rootView.findViewById(id);
      if (limitOrder == null) {
        break missingId;
      }

      id = R.id.minimum_order_tv;
      AppCompatTextView minimumOrderTV = rootView.findViewById(id);
      if (minimumOrderTV == null) {
        break missingId;
      }

      id = R.id.minimum_order_tv2;
      AppCompatTextView minimumOrderTV2 = rootView.findViewById(id);
      if (minimumOrderTV2 == null) {
        break missingId;
      }

      id = R.id.view_limit_order;
      // A plain View; only its presence is checked.
      View viewLimitOrder = rootView.findViewById(id);
      if (viewLimitOrder == null) {
        break missingId;
      }

      id = R.id.price_title2;
      AppCompatTextView priceTitle2 = rootView.findViewById(id);
      if (priceTitle2 == null) {
        break missingId;
      }

      id = R.id.price_hint2;
      AppCompatTextView priceHint2 = rootView.findViewById(id);
      if (priceHint2 == null) {
        break missingId;
      }

      id = R.id.price_difference_text;
      AppCompatTextView priceDifferenceText = rootView.findViewById(id);
      if (priceDifferenceText == null) {
        break missingId;
      }

      id = R.id.price_difference_text2;
      AppCompatTextView priceDifferenceText2 = rootView.findViewById(id);
      if (priceDifferenceText2 == null) {
        break missingId;
      }

      id = R.id.price_difference_warning;
      AppCompatTextView priceDifferenceWarning = rootView.findViewById(id);
      if (priceDifferenceWarning == null) {
        break missingId;
      }

      id = R.id.price_difference_warning2;
      AppCompatTextView priceDifferenceWarning2 = rootView.findViewById(id);
      if (priceDifferenceWarning2 == null) {
        break missingId;
      }

      id = R.id.stop_limit_price_input;
      // stop_limit_price_input, distinct from stop_price_input searched earlier.
      CustomTradeInput stopLimitPriceInput = rootView.findViewById(id);
      if (stopLimitPriceInput == null) {
        break missingId;
      }

      id = R.id.stop_limit_price_input2;
      CustomTradeInput stopLimitPriceInput2 = rootView.findViewById(id);
      if (stopLimitPriceInput2 == null) {
        break missingId;
      }

      id = R.id.stop_price_input2;
      CustomTradeInput stopPriceInput2 = rootView.findViewById(id);
      if (stopPriceInput2 == null) {
        break missingId;
      }

      id = R.id.amount_input2;
      // Second search of amount_input2; it returns the view already held as secondAmountInput.
      CustomTradeInput amountInput2 = rootView.findViewById(id);
      if (amountInput2 == null) {
        break missingId;
      }

      id = R.id.total_input2;
      // Second search of total_input2; it returns the view already held as secondTotalInput.
      CustomTradeInput totalInput2 = rootView.findViewById(id);
      if (totalInput2 == null) {
        break missingId;
      }

      id = R.id.base_coin_icon;
      AppCompatImageView baseCoinIcon = rootView.findViewById(id);
      if (baseCoinIcon == null) {
        break missingId;
      }

      id = R.id.quote_coin_icon;
      // The final lookup; the constructor runs only after it succeeds.
      AppCompatImageView quoteCoinIcon = rootView.findViewById(id);
      if (quoteCoinIcon == null) {
        break missingId;
      }

      // The binding_ variables are passed in place of the raw views, so the nested fields receive
      // TradeButtonContentBinding objects. The root must be a ConstraintLayout for the cast to
      // succeed.
      return new FragmentTradesBinding((ConstraintLayout) rootView, swipeRefresh, appBar, tabLayout, tvLastPrice, tvLastPriceHorizontal, sliderBuy, sliderSell, viewPager, clTabs, btnFavorite, btnMarketSelector, marketStatLayout, btnOrderHistory, btnExchangeMarket, btnSettings, appBarLayout, isInitialized, stopLimit, viewStopLimit, marketOrder, viewMarketOrder, cbFavorite, stopMarket, viewStopMarket, oco, viewOCO, addBalanceBuy, addBalanceSell, tradeContainer, amountInput, amountInputHorizontal, priceInput, priceInputHorizontal, limitPriceInput, limitPriceInputHorizontal, stopPriceInput, stopPriceInputHorizontal, arrowBuy, arrowSell, arrowBuyVertical, arrowSellVertical, firstTabTitle, secondTabTitle, thirdTabTitle, fourthTabTitle, fifthTabTitle, firstTabContent, secondTabContent, thirdTabContent, fourthTabContent, fifthTabContent, orderTypeInfoButton, secondOrderTypeInfoButton, inputPrice, inputTargetPrice, inputPriceHorizontal, inputTargetPriceHorizontal, firstUserOnlyView, secondUserOnlyView, thirdUserOnlyView, fourthUserOnlyView, fifthUserOnlyView, sixthUserOnlyView, firstGuestView, secondGuestView, inputOco, firstOcoView, secondOcoView, fifthInput, thirdInput, firstInput, fourthInput, secondInput, optionalView, extraView, textTotalTitle, buyBalanceTV, sellBalanceTV, fifthInput2, thirdInput2, firstInput2, fourthInput2, secondInput2, optionalView2, extraView2, textTotalTitle2, buyBalanceTV2, sellBalanceTV2, slider, slider2, totalInput, spotPriceInput, secondPriceInput, secondAmountInput, secondTotalInput, secondSpotPriceInput, inputAmount, inputTrigger, layoutPriceDifference, textPriceDifference, inputAmountSecond, inputTriggerSecond, inputPriceSecond, inputTotalSecond, layoutPriceDifferenceSecond, textPriceDifferenceSecond, tabBuy, buttonBuy, buttonCopyPriceToSecond, buttonCopyPriceToFirst, toggleSwitch, verticalLayout, horizontalLayout, loginButton, registerButton, marketPairText, marketNameText, firstTab, secondTab, thirdTab, primaryOrderList, secondaryOrderList, priceInput2, buyOrdersList, buyOrdersList2, sellOrdersList, sellOrdersList2, binding_buyButtonContent, binding_buyButtonContent2, binding_sellButtonContent, binding_sellButtonContent2, btnSell, btnSell2, bckTabBuy, tabBuyText, bckTabSell, tabSellText, minimumAmountLabel, btnBuy, bckTabBuy2, bckTabSell2, tabBuyText2, tabSellText2, minimumAmountLabel2, btnBuy2, changePercentText, binding_includeLayout1, binding_includeLayout3, binding_includeLayout2, binding_includeLayout4, buyButton, buyTab, sellButton, sellTab, minOrderLabel, minOrderLabel2, priceInfo, priceInfo2, infoRow, inputPrice2, inputTrigger2, inputOco2, inputAmount2, inputTotal, inputTotal2, amountLabel, amountLabel2, amountLabel3, priceLabel, priceLabel2, limitStopOrder, marketStopOrder, ocoOrder, orderTypeSpinner, limitOrder, minimumOrderTV, minimumOrderTV2, viewLimitOrder, priceTitle2, priceHint2, priceDifferenceText, priceDifferenceText2, priceDifferenceWarning, priceDifferenceWarning2, stopLimitPriceInput, stopLimitPriceInput2, stopPriceInput2, amountInput2, totalInput2, baseCoinIcon, quoteCoinIcon);
    }
    // Example: if price_input is missing, the break happens at priceInput's lookup, after
    // price_input_horizontal has not yet been searched. id = R.id.price_input, the message names
    // it, and the later searches of that id for limitPriceInput and spotPriceInput never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

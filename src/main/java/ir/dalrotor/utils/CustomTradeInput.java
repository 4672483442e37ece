/*
 * Wraps a numeric money input in a card, with a coin or unit label, plus and minus step buttons, a
 * custom text button and a market-price label. The constructor reads four styled attributes,
 * inflates the trade_input layout into the card, keeps references to its children and wires the
 * three click handlers. Callers then bind a currency through setTypeAndCurrency or
 * setExchangeData. These set the edit text's currency, the label and the currencyType field that
 * the step handlers read, and setExchangeData also sets the decimal places. In price mode the
 * steps are fixed, 10000 for rial and 1 otherwise; otherwise the step is the currency's amount
 * precision from CoinInfoCache, so a currency should be bound before the steps are used.
 */
package ir.dalrotor.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ir.dalrotor.App;
import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.MoneyEditText;
import ir.dalrotor.OrderFieldType;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import market.nobitex.testnet.R;

public final class CustomTradeInput extends MaterialCardView {
    /**
     * Caches children found by findCachedView, keyed by view id; it is filled lazily and never
     * cleared.
     */
    public Map<Integer, View> viewCache;

    public CustomTradeInput(Context myContext, AttributeSet attributes) {
        super(myContext, attributes);
        Intrinsics.checkNotNullParameter(myContext, "myContext");
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        this.viewCache = new LinkedHashMap<>();
        this.myContext = myContext;
        this.attrs = attributes;
        this.hint = "";
        this.currencyType = "";
        // The default listener does nothing, so onCustomButtonClick can invoke the listener
        // without a null check; the setter also rejects null.
        this.customButtonClickListener = DefaultClickHandler.INSTANCE;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        int[] iArr = R.styleable.CustomTradeInput;
        Intrinsics.checkNotNullExpressionValue(iArr, "CustomTradeInput");
        // No default style attribute or resource is given, so each getter below supplies the value
        // used when the layout omits that attribute. The indexes follow the CustomTradeInput
        // styleable array: 0 hides the step buttons, 1 is the hint, 2 turns on price mode and 3 is
        // the maximum length.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributes, iArr, 0, 0);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(s…efStyleAttr, defStyleRes)");
        this.hideAddSub = obtainStyledAttributes.getBoolean(0, false);
        // A missing hint string becomes "", which keeps hint non-null for the length check further
        // down and for getHint.
        this.hint = obtainStyledAttributes.getString(1) != null ? obtainStyledAttributes.getString(1) : "";
        this.maxLength = obtainStyledAttributes.getInteger(3, 0);
        this.price = obtainStyledAttributes.getBoolean(2, false);
        // Recycle only after all four reads; the TypedArray must not be used afterwards.
        obtainStyledAttributes.recycle();
        // Inflating with this as root attaches the layout's views to the card and returns the card
        // itself, so view is this card and the lookups below search its children.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.trade_input, this);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layout.trade_input, this)");
        this.view = inflate;
        View findViewById = inflate.findViewById(R.id.priceMETType);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.priceMETType)");
        // Each lookup is null-checked and cast, so the trade_input layout must hold all seven ids
        // with these view types or construction throws.
        this.tvCoinType = (AppCompatTextView) findViewById;
        View findViewById2 = this.view.findViewById(R.id.tv_custom_button);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.tv_custom_button)");
        this.customButton = (AppCompatTextView) findViewById2;
        View findViewById3 = this.view.findViewById(R.id.priceMET);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.priceMET)");
        this.etPrice = (MoneyEditText) findViewById3;
        View findViewById4 = this.view.findViewById(R.id.marketPriceTV);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.marketPriceTV)");
        this.marketPriceTv = (TextView) findViewById4;
        View findViewById5 = this.view.findViewById(R.id.viewAddPrice);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.viewAddPrice)");
        this.viewAdd = findViewById5;
        View findViewById6 = this.view.findViewById(R.id.viewSubPrice);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.viewSubPrice)");
        this.viewSub = findViewById6;
        View findViewById7 = this.view.findViewById(R.id.addPriceIV);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById(R.id.addPriceIV)");
        this.addPriceIv = (ImageView) findViewById7;
        View findViewById8 = this.view.findViewById(R.id.subPriceIV);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "view.findViewById(R.id.subPriceIV)");
        this.subPriceIv = (ImageView) findViewById8;
        // A max length of 0, the attribute default, means no limit. Any other value replaces every
        // filter already on the edit text with a single LengthFilter; calling setMax_length later
        // does not reapply it.
        int i = this.maxLength;
        if (i != 0) {
            getEt_price().setFilters(new InputFilter[]{new InputFilter.LengthFilter(i)});
        }
        // hideAddSub is read only here, so calling setHideAddSub after construction neither shows
        // nor hides anything.
        if (this.hideAddSub) {
            ViewUtilsKt.hide(this.viewAdd);
            ViewUtilsKt.hide(this.viewSub);
            ViewUtilsKt.hide(getAdd_price_iv());
            ViewUtilsKt.hide(getSub_price_iv());
        }
        // Skipped in the layout editor preview, so App.getInstance() is reached only at run time.
        if (!isInEditMode()) {
            // An empty hint leaves whatever hint the layout already set.
            if (this.hint.length() > 0) {
                getEt_price().setHint(this.hint);
            }
            // Persian text is aligned right, everything else left (both vertically centered)
            if (Intrinsics.areEqual(App.getInstance().getLocaleManager().getLanguage(), "fa")) {
                getEt_price().setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            } else {
                getEt_price().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }
        }
        // Each listener forwards to a static handler, passing this card as the explicit input.
        getAdd_price_iv().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CustomTradeInput.onAddPriceClick(CustomTradeInput.this, view);
            }
        });
        getSub_price_iv().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CustomTradeInput.onSubPriceClick(CustomTradeInput.this, view);
            }
        });
        getCustomButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CustomTradeInput.onCustomButtonClick(CustomTradeInput.this, view);
            }
        });
    }

    // Looks up a child view by id, remembering it for later calls
    public View findCachedView(int id) {
        // Only found views are cached; an id with no view is looked up again on every call and
        // returns null.
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            if (findViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }

    // Prices step by 10000 in rial and by 1 otherwise; amounts step by the currency's step value
    private static final void onAddPriceClick(CustomTradeInput input, View view) {
        Double newValue;
        Intrinsics.checkNotNullParameter(input, "this$0");
        try {
            // currencyType matters in price mode only to pick the rial step: a rial price of
            // 250000 becomes 260000, while a non-rial 1.5 becomes 2.5.
            if (input.price) {
                Log.e("MyCurrencytType", input.currencyType);
                Double doubleValue = input.getEt_price().getDoubleValue();
                if (ViewUtilsKt.isRialCurrency(input.currencyType)) {
                    newValue = Double.valueOf(doubleValue.doubleValue() + 10000);
                } else {
                    newValue = Double.valueOf(doubleValue.doubleValue() + 1);
                }
                input.getEt_price().setValue(newValue.doubleValue());
                return;
            }
            Log.e("MyCurrencytType", input.currencyType);
            // Amount mode parses the step from the precision string that CoinInfoCache returns for
            // currencyType, on every click. A string that does not parse throws, and the catch
            // below absorbs it, leaving the value unchanged.
            double parseDouble = Double.parseDouble(CoinInfoCache.INSTANCE.getAmountPrecision(input.currencyType));
            Number valueOf = Double.valueOf(input.getEt_price().getDoubleValue() + parseDouble);
            input.getEt_price().setValue(valueOf.doubleValue());
        } catch (Exception unused) {
        }
    }

    // Decreases by one step, but never below zero
    private static final void onSubPriceClick(CustomTradeInput input, View view) {
        Intrinsics.checkNotNullParameter(input, "this$0");
        try {
            // A price drops by one step only when it is at least one step. For example, 25000 rial
            // becomes 15000, while 5000 rial stays 5000 instead of reaching 0.
            if (input.price) {
                Double amount = input.getEt_price().getDoubleValue();
                Number valueOf;
                if (ViewUtilsKt.isRialCurrency(input.currencyType)) {
                    Intrinsics.checkNotNullExpressionValue(amount, "currentValue");
                    if (amount.doubleValue() < 10000.0d) {
                        return;
                    }
                    valueOf = Double.valueOf(amount.doubleValue() - 10000);
                } else {
                    Intrinsics.checkNotNullExpressionValue(amount, "currentValue");
                    if (amount.doubleValue() < 1.0d) {
                        return;
                    }
                    valueOf = Double.valueOf(amount.doubleValue() - 1);
                }
                input.getEt_price().setValue(valueOf.doubleValue());
                return;
            }
            // Amounts use the same precision step as onAddPriceClick: with a step of 0.5, 2.0
            // becomes 1.5 and 0.3 stays as it is. Any exception, including a failed parse, is
            // swallowed and the value is left unchanged.
            double parseDouble = Double.parseDouble(CoinInfoCache.INSTANCE.getAmountPrecision(input.currencyType));
            Double amount2 = input.getEt_price().getDoubleValue();
            Intrinsics.checkNotNullExpressionValue(amount2, "currentValue");
            if (amount2.doubleValue() < parseDouble) {
                return;
            }
            Number valueOf2 = Double.valueOf(amount2.doubleValue() - parseDouble);
            input.getEt_price().setValue(valueOf2.doubleValue());
        } catch (Exception unused) {
        }
    }

    private static final void onCustomButtonClick(CustomTradeInput input, View view) {
        Intrinsics.checkNotNullParameter(input, "this$0");
        // Runs whatever setCustomButtonClickListener last installed, or the no-op default.
        input.customButtonClickListener.invoke();
    }

    /**
     * Default-argument bridge: bit 2 of mask marks the currency argument as omitted. It then
     * becomes "", so setTypeAndCurrency falls back to type; marker is not read.
     */
    public static void setTypeAndCurrency$default(CustomTradeInput customTradeInput, String type, String currency, int mask, Object marker) {
        if ((mask & 2) != 0) {
            currency = "";
        }
        customTradeInput.setTypeAndCurrency(type, currency);
    }

    /**
     * Same as passing an empty currency, so type drives both the label and the currency.
     */
    public final void setTypeAndCurrency(String type) {
        setTypeAndCurrency(type, "");
    }

    public final void setTypeAndCurrency(String type, String currency) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(currency, "currency");
        AppCompatTextView appCompatTextView = this.tvCoinType;
        // The label always comes from type, even when currency differs; Locale.ROOT keeps the
        // upper-casing independent of the device language.
        String upperCase = ViewUtilsKt.normalizeCurrency(type).toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        appCompatTextView.setText(upperCase);
        // A non-empty currency wins for the edit text and for currencyType, which decides the step
        // buttons' behaviour. For example, type "btc" with currency "usdt" labels from btc but
        // steps as usdt.
        if (currency.length() > 0) {
            getEt_price().setCurrency(currency);
            this.currencyType = currency;
            return;
        }
        getEt_price().setCurrency(type);
        this.currencyType = type;
    }

    /**
     * Default-argument bridge: bit 8 of mask marks the fourth argument, the label text, as omitted
     * and replaces it with ""; marker is not read.
     */
    public static void setExchangeData$default(CustomTradeInput customTradeInput, String src, String dest, OrderFieldType valueType, String type, int mask, Object marker) {
        if ((mask & 8) != 0) {
            type = "";
        }
        customTradeInput.setExchangeData(src, dest, valueType, type);
    }

    /**
     * PRICE mode binds the input to dest and takes precision from the pair's price step; any other
     * OrderFieldType binds to src and uses the amount step. A non-empty type replaces the coin label as
     * given, without upper-casing.
     */
    /** setExchangeData with the default (empty) label, the form the trade screens call. */
    public final void setup(String src, String dest, OrderFieldType doubleType) {
        setExchangeData(src, dest, doubleType, "");
    }

    /** Shows label (a unit such as the coin or "month") beside the input, the form the pool calculator calls. */
    public final void setExchangeData(String label) {
        this.tvCoinType.setText(label);
    }

    public final void setExchangeData(String src, String dest, OrderFieldType doubleType) {
        setExchangeData(src, dest, doubleType, "");
    }

    /**
     * currencyType is assigned in both branches, so a later step click uses dest in PRICE mode and
     * src otherwise.
     */
    public final void setExchangeData(String src, String dest, OrderFieldType doubleType, String type) {
        Intrinsics.checkNotNullParameter(src, "src");
        Intrinsics.checkNotNullParameter(dest, "dest");
        Intrinsics.checkNotNullParameter(doubleType, "doubleType");
        Intrinsics.checkNotNullParameter(type, "type");
        if (doubleType == OrderFieldType.PRICE) {
            getEt_price().setCurrency(dest);
            this.currencyType = dest;
            if (type.length() == 0) {
                AppCompatTextView appCompatTextView = this.tvCoinType;
                String upperCase = ViewUtilsKt.normalizeCurrency(dest).toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                appCompatTextView.setText(upperCase);
            } else {
                this.tvCoinType.setText(type);
            }
            // The decimal places come from the pair's price precision, with the rial flag taken
            // from dest. The lookup key is src followed directly by the normalized dest, with no
            // separator; for src "btc" and dest "usdt" that is "btc" plus
            // normalizeCurrency("usdt").
            getEt_price().setNumberPrecious(FormatUtilsKt.getDecimalPlaces(CoinInfoCache.INSTANCE.getPricePrecision(src + ViewUtilsKt.normalizeCurrency(dest)), OrderFieldType.PRICE, ViewUtilsKt.isRialCurrency(dest)));
            return;
        }
        getEt_price().setCurrency(src);
        this.currencyType = src;
        if (type.length() == 0) {
            AppCompatTextView appCompatTextView2 = this.tvCoinType;
            // Unlike the PRICE branch, the default label here goes through toDisplayCurrency
            // rather than normalizeCurrency.
            String upperCase2 = FormatUtilsKt.toDisplayCurrency(src).toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase2, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            appCompatTextView2.setText(upperCase2);
        } else {
            this.tvCoinType.setText(type);
        }
        // Uses the market amount precision for the same src plus normalized dest key, and always
        // passes false for the rial flag.
        getEt_price().setNumberPrecious(FormatUtilsKt.getDecimalPlaces(CoinInfoCache.INSTANCE.getMarketAmountPrecision(src + ViewUtilsKt.normalizeCurrency(dest)), OrderFieldType.AMOUNT, false));
    }

    public final ImageView getAdd_price_iv() {
        return this.addPriceIv;
    }

    public final AttributeSet getAttributes() {
        return this.attrs;
    }

    public final String getCurrency_type() {
        return this.currencyType;
    }

    public final AppCompatTextView getCustomButton() {
        return this.customButton;
    }

    public final Function0<Unit> getCustomButtonClickListener() {
        return this.customButtonClickListener;
    }

    /**
     * Unwraps the edit text's Double; a null value fails the check and throws instead of returning
     * 0.
     */
    public final double getDoubleValue() {
        Number doubleValue = getEt_price().getDoubleValue();
        Intrinsics.checkNotNullExpressionValue(doubleValue, "et_price.doubleValue");
        return doubleValue.doubleValue();
    }

    public final MoneyEditText getEdittext() {
        return getEt_price();
    }

    public final MoneyEditText getEt_price() {
        return this.etPrice;
    }

    public final boolean getHideAddSub() {
        return this.hideAddSub;
    }

    public final String getHint() {
        return this.hint;
    }

    public final TextView getMarketPriceTv() {
        return this.marketPriceTv;
    }

    public final int getMax_length() {
        return this.maxLength;
    }

    public final Context getMyContext() {
        return this.myContext;
    }

    public final ImageView getSub_price_iv() {
        return this.subPriceIv;
    }

    public final AppCompatTextView getTv_coinType() {
        return this.tvCoinType;
    }

    public final View getView() {
        return this.view;
    }

    public final View getView_add() {
        return this.viewAdd;
    }

    public final View getView_sub() {
        return this.viewSub;
    }

    public final void setAdd_price_iv(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.addPriceIv = imageView;
    }

    public final void setCurrency_type(String currencyType) {
        Intrinsics.checkNotNullParameter(currencyType, "<set-?>");
        this.currencyType = currencyType;
    }

    public final void setCustomButton(AppCompatTextView appCompatTextView) {
        Intrinsics.checkNotNullParameter(appCompatTextView, "<set-?>");
        this.customButton = appCompatTextView;
    }

    /**
     * Replaces the handler run on every custom button click; the previous handler is dropped.
     */
    public final void setCustomButtonClickListener(Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.customButtonClickListener = listener;
    }

    public final void setCustomButtonText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        getCustomButton().setText(text);
    }

    public final void setEt_price(MoneyEditText moneyEditText) {
        Intrinsics.checkNotNullParameter(moneyEditText, "<set-?>");
        this.etPrice = moneyEditText;
    }

    public final void setHideAddSub(boolean hideAddSub) {
        this.hideAddSub = hideAddSub;
    }

    public final void setHint(String hint) {
        Intrinsics.checkNotNullParameter(hint, "<set-?>");
        this.hint = hint;
    }

    public final void setHintEtPrice(String hint) {
        Intrinsics.checkNotNullParameter(hint, "hint");
        getEt_price().setHint(hint);
    }

    public final void setInputType(int inputType) {
        getEt_price().setInputType(inputType);
    }

    public final void setMarketPriceTv(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.marketPriceTv = textView;
    }

    public final void setMax_length(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * Switches the plus and minus buttons between fixed price steps and precision-based amount
     * steps, taking effect on the next click.
     */
    public final void setPrice(boolean price) {
        this.price = price;
    }

    /**
     * Showing the market price hides the label, the edit text and all four step views, leaving
     * marketPriceTV visible; false reverses this. The false branch shows the step views even when
     * hideAddSub hid them at construction. Both branches reach marketPriceTV through
     * findCachedView rather than the marketPriceTv field.
     */
    public final void setShowIsMarketPrice(boolean show) {
        if (show) {
            TextView marketPriceTV = (TextView) findCachedView(R.id.marketPriceTV);
            Intrinsics.checkNotNullExpressionValue(marketPriceTV, "marketPriceTV");
            ViewUtilsKt.show(marketPriceTV);
            ViewUtilsKt.hide(this.tvCoinType);
            ViewUtilsKt.hide(getEt_price());
            ViewUtilsKt.hide(this.viewAdd);
            ViewUtilsKt.hide(this.viewSub);
            ViewUtilsKt.hide(getAdd_price_iv());
            ImageView subPriceIV = (ImageView) findCachedView(R.id.subPriceIV);
            Intrinsics.checkNotNullExpressionValue(subPriceIV, "subPriceIV");
            ViewUtilsKt.hide(subPriceIV);
            return;
        }
        TextView marketPriceTV2 = (TextView) findCachedView(R.id.marketPriceTV);
        Intrinsics.checkNotNullExpressionValue(marketPriceTV2, "marketPriceTV");
        ViewUtilsKt.hide(marketPriceTV2);
        ViewUtilsKt.show(this.tvCoinType);
        ViewUtilsKt.show(getEt_price());
        ViewUtilsKt.show(this.viewAdd);
        ViewUtilsKt.show(this.viewSub);
        ViewUtilsKt.show(getAdd_price_iv());
        ViewUtilsKt.show(getSub_price_iv());
    }

    public final void setSub_price_iv(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.subPriceIv = imageView;
    }

    public final void setTv_coinType(AppCompatTextView appCompatTextView) {
        Intrinsics.checkNotNullParameter(appCompatTextView, "<set-?>");
        this.tvCoinType = appCompatTextView;
    }

    /**
     * Writes straight to the edit text, so the zero floor that the minus button keeps does not
     * apply here.
     */
    public final void setValue(double value) {
        getEt_price().setValue(value);
    }

    public final void setView(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.view = view;
    }

    public final void setView_add(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.viewAdd = view;
    }

    public final void setView_sub(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.viewSub = view;
    }

    /**
     * Disables typing and tints the hint, both step icons and the label grey. The icons keep their
     * click listeners, so the step buttons still change the value.
     */
    public final void disableInputs() {
        getEt_price().setEnabled(false);
        getEt_price().setHintTextColor(ContextCompat.getColor(this.myContext, R.color.gray_exchange));
        ViewUtilsKt.setImageTint(getAdd_price_iv(), this.myContext, R.color.gray_exchange);
        ViewUtilsKt.setImageTint(getSub_price_iv(), this.myContext, R.color.gray_exchange);
        this.tvCoinType.setTextColor(ContextCompat.getColor(this.myContext, R.color.gray_exchange));
    }

    /**
     * Context from the constructor; disableInputs resolves its grey color from it.
     */
    private final Context myContext;
    private final AttributeSet attrs;
    private ImageView addPriceIv;
    private AppCompatTextView customButton;
    private MoneyEditText etPrice;
    private TextView marketPriceTv;
    private ImageView subPriceIv;
    private AppCompatTextView tvCoinType;
    private View view;
    private View viewAdd;
    private View viewSub;
    private boolean hideAddSub;
    private String hint;
    /**
     * 0 means no length filter; it is read only by the constructor.
     */
    private int maxLength;
    /**
     * Chooses the step rule for the plus and minus buttons: true gives fixed price steps, false
     * gives the currency's amount precision.
     */
    private boolean price;
    /**
     * Key passed to ViewUtilsKt.isRialCurrency and CoinInfoCache.getAmountPrecision by the step buttons; "" until
     * a setter assigns it.
     */
    private String currencyType;
    private Function0<Unit> customButtonClickListener;

    // Default click listener for the custom button: does nothing
    private static final class DefaultClickHandler extends Lambda<Unit> implements Function0<Unit> {
        /**
         * One stateless instance serves as the default listener for every card.
         */
        public static final DefaultClickHandler INSTANCE = new DefaultClickHandler();

        DefaultClickHandler() {
            // Arity 0 for Kotlin's Lambda base, matching Function0.
            super(0);
        }

        @Override
        public Unit invoke() {
            doNothing();
            return Unit.INSTANCE;
        }

        public final void doNothing() {
        }
    }
}

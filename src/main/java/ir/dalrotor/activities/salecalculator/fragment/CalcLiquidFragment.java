/*
 * Runs a liquidation-price calculator screen. The user picks a market pair and enters a price, an
 * amount, an optional collateral and an extension day count, and Calculate sends a CalcLiquid
 * request through CalculatorViewModel. The view model's LiveData result then drives a loading
 * shimmer, a result card or an error snackbar. Text watchers on the price and amount fields set
 * two flags, and the button is enabled only when both flags are true. sourceSymbol and destSymbol
 * hold the current pair, and only updateMarketPair changes them. They feed the icons, the labels,
 * input formatting, the request symbol and result formatting.
 */
package ir.dalrotor.activities.salecalculator.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;

import ir.dalrotor.utils.Resource;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import ir.dalrotor.binding.CalcLiquidBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.App;
import ir.dalrotor.AppUtils;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.activities.salecalculator.viewmodel.CalculatorViewModel;
import ir.dalrotor.fragments.bottomsheets.layoutcryptomarketselector.CryptoMarketSelectorDialog;
import ir.dalrotor.models.CalcLiquid;
import ir.dalrotor.models.CalcLiquidResponse;
import ir.dalrotor.utils.CurrencyHelper;
import ir.dalrotor.utils.CustomTradeInput;
import ir.dalrotor.utils.DecimalRangeInputFilter;
import ir.dalrotor.utils.SnackbarStyle;
import ir.dalrotor.utils.ViewUtils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import market.nobitex.testnet.R;

import ir.dalrotor.fragments.bottomsheets.layoutcryptomarketselector.MarketType;

import ir.dalrotor.viewmodel.MarketViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class CalcLiquidFragment extends Hilt_CalcLiquidFragment {
    /**
     * Both flags start false and are set only by the price and amount watchers;
     * updateSubmitEnabled reads them together.
     */
    private boolean priceEntered;
    private boolean amountEntered;
    /**
     * Null until onCreateView calls setBinding; getBinding throws if it is read before that.
     */
    public CalcLiquidBinding binding;
    /**
     * Emptied in onDestroyView.
     */
    public Map<Integer, View> viewCache;
    /**
     * Resolved on first getCalculatorViewModel call; its owner chain ends at this fragment, so the
     * model lives in this fragment's own ViewModelStore.
     */
    private final Lazy calculatorViewModel$delegate;
    private final Lazy sharedViewModel$delegate;
    /**
     * Kept as given by callers; every use converts it with Locale.ROOT to lower or upper case as
     * needed.
     */
    private String sourceSymbol;
    private String destSymbol;

    public CalcLiquidFragment() {
        this.viewCache = new LinkedHashMap<>();
        FragmentProvider ownerProducer = new FragmentProvider(this);
        // The owner lazy uses LazyThreadSafetyMode.NONE, so it is resolved once without locking;
        // the store provider and the factory provider share this same lazy and therefore the same
        // owner.
        Lazy owner$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerProvider(ownerProducer));
        this.calculatorViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CalculatorViewModel.class), new ViewModelStoreFromOwnerProvider(owner$delegate), new FactoryFromOwnerProvider(this, owner$delegate));
        // This one is scoped to the host activity's store, so it is shared with anything else in
        // that activity that asks for MarketViewModel.
        this.sharedViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MarketViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
        // The starting pair; onCreateView passes these values to updateMarketPair so the screen
        // opens on it.
        this.sourceSymbol = "btc";
        this.destSymbol = "irt";
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    public final CalcLiquidBinding getBinding() {
        CalcLiquidBinding calcLiquidBinding = this.binding;
        if (calcLiquidBinding != null) {
            return calcLiquidBinding;
        }
        // The Kotlin intrinsic throws UninitializedPropertyAccessException, so the return after it
        // is not reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(CalcLiquidBinding calcLiquidBinding) {
        this.binding = calcLiquidBinding;
    }

    public final String getSourceSymbol() {
        return this.sourceSymbol;
    }

    public final String getDestSymbol() {
        return this.destSymbol;
    }

    public final CalculatorViewModel getCalculatorViewModel() {
        return (CalculatorViewModel) this.calculatorViewModel$delegate.getValue();
    }

    public final void setPriceEntered(boolean entered) {
        this.priceEntered = entered;
    }

    public final void setAmountEntered(boolean entered) {
        this.amountEntered = entered;
    }

    /**
     * Stores the pair, then refreshes everything that depends on it. It needs both requireContext
     * and getBinding, so it is only valid after onCreateView while the fragment is attached. Icons
     * are loaded by Glide from a URL built from the lowercase symbol; the destination symbol goes
     * through ViewUtils.normalizeSymbol first. For example, with src "btc" the source icon path
     * ends in "btc.png".
     */
    public final void updateMarketPair(String src, String dst) {
        this.sourceSymbol = src;
        this.destSymbol = dst;
        RequestManager requestManager = Glide.with(requireContext());
        Locale locale = Locale.ROOT;
        String lowerCase = src.toLowerCase(locale);
        requestManager.load("https://cdn.exchange.example/crypto/" + lowerCase + ".png").into(getBinding().imgSrcCoin);
        RequestManager requestManager2 = Glide.with(requireContext());
        String lowerCase2 = ViewUtils.normalizeSymbol(dst).toLowerCase(locale);
        requestManager2.load("https://cdn.exchange.example/crypto/" + lowerCase2 + ".png").into(getBinding().imgDstCoin);
        TextView textView = getBinding().txtMarketSymbol;
        String upperCase = src.toUpperCase(locale);
        String string = getString(R.string.back_slash);
        String upperCase2 = ViewUtils.normalizeSymbol(dst).toUpperCase(locale);
        // The header reads the upper-case source, the back_slash string, then the upper-case
        // normalized destination, separated by spaces.
        textView.setText(upperCase + " " + string + " " + upperCase2);
        CustomTradeInput customTradeInput = getBinding().inputPrice;
        customTradeInput.setExchangeData(src, dst, OrderFieldType.PRICE);
        CustomTradeInput customTradeInput2 = getBinding().collateral;
        // Collateral gets the same PRICE field type as the price input; only the amount input uses
        // AMOUNT.
        customTradeInput2.setExchangeData(src, dst, OrderFieldType.PRICE);
        CustomTradeInput customTradeInput3 = getBinding().amount;
        customTradeInput3.setExchangeData(src, dst, OrderFieldType.AMOUNT);
        CustomTradeInput customTradeInput4 = getBinding().extentionDay;
        String string2 = getString(R.string.one_thirty_day);
        customTradeInput4.setHintEtPrice(string2);
        TextView textView2 = getBinding().txtMarketName;
        FragmentActivity activity = getActivity();
        String lowerCase3 = src.toLowerCase(locale);
        String resolve = AppUtils.resolve(activity, lowerCase3);
        FragmentActivity activity2 = getActivity();
        String lowerCase4 = dst.toLowerCase(locale);
        // Unlike the icon and header, the market name resolves the raw destination symbol, not the
        // normalized one.
        textView2.setText(resolve + " / " + AppUtils.resolve(activity2, lowerCase4));
    }

    private static final void openMarketSelector(CalcLiquidFragment calcLiquidFragment, View view) {
        // A new spot-market selector dialog is built on every click and shown on the parent
        // fragment manager.
        CryptoMarketSelectorDialog cryptoMarketSelectorDialog = new CryptoMarketSelectorDialog(MarketType.SPOT);
        if (cryptoMarketSelectorDialog.isAdded()) {
            return;
        }
        cryptoMarketSelectorDialog.show(calcLiquidFragment.getParentFragmentManager(), cryptoMarketSelectorDialog.getTag());
    }

    /**
     * Hides the keyboard, then returns without a request if the price or amount text is empty. The
     * result card is hidden before the request, so an old result is not shown while the new one
     * loads.
     */
    private static final void onCalculateClick(CalcLiquidFragment calcLiquidFragment, View view) {
        ViewUtils.hideKeyboard(calcLiquidFragment);
        if (String.valueOf(calcLiquidFragment.getBinding().inputPrice.getEdittext().getText()).length() == 0) {
            return;
        }
        if (String.valueOf(calcLiquidFragment.getBinding().amount.getEdittext().getText()).length() == 0) {
            return;
        }
        MaterialCardView materialCardView = calcLiquidFragment.getBinding().resultLayout;
        ViewUtils.setVisible(materialCardView, false);
        // The price and collateral typed in toman are sent in rials, the unit the answer is read in.
        double unit = ViewUtils.isRial(calcLiquidFragment.destSymbol) ? 10 : 1;
        // Example: a price of 50000 with a rial destination becomes 500000.0; otherwise the unit
        // is 1 and the value is unchanged.
        double price = calcLiquidFragment.getBinding().inputPrice.getDoubleValue() * unit;
        double amount = calcLiquidFragment.getBinding().amount.getDoubleValue();
        double collateral = calcLiquidFragment.getBinding().collateral.getDoubleValue() * unit;
        // The symbol is source plus normalized destination, with no separator. Numbers are sent
        // through String.valueOf(double), so 500000 goes out as "500000.0". Zero collateral is
        // sent as null, and the extension day goes out as its raw text, which may be empty.
        calcLiquidFragment.getCalculatorViewModel().calculateLiquid(new CalcLiquid(calcLiquidFragment.sourceSymbol + ViewUtils.normalizeSymbol(calcLiquidFragment.destSymbol), String.valueOf(price), String.valueOf(amount), collateral == 0.0d ? null : String.valueOf(collateral), String.valueOf(calcLiquidFragment.getBinding().extentionDay.getEdittext().getText())));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflate the binding class
        CalcLiquidBinding binding = CalcLiquidBinding.inflate(inflater, viewGroup, false);
        // Must come first, because every following step reads the binding through getBinding.
        setBinding(binding);
        
        // Set initial symbols
        updateMarketPair(sourceSymbol, destSymbol);
        
        // Disable button until inputs are filled
        getBinding().btnCalculate.setEnabled(false);
        
        // Price EditText: track whether a price has been entered
        getBinding().inputPrice.getEdittext().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            
            @Override
            public void afterTextChanged(Editable s) {
                // Empty text clears the flag and any other text sets it; the button state is then
                // recomputed from both flags.
                setPriceEntered(!(s != null && s.length() == 0));
                access$updateSubmitEnabled(CalcLiquidFragment.this);
            }
        });

        // Amount EditText: track whether an amount has been entered
        getBinding().amount.getEdittext().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            
            @Override
            public void afterTextChanged(Editable s) {
                setAmountEntered(!(s != null && s.length() == 0));
                access$updateSubmitEnabled(CalcLiquidFragment.this);
            }
        });

        // Extension Input: Set min/max filter (0 to 30 days)
        getBinding().extentionDay.getEdittext().setFilters(new InputFilter[]{new DecimalRangeInputFilter("0", "30")});

        // Click Listeners
        getBinding().layoutMarketSelector.setOnClickListener(view -> openMarketSelector(this, view));

        // The click handler repeats the empty-field checks, so a request is never sent without a
        // price and an amount.
        getBinding().btnCalculate.setOnClickListener(view -> onCalculateClick(this, view));

        // Observer logic for API Result
        getCalculatorViewModel().getLiquidResult().observe(getViewLifecycleOwner(), resource -> {
            ShimmerFrameLayout shimmerFrameLayout = getBinding().resultShimmer;
            // The shimmer is shown only while the result is Loading and is hidden on both Success
            // and Error.
            ViewUtils.setVisible(shimmerFrameLayout, (resource instanceof Resource.Loading));
            
            if (resource instanceof Resource.Success) {
                MaterialCardView materialCardView = getBinding().resultLayout;
                ViewUtils.setVisible(materialCardView, true);

                TextView resultUnitView = getBinding().txtResultUnit;
                Context context = requireContext();
                // The unit label resolves the raw destination symbol in lower case.
                resultUnitView.setText(AppUtils.resolve(context, destSymbol.toLowerCase(Locale.ROOT)));
                
                // Fetch response data
                String liquidationPrice = ((CalcLiquidResponse) ((Resource.Success) resource).getData()).getLiquidationPrice();
                // The currency key is the lowercase source plus the normalized lowercase
                // destination, the same form as the request symbol, and the unit comes from the
                // destination symbol.
                getBinding().txtLiquidationPrice.setText(FormatUtilsKt.format(
                        Double.parseDouble(liquidationPrice),
                        CurrencyHelper.INSTANCE.formatCurrency((sourceSymbol.toLowerCase(Locale.ROOT) + ViewUtils.normalizeSymbol(destSymbol.toLowerCase(Locale.ROOT)))),
                        OrderFieldType.PRICE,
                        ViewUtils.getUnit(destSymbol.toLowerCase(Locale.ROOT))
                ));
                // The analytics event is logged only on a successful result.
                App.getInstance().getAnalytics().logCalculatorEvent("Liquid");
            } 
            else if (resource instanceof Resource.Error) {
                NestedScrollView nestedScrollView = getBinding().rootLayout;
                // The snackbar is anchored on the scroll root, and its text comes from
                // ViewUtils.getErrorMessage.
                ViewUtils.showMessage(
                        nestedScrollView,
                        SnackbarStyle.FAILED,
                        ViewUtils.getErrorMessage((Resource.Error) resource, requireContext())
                );
                
                // The card hidden by the Calculate click stays hidden on error, since its text
                // still holds whatever it last held.
                MaterialCardView materialCardView2 = getBinding().resultLayout;
                ViewUtils.setVisible(materialCardView2, false);
            }
        });

        CalcLiquidBinding calcLiquidBinding = getBinding();
        return calcLiquidBinding.getRoot();
    }

    /**
     * Setting empty text fires the price and amount watchers, so the button is disabled again.
     */
    public void clearInputs() {
        getBinding().inputPrice.getEdittext().setText("");
        getBinding().amount.getEdittext().setText("");
        // Collateral and extension day have no watchers, so clearing them does not change the
        // button state.
        getBinding().collateral.getEdittext().setText("");
        getBinding().extentionDay.getEdittext().setText("");
    }

    /**
     * A static bridge that lets the anonymous watchers reach the private updateSubmitEnabled.
     */
    public static final void access$updateSubmitEnabled(CalcLiquidFragment fragment) {
        fragment.updateSubmitEnabled();
    }

    private void updateSubmitEnabled() {
        // Both price and amount must be non-empty; collateral and extension day are optional.
        getBinding().btnCalculate.setEnabled(priceEntered && amountEntered);
    }

    @Override
    public void onDestroyView() {
        // The base teardown runs first, then the view cache is emptied.
        super.onDestroyView();
        clearViewCache();
    }
}

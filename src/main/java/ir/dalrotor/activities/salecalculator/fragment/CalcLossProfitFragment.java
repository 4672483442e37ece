/*
 * Lets the user enter a buy price, a sell price, an amount and an optional day count for one
 * currency pair, sends them to CalculatorViewModel and shows the profit or loss that comes back.
 * setCurrencyPair stores the pair and relabels the logos, titles and inputs, and onViewCreated
 * applies it again to the stored pair. onViewCreated also adds text watchers that keep the
 * calculate button enabled only while the three required fields hold text, and subscribes to the
 * view model's result stream. A calculate click checks the fields, scales prices for rial quotes
 * and submits a CalcLossProfit request; the observer then toggles the shimmer, the result card and
 * the error message as Loading, Success or Error arrives. The binding is created in onCreateView
 * and must exist before any method that touches views.
 */
package ir.dalrotor.activities.salecalculator.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import dagger.hilt.android.AndroidEntryPoint;

import ir.dalrotor.binding.CalcLossProfitBinding;

import ir.dalrotor.App;
import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.AppUtils;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.activities.salecalculator.viewmodel.CalculatorViewModel;
import ir.dalrotor.fragments.bottomsheets.layoutcryptomarketselector.CryptoMarketSelectorDialog;
import ir.dalrotor.models.CalcLossProfit;
import ir.dalrotor.models.CalcLossProfitResponse;
import ir.dalrotor.utils.CurrencyHelper;
import ir.dalrotor.utils.CustomTradeInput;
import ir.dalrotor.utils.DecimalRangeInputFilter;
import ir.dalrotor.utils.SnackbarStyle;
import ir.dalrotor.utils.ViewUtils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import market.nobitex.testnet.R;

import ir.dalrotor.fragments.bottomsheets.layoutcryptomarketselector.MarketType;

import ir.dalrotor.utils.Resource;

import ir.dalrotor.viewmodel.MarketViewModel;

/**
 * Hilt generates the Hilt_CalcLossProfitFragment base class this fragment extends, which lets it
 * receive injected dependencies such as the Hilt view model factory.
 */
@AndroidEntryPoint
public final class CalcLossProfitFragment extends Hilt_CalcLossProfitFragment {

    /**
     * Builds two lazy view model holders without creating either one; each is created on its first
     * getValue, so the fragment must be attached by then. The calculator model lives in the
     * fragment's own store, while MarketViewModel lives in the activity's store and is therefore
     * shared with any other component of that activity that asks the activity store for it.
     */
    public CalcLossProfitFragment() {
        final Function0<Fragment> ownerProducer = new Function0<Fragment>() {
            @Override
            public Fragment invoke() {
                return CalcLossProfitFragment.this;
            }
        };
        // The fragment itself is the view model store owner, resolved lazily
        final Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<ViewModelStoreOwner>() {
            @Override
            public ViewModelStoreOwner invoke() {
                return (ViewModelStoreOwner) ownerProducer.invoke();
            }
        });
        // The store and factory suppliers below run only when getViewModel is first called, not
        // while the constructor runs.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CalculatorViewModel.class), new Function0<ViewModelStore>() {
            @Override
            public ViewModelStore invoke() {
                ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
                return viewModelStore;
            }
        }, new Function0<ViewModelProvider.Factory>() {
            @Override
            public ViewModelProvider.Factory invoke() {
                ViewModelProvider.Factory defaultViewModelProviderFactory;
                ViewModelStoreOwner owner = ((ViewModelStoreOwner) ownerLazy.getValue());
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = null;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) owner;
                }

                // Falls back to the fragment's own default factory when the owner is not a
                // HasDefaultViewModelProviderFactory or returns null from it; if that is still
                // null, the check on the next line throws.
                if ((hasDefaultViewModelProviderFactory == null || (defaultViewModelProviderFactory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory()) == null)) {
                    defaultViewModelProviderFactory = CalcLossProfitFragment.this.getDefaultViewModelProviderFactory();
                }
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            }
        });
        sharedViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MarketViewModel.class), new Function0<ViewModelStore>() {
            @Override
            public ViewModelStore invoke() {
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so the shared model can only be read while it has an activity.
                ViewModelStore viewModelStore = CalcLossProfitFragment.this.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
        }, new Function0<ViewModelProvider.Factory>() {
            @Override
            public ViewModelProvider.Factory invoke() {
                ViewModelProvider.Factory defaultViewModelProviderFactory = CalcLossProfitFragment.this.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            }
        });
    }

    /**
     * Assigned in onCreateView; reading it through getBinding before then throws.
     */
    public CalcLossProfitBinding binding;
    private final Lazy viewModel;
    private final Lazy sharedViewModel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        CalcLossProfitBinding inflate = CalcLossProfitBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        setBinding(inflate);
        return getBinding().getRoot();
    }

    /**
     * Default pair used until a caller picks another one; onViewCreated shows it on first display.
     */
    private String quoteCurrency = "irt";
    private String baseCurrency = "btc";

    /**
     * Fields are written before any view work, and onViewCreated calls this again with them, so a
     * pair stored here reaches the views once they exist. The view updates below call getBinding,
     * which throws when onCreateView has not run yet.
     */
    public final void setCurrencyPair(String src, String dst) {
        Intrinsics.checkNotNullParameter(src, "src");
        Intrinsics.checkNotNullParameter(dst, "dst");
        baseCurrency = src;
        quoteCurrency = dst;
        // Glide needs a live context, so logo loading is skipped while the fragment is detached;
        // the text and input updates below still run.
        if (isAdded() && getContext() != null) {
            RequestManager srcRequestManager = Glide.with(getBinding().srcLogo.getContext());
            srcRequestManager.load("https://cdn.coins.example/crypto/" + src.toLowerCase(Locale.ROOT) + ".png").into(getBinding().srcLogo);
            RequestManager dstRequestManager = Glide.with(getBinding().dstLogo.getContext());
            // The quote logo uses the normalized currency code, while the base logo uses src as
            // given, only lower-cased.
            dstRequestManager.load("https://cdn.coins.example/crypto/" + ViewUtils.normalizeCurrency(dst).toLowerCase(Locale.ROOT) + ".png").into(getBinding().dstLogo);
        }
        TextView textView = getBinding().pairSymbol;
        String upperCase = src.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        String backSlash = getString(R.string.back_slash);
        String upperCase2 = ViewUtils.normalizeCurrency(dst).toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase2, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        // For src "btc" the label is "BTC", a space, the back_slash string resource, a space, then
        // the upper-cased normalized quote code.
        textView.setText(upperCase + " " + backSlash + " " + upperCase2);
        CustomTradeInput customTradeInput = getBinding().inputPrice;
        Intrinsics.checkNotNullExpressionValue(customTradeInput, "binding.inputPrice");
        OrderFieldType valueType = OrderFieldType.PRICE;
        // Both price inputs get the PRICE field type and the amount input gets AMOUNT, each tied
        // to the same base and quote pair.
        CustomTradeInput.setExchangeData$default(customTradeInput, src, dst, valueType, null, 8, null);
        CustomTradeInput customTradeInput2 = getBinding().outputPrice;
        Intrinsics.checkNotNullExpressionValue(customTradeInput2, "binding.outputPrice");
        CustomTradeInput.setExchangeData$default(customTradeInput2, src, dst, valueType, null, 8, null);
        CustomTradeInput customTradeInput3 = getBinding().amount;
        Intrinsics.checkNotNullExpressionValue(customTradeInput3, "binding.amount");
        CustomTradeInput.setExchangeData$default(customTradeInput3, src, dst, OrderFieldType.AMOUNT, null, 8, null);
        TextView textView2 = getBinding().pairName;
        FragmentActivity activity = getActivity();
        String lowerCase = src.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        // Full names are looked up with lower-cased codes; the quote name uses dst as given, not
        // its normalized form.
        String string = AppUtils.getName(activity, lowerCase);
        FragmentActivity activity2 = getActivity();
        String lowerCase2 = dst.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        textView2.setText(string + " / " + AppUtils.getName(activity2, lowerCase2));
    }


    /**
     * All three start false, matching the button being disabled in onViewCreated until each field
     * has received text.
     */
    private boolean priceFilled;
    private boolean outputFilled;
    private boolean amountFilled;

    /**
     * Only the text watchers call this, so the setPriceFilled, setOutputFilled and setAmountFilled
     * setters change the flags without refreshing the button.
     */
    private final void updateSubmitButton() {
        getBinding().calculateButton.setEnabled(priceFilled && outputFilled && amountFilled);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Shows the stored pair, either the defaults or one set before the view existed.
        setCurrencyPair(baseCurrency, quoteCurrency);
        CustomTradeInput customTradeInput = getBinding().extentionDay;
        Intrinsics.checkNotNullExpressionValue(customTradeInput, "binding.extentionDay");
        customTradeInput.setHintEtPrice(getString(R.string.one_thirty_day));

        // Disabled before the watchers are added, since the three flags start false.
        getBinding().calculateButton.setEnabled(false);

        getBinding().inputPrice.getEdittext().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A null editable counts as filled; only an editable of length zero clears the
                // flag. Because setText("") in clearInputs also reaches this callback, clearing
                // the fields disables the button again.
                priceFilled = !(editable != null && editable.length() == 0);
                updateSubmitButton();
            }
        });

        getBinding().outputPrice.getEdittext().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule as the price watcher: only an editable of length zero clears the flag.
                outputFilled = !(editable != null && editable.length() == 0);
                updateSubmitButton();
            }
        });

        getBinding().amount.getEdittext().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule for the amount field; the day field has no watcher and never affects
                // the button.
                amountFilled = !(editable != null && editable.length() == 0);
                updateSubmitButton();
            }
        });

        // The day field gets a DecimalRangeInputFilter built with the bounds "0" and "30", and it
        // replaces any filters the field already had.
        getBinding().extentionDay.getEdittext().setFilters(new InputFilter[]{new DecimalRangeInputFilter("0", "30")});

        final CalcLossProfitFragment fragment = this;
        // The lambdas pass this fragment to static handlers, which read its fields and binding
        // directly.
        getBinding().marketSelector.setOnClickListener(view2 -> openMarketSelector(fragment, view2));
        getBinding().calculateButton.setOnClickListener(view2 -> onCalculateClick(fragment, view2));
        final Function1<Resource<CalcLossProfitResponse>, Unit> resultObserver = new Function1<Resource<CalcLossProfitResponse>, Unit>() {
            @Override
            public Unit invoke(Resource<CalcLossProfitResponse> resource) {
                ShimmerFrameLayout shimmerFrameLayout = CalcLossProfitFragment.this.getBinding().resultShimmer;
                Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "binding.resultShimmer");
                // The shimmer shows only while the latest resource is Loading, so a Success or
                // Error hides it again.
                ViewUtils.setVisible(shimmerFrameLayout, resource instanceof Resource.Loading);
                if (resource instanceof Resource.Success) {
                    MaterialCardView materialCardView = CalcLossProfitFragment.this.getBinding().resultLayout;
                    Intrinsics.checkNotNullExpressionValue(materialCardView, "binding.resultLayout");
                    ViewUtils.setVisible(materialCardView, true);
                    TextView textView = CalcLossProfitFragment.this.getBinding().resultCurrency;
                    android.content.Context requireContext = CalcLossProfitFragment.this.requireContext();
                    // The result label shows the full name of the quote currency, since the profit
                    // or loss is a quote amount.
                    String lowerCase = CalcLossProfitFragment.this.getQuoteCurrency().toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    textView.setText(AppUtils.getName(requireContext, lowerCase));
                    TextView textView2 = CalcLossProfitFragment.this.getBinding().profitLossValue;
                    // getPNL must be a numeric string; anything else makes Double.parseDouble
                    // throw NumberFormatException inside the observer.
                    double parseDouble = Double.parseDouble(((CalcLossProfitResponse) ((Resource.Success) resource).getData()).getPNL());
                    CurrencyHelper currencyHelper = CurrencyHelper.INSTANCE;
                    String lowerCase2 = CalcLossProfitFragment.this.getBaseCurrency().toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    String lowerCase3 = CalcLossProfitFragment.this.getQuoteCurrency().toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase3, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    // The symbol key joins the lower-cased base code with the normalized
                    // lower-cased quote code, for example "btc" followed by the normalized form of
                    // "irt".
                    String symbol = currencyHelper.getSymbol(lowerCase2 + ViewUtils.normalizeCurrency(lowerCase3));
                    OrderFieldType valueType = OrderFieldType.PRICE;
                    String lowerCase4 = CalcLossProfitFragment.this.getQuoteCurrency().toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase4, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    // Decimal places come from the quote currency, the unit the value is given in.
                    textView2.setText(FormatUtilsKt.format(parseDouble, symbol, valueType, ViewUtils.getDecimalPlaces(lowerCase4)));
                    TextView textView3 = CalcLossProfitFragment.this.getBinding().profitLossPercent;
                    android.content.Context requireContext2 = CalcLossProfitFragment.this.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                    textView3.setTextColor(ViewUtils.getThemeColor(requireContext2, R.attr.colorWhite));
                    // The percent is shown as the response string followed by " % "; no parsing or
                    // rounding is done here.
                    CalcLossProfitFragment.this.getBinding().profitLossPercent.setText(((CalcLossProfitResponse) ((Resource.Success) resource).getData()).getPNLPercent() + " % ");
                    // One calculator event is logged for each Success delivered, including a
                    // result delivered again to a new view.
                    App.getInstance().getAnalytics().logCalculatorEvent("LossProfit");
                } else if (resource instanceof Resource.Error) {
                    NestedScrollView nestedScrollView = CalcLossProfitFragment.this.getBinding().rootLayout;
                    Intrinsics.checkNotNullExpressionValue(nestedScrollView, "binding.rootLayout");
                    SnackbarStyle messageType = SnackbarStyle.FAILED;
                    Intrinsics.checkNotNullExpressionValue(resource, "it");
                    android.content.Context requireContext3 = CalcLossProfitFragment.this.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
                    // The message text comes from the Error resource through
                    // ViewUtils.getErrorMessage and is shown as a FAILED snackbar on the scroll
                    // root.
                    ViewUtils.showMessage(nestedScrollView, messageType, ViewUtils.getErrorMessage((Resource.Error) resource, requireContext3));
                    MaterialCardView materialCardView2 = CalcLossProfitFragment.this.getBinding().resultLayout;
                    Intrinsics.checkNotNullExpressionValue(materialCardView2, "binding.resultLayout");
                    // The result card is kept hidden on error, so earlier figures are not shown
                    // for the new inputs.
                    ViewUtils.setVisible(materialCardView2, false);
                }
                return Unit.INSTANCE;
            }
        };
        // Observing with the view lifecycle owner stops delivery once the view is destroyed, and a
        // new view gets the latest result when it subscribes.
        getViewModel().getLossProfitResult().observe(getViewLifecycleOwner(), o -> deliverResult(resultObserver, o));
    }

    /**
     * The dialog is built for spot markets and shown with the parent fragment manager, so it
     * belongs to the same manager as this fragment.
     */
    private static final void openMarketSelector(CalcLossProfitFragment fragment, View v) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        CryptoMarketSelectorDialog cryptoMarketSelectorDialog = new CryptoMarketSelectorDialog(MarketType.SPOT);
        // Nothing is shown when isAdded() returns true.
        if (cryptoMarketSelectorDialog.isAdded()) {
            return;
        }
        cryptoMarketSelectorDialog.show(fragment.getParentFragmentManager(), cryptoMarketSelectorDialog.getTag());
    }

    /**
     * The keyboard is hidden first, so it closes even when the checks below stop the request.
     */
    private static final void onCalculateClick(CalcLossProfitFragment fragment, View v) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ViewUtils.hideKeyboard(fragment);
        boolean amountEmpty = false;

        // Empty price, sell price or amount fields end the click without a message; the day field
        // is not checked and is sent as typed, even when empty.
        if (String.valueOf(fragment.getBinding().inputPrice.getEdittext().getText()).length() == 0) {
            return;
        }
        if (String.valueOf(fragment.getBinding().outputPrice.getEdittext().getText()).length() == 0) {
            return;
        }
        if (String.valueOf(fragment.getBinding().amount.getEdittext().getText()).length() == 0) {
            amountEmpty = true;
        }
        if (amountEmpty) {
            return;
        }
        MaterialCardView materialCardView = fragment.getBinding().resultLayout;
        Intrinsics.checkNotNullExpressionValue(materialCardView, "binding.resultLayout");
        // Hides the previous result before the new request is sent, so the card shows again only
        // on Success.
        ViewUtils.setVisible(materialCardView, false);
        // Prices typed in toman are sent in rials, the unit the answer is read in.
        double unit = ViewUtils.isRial(fragment.quoteCurrency) ? 10 : 1;
        double inputPrice = fragment.getBinding().inputPrice.getDoubleValue() * unit;
        double outputPrice = fragment.getBinding().outputPrice.getDoubleValue() * unit;
        double amount = fragment.getBinding().amount.getDoubleValue();
        // The pair is sent as one string, base code plus normalized quote code, and each number as
        // its String.valueOf form, for example 2.0 for an amount of 2.
        fragment.getViewModel().calculateLossProfit(new CalcLossProfit(fragment.baseCurrency + ViewUtils.normalizeCurrency(fragment.quoteCurrency), String.valueOf(inputPrice), String.valueOf(outputPrice), String.valueOf(amount), String.valueOf(fragment.getBinding().extentionDay.getEdittext().getText())));
    }


    /**
     * setText("") fires the three watchers, so their flags drop to false and the calculate button
     * is disabled; the day field is emptied too.
     */
    public void clearInputs() {
        getBinding().inputPrice.getEdittext().setText("");
        getBinding().amount.getEdittext().setText("");
        getBinding().outputPrice.getEdittext().setText("");
        getBinding().extentionDay.getEdittext().setText("");
    }

    /**
     * Cache of views keyed by integer id, emptied in onDestroyView so entries from a destroyed
     * view hierarchy are not kept.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public void clearViewCache() {
        viewCache.clear();
    }


    /**
     * The binding field keeps its last value after this, so getBinding still returns the old,
     * detached views until onCreateView runs again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public final String getQuoteCurrency() {
        return quoteCurrency;
    }

    public final void setBinding(CalcLossProfitBinding calcLossProfitBinding) {
        Intrinsics.checkNotNullParameter(calcLossProfitBinding, "<set-?>");
        this.binding = calcLossProfitBinding;
    }

    /**
     * The first call creates the fragment-scoped CalculatorViewModel; later calls return the same
     * instance.
     */
    public final CalculatorViewModel getViewModel() {
        return (CalculatorViewModel) viewModel.getValue();
    }

    /**
     * Throws UninitializedPropertyAccessException when onCreateView has not assigned the binding;
     * the return null after it is never reached.
     */
    public final CalcLossProfitBinding getBinding() {
        CalcLossProfitBinding calcLossProfitBinding = this.binding;
        if (calcLossProfitBinding != null) {
            return calcLossProfitBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    /**
     * Sets the flag without calling updateSubmitButton, so the button keeps its state until a
     * watched field changes.
     */
    public final void setPriceFilled(boolean filled) {
        this.priceFilled = filled;
    }

    public final void setOutputFilled(boolean filled) {
        this.outputFilled = filled;
    }

    public final void setAmountFilled(boolean filled) {
        this.amountFilled = filled;
    }

    /**
     * Returns the stored base code as given, not lower-cased; callers lower-case it themselves.
     */
    public final String getBaseCurrency() {
        return baseCurrency;
    }

    /**
     * Passes each LiveData value unchanged to the observer function built in onViewCreated.
     */
    private static final void deliverResult(Function1 handler, Object result) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(result);
    }
}

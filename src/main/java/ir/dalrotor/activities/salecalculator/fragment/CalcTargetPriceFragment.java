/*
 * Computes a target exit price for a currency pair. Two text watchers track whether the price and
 * percent fields hold text, and the calculate button is enabled only when both do. A click turns
 * the inputs into a CalcTargetPrice request for CalculatorViewModel. An observer on its result
 * shows a loading shimmer, the formatted exit price or an error snackbar. updateCurrencies holds
 * the selected pair, which both the request and the shown result read. The binding exists only
 * between onCreateView and onDestroyView, so every method that touches views must run in that
 * window.
 */
package ir.dalrotor.activities.salecalculator.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;

import com.bumptech.glide.Glide;

import ir.dalrotor.binding.CalcTargetPriceBinding;

import ir.dalrotor.App;
import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.AppUtils;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.activities.salecalculator.viewmodel.CalculatorViewModel;
import ir.dalrotor.fragments.bottomsheets.layoutcryptomarketselector.CryptoMarketSelectorDialog;
import ir.dalrotor.models.CalcTargetPrice;
import ir.dalrotor.models.CalcTargetPriceResponse;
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
import kotlin.jvm.internal.Reflection;

import market.nobitex.testnet.R;

import ir.dalrotor.utils.Resource;

import ir.dalrotor.fragments.bottomsheets.layoutcryptomarketselector.MarketType;

import ir.dalrotor.viewmodel.MarketViewModel;

/**
 * Fragment that calculates a target exit price from an entered price,
 * a percent and a number of days.
 */
public final class CalcTargetPriceFragment extends Hilt_CalcTargetPriceFragment {
    /** View binding for inflated layout. */
    public CalcTargetPriceBinding binding;

    /**
     * Default pair until updateCurrencies replaces it. The observer reads these fields when a
     * result arrives, so if the pair changes while a request is pending, that result is formatted
     * with the new pair.
     */
    private String srcCurrency = "btc";
    private String dstCurrency = "irt";

    /**
     * Lazily resolved CalculatorViewModel held in the store of the owner built in the constructor,
     * which is this fragment itself.
     */
    private final Lazy viewModel;
    /**
     * Lazily resolved MarketViewModel held in the hosting activity's store, so any fragment of
     * that activity asking there for the same class gets this instance.
     */
    private final Lazy marketViewModel;

    public CalcTargetPriceFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // NONE skips locking, so the owner is computed once on first access from a single thread.
        // The FragmentProvider inside OwnerProvider makes that owner this fragment.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(fragmentProvider));
        // Neither lazy creates a ViewModel here; the first getValue does, and by then the fragment
        // must be attached.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(CalculatorViewModel.class),
                new OwnerViewModelStoreProvider(owner),
                new OwnerViewModelFactoryProvider(this, owner)
        );

        marketViewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(MarketViewModel.class),
                new FragmentViewModelStoreProvider(this),
                new FragmentViewModelFactoryProvider(this)
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        setBinding(CalcTargetPriceBinding.inflate(inflater, container, false));
        return getBinding().getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Runs before any listener is attached, and needs both the binding from onCreateView and
        // an attached context.
        updateCurrencies(srcCurrency, dstCurrency);
        getBinding().btnCalculate.setEnabled(false);   // Calculate button initially disabled until input filled

        getBinding().inputPrice.getEdittext().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty Editable counts as unfilled; a null one counts as filled. For
                // example, deleting the last digit gives length 0, clears the flag and disables
                // the button.
                setPriceFilled(!(s != null && s.length() == 0));
                updateSubmitState();
            }
        });

        // Limit percent input to [-100, 100]
        getBinding().etPercent.setFilters(new InputFilter[] { new DecimalRangeInputFilter("-100", "100") });
        // The day field gets the same filter with bounds "0" and "30". It has no watcher, so it
        // never affects whether the button is enabled.
        getBinding().extentionDay.getEdittext().setFilters(
                new InputFilter[]{new DecimalRangeInputFilter("0", "30")});

        getBinding().etPercent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the price watcher, applied to the percent field's flag.
                setPercentFilled(!(s != null && s.length() == 0));
                updateSubmitState();
            }
        });

        // Opens a spot market selector bottom sheet on the parent fragment manager, building a new
        // dialog instance on each click.
        getBinding().marketSelector.setOnClickListener(v -> {
            CryptoMarketSelectorDialog dialog = new CryptoMarketSelectorDialog(MarketType.SPOT);
            if (dialog.isAdded()) {
                return;
            }
            dialog.show(getParentFragmentManager(), dialog.getTag());
        });


        getBinding().btnCalculate.setOnClickListener(v -> {
            // The keyboard is hidden before validation, so it closes even when the click returns
            // early.
            ViewUtils.hideKeyboard(this);

            // Validate price input
            if (String.valueOf(getBinding().inputPrice.getEdittext().getText()).length() == 0) {
                // Checks emptiness again at click time, apart from the watcher flags.
                return;
            }

            // Hide previous result while loading new one
            ViewUtils.setVisible(getBinding().resultLayout, false);

            // Price is sent via String.valueOf(double). For example, 1500000.0 gives "1500000.0",
            // but 15000000.0 gives "1.5E7", since Java uses exponent form from 10^7 up.
            // A price typed in toman is sent in rials, the unit the answer is read in.
            double price = getBinding().inputPrice.getDoubleValue() * (ViewUtils.isRial(dstCurrency) ? 10 : 1);
            // Percent is sent as the raw typed text, not parsed into a number.
            String percent = getBinding().etPercent.getText().toString();
            // The cast truncates toward zero, so 12.9 days is sent as "12".
            int days = (int) getBinding().extentionDay.getDoubleValue();

            // The symbol joins the source code directly to the normalized destination, with no
            // separator between them.
            CalcTargetPrice request = new CalcTargetPrice(
                    srcCurrency + ViewUtils.normalizeSymbol(dstCurrency),
                    String.valueOf(price),
                    percent,
                    String.valueOf(days)
            );

            // The answer comes back through the result observer below, not as a return value.
            getViewModel().calculateTargetPrice(request);
        });

        // Shows loading, result or error of the calculation
        getViewModel().getTargetPriceResult().observe(getViewLifecycleOwner(), it -> {
            // The shimmer shows only while Loading; Success, Error or any other state hides it.
            ViewUtils.setVisible(getBinding().resultShimmer, it instanceof Resource.Loading);

            if (it instanceof Resource.Success) {
                ViewUtils.setVisible(getBinding().resultLayout, true);
                getBinding().tvResultCurrency.setText(AppUtils.resolve(requireContext(), dstCurrency.toLowerCase(Locale.ROOT)));
                // The exit price arrives as a string and goes through Double.parseDouble, which
                // throws NumberFormatException on non-numeric text. It is then formatted as a
                // price for the pair, with the destination coin label.
                getBinding().tvExitPrice.setText(
                        FormatUtilsKt.format(
                                Double.parseDouble(((CalcTargetPriceResponse)((Resource.Success<?>) it).getData()).getExitPrice()),
                                CurrencyHelper.INSTANCE.normalizeSymbol(srcCurrency.toLowerCase(Locale.ROOT) + ViewUtils.normalizeSymbol(dstCurrency.toLowerCase(Locale.ROOT))),
                                OrderFieldType.PRICE,
                                ViewUtils.getCoinLabel(dstCurrency.toLowerCase(Locale.ROOT))
                        ));
                // Logged once for each success emission the observer receives.
                App.getInstance().getAnalytics().logCalculatorEvent("TargetPrice");

            } else if (it instanceof Resource.Error) {
                // Hides any earlier result so an old price is not shown beside the error message.
                ViewUtils.setVisible(getBinding().resultLayout, false);
                String errorMessage = ViewUtils.getErrorMessage(((Resource.Error<?>) it), requireContext());
                ViewUtils.showMessage(getBinding().rootLayout, SnackbarStyle.FAILED, errorMessage);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After the next line, getBinding returns null until the next onCreateView, so calling
        // clearInputs or updateCurrencies in between throws NullPointerException.
        clearViewCache();
        setBinding(null);
    }

    public void clearInputs() {
        // Setting empty text fires the price and percent watchers, which clear both flags and
        // disable the button.
        getBinding().inputPrice.getEdittext().setText("");
        getBinding().etPercent.setText("");
        getBinding().extentionDay.getEdittext().setText("");
    }

    /**
     * Needs an attached fragment, since requireContext throws otherwise, and a live binding.
     * Stores the pair, loads both coin icons into the image views with Glide, sets up the price
     * input for the pair, and refreshes the pair labels.
     */
    public final void updateCurrencies(String src, String dst) {
        srcCurrency = src;
        dstCurrency = dst;

        Glide.with(requireContext())
                .load("https://cdn.exchange.example/crypto/" + src.toLowerCase(Locale.ROOT) + ".png")
                .into(getBinding().ivSrcIcon);

        Glide.with(requireContext())
                .load("https://cdn.exchange.example/crypto/" + ViewUtils.normalizeSymbol(dst).toLowerCase(Locale.ROOT) + ".png")
                .into(getBinding().ivDstIcon);

        CustomTradeInput.setExchangeData$default(getBinding().inputPrice, src, dst, OrderFieldType.PRICE, null, 8, null);
        getBinding().etPercent.setHint("");
        getBinding().extentionDay.setHintEtPrice(getString(R.string.one_thirty_day));

        // Source in upper case, the back_slash string, then the normalized destination in upper
        // case, separated by spaces.
        getBinding().tvPairSymbol.setText(src.toUpperCase(Locale.ROOT) + " " + getString(R.string.back_slash) + " " + ViewUtils.normalizeSymbol(dst).toUpperCase(Locale.ROOT));
        getBinding().tvPairName.setText(AppUtils.resolve(getActivity(), src.toLowerCase(Locale.ROOT)) + " / " + AppUtils.resolve(getActivity(), dst.toLowerCase(Locale.ROOT)));
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Both flags start false, matching the disabled button; only the text watchers change them,
     * through the setters.
     */
    private boolean hasPriceInput;
    private boolean hasPercentInput;

    public final CalculatorViewModel getViewModel() {
        // The first call creates or fetches the ViewModel through the lazy; later calls return
        // that same instance.
        return (CalculatorViewModel) viewModel.getValue();
    }

    public final CalcTargetPriceBinding getBinding() {
        return binding;
    }

    public final void setBinding(CalcTargetPriceBinding calcTargetPriceBinding) {
        binding = calcTargetPriceBinding;
    }

    private void updateSubmitState() {
        // Price and percent must both be filled; the day field plays no part.
        getBinding().btnCalculate.setEnabled(hasPriceInput && hasPercentInput);
    }

    public final void setPriceFilled(boolean v) {
        hasPriceInput = v;
    }

    public final void setPercentFilled(boolean v) {
        hasPercentInput = v;
    }

    public final String getSrcCurrency() {
        return srcCurrency;
    }

    public final String getDstCurrency() {
        return dstCurrency;
    }
}

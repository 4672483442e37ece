/*
 * Shows a bottom sheet where the user picks an amount up to a pool delegation's balance, with the
 * delegation read from navigation arguments in onViewCreated. setupViews fills in the coin, APR,
 * end date, balance, minimum and pool share. It then settles the below-minimum mode before wiring
 * the slider, amount input and confirm button. The slider and input drive each other: a drag
 * writes a fraction of the balance into the input, and every text change recomputes the slider
 * position and whether confirm is enabled. Confirm closes the sheet and returns the amount as a
 * fragment result; the binding exists only between onCreateView and onDestroyView.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.navigation.NavArgsLazy;

import ir.dalrotor.binding.FragmentLiquidityPoolParticipateDecreaseBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import ir.dalrotor.App;
import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.AnalyticsLogger;
import ir.dalrotor.AppUtils;
import ir.dalrotor.MoneyEditText;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.models.UserDelegationResponse;
import ir.dalrotor.utils.CurrencyHelper;
import ir.dalrotor.utils.CustomTradeInput;
import ir.dalrotor.utils.ViewUtils;
import ir.dalrotor.utils.customviews.CustomSlider;

import androidx.navigation.fragment.NavHostFragment;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import market.nobitex.testnet.R;

import kotlin.TuplesKt;

public final class LiquidityPoolParticipateDecreaseBottomSheet extends BottomSheetDialogFragment {
    public Map<Integer, View> viewCache;
    /**
     * Reads LiquidityPoolParticipateDecreaseBottomSheetArgs from the fragment's arguments on the
     * first getValue; the provider throws IllegalStateException if the sheet has no arguments.
     */
    private final NavArgsLazy viewModelLazy = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(LiquidityPoolParticipateDecreaseBottomSheetArgs.class), new DelegationArgumentsProvider(this));
    private FragmentLiquidityPoolParticipateDecreaseBinding binding;
    /**
     * Set once in onViewCreated. Every read guards it with
     * throwUninitializedPropertyAccessException, which throws, so the null assignments after those
     * calls are never reached.
     */
    private UserDelegationResponse userDelegation;
    /**
     * True when the balance is below the minimum revoke. setupMinRevokeState writes it and
     * onAmountChanged reads it to pick the enable rule, so it must be set before the first text
     * change.
     */
    private boolean belowMinRevoke;

    public LiquidityPoolParticipateDecreaseBottomSheet() {
        this.viewCache = new LinkedHashMap();
    }

    /**
     * Share of the pool's filled capacity held by this delegation, as a percent. Balance 5 with
     * filled capacity 200 gives 0.025, times 100 is 2.5, which goes to formatDecimal before the %
     * sign. A zero filled capacity yields Infinity or NaN here, since this is double division.
     */
    private final String getPoolSharePercent() {
        UserDelegationResponse userDelegationResponse = this.userDelegation;
        if (userDelegationResponse == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse = null;
        }
        double balance = userDelegationResponse.getBalance();
        UserDelegationResponse userDelegationResponse2 = this.userDelegation;
        if (userDelegationResponse2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse2 = null;
        }
        double share = balance / userDelegationResponse2.getPool().getFilledCapacity();
        return ViewUtils.formatDecimal(share * 100) + "%";
    }

    /**
     * Runs on every text change: moves the slider to the typed amount as a fraction of the balance
     * and enables confirm only for an allowed amount. An empty input zeroes the slider and
     * disables confirm.
     */
    private final void onAmountChanged() {
        Editable text = getBinding().inputAmountLiquidityPool.getEdittext().getText();
        if (text == null || text.length() == 0) {
            getBinding().amountSlider.setValue(0.0f);
            getBinding().btnConfirm.setEnabled(false);
            return;
        }
        double doubleValue = getBinding().inputAmountLiquidityPool.getDoubleValue();
        CustomSlider customSlider = getBinding().amountSlider;
        UserDelegationResponse userDelegationResponse = this.userDelegation;
        if (userDelegationResponse == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse = null;
        }
        // The amount is taken as a fraction of the balance, so 2.5 of 10 gives 0.25 for
        // toSliderPercent. The slider listener ignores changes whose fromUser flag is false, so
        // this set does not write back into the input.
        customSlider.setValue(ViewUtils.toSliderPercent(doubleValue / userDelegationResponse.getBalance()));
        View submitButton = getBinding().btnConfirm;
        boolean enabled = false;
        // In normal mode confirm is enabled only when minRevoke <= amount <= balance. With balance
        // 10 and minimum 2, amounts 1 and 11 stay disabled while 2, 5 and 10 enable it.
        if (!this.belowMinRevoke) {
            UserDelegationResponse userDelegationResponse2 = this.userDelegation;
            if (userDelegationResponse2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
                userDelegationResponse2 = null;
            }
            if (doubleValue <= userDelegationResponse2.getBalance()) {
                UserDelegationResponse userDelegationResponse3 = this.userDelegation;
                if (userDelegationResponse3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
                    userDelegationResponse3 = null;
                }
                if (doubleValue >= userDelegationResponse3.getMinRevoke()) {
                    enabled = true;
                }
            }
        }
        // Below the minimum revoke amount only the whole balance may be withdrawn.
        if (this.belowMinRevoke) {
            UserDelegationResponse userDelegationResponse4 = this.userDelegation;
            if (userDelegationResponse4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
                userDelegationResponse4 = null;
            }
            // Exact double equality: with balance 0.5, typing 0.5 enables confirm but 0.4 does
            // not.
            if (doubleValue == userDelegationResponse4.getBalance()) {
                enabled = true;
            }
        }
        submitButton.setEnabled(enabled);
    }

    // Fills the input with the whole balance.
    private final void onClickedInputCustomButton() {
        CurrencyHelper currencyHelper = CurrencyHelper.INSTANCE;
        UserDelegationResponse userDelegationResponse = this.userDelegation;
        if (userDelegationResponse == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse = null;
        }
        // The balance is formatted with the currency's amount precision and parsed back, so the
        // input gets the balance as it would be displayed. If setValue changes the text, the
        // watcher from setupViews re-runs onAmountChanged.
        String marketSymbol = currencyHelper.getMarketSymbol(userDelegationResponse.getCurrency());
        OrderFieldType valueType = OrderFieldType.AMOUNT;
        UserDelegationResponse userDelegationResponse2 = this.userDelegation;
        if (userDelegationResponse2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse2 = null;
        }
        getBinding().inputAmountLiquidityPool.getEdittext().setValue(Double.parseDouble(FormatUtilsKt.format(userDelegationResponse2.getBalance(), marketSymbol, valueType, ViewUtils.getFormatMode(userDelegationResponse2.getCurrency()))));
    }

    // Closes the sheet and hands the entered amount back as a fragment result.
    private final void submitDecrease() {
        // The amount is read from the input at submit time, not from the slider. A listener for
        // decrease_key receives the double under decrease_amount_key.
        NavHostFragment.findNavController(this).navigateUp();
        androidx.fragment.app.FragmentKt.setFragmentResult(this, "decrease_key", androidx.core.os.BundleKt.bundleOf(TuplesKt.to("decrease_amount_key", getBinding().inputAmountLiquidityPool.getDoubleValue())));
    }

    /**
     * Fills the static fields first, then calls setupMinRevokeState before setupSlider and the
     * text watcher, so belowMinRevoke is decided before any edit reaches onAmountChanged.
     */
    private final void setupViews() {
        UserDelegationResponse userDelegationResponse;
        // The icon address uses the currency lowercased with Locale.ROOT, so case mapping does not
        // depend on the device locale, such as the Turkish dotted and dotless i.
        CircleImageView imageView = getBinding().ivCoin;
        StringBuilder sb2 = new StringBuilder();
        sb2.append("https://cdn.coinicons.example/crypto/");
        UserDelegationResponse userDelegationResponse2 = this.userDelegation;
        if (userDelegationResponse2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse = null;
        } else {
            userDelegationResponse = userDelegationResponse2;
        }
        String currency = userDelegationResponse.getCurrency();
        Locale locale = Locale.ROOT;
        String lowerCase = currency.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        sb2.append(lowerCase);
        sb2.append(".png");
        String sb3 = sb2.toString();
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        ViewUtils.loadImage(imageView, sb3, context);
        TextView textView = getBinding().tvCoinSymbol;
        UserDelegationResponse userDelegationResponse3 = this.userDelegation;
        if (userDelegationResponse3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse3 = null;
        }
        String upperCase = userDelegationResponse3.getCurrency().toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        textView.setText(upperCase);
        // The coin name from AppUtils is shown in parentheses next to the uppercase symbol.
        TextView textView2 = getBinding().tvCoinName;
        StringBuilder sb4 = new StringBuilder();
        sb4.append('(');
        Context hostContext = getContext();
        UserDelegationResponse userDelegationResponse4 = this.userDelegation;
        if (userDelegationResponse4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse4 = null;
        }
        sb4.append(AppUtils.getCoinName(hostContext, userDelegationResponse4.getCurrency()));
        sb4.append(')');
        textView2.setText(sb4.toString());
        TextView textView3 = getBinding().tvApr;
        StringBuilder sb5 = new StringBuilder();
        UserDelegationResponse userDelegationResponse5 = this.userDelegation;
        if (userDelegationResponse5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse5 = null;
        }
        // A missing APR shows as 0.0%. An APR of 12.5 shows as 12.5%, using Java's default
        // double-to-string form.
        Double apr = userDelegationResponse5.getPool().getAPR();
        sb5.append(apr != null ? apr.doubleValue() : 0.0d);
        sb5.append('%');
        textView3.setText(sb5.toString());
        TextView textView4 = getBinding().tvEndDate;
        UserDelegationResponse userDelegationResponse6 = this.userDelegation;
        if (userDelegationResponse6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse6 = null;
        }
        String endDate = ViewUtils.formatDate(userDelegationResponse6.getPool().getEndDate(), true, "yyyy-MM-dd");
        textView4.setText(endDate);
        TextView textView5 = getBinding().tvBalance;
        UserDelegationResponse userDelegationResponse7 = this.userDelegation;
        if (userDelegationResponse7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse7 = null;
        }
        // Balance and minimum both go through formatAmount, so they carry the currency's amount
        // precision and the uppercase symbol.
        textView5.setText(formatAmount(userDelegationResponse7.getBalance()));
        TextView textView6 = getBinding().tvMinRevoke;
        UserDelegationResponse userDelegationResponse8 = this.userDelegation;
        if (userDelegationResponse8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse8 = null;
        }
        textView6.setText(formatAmount(userDelegationResponse8.getMinRevoke()));
        getBinding().tvPoolShare.setText(getPoolSharePercent());
        // Must run before the listeners below are attached, since it sets belowMinRevoke and shows
        // or hides the slider.
        setupMinRevokeState();
        setupSlider();
        CustomTradeInput customTradeInput = getBinding().inputAmountLiquidityPool;
        UserDelegationResponse userDelegationResponse9 = this.userDelegation;
        if (userDelegationResponse9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse9 = null;
        }
        String upperCase2 = userDelegationResponse9.getCurrency().toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCase2, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        customTradeInput.setTypeAndCurrency(upperCase2);
        MoneyEditText edittext = getBinding().inputAmountLiquidityPool.getEdittext();
        CurrencyHelper currencyHelper = CurrencyHelper.INSTANCE;
        UserDelegationResponse userDelegationResponse10 = this.userDelegation;
        if (userDelegationResponse10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse10 = null;
        }
        String lowerCase2 = userDelegationResponse10.getCurrency().toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        String marketSymbol = currencyHelper.getMarketSymbol(lowerCase2);
        OrderFieldType valueType = OrderFieldType.AMOUNT;
        UserDelegationResponse userDelegationResponse11 = this.userDelegation;
        if (userDelegationResponse11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse11 = null;
        }
        // The input gets the same amount precision that formatAmount uses for this currency; here
        // the lookup uses the lowercased currency.
        edittext.setNumberPrecious(FormatUtilsKt.getPrecision(marketSymbol, valueType, ViewUtils.getFormatMode(userDelegationResponse11.getCurrency())));
        // Only afterTextChanged acts, and it reaches onAmountChanged through the static bridge.
        getBinding().inputAmountLiquidityPool.getEdittext().addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                LiquidityPoolParticipateDecreaseBottomSheet.updateFromInput(LiquidityPoolParticipateDecreaseBottomSheet.this);
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
        LiquidityPoolParticipateDecreaseBottomSheet sheet = this;
        // Confirm closes the sheet through submitDecrease; onAmountChanged is what enables or
        // disables it.
        getBinding().btnConfirm.setOnClickListener(view -> onSubmitClicked(sheet, view));
    }

    /**
     * The static target lets the click lambda capture only the sheet.
     */
    private static final void onSubmitClicked(LiquidityPoolParticipateDecreaseBottomSheet sheet, View view) {
        sheet.submitDecrease();
    }

    // Below the minimum revoke amount the slider is hidden and the input offers a select-all button.
    private final void setupMinRevokeState() {
        UserDelegationResponse userDelegationResponse = this.userDelegation;
        if (userDelegationResponse == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse = null;
        }
        double balance = userDelegationResponse.getBalance();
        UserDelegationResponse userDelegationResponse2 = this.userDelegation;
        if (userDelegationResponse2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse2 = null;
        }
        // The comparison is strict, so a balance equal to the minimum stays in normal mode.
        // Balance 0.5 with minimum 1 enters below-minimum mode.
        if (balance < userDelegationResponse2.getMinRevoke()) {
            this.belowMinRevoke = true;
            ImageView imageView = getBinding().ivAlert;
            ViewUtils.show(imageView);
            TextView textView = getBinding().tvAlertAmount;
            ViewUtils.show(textView);
            CustomSlider customSlider = getBinding().amountSlider;
            ViewUtils.hide(customSlider);
            CustomTradeInput customTradeInput = getBinding().inputAmountLiquidityPool;
            String selectAll = getString(R.string.select_all);
            customTradeInput.setCustomButtonText(selectAll);
            CustomTradeInput customTradeInput2 = getBinding().inputAmountLiquidityPool;
            Object[] formatArgs = new Object[1];
            UserDelegationResponse userDelegationResponse3 = this.userDelegation;
            if (userDelegationResponse3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
                userDelegationResponse3 = null;
            }
            double balance2 = userDelegationResponse3.getBalance();
            CurrencyHelper currencyHelper = CurrencyHelper.INSTANCE;
            UserDelegationResponse userDelegationResponse4 = this.userDelegation;
            if (userDelegationResponse4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
                userDelegationResponse4 = null;
            }
            String marketSymbol = currencyHelper.getMarketSymbol(userDelegationResponse4.getCurrency());
            OrderFieldType valueType = OrderFieldType.AMOUNT;
            UserDelegationResponse userDelegationResponse5 = this.userDelegation;
            if (userDelegationResponse5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
                userDelegationResponse5 = null;
            }
            formatArgs[0] = FormatUtilsKt.format(balance2, marketSymbol, valueType, ViewUtils.getFormatMode(userDelegationResponse5.getCurrency()));
            // The hint embeds the balance formatted with the currency's amount precision, which is
            // the one amount that enables confirm in this mode.
            String hint = getString(R.string.liquidity_pool_amount_low_hint, formatArgs);
            customTradeInput2.setHintEtPrice(hint);
            // The select-all button fills the input with the whole balance through
            // OnClickedInputCustomButton.
            getBinding().inputAmountLiquidityPool.setCustomButtonClickListener(new OnClickedInputCustomButton(this));
        } else {
            // Both branches assign belowMinRevoke and set the alert, hint and button visibility,
            // so the views always match the balance-versus-minimum outcome.
            this.belowMinRevoke = false;
            ImageView imageView2 = getBinding().ivAlert;
            ViewUtils.hide(imageView2);
            TextView textView2 = getBinding().tvAlertAmount;
            ViewUtils.hide(textView2);
            getBinding().inputAmountLiquidityPool.setHint("");
            ViewUtils.hide(getBinding().inputAmountLiquidityPool.getCustomButton());
            CustomSlider customSlider2 = getBinding().amountSlider;
            ViewUtils.show(customSlider2);
        }
    }

    /**
     * Empties viewCache; called from onDestroyView.
     */
    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Throws when the binding is null, that is before onCreateView or after onDestroyView, so all
     * view work must stay inside that window.
     */
    private final FragmentLiquidityPoolParticipateDecreaseBinding getBinding() {
        FragmentLiquidityPoolParticipateDecreaseBinding fragmentLiquidityPoolParticipateDecreaseBinding = this.binding;
        Intrinsics.checkNotNull(fragmentLiquidityPoolParticipateDecreaseBinding);
        return fragmentLiquidityPoolParticipateDecreaseBinding;
    }

    /**
     * Returns the navigation arguments held by the lazy delegate; the first call parses them from
     * the arguments bundle.
     */
    private final LiquidityPoolParticipateDecreaseBottomSheetArgs getViewModel() {
        return (LiquidityPoolParticipateDecreaseBottomSheetArgs) this.viewModelLazy.getValue();
    }

    /**
     * Formats an amount with the currency's amount precision, then appends a space and the
     * uppercase currency. For example, 1.5 in btc becomes the formatted 1.5 followed by " BTC".
     */
    private final String formatAmount(double amount) {
        CurrencyHelper currencyHelper = CurrencyHelper.INSTANCE;
        UserDelegationResponse userDelegationResponse = this.userDelegation;
        if (userDelegationResponse == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse = null;
        }
        String marketSymbol = currencyHelper.getMarketSymbol(userDelegationResponse.getCurrency());
        OrderFieldType valueType = OrderFieldType.AMOUNT;
        UserDelegationResponse userDelegationResponse2 = this.userDelegation;
        if (userDelegationResponse2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse2 = null;
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append(FormatUtilsKt.format(amount, marketSymbol, valueType, ViewUtils.getFormatMode(userDelegationResponse2.getCurrency())));
        sb2.append(' ');
        String upperCase = userDelegationResponse2.getCurrency().toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        sb2.append(upperCase);
        return sb2.toString();
    }

    private final void setupSlider() {
        // Only user drags move the input; programmatic slider updates from onAmountChanged are
        // ignored.
        getBinding().amountSlider.setChangeListener(new CustomSlider.ValueChangeListener() {
            @Override
            public void onValueChanged(float value, boolean fromUser) {
                UserDelegationResponse userDelegationResponse;
                if (fromUser) {
                    // The slider value is a percent: 25 on a balance of 8 gives ratio 0.25 and
                    // writes 2.0 into the input. Any resulting text change reaches onAmountChanged
                    // through the watcher.
                    double ratio = (double) value / 100;
                    MoneyEditText edittext = LiquidityPoolParticipateDecreaseBottomSheet.bindingOf(LiquidityPoolParticipateDecreaseBottomSheet.this).inputAmountLiquidityPool.getEdittext();
                    userDelegationResponse = LiquidityPoolParticipateDecreaseBottomSheet.userDelegationOf(LiquidityPoolParticipateDecreaseBottomSheet.this);
                    if (userDelegationResponse == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
                        userDelegationResponse = null;
                    }
                    edittext.setValue(userDelegationResponse.getBalance() * ratio);
                }
            }
        });
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // userDelegation must be loaded before setupViews and before any listener fires, since
        // every method reads it.
        this.userDelegation = getViewModel().getUserDelegation();
        AnalyticsLogger analyticsTracker = App.getInstance().getAnalyticsTracker();
        UserDelegationResponse userDelegationResponse = this.userDelegation;
        if (userDelegationResponse == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDelegation");
            userDelegationResponse = null;
        }
        // Reports the delegation currency to the app's analytics tracker.
        analyticsTracker.trackCurrency(userDelegationResponse.getCurrency());
        setupViews();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to the parent, because the fragment framework adds the
        // returned root itself.
        this.binding = FragmentLiquidityPoolParticipateDecreaseBinding.inflate(inflater, viewGroup, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view hierarchy while the fragment object may live on;
        // later getBinding calls throw.
        this.binding = null;
        clearViewCache();
    }

    /**
     * Static bridges let the anonymous listeners and OnClickedInputCustomButton reach the sheet's
     * private members.
     */
    public static final void updateFromInput(LiquidityPoolParticipateDecreaseBottomSheet sheet) {
        sheet.onAmountChanged();
    }

    public static final FragmentLiquidityPoolParticipateDecreaseBinding bindingOf(LiquidityPoolParticipateDecreaseBottomSheet sheet) {
        return sheet.getBinding();
    }

    /**
     * Returns the raw field, which is null before onViewCreated; the slider listener guards it
     * itself.
     */
    public static final UserDelegationResponse userDelegationOf(LiquidityPoolParticipateDecreaseBottomSheet sheet) {
        return sheet.userDelegation;
    }

    public static final void onCustomButtonClicked(LiquidityPoolParticipateDecreaseBottomSheet sheet) {
        sheet.onClickedInputCustomButton();
    }
}

/*
 * Shows a bottom sheet that summarizes an order before it is placed, and reports the user's choice
 * to an ActionCallback. Every input arrives through the constructor and is kept in final fields.
 * onViewCreated fills the inflated binding by calling the setup methods one after another; each
 * reads those fields and writes labels, and setupFeeAndAmounts also stores the derived fee and net
 * amount. The binding exists only between onCreateView and onDestroyView, so every setup method
 * must run inside that window. Cancel and confirm both dismiss the sheet and then call the
 * callback, except a confirm that routes to the stop-risk sheet.
 */
package ir.dalrotor.fragments.bottomsheets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import databinding.ConfirmOrderSheetBinding;

import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.AppUtils;
import ir.dalrotor.ActionCallback;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.models.Order;
import ir.dalrotor.utils.CurrencyHelper;
import ir.dalrotor.utils.ViewUtils;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import market.nobitex.testnet.R;

/**
 * Order type codes 0 to 4 select the title resources in getOrderTypeTitle: limit, market, limit
 * stop, market stop and OCO. Any other code is titled "undefined". The other setup methods branch
 * on the same codes.
 */
public final class ConfirmOrderSheetFragment extends Hilt_ConfirmOrderSheetFragment {
    private final double amount;
    private ConfirmOrderSheetBinding binding;
    private final double feePercent;
    /**
     * Set only by setupFeeAndAmounts. For a buy it is in srcCurrency units; for a sell it is in
     * dstCurrency units. It stays 0.0 until that method runs.
     */
    private double feeAmount;
    private String feeCurrency;
    private final ActionCallback listener;
    private final double limitPrice;
    /**
     * The amount left after the fee, written by setupFeeAndAmounts. The same method also uses it
     * to decide whether to shrink the receive text.
     */
    private double netAmount;
    private final int orderType;
    private final double price;

    private final String side;
    private final String srcCurrency;
    private final String dstCurrency;

    @Inject
    public AppPreferences sessionManager;
    private final double triggerPrice;
    /**
     * Emptied through clearViewCache whenever the view is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public ConfirmOrderSheetFragment() {
        // Fragment recreation by the framework uses this no-argument constructor. It passes a null
        // listener and zero amounts, so onViewCreated then takes its early return.
        this(null, "", 0, "", "", 0.0, 0.0, 0.0, 0.0, 0.0);
    }

    /**
     * side, srcCurrency and dstCurrency must be non-null. The check throws NullPointerException.
     * The listener may be null; the sheet then closes without binding.
     */
    public ConfirmOrderSheetFragment(ActionCallback confirmMarginCallback, String side, int orderType, String srcCurrency, String dstCurrency, double amount, double price, double feePercent, double triggerPrice, double limitPrice) {
        Intrinsics.checkNotNullParameter(side, "side");
        Intrinsics.checkNotNullParameter(srcCurrency, "srcCurrency");
        Intrinsics.checkNotNullParameter(dstCurrency, "dstCurrency");
        this.listener = confirmMarginCallback;
        this.side = side;
        this.orderType = orderType;
        this.srcCurrency = srcCurrency;
        this.dstCurrency = dstCurrency;
        this.amount = amount;
        this.price = price;
        this.feePercent = feePercent;
        this.triggerPrice = triggerPrice;
        this.limitPrice = limitPrice;
        // Starts as an empty string so the field is non-null before setupFeeAndAmounts assigns the
        // real value.
        this.feeCurrency = "";
    }

    /**
     * Reads the nullable binding and fails the non-null check when called before onCreateView or
     * after onDestroyView clears it.
     */
    private final ConfirmOrderSheetBinding getBinding() {
        ConfirmOrderSheetBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    /**
     * Maps the order type code to a localized title. Codes other than 0 to 4 fall into the
     * "undefined" branch, which is a fixed literal, not a resource.
     */
    private final String getOrderTypeTitle(int i) {
        String title;
        if (i == 0) {
            title = getString(R.string.order_details_price_limit);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.order_details_price_limit)");
        } else if (i == 1) {
            title = getString(R.string.order_details_price_market2);
            Intrinsics.checkNotNullExpressionValue(title, "{\n                getStr\u2026ce_market2)\n            }");
        } else if (i == 2) {
            title = getString(R.string.order_limit_stop);
            Intrinsics.checkNotNullExpressionValue(title, "{\n                getStr\u2026limit_stop)\n            }");
        } else if (i == 3) {
            title = getString(R.string.order_market_stop);
            Intrinsics.checkNotNullExpressionValue(title, "{\n                getStr\u2026arket_stop)\n            }");
        } else if (i != 4) {
            title = "undefined";
        } else {
            title = getString(R.string.oco);
            Intrinsics.checkNotNullExpressionValue(title, "{\n                getStr\u2026string.oco)\n            }");
        }
        return title;
    }

    /**
     * Builds each icon URL from the currency code lowercased with Locale.ROOT, so device language
     * cannot change the letters; for example, "BTC" becomes "btc". A destination of "rls" loads
     * the fixed "irt" icon instead, and the early return skips the generic destination path.
     */
    private final void loadCurrencyIcons() {
        CircleImageView imgSrc = getBinding().imgSrc;
        Intrinsics.checkNotNullExpressionValue(imgSrc, "binding.imgSrc");
        String lowerCase = this.srcCurrency.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        String sb = "https://cdn.exchange.example/crypto/" + lowerCase + ".png";
        Context context = this.getBinding().imgSrc.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "binding.imgSrc.context");
        ViewUtils.loadImage(imgSrc, sb, context);
        if (Intrinsics.areEqual(this.dstCurrency, "rls")) {
            AppCompatImageView appCompatImageView = this.getBinding().imgDestnation;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.imgDestnation");
            Context context2 = this.getBinding().imgDestnation.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "binding.imgDestnation.context");
            ViewUtils.loadImage(appCompatImageView, "https://cdn.exchange.example/crypto/irt.png", context2);
            return;
        }
        final AppCompatImageView appCompatImageView2 = this.getBinding().imgDestnation;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "binding.imgDestnation");
        String lowerCase2 = this.dstCurrency.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        String sb2 = "https://cdn.exchange.example/crypto/" + lowerCase2 + ".png";
        Context context3 = this.getBinding().imgDestnation.getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "binding.imgDestnation.context");
        ViewUtils.loadImage(appCompatImageView2, sb2, context3);
    }

    /**
     * The handlers are static and receive the fragment explicitly. This method needs a live
     * binding, which is why onViewCreated calls it last.
     */
    private final void setupClickListeners() {
        final ConfirmOrderSheetFragment confirmOrderSheetFragment = this;
        getBinding().btnCancel.setOnClickListener(view -> onCancelClick(confirmOrderSheetFragment, view));
        getBinding().btnConfirm.setOnClickListener(view -> onConfirmClick(confirmOrderSheetFragment, view));
    }

    /**
     * Dismisses first and then calls onCancel. The non-null check on the listener holds because
     * onViewCreated never installs these handlers when the listener is null.
     */
    private static final void onCancelClick(ConfirmOrderSheetFragment confirmOrderSheetFragment, View view) {
        Intrinsics.checkNotNullParameter(confirmOrderSheetFragment, "this$0");
        confirmOrderSheetFragment.dismiss();
        ActionCallback confirmMarginCallback = confirmOrderSheetFragment.listener;
        Intrinsics.checkNotNull(confirmMarginCallback);
        confirmMarginCallback.onCancel();
    }

    /**
     * Limit, market and OCO orders confirm at once. Stop orders (2, 3) confirm at once only when
     * isStopLossRisk() is true. Otherwise a stop_risk sheet is shown, this sheet stays open and the
     * callback is not called.
     */
    private static final void onConfirmClick(ConfirmOrderSheetFragment confirmOrderSheetFragment, View view) {
        Intrinsics.checkNotNullParameter(confirmOrderSheetFragment, "this$0");
        // && binds tighter than ||, so this reads as (type is neither 2 nor 3) or
        // isStopLossRisk(). For types 0, 1 and 4 the preference is never read.
        if (confirmOrderSheetFragment.orderType != 2 && confirmOrderSheetFragment.orderType != 3 || confirmOrderSheetFragment.getSessionManager().isStopLossRisk()) {
            confirmOrderSheetFragment.dismiss();
            ActionCallback confirmMarginCallback = confirmOrderSheetFragment.listener;
            Intrinsics.checkNotNull(confirmMarginCallback);
            confirmMarginCallback.onConfirm();
            return;
        }
        ConfirmSheetFragment.Companion companion = ConfirmSheetFragment.Companion;
        String string = confirmOrderSheetFragment.getString(R.string.stop_risk);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.stop_risk)");
        String string2 = confirmOrderSheetFragment.getString(R.string.stop_risk_des);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(\n             \u2026des\n                    )");
        ConfirmSheetFragment newInstance = companion.newInstance(string, string2);
        // StopRiskListener keeps this fragment so that confirming the risk sheet can start
        // AceptStopRiskActivity from it.
        newInstance.assignConfirmResult(new StopRiskListener(confirmOrderSheetFragment));
        // Shown on the parent fragment manager next to this sheet, which is deliberately left
        // open.
        newInstance.show(confirmOrderSheetFragment.getParentFragmentManager(), (String) null);
    }

    private final void setupFeeAndAmounts() {
        String string;
        String string2;
        String string3;
        String string4;
        // Buy: fee = amount × feePercent / 100 in source units, and net = amount − fee. For
        // example, amount 2 at 0.25 percent gives a fee of 0.005 and a net of 1.995.
        if (Intrinsics.areEqual(this.side, Order.SIDES.buy)) {
            this.feeAmount = (this.amount * this.feePercent) / ((double) 100);
            this.feeCurrency = this.srcCurrency;
            this.netAmount = this.amount - this.feeAmount;
            TextView textView = getBinding().tvFee;
            double d = this.feeAmount;
            CurrencyHelper currencyHelper = CurrencyHelper.INSTANCE;
            StringBuilder sb = new StringBuilder();
            sb.append(this.srcCurrency);
            // The amount key pairs the source with the destination and substitutes "irt" for
            // "rls". For example, "btc" and "rls" give "btcirt".
            sb.append(Intrinsics.areEqual(this.dstCurrency, "rls") ? "irt" : this.dstCurrency);
            textView.setText(FormatUtilsKt.formatFixed(d, 10, currencyHelper.amountKey(sb.toString()), OrderFieldType.AMOUNT));
            TextView textView2 = getBinding().tvFeeUnit;
            // The unit label uses the toman string for "rls" and the uppercased code otherwise.
            // The receive label below follows the same rule.
            if (Intrinsics.areEqual(this.srcCurrency, "rls")) {
                string = getString(R.string.toman);
            } else {
                string = this.srcCurrency.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(string, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            }
            textView2.setText(string);
            TextView textView3 = getBinding().tvReceiveAmount;
            double d2 = this.netAmount;
            CurrencyHelper currencyHelper2 = CurrencyHelper.INSTANCE;
            StringBuilder sb2 = new StringBuilder();
            sb2.append(this.srcCurrency);
            sb2.append(Intrinsics.areEqual(this.dstCurrency, "rls") ? "irt" : this.dstCurrency);
            textView3.setText(FormatUtilsKt.formatFixed(d2, 7, currencyHelper2.amountKey(sb2.toString()), OrderFieldType.AMOUNT));
            TextView textView4 = getBinding().tvReceiveUnit;
            if (Intrinsics.areEqual(this.srcCurrency, "rls")) {
                string3 = getString(R.string.toman);
            } else {
                string3 = this.srcCurrency.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(string3, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            }
            textView4.setText(string3);
        } else {
            // Sell: fee = feePercent × amount × price / 100 in destination units, and net = amount
            // × price − fee. For example, amount 2, price 1000 and 0.25 percent give a fee of 5
            // and a net of 1995.
            this.feeAmount = ((this.feePercent * this.amount) * this.price) / ((double) 100);
            String str = this.dstCurrency;
            // Concatenates destination then source, for example "rls" and "btc" give "rlsbtc".
            // This happens before str is swapped below, so the unswapped code is kept.
            this.feeCurrency = str + this.srcCurrency;
            this.netAmount = (this.amount * this.price) - this.feeAmount;
            TextView textView5 = getBinding().tvFee;
            double d3 = this.feeAmount;
            CurrencyHelper currencyHelper3 = CurrencyHelper.INSTANCE;
            if (Intrinsics.areEqual(this.dstCurrency, "rls")) {
                // Only the local copy changes, so the currencyKey lookup uses "irt" while
                // feeCurrency keeps "rls".
                str = "irt";
            }
            textView5.setText(FormatUtilsKt.format(d3, currencyHelper3.currencyKey(str), OrderFieldType.AMOUNT, ViewUtils.isFiat(this.dstCurrency)));
            TextView textView6 = getBinding().tvFeeUnit;
            if (Intrinsics.areEqual(this.dstCurrency, "rls")) {
                string2 = getString(R.string.toman);
            } else {
                string2 = this.dstCurrency.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(string2, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            }
            textView6.setText(string2);
            TextView textView7 = getBinding().tvReceiveAmount;
            double d4 = this.netAmount;
            CurrencyHelper currencyHelper4 = CurrencyHelper.INSTANCE;
            textView7.setText(FormatUtilsKt.format(d4, currencyHelper4.currencyKey(Intrinsics.areEqual(this.dstCurrency, "rls") ? "irt" : this.dstCurrency), OrderFieldType.AMOUNT, ViewUtils.isFiat(this.dstCurrency)));
            TextView textView8 = getBinding().tvReceiveUnit;
            if (Intrinsics.areEqual(this.dstCurrency, "rls")) {
                string4 = getString(R.string.toman);
            } else {
                string4 = this.dstCurrency.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(string4, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            }
            textView8.setText(string4);
        }
        StringBuilder sb3 = new StringBuilder();
        sb3.append(this.srcCurrency);
        sb3.append(Intrinsics.areEqual(this.dstCurrency, "rls") ? "irt" : this.dstCurrency);
        // The length test formats netAmount with the pair amount key and a fiat flag of false,
        // separately from the text set above. Any result longer than 16 characters shrinks the
        // receive amount to 15sp.
        if (FormatUtilsKt.format(this.netAmount, CurrencyHelper.INSTANCE.amountKey(sb3.toString()), OrderFieldType.AMOUNT, false).length() > 16) {
            getBinding().tvReceiveAmount.setTextSize(15.0f);
        }
    }

    /**
     * Types 0, 2 and 4 show the given price with the pair price key. Types 1 and 3 show the
     * market-price text and hide the unit label. The unit text is still written afterwards for
     * every type.
     */
    private final void setupLimitPrice() {
        String string;
        int i = this.orderType;
        if (i == 0 || i == 2 || i == 4) {
            TextView textView = getBinding().tvUnitPrice;
            double d = this.price;
            CurrencyHelper currencyHelper = CurrencyHelper.INSTANCE;
            StringBuilder sb = new StringBuilder();
            sb.append(this.srcCurrency);
            sb.append(Intrinsics.areEqual(this.dstCurrency, "rls") ? "irt" : this.dstCurrency);
            textView.setText(FormatUtilsKt.format(d, currencyHelper.priceKey(sb.toString()), OrderFieldType.PRICE, ViewUtils.isFiat(this.dstCurrency)));
        } else {
            getBinding().tvUnitPrice.setText(R.string.market_price);
            View view = getBinding().unitPriceType;
            Intrinsics.checkNotNullExpressionValue(view, "binding.unitPriceType");
            // 8 is View.GONE, so the hidden unit label also takes no space in the layout.
            view.setVisibility(8);
        }
        TextView textView2 = getBinding().unitPriceType;
        if (Intrinsics.areEqual(this.dstCurrency, "rls")) {
            string = getString(R.string.toman);
        } else {
            string = this.dstCurrency.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(string, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        }
        textView2.setText(string);
    }

    /**
     * Any side other than buy is coloured red. The side text comes from getLocalizedName, not from
     * the raw side value.
     */
    private final void setupSideAndType() {
        if (Intrinsics.areEqual(this.side, Order.SIDES.buy)) {
            this.getBinding().tvSide.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.new_green));
        } else {
            this.getBinding().tvSide.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.new_red));
        }
        getBinding().tvSide.setText(AppUtils.getLocalizedName(getContext(), this.side));
        getBinding().tvOrderType.setText(String.valueOf(getOrderTypeTitle(this.orderType)));
    }

    /**
     * The unit here is always the uppercased source code, with no toman substitution for "rls".
     */
    private final void setupSourceAmount() {
        TextView textView = getBinding().tvAmount;
        double d = this.amount;
        CurrencyHelper currencyHelper = CurrencyHelper.INSTANCE;
        StringBuilder sb = new StringBuilder();
        sb.append(this.srcCurrency);
        sb.append(Intrinsics.areEqual(this.dstCurrency, "rls") ? "irt" : this.dstCurrency);
        textView.setText(FormatUtilsKt.format(d, currencyHelper.amountKey(sb.toString()), OrderFieldType.AMOUNT, false));
        TextView textView2 = getBinding().tvAmountUnit;
        String upperCase = this.srcCurrency.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        textView2.setText(upperCase);
    }

    /**
     * Only OCO (type 4) reveals the stop-limit group and shows limitPrice. For other types the
     * group keeps its layout visibility.
     */
    private final void setupStopLimitPrice() {
        if (this.orderType == 4) {
            String string;
            Group group = getBinding().gpStopLimitPrice;
            Intrinsics.checkNotNullExpressionValue(group, "binding.gpStopLimitPrice");
            ViewUtils.show(group);
            TextView textView = getBinding().tvStopLimitPrice;
            double d = this.limitPrice;
            CurrencyHelper currencyHelper = CurrencyHelper.INSTANCE;
            StringBuilder sb = new StringBuilder();
            sb.append(this.srcCurrency);
            sb.append(Intrinsics.areEqual(this.dstCurrency, "rls") ? "irt" : this.dstCurrency);
            textView.setText(FormatUtilsKt.format(d, currencyHelper.priceKey(sb.toString()), OrderFieldType.PRICE, ViewUtils.isFiat(this.dstCurrency)));
            TextView textView2 = getBinding().tvStopLimitPriceUnit;
            if (Intrinsics.areEqual(this.dstCurrency, "rls")) {
                string = getString(R.string.toman);
            } else {
                string = this.dstCurrency.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(string, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            }
            textView2.setText(string);
        }
    }

    /**
     * tvPair gets "<symbol> / <name>", built from formatSymbol of the uppercased source and the
     * uppercased displayName of the destination. The two name labels use lowercased codes for
     * getLocalizedName, and the destination name is prefixed with " / ".
     */
    private final void setupTitleAndPairs() {
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String upperCase = this.srcCurrency.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        Object symbol = FormatUtilsKt.formatSymbol(upperCase);
        String upperCase2 = ViewUtils.displayName(this.dstCurrency).toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase2, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        // Arrays.copyOf yields the same two arguments. With only %s placeholders, the default
        // locale does not alter the text.
        String format = String.format("%s / %s", Arrays.copyOf(new Object[]{symbol, upperCase2}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        getBinding().tvPair.setText(format);
        String lowerCase = this.srcCurrency.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        this.getBinding().tvSrcName.setText(AppUtils.getLocalizedName(this.requireActivity(), lowerCase));
        String lowerCase2 = this.dstCurrency.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        String format2 = String.format(" / %s", Arrays.copyOf(new Object[]{AppUtils.getLocalizedName(this.requireActivity(), lowerCase2)}, 1));
        Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
        getBinding().tvDstName.setText(format2);
    }

    private final void setupTotalPrice() {
        String string;
        TextView textView = getBinding().tvTotalPrice;
        // OCO totals with limitPrice and every other type with price. For example, amount 2 at
        // price 1000 shows 2000; for market types this uses whatever price was passed in.
        double d = this.orderType == 4 ? this.amount * this.limitPrice : this.amount * this.price;
        CurrencyHelper currencyHelper = CurrencyHelper.INSTANCE;
        StringBuilder sb = new StringBuilder();
        sb.append(this.srcCurrency);
        sb.append(Intrinsics.areEqual(this.dstCurrency, "rls") ? "irt" : this.dstCurrency);
        textView.setText(FormatUtilsKt.format(d, currencyHelper.priceKey(sb.toString()), OrderFieldType.PRICE, ViewUtils.isFiat(this.dstCurrency)));
        TextView textView2 = getBinding().tvTotalPriceUnit;
        if (Intrinsics.areEqual(this.dstCurrency, "rls")) {
            string = getString(R.string.toman);
        } else {
            string = this.dstCurrency.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(string, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        }
        textView2.setText(string);
    }

    private final void setupTriggerPrice() {
        int i = this.orderType;
        // Trigger price rows appear for both stop types and OCO. For limit and market orders the
        // group keeps its layout visibility.
        if (i == 2 || i == 3 || i == 4) {
            String string;
            Group group = getBinding().gpTrigger;
            Intrinsics.checkNotNullExpressionValue(group, "binding.gpTrigger");
            ViewUtils.show(group);
            TextView textView = getBinding().tvTriggerPrice;
            double d = this.triggerPrice;
            CurrencyHelper currencyHelper = CurrencyHelper.INSTANCE;
            StringBuilder sb = new StringBuilder();
            sb.append(this.srcCurrency);
            sb.append(Intrinsics.areEqual(this.dstCurrency, "rls") ? "irt" : this.dstCurrency);
            textView.setText(FormatUtilsKt.format(d, currencyHelper.priceKey(sb.toString()), OrderFieldType.PRICE, ViewUtils.isFiat(this.dstCurrency)));
            TextView textView2 = getBinding().tvTriggerPriceUnit;
            if (Intrinsics.areEqual(this.dstCurrency, "rls")) {
                string = getString(R.string.toman);
            } else {
                string = this.dstCurrency.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(string, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            }
            textView2.setText(string);
        }
    }

    /**
     * The market notice is shown (0, VISIBLE) for types 1 and 3 and removed (8, GONE) for all
     * others.
     */
    private final void updateNoticeVisibility() {
        boolean z;
        View view = getBinding().cardNoticeMarket;
        Intrinsics.checkNotNullExpressionValue(view, "binding.cardNoticeMarket");
        if (this.orderType == 1 || this.orderType == 3) {
            z = true;
        } else {
            z = false;
        }
        view.setVisibility(z ? 0 : 8);
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Set by Hilt when the fragment is injected. Reading it earlier throws
     * UninitializedPropertyAccessException instead of returning null.
     */
    public final AppPreferences getSessionManager() {
        AppPreferences sessionManager2 = this.sessionManager;
        if (sessionManager2 != null) {
            return sessionManager2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        return null;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext(), getTheme());
        // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully expanded rather than
        // peeking.
        bottomSheetDialog.getBehavior().setState(3);
        return bottomSheetDialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Stored before any getBinding call, so the root lookup below succeeds.
        this.binding = ConfirmOrderSheetBinding.inflate(layoutInflater, viewGroup, false);
        NestedScrollView nestedScrollView = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(nestedScrollView, "binding.root");
        return nestedScrollView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding drops references to the destroyed views. Any later getBinding call
        // fails.
        this.binding = null;
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Without a listener the sheet closes and binds nothing.
        if (this.listener == null) {
            dismiss();
            return;
        }
        // Labels are filled before setupClickListeners, so the buttons become active only once the
        // summary is complete.
        loadCurrencyIcons();
        setupTitleAndPairs();
        setupSideAndType();
        setupLimitPrice();
        setupTriggerPrice();
        setupStopLimitPrice();
        setupSourceAmount();
        setupFeeAndAmounts();
        setupTotalPrice();
        updateNoticeVisibility();
        setupClickListeners();
    }
}

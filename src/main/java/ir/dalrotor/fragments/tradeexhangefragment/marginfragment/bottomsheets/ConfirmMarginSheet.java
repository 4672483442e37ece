/*
 * Shows a bottom-sheet summary of a pending margin order and passes the user's decision back to an
 * ActionCallback. The constructor takes every displayed value. onViewCreated runs after the
 * binding is inflated in onCreateView; it calls a fixed sequence of bind methods that format those
 * values into the sheet, then two visibility methods that settle which view groups appear for
 * orderType 0 to 4. Price, amount, trigger and fee fields each exist twice, once in the stop-limit
 * group and once in the other layout, and the order type decides which group stays visible.
 * Without a callback the sheet closes itself before binding anything; otherwise Cancel and Confirm
 * each dismiss the sheet and then call onCancel or onConfirm.
 */
package ir.dalrotor.fragments.tradeexhangefragment.marginfragment.bottomsheets;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.dalrotor.binding.SheetConfirmMarginBinding;

import ir.dalrotor.App;
import ir.dalrotor.ActionCallback;
import ir.dalrotor.AppUtils;
import ir.dalrotor.AnalyticsLogger;
import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.utils.ViewUtils;
import ir.dalrotor.utils.NoticeTextUtils;
import ir.dalrotor.utils.CurrencyHelper;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import market.nobitex.testnet.R;

public final class ConfirmMarginSheet extends Hilt_ConfirmMarginSheet {
    private final double amount;              // مقدار
    private final double price;               // قیمت
    private final double fee;                 // کارمزد
    private final double marketPrice;         // قیمت بازار
    private final double receiveAmount;       // مقدار دریافتی
    /**
     * Shown only for order types 2, 3 and 4, by bindTriggerFields.
     */
    private final double triggerPrice;
    /**
     * Used only when orderType is 4: it is shown as the stop-limit price, and bindPriceFields uses
     * it in place of price for the total.
     */
    private final double stopPrice;
    private final String hintFee;             // توضیح کارمزد
    private final String dstCurrency;         // ارز مقصد (مثلاً usdt)
    private final String srcCurrency;         // ارز مبدا (مثلاً btc)
    private final int orderType;              // 0 limit, 1 market, 2 stop-limit, 3 stop-market, 4 OCO
    private final ActionCallback callback;
    private SheetConfirmMarginBinding _binding;
    /**
     * Filled by the Hilt superclass's inject() during onAttach, so it is set before onCreateView
     * or any later view callback runs.
     */
    @Inject
    public AnalyticsLogger listener;
    /**
     * Set in bindFeeFields to amount * price - fee; for amount 2, price 100 and fee 3 it holds
     * 197.
     */
    private double netAmount;

    /**
     * Stores each argument as given, with no checks; a null callback makes the sheet close itself
     * in onViewCreated.
     */
    public ConfirmMarginSheet(@Nullable ActionCallback callback,
                              int orderType,
                              @NonNull String srcCurrency,
                              @NonNull String dstCurrency,
                              double amount,
                              double price, double fee, double marketPrice,
                              double receiveAmount, @NonNull String hintFee, double triggerPrice, double stopPrice) {
        this.callback = callback;
        this.orderType = orderType;
        this.srcCurrency = srcCurrency;
        this.dstCurrency = dstCurrency;
        this.amount = amount;
        this.price = price;
        this.fee = fee;
        this.marketPrice = marketPrice;
        this.receiveAmount = receiveAmount;
        this.hintFee = hintFee;
        this.triggerPrice = triggerPrice;
        this.stopPrice = stopPrice;

    }

    /**
     * Fragment recreation goes through a public no-argument constructor. This one passes a null
     * callback, type 0, empty codes and zero values, so a sheet built this way dismisses as soon
     * as its view exists.
     */
    public ConfirmMarginSheet() {
        this(null, 0, "", "", 0.0, 0.0, 0.0, 0.0, 0.0, "", 0.0, 0.0);
    }

    /**
     * Set in bindFeeFields to dstCurrency followed by srcCurrency, so "usdt" and "btc" give
     * "usdtbtc". That is the reverse of the src-then-dst keys used for the precision lookups.
     */
    private String pairKey = "";
    /**
     * Emptied on every onDestroyView call, after the superclass version runs.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the dialog fragment attaches the returned root itself.
        // Every bind method reaches the views through getBinding(), so this must run before
        // onViewCreated.
        _binding = SheetConfirmMarginBinding.inflate(inflater, container, false);
        View root = _binding.getRoot();
        return root;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the fragment's theme and forces the expanded state, so the whole summary is visible
        // when the dialog opens instead of a collapsed peek.
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), getTheme());
        BottomSheetBehavior<FrameLayout> mBehavior = dialog.getBehavior();
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Dismiss when opened without a callback
        if (callback == null) {
            // Returning here skips every bind and setClickListeners, so the click lambdas, which
            // call callback without a check, are never installed while it is null.
            dismiss();
            return;
        }

        loadCurrencyIcons();
        bindPairTitle();

        // نوع سفارش
        bindOrderTypeLabel();

        // برچسب قیمت
        bindPriceLabels();

        // مقدار + برند ارز
        bindAmountFields();
        bindTriggerFields();

        bindStopLimitPrice();
        // کارمزد/HintFee
        bindFeeFields();

        // قیمت کل
        bindPriceFields();

        // These run after all the binds because they set the final visibility.
        // updateStopLimitVisibility overrides the gpTrigger state left by bindTriggerFields, so
        // gpTrigger ends up visible only for types 3 and 4.
        updateNoticeVisibility();
        updateStopLimitVisibility();

        // کلیک‌ها
        setClickListeners();
    }

    // ----------------- UI bindings -----------------

    private void loadCurrencyIcons() {
        // Icon addresses use the lowercased code. The dst check against "rls" is exact and made on
        // the raw value, so only that lowercase spelling gets the fixed "irt" icon.
        String src = srcCurrency.toLowerCase(Locale.ROOT);
        ViewUtils.INSTANCE.loadImage(getBinding().imgSrc,
                "https://cdn.example/crypto/" + src + ".png",
                getBinding().imgSrc.getContext());

        if ("rls".equals(dstCurrency)) {
            ViewUtils.INSTANCE.loadImage(getBinding().imgDestnation,
                    "https://cdn.example/crypto/irt.png",
                    getBinding().imgDestnation.getContext());
        } else {
            ViewUtils.INSTANCE.loadImage(getBinding().imgDestnation,
                    "https://cdn.example/crypto/" + dstCurrency.toLowerCase(Locale.ROOT) + ".png",
                    getBinding().imgDestnation.getContext());
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindPairTitle() {
        // The title reads "SRC / DST". src is uppercased before it goes to displaySymbol, while
        // dst goes through currencyName and is uppercased afterwards: "btc" and "usdt" give
        // displaySymbol("BTC") and the uppercased currencyName("usdt").
        getBinding().pairTitle.setText(String.format("%s / %s",
                FormatUtilsKt.displaySymbol(srcCurrency.toUpperCase(Locale.ROOT)),
                ViewUtils.INSTANCE.currencyName(dstCurrency).toUpperCase(Locale.ROOT)));

        // The second row uses AppUtils.getName with lowercased codes, and the dst name is prefixed
        // with " / " so both read as one line.
        getBinding().srcCurrencyName.setText(AppUtils.getName(requireActivity(), srcCurrency.toLowerCase(Locale.ROOT)));
        getBinding().dstCurrencyName.setText(String.format(" / %s",
                AppUtils.getName(requireActivity(), dstCurrency.toLowerCase(Locale.ROOT))));
    }

    @SuppressLint("SetTextI18n")
    private void bindOrderTypeLabel() {
        // Types outside 0 to 4 show the literal "undefined" returned by getOrderTypeLabel.
        getBinding().orderTypeValue.setText(getOrderTypeLabel(orderType));
    }

    @SuppressLint("SetTextI18n")
    private void bindPriceLabels() {
        // Types 0, 2 and 4 carry their own limit price. Precision comes from pricePrecision of the
        // pair key src + dst, with "rls" swapped for "irt": "btc" + "usdt" gives "btcusdt" and
        // "btc" + "rls" gives "btcirt".
        if (orderType == 0 || orderType == 2 || orderType == 4) {
            getBinding().unitPriceValue.setText(FormatUtilsKt.format(price, CurrencyHelper.INSTANCE.pricePrecision(srcCurrency + ("rls".equals(dstCurrency) ? "irt" : dstCurrency)), OrderFieldType.PRICE, ViewUtils.INSTANCE.isRial(dstCurrency)));
            // Builds the same key as the line above, with the ternary written the other way round,
            // and fills the copy in the stop-limit group.
            getBinding().unitPriceValueStopLimit.setText(FormatUtilsKt.format(price, CurrencyHelper.INSTANCE.pricePrecision(srcCurrency + (!"rls".equals(dstCurrency) ? dstCurrency : "irt")), OrderFieldType.PRICE, ViewUtils.INSTANCE.isRial(dstCurrency)));
            getBinding().unitPriceCurrency.setText("rls".equals(dstCurrency) ? getString(R.string.toman) : dstCurrency.toUpperCase(Locale.ROOT));
        } else {
            // مارکت
            getBinding().unitPriceValue.setText(R.string.market_price);
            // Market types 1 and 3 have no limit price, so the main field shows the market_price
            // text and the stop-limit copy is hidden.
            ViewUtils.INSTANCE.hide(getBinding().unitPriceValueStopLimit);
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindAmountFields() {
        // Amount precision comes from CurrencyHelper.normalize of the same src + dst key. The last
        // argument is fixed at false, while the price fields pass isRial(dstCurrency). Both copies
        // are filled, and updateStopLimitVisibility later chooses which group shows.
        getBinding().amountValue.setText(FormatUtilsKt.format(amount, CurrencyHelper.INSTANCE.normalize(srcCurrency + ("rls".equals(dstCurrency) ? "irt" : dstCurrency)), OrderFieldType.AMOUNT, false));
        getBinding().amountCurrency.setText(srcCurrency.toUpperCase(Locale.ROOT));

        getBinding().amountValueStopLimit.setText(FormatUtilsKt.format(amount, CurrencyHelper.INSTANCE.normalize(srcCurrency + (!"rls".equals(dstCurrency) ? dstCurrency : "irt")), OrderFieldType.AMOUNT, false));
        getBinding().amountCurrencyStopLimit.setText(srcCurrency.toUpperCase(Locale.ROOT));
    }

    @SuppressLint("SetTextI18n")
    private void bindTriggerFields() {
        // Types 2, 3 and 4 have a trigger price. Both copies use pair price precision and a unit
        // label that is the toman string for "rls" and the uppercased dst code otherwise.
        if (orderType == 2 || orderType == 3 || orderType == 4) {

            ViewUtils.INSTANCE.show(getBinding().gpTrigger);

            getBinding().triggerPriceValue.setText(FormatUtilsKt.format(triggerPrice, CurrencyHelper.INSTANCE.pricePrecision(srcCurrency + ("rls".equals(dstCurrency) ? "irt" : dstCurrency)), OrderFieldType.PRICE, ViewUtils.INSTANCE.isRial(dstCurrency)));
            getBinding().triggerPriceCurrency.setText("rls".equals(dstCurrency) ? getString(R.string.toman) : dstCurrency.toUpperCase(Locale.ROOT));

            getBinding().triggerPriceValueStopLimit.setText(FormatUtilsKt.format(triggerPrice, CurrencyHelper.INSTANCE.pricePrecision(srcCurrency + (!"rls".equals(dstCurrency) ? dstCurrency : "irt")), OrderFieldType.PRICE, ViewUtils.INSTANCE.isRial(dstCurrency)));
            getBinding().triggerPriceCurrencyStopLimit.setText("rls".equals(dstCurrency) ? getString(R.string.toman) : dstCurrency.toUpperCase(Locale.ROOT));
        } else {
            ViewUtils.INSTANCE.hide(getBinding().gpTrigger);
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindStopLimitPrice() {
        // Only OCO (type 4) has a separate stop-limit price; it is formatted from stopPrice with
        // the same pair precision as the other prices.
        if (orderType == 4) {
            ViewUtils.INSTANCE.show(getBinding().gpStopLimitPrice);

            getBinding().stopLimitPriceValue.setText(FormatUtilsKt.format(stopPrice, CurrencyHelper.INSTANCE.pricePrecision(srcCurrency + ("rls".equals(dstCurrency) ? "irt" : dstCurrency)), OrderFieldType.PRICE, ViewUtils.INSTANCE.isRial(dstCurrency)));
            getBinding().stopLimitPriceCurrency.setText("rls".equals(dstCurrency) ? getString(R.string.toman) : dstCurrency.toUpperCase(Locale.ROOT));

        }
    }

    @SuppressLint("DefaultLocale")
    private void bindFeeFields() {
        pairKey = dstCurrency + srcCurrency;
        netAmount = amount * price - fee;

        // Fee and receive amounts use getCurrencyPrecision of the dst code alone, with "rls"
        // mapped to "irt", rather than the pair key; this matches their dst-currency unit labels.
        getBinding().feeValue.setText(FormatUtilsKt.format(fee, CurrencyHelper.INSTANCE.getCurrencyPrecision("rls".equals(dstCurrency) ? "irt" : dstCurrency), OrderFieldType.AMOUNT, ViewUtils.INSTANCE.isRial(dstCurrency)));
        getBinding().feeCurrency.setText("rls".equals(dstCurrency) ? getString(R.string.toman) : dstCurrency.toUpperCase(Locale.ROOT));

        getBinding().feeValueStopLimit.setText(FormatUtilsKt.format(fee, CurrencyHelper.INSTANCE.getCurrencyPrecision("rls".equals(dstCurrency) ? "irt" : dstCurrency), OrderFieldType.AMOUNT, ViewUtils.INSTANCE.isRial(dstCurrency)));
        getBinding().feeCurrencyStopLimit.setText("rls".equals(dstCurrency) ? getString(R.string.toman) : dstCurrency.toUpperCase(Locale.ROOT));

        getBinding().receiveValue.setText(FormatUtilsKt.format(receiveAmount, CurrencyHelper.INSTANCE.getCurrencyPrecision("rls".equals(dstCurrency) ? "irt" : dstCurrency), OrderFieldType.AMOUNT, ViewUtils.INSTANCE.isRial(dstCurrency)));
        getBinding().receiveCurrency.setText("rls".equals(dstCurrency) ? getString(R.string.toman) : dstCurrency.toUpperCase(Locale.ROOT));

        // The price notice uses marketPrice rather than the order price, formatted with pair
        // precision and the same unit label. Both notices are built with the current session token
        // from App.
        String priceText = FormatUtilsKt.format(marketPrice, CurrencyHelper.INSTANCE.pricePrecision(srcCurrency + ("rls".equals(dstCurrency) ? "irt" : dstCurrency)), OrderFieldType.PRICE, ViewUtils.INSTANCE.isRial(dstCurrency));
        String unit = "rls".equals(dstCurrency) ? getString(R.string.toman) : dstCurrency.toUpperCase(Locale.ROOT);
        getBinding().priceNoticeText.setText(NoticeTextUtils.INSTANCE.buildPriceNotice(priceText, unit, requireContext(), App.getInstance().getSessionManager().getToken()));

        getBinding().noticeText.setText(NoticeTextUtils.INSTANCE.buildNotice(requireContext(), App.getInstance().getSessionManager().getToken()));
        // hintFee is shown in parentheses, so "0.2%" becomes "(0.2%)" and an empty hint shows
        // "()".
        getBinding().hintFeeValue.setText("(" + hintFee + ")");
    }

    @SuppressLint("SetTextI18n")
    private void bindPriceFields() {
        // OCO orders are totalled with the stop price, all others with the order price
        double totalPrice = orderType == 4 ? stopPrice : price;
        // For amount 0.5 and price 60000 the total shows 30000; for type 4 with stopPrice 59000 it
        // shows 29500. The result is formatted with the pair's price precision.
        getBinding().totalValue.setText(FormatUtilsKt.format(amount * totalPrice, CurrencyHelper.INSTANCE.pricePrecision(srcCurrency + ("rls".equals(dstCurrency) ? "irt" : dstCurrency)), OrderFieldType.PRICE, ViewUtils.INSTANCE.isRial(dstCurrency)));
        getBinding().totalCurrency.setText("rls".equals(dstCurrency) ? getString(R.string.toman) : dstCurrency.toUpperCase(Locale.ROOT));
    }

    private void updateNoticeVisibility() {
        // The market-order notice card shows only for market types 1 and 3.
        getBinding().cardNoticeMarket.setVisibility((orderType == 1 || orderType == 3) ? View.VISIBLE : View.GONE);
    }

    private void updateStopLimitVisibility() {
        // Stop-limit (type 2) shows its own group and hides both the shared group and gpTrigger.
        // Other types do the reverse, and then types 0 and 1 hide gpTrigger again.
        if (orderType == 2) {
            ViewUtils.INSTANCE.show(getBinding().gpStopLimit);
            ViewUtils.INSTANCE.hide(getBinding().gpExceptStopLimit);
            ViewUtils.INSTANCE.hide(getBinding().gpTrigger);
        } else {
            ViewUtils.INSTANCE.hide(getBinding().gpStopLimit);
            ViewUtils.INSTANCE.show(getBinding().gpExceptStopLimit);
            ViewUtils.INSTANCE.show(getBinding().gpTrigger);
            if (orderType == 0 || orderType == 1) {
                ViewUtils.INSTANCE.hide(getBinding().gpTrigger);
            }
        }
    }

    private void setClickListeners() {
        // Each button dismisses first and then notifies the callback, so the sheet is already
        // closing when onCancel or onConfirm runs. callback is non-null here because onViewCreated
        // returns early otherwise.
        getBinding().btnCancel.setOnClickListener(view -> {
            dismiss();
            callback.onCancel();
        });
        getBinding().btnConfirm.setOnClickListener(view -> {
            dismiss();
            callback.onConfirm();
        });
    }

    private String getOrderTypeLabel(int orderType) {
        switch (orderType) {
            case 0:
                return getString(R.string.order_details_price_limit);
            case 1:
                return getString(R.string.order_details_price_market2);
            case 2:
                return getString(R.string.order_limit_stop);
            case 3:
                return getString(R.string.order_market_stop);
            case 4:
                return getString(R.string.oco);
            default:
                return "undefined";
        }
    }

    /**
     * Returns the binding set in onCreateView with no null check, so the bind methods must only
     * run after the view has been created.
     */
    private SheetConfirmMarginBinding getBinding() {
        return _binding;
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

}

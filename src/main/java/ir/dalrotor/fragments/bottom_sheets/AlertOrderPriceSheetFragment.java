/*
 * Shows a bottom sheet that states a minimum order price and reports whether the user confirms.
 * Factory.newInstance puts the raw price and currency code in the arguments. onCreate formats the
 * price with that currency's amount precision, then replaces the code with a localized toman or
 * tether label. onViewCreated fills the message from the alert_order_price format with those two
 * values and wires the submit and cancel buttons. Submit reports true and cancel reports false to
 * alertResult, and both then dismiss the sheet.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.binding.AlertOrderPriceSheetBinding;
import ir.dalrotor.utils.CoinInfoCache;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import market.nobitex.testnet.R;

public final class AlertOrderPriceSheetFragment extends BottomSheetDialogFragment {
    /**
     * Set in onCreateView; getBinding throws if it is read before that.
     */
    public AlertOrderPriceSheetBinding binding;

    /**
     * Set only by the caller through setAlertResult.
     */
    public AlertOrderPriceSheetFragment.AlertResultListener alertResult;
    /**
     * After onCreate, holds the formatted amount rather than the raw argument.
     */
    public String minOrderPrice;
    /**
     * After onCreate, holds a display label, not the currency code the sheet was created with.
     */
    public String dstCurrency;

    /**
     * Shared factory; callers use this field to reach newInstance.
     */
    public static final AlertOrderPriceSheetFragment.Factory FACTORY = new AlertOrderPriceSheetFragment.Factory((DefaultConstructorMarker)null);

    /**
     * alertResult is not kept in the arguments; if it was not set (for example after the sheet was
     * recreated), the buttons just close the sheet.
     */
    private static final void onConfirmClicked(AlertOrderPriceSheetFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.alertResult != null) fragment.getAlertResult().onResult(true);
        fragment.dismiss();
    }

    private static final void onCancelClicked(AlertOrderPriceSheetFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.alertResult != null) fragment.getAlertResult().onResult(false);
        fragment.dismiss();
    }

    public final AlertOrderPriceSheetFragment.AlertResultListener getAlertResult() {
        AlertOrderPriceSheetFragment.AlertResultListener listener = this.alertResult;
        if (listener != null) {
            return listener;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("alertResult");
            return null;
        }
    }

    public final AlertOrderPriceSheetBinding getBinding() {
        AlertOrderPriceSheetBinding current = this.binding;
        if (current != null) {
            return current;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }

    public final String getDstCurrency() {
        String currency = this.dstCurrency;
        if (currency != null) {
            return currency;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dstCurrency");
            return null;
        }
    }

    public final String getMinOrderPrice() {
        String price = this.minOrderPrice;
        if (price != null) {
            return price;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("minOrderPrice");
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        // Without arguments, both fields stay null and onViewCreated throws from their getters.
        if (arguments != null) {
            // String.valueOf turns a missing value into the text "null", which parseDouble rejects
            // with NumberFormatException, so the price argument must be decimal text.
            this.setMinOrderPrice(String.valueOf(arguments.getString("minOrderPrice")));
            this.setDstCurrency(String.valueOf(arguments.getString("dstCurrency")));
            // Runs before the currency is replaced by its label, because getAmountPrecision and
            // isRialCurrency need the code. Reversing the order would pass them the localized
            // name.
            this.setMinOrderPrice(FormatUtilsKt.formatAmount(Double.parseDouble(this.getMinOrderPrice()), CoinInfoCache.INSTANCE.getAmountPrecision(this.getDstCurrency()), OrderFieldType.AMOUNT, ViewUtilsKt.isRialCurrency(this.getDstCurrency())));
            String currencyName;
            // Case-insensitive: "RLS", "irt" and "Irt" all give the toman label, and every other
            // code gives the tether label.
            if (StringsKt.equals(this.getDstCurrency(), "RLS", true) || StringsKt.equals(this.getDstCurrency(), "IRT", true)) {
                Resources resources = this.getResources();
                currencyName = resources.getString(R.string.toman);
                Intrinsics.checkNotNullExpressionValue(currencyName, "{\n                resour\u2026ing.toman);\n            }");
                this.setDstCurrency(currencyName);
            } else {
                currencyName = this.getResources().getString(R.string.tether);
                Intrinsics.checkNotNullExpressionValue(currencyName, "{\n                resour\u2026ng.tether);\n            }");
                this.setDstCurrency(currencyName);
            }
        }

    }

    public final void setAlertResult(AlertOrderPriceSheetFragment.AlertResultListener listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.alertResult = listener;
    }

    public final void setBinding(AlertOrderPriceSheetBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    public final void setDstCurrency(String currency) {
        Intrinsics.checkNotNullParameter(currency, "<set-?>");
        this.dstCurrency = currency;
    }

    public final void setMinOrderPrice(String price) {
        Intrinsics.checkNotNullParameter(price, "<set-?>");
        this.minOrderPrice = price;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        AlertOrderPriceSheetBinding inflated = AlertOrderPriceSheetBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
        this.setBinding(inflated);
        LinearLayout root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return (View)root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        TextView message = this.getBinding().tvMessage;
        String format = this.getResources().getString(R.string.alert_order_price);
        Intrinsics.checkNotNullExpressionValue(format, "resources.getString(R.string.alert_order_price)");
        // Price goes first and the label second, so the format's placeholders must take them in
        // that order.
        Object[] args = new Object[]{this.getMinOrderPrice(), this.getDstCurrency()};
        String text = String.format(format, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
        message.setText((CharSequence)text);
        AlertOrderPriceSheetFragment fragment = this;
        this.getBinding().btnSubmit.setOnClickListener((OnClickListener)(new OnClickListener() {
            public final void onClick(View clickedView) {
                AlertOrderPriceSheetFragment.onConfirmClicked(fragment, clickedView);
            }
        }));
        this.getBinding().btnCancel.setOnClickListener((OnClickListener)(new OnClickListener() {
            public final void onClick(View clickedView) {
                AlertOrderPriceSheetFragment.onCancelClicked(fragment, clickedView);
            }
        }));
    }

    public static final class Factory {
        /**
         * Stores the raw values; formatting and label lookup wait until onCreate, where resources
         * are available.
         */
        public final AlertOrderPriceSheetFragment newInstance(String minOrderPrice, String dstCurrency) {
            Intrinsics.checkNotNullParameter(minOrderPrice, "minOrderPrice");
            Intrinsics.checkNotNullParameter(dstCurrency, "dstCurrency");
            AlertOrderPriceSheetFragment fragment = new AlertOrderPriceSheetFragment();
            Bundle arguments = new Bundle();
            arguments.putString("minOrderPrice", minOrderPrice);
            arguments.putString("dstCurrency", dstCurrency);
            fragment.setArguments(arguments);
            return fragment;
        }

        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Called once per button press: true for submit, false for cancel.
     */
    public interface AlertResultListener {
        void onResult(boolean result);
    }
}

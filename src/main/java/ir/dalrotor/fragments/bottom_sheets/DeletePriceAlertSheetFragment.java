/*
 * Shows a bottom sheet that asks the user to confirm deleting one price alert, and reports the
 * answer back through a Consumer. A caller builds it with Companion.newInstance, which packs
 * market, price and direction into the arguments Bundle. onCreate unpacks them into fields and
 * onCreateView inflates the binding. onViewCreated then fills in the pair label, the formatted
 * price and the direction styling, and wires the two buttons. attachSheetResult must be called
 * before either button is tapped, because both click handlers read sheetResult through a getter
 * that throws when it was never set.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import androidx.core.content.ContextCompat;

import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.binding.DeletePriceAlertSheetBinding;
import ir.dalrotor.callbacks.Consumer;
import ir.dalrotor.utils.CoinInfoCache;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

import market.nobitex.testnet.R;

public final class DeletePriceAlertSheetFragment extends BottomSheetDialogFragment {
    public static final Companion Companion = new Companion(null);
    private static final String param_direction = "direction";
    private static final String param_market = "market";
    private static final String param_price = "price";
    /**
     * Only the exact string "+" selects the higher-than styling. Any other value, including null,
     * gets the lower-than styling.
     */
    private String direction;
    /**
     * Boxed so the formatting code can fall back to 0.0 on null. onCreate always stores a non-null
     * value whenever arguments exist.
     */
    private Double price;
    /**
     * Market symbol such as "BTCUSDT". When it is null, updateTitleAndPrice does nothing, and both
     * text views keep their inflated contents.
     */
    private String market;
    /**
     * Set in onCreateView. getBinding throws if it is read before then.
     */
    public DeletePriceAlertSheetBinding binding;
    /**
     * Receives Boolean.TRUE from the delete button and Boolean.FALSE from the cancel button.
     */
    public Consumer sheetResult;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * market and direction are checked for null here; price is a primitive, so 0.0 is the only
         * "empty" value it can carry. The three keys written here must match the ones read back in
         * onCreate.
         */
        public static DeletePriceAlertSheetFragment newInstance(String market, double price, String direction) {
            Intrinsics.checkNotNullParameter(market, "param_market");
            Intrinsics.checkNotNullParameter(direction, "param_direction");
            DeletePriceAlertSheetFragment deletePriceAlertSheetFragment = new DeletePriceAlertSheetFragment();
            Bundle bundle = new Bundle();
            bundle.putString(DeletePriceAlertSheetFragment.param_market, market);
            bundle.putDouble(DeletePriceAlertSheetFragment.param_price, price);
            String directionKey = DeletePriceAlertSheetFragment.param_direction;
            bundle.putString(directionKey, direction);
            Unit unit = Unit.INSTANCE;
            deletePriceAlertSheetFragment.setArguments(bundle);
            return deletePriceAlertSheetFragment;
        }
    }

    /**
     * All four colours are resolved up front from priceText's context, although each branch uses
     * only two of them. Both branches load the same arrow drawable; the rotation alone (180
     * degrees for "+", 0 otherwise) makes the two arrows differ.
     */
    private final void updateDirectionStyle() {
        int greenColor = ContextCompat.getColor(getBinding().priceText.getContext(), R.color.new_green);
        int redColor = ContextCompat.getColor(getBinding().priceText.getContext(), R.color.new_red);
        int buyBackgroundColor = ContextCompat.getColor(getBinding().priceText.getContext(), R.color.colorFilledBuy);
        int sellBackgroundColor = ContextCompat.getColor(getBinding().priceText.getContext(), R.color.colorFilledSell);
        // areEqual is null-safe, so a null direction falls through to the red branch instead of
        // throwing.
        if (Intrinsics.areEqual(this.direction, "+")) {
            getBinding().priceText.setTextColor(greenColor);
            getBinding().priceText.setText(getBinding().priceText.getContext().getString(R.string.higher_from));
            getBinding().directionIcon.setImageResource(R.drawable.ic_arrow_new);
            getBinding().directionIcon.setColorFilter(greenColor);
            getBinding().directionIcon.setRotation(180.0f);
            getBinding().marketStatusLayout.setBackgroundTintList(ColorStateList.valueOf(buyBackgroundColor));
            // Returning here stops the red styling below from overwriting the green one.
            return;
        }
        getBinding().priceText.setTextColor(redColor);
        getBinding().priceText.setText(getBinding().priceText.getContext().getString(R.string.lower_from));
        getBinding().directionIcon.setImageResource(R.drawable.ic_arrow_new);
        getBinding().directionIcon.setColorFilter(redColor);
        getBinding().directionIcon.setRotation(0.0f);
        getBinding().marketStatusLayout.setBackgroundTintList(ColorStateList.valueOf(sellBackgroundColor));
    }

    /**
     * Builds a "base / quote" description from the market symbol, then formats the price with that
     * market's precision from CoinInfoCache. A symbol ending in neither USDT nor IRT leaves
     * descriptionText untouched, but the price is still set.
     */
    private final void updateTitleAndPrice() {
        String marketName = this.market;
        if (marketName != null) {
            // The match is case-sensitive (ignoreCase is false), so "btcusdt" matches neither
            // suffix. The 4 characters stripped below are exactly the length of "USDT".
            if (StringsKt.endsWith(marketName, "USDT", false)) {
                TextView descriptionText = getBinding().descriptionText;
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                // Example: "ETHUSDT" has length 7, so the base is substring(0, 3) = "ETH", the
                // quote is substring(3, 7) = "USDT", and the label becomes "ETH / USDT".
                String baseAsset = marketName.substring(0, marketName.length() - 4);
                Intrinsics.checkNotNullExpressionValue(baseAsset, "this as java.lang.String…ing(startIndex, endIndex)");
                String quoteAsset = marketName.substring(marketName.length() - 4, marketName.length());
                Intrinsics.checkNotNullExpressionValue(quoteAsset, "this as java.lang.String…ing(startIndex, endIndex)");
                String pairLabel = String.format("%s / %s", Arrays.copyOf(new Object[]{baseAsset, quoteAsset}, 2));
                Intrinsics.checkNotNullExpressionValue(pairLabel, "format(format, *args)");
                descriptionText.setText(pairLabel);
            } else if (StringsKt.endsWith(marketName, "IRT", false)) {
                TextView descriptionText = getBinding().descriptionText;
                StringCompanionObject stringCompanion2 = StringCompanionObject.INSTANCE;
                // Same split with a 3-character suffix: "BTCIRT" has length 6, giving "BTC" and
                // "IRT", and the label becomes "BTC / IRT".
                String baseAsset2 = marketName.substring(0, marketName.length() - 3);
                Intrinsics.checkNotNullExpressionValue(baseAsset2, "this as java.lang.String…ing(startIndex, endIndex)");
                String quoteAsset2 = marketName.substring(marketName.length() - 3, marketName.length());
                Intrinsics.checkNotNullExpressionValue(quoteAsset2, "this as java.lang.String…ing(startIndex, endIndex)");
                String pairLabel2 = String.format("%s / %s", Arrays.copyOf(new Object[]{baseAsset2, quoteAsset2}, 2));
                Intrinsics.checkNotNullExpressionValue(pairLabel2, "format(format, *args)");
                descriptionText.setText(pairLabel2);
            }
            // Default used when price is null.
            double priceValue = 0.0d;
            // The two price branches differ only in the final boolean passed to formatAmount: true
            // for IRT markets, false for all others.
            if (StringsKt.endsWith(marketName, "IRT", false)) {
                TextView pairText = getBinding().pairText;
                Double irtPrice = this.price;
                pairText.setText(FormatUtilsKt.formatAmount(irtPrice != null ? irtPrice.doubleValue() : 0.0d, CoinInfoCache.INSTANCE.getPricePrecision(marketName), OrderFieldType.PRICE, true));
                // Returning here keeps the non-IRT formatting below from overwriting the IRT text.
                return;
            }
            TextView pairText = getBinding().pairText;
            Double otherPrice = this.price;
            if (otherPrice != null) {
                priceValue = otherPrice.doubleValue();
            }
            pairText.setText(FormatUtilsKt.formatAmount(priceValue, CoinInfoCache.INSTANCE.getPricePrecision(marketName), OrderFieldType.PRICE, false));
        }
    }

    /**
     * Delivers FALSE before dismissing. Throws UninitializedPropertyAccessException if
     * attachSheetResult was never called.
     */
    private static final void onCancelClick(DeletePriceAlertSheetFragment deletePriceAlertSheetFragment, View view) {
        Intrinsics.checkNotNullParameter(deletePriceAlertSheetFragment, "this$0");
        deletePriceAlertSheetFragment.getSheetResult().accept(Boolean.FALSE);
        deletePriceAlertSheetFragment.dismiss();
    }

    /**
     * Same order as the cancel handler, but with TRUE.
     */
    private static final void onConfirmClick(DeletePriceAlertSheetFragment deletePriceAlertSheetFragment, View view) {
        Intrinsics.checkNotNullParameter(deletePriceAlertSheetFragment, "this$0");
        deletePriceAlertSheetFragment.getSheetResult().accept(Boolean.TRUE);
        deletePriceAlertSheetFragment.dismiss();
    }

    /**
     * The trailing return null is never reached, because throwUninitializedPropertyAccessException
     * always throws.
     */
    public final DeletePriceAlertSheetBinding getBinding() {
        DeletePriceAlertSheetBinding deletePriceAlertSheetBinding = this.binding;
        if (deletePriceAlertSheetBinding != null) {
            return deletePriceAlertSheetBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final Consumer getSheetResult() {
        Consumer consumer = this.sheetResult;
        if (consumer != null) {
            return consumer;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sheetResult");
        return null;
    }

    /**
     * Reads back the keys newInstance wrote. getDouble returns 0.0 for a missing key, so price
     * becomes 0.0 rather than null. Without any arguments, all three fields stay null.
     */
    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle args = getArguments();
        if (args != null) {
            this.market = args.getString(param_market);
            this.price = Double.valueOf(args.getDouble(param_price));
            this.direction = args.getString(param_direction);
        }
    }

    public final void setBinding(DeletePriceAlertSheetBinding deletePriceAlertSheetBinding) {
        Intrinsics.checkNotNullParameter(deletePriceAlertSheetBinding, "<set-?>");
        this.binding = deletePriceAlertSheetBinding;
    }

    public final void setSheetResult(Consumer consumer) {
        Intrinsics.checkNotNullParameter(consumer, "<set-?>");
        this.sheetResult = consumer;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        DeletePriceAlertSheetBinding inflatedBinding = DeletePriceAlertSheetBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(inflater, container, false)");
        setBinding(inflatedBinding);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * Public setter for the callback. A second call replaces the earlier consumer.
     */
    public final void attachSheetResult(Consumer consumer) {
        Intrinsics.checkNotNullParameter(consumer, "sheetResult");
        setSheetResult(consumer);
    }

    /**
     * By this point onCreate has filled the fields and onCreateView has set binding, which both
     * update methods need.
     */
    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        updateTitleAndPrice();
        updateDirectionStyle();
        getBinding().deleteButton.setOnClickListener(view2 -> onConfirmClick(this, view2));
        getBinding().cancelButton.setOnClickListener(view2 -> onCancelClick(this, view2));
    }
}

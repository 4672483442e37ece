/*
 * Shows the details of one margin position that arrives as JSON in the intent. onCreate parses the
 * "position" extra into the position field, then fills each TextView of the binding once: market
 * pair, status, open and close dates, entry, exit and liquidation prices, PNL with its percent of
 * collateral, and collateral. Every price-like value goes through the same precision lookup keyed
 * by the pair. The sign of the PNL picks the text color. Nothing is updated after onCreate.
 */
package ir.dalrotor.activities.marginhistorydetail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import ir.dalrotor.binding.MarginHistoryDetailBinding;

import kotlin.jvm.internal.Intrinsics;

import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.AppUtils;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.models.network.Position;
import ir.dalrotor.utils.CurrencyHelper;
import ir.dalrotor.utils.ViewUtils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import market.nobitex.testnet.R;

import ir.dalrotor.result.BaseActivity;

public final class MarginHistoryDetailActivity extends BaseActivity<MarginHistoryDetailBinding> {

    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Set once in onCreate from the intent, and read through getPosition, which refuses an unset
     * value.
     */
    public Position position;

    /**
     * Throws an UninitializedPropertyAccessException when called before setPosition; the null
     * return after it is never reached.
     */
    public final Position getPosition() {
        Position position = this.position;
        if (position != null) {
            return position;
        }
        Intrinsics.throwUninitializedPropertyAccessException("position");
        return null;
    }

    public final void setPosition(Position position) {
        // Rejects null with a NullPointerException, so the field is either unset or non-null.
        Intrinsics.checkNotNullParameter(position, "<set-?>");
        this.position = position;
    }

    @Override
    public Toolbar getToolbar() {
        return getBinding().toolbar;
    }

    @Override
    public MarginHistoryDetailBinding createBinding() {
        MarginHistoryDetailBinding inflate = MarginHistoryDetailBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gson returns null when the "position" extra is missing, and the check on the next line
        // then throws, so this screen cannot open without that extra.
        Object parsed = new Gson().fromJson(getIntent().getStringExtra("position"), Position.class);
        Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson(intent.g\u2026\"), Position::class.java)");
        setPosition((Position) parsed);
        MarginHistoryDetailBinding binding = getBinding();
        TextView textView = binding.tvMarket;
        // Locale.ROOT keeps case mapping independent of the device language, so for example a
        // lowercase i never becomes a dotted capital under a Turkish locale.
        Locale locale = Locale.ROOT;
        String upperCase = getPosition().getSrc().toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        String upperCase2 = getPosition().getDst().toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCase2, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        // Example: src "btc" and dst "usdt" give "BTC / USDT".
        textView.setText(upperCase + " / " + upperCase2);
        binding.tvStatus.setText(AppUtils.getStatusText(this, getPosition().getStatus()));
        binding.tvOpenedAt.setText(AppUtils.formatDate(getPosition().getOpenedAt(), false, true, false));
        binding.tvClosedAt.setText(AppUtils.formatDate(getPosition().getClosedAt(), false, true, false));
        TextView textView2 = binding.tvEntryPrice;
        CurrencyHelper currencyHelper = CurrencyHelper.INSTANCE;
        // The precision key is the lowercased src joined to the lowercased display form of dst,
        // with no separator. If src is "btc" and toDisplayCurrency turns dst into "usdt", the key
        // is "btcusdt". Each price below rebuilds the same key.
        String lowerCase = getPosition().getSrc().toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        String lowerCase2 = FormatUtilsKt.toDisplayCurrency(getPosition().getDst()).toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        // isRial(dst) is passed as the last flag of formatWithPrecision. The unit after the space
        // is the uppercased display currency, not the raw dst.
        textView2.setText(FormatUtilsKt.formatWithPrecision(getPosition().getEntryPrice(), currencyHelper.getPrecision(lowerCase + lowerCase2), OrderFieldType.PRICE, ViewUtils.isRial(getPosition().getDst())) + " " + FormatUtilsKt.toDisplayCurrency(getPosition().getDst()).toUpperCase(locale));
        TextView textView3 = binding.tvExitPrice;
        String lowerCase3 = getPosition().getSrc().toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase3, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        String lowerCase4 = FormatUtilsKt.toDisplayCurrency(getPosition().getDst()).toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase4, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        textView3.setText(FormatUtilsKt.formatWithPrecision(getPosition().getExitPrice(), currencyHelper.getPrecision(lowerCase3 + lowerCase4), OrderFieldType.PRICE, ViewUtils.isRial(getPosition().getDst())) + " " + FormatUtilsKt.toDisplayCurrency(getPosition().getDst()).toUpperCase(locale));
        TextView textView4 = binding.tvLiquidationPrice;
        String lowerCase5 = getPosition().getSrc().toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase5, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        String lowerCase6 = FormatUtilsKt.toDisplayCurrency(getPosition().getDst()).toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase6, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        textView4.setText(FormatUtilsKt.formatWithPrecision(getPosition().getLiquidationPrice(), currencyHelper.getPrecision(lowerCase5 + lowerCase6), OrderFieldType.PRICE, ViewUtils.isRial(getPosition().getDst())) + " " + FormatUtilsKt.toDisplayCurrency(getPosition().getDst()).toUpperCase(locale));
        TextView textView5 = binding.tvPnl;
        String lowerCase7 = getPosition().getSrc().toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase7, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        String lowerCase8 = FormatUtilsKt.toDisplayCurrency(getPosition().getDst()).toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase8, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        // Unlike the prices, the PNL text carries no unit; tvPnlCurrency below shows it in a
        // separate view.
        textView5.setText(FormatUtilsKt.formatWithPrecision(getPosition().getPNL(), currencyHelper.getPrecision(lowerCase7 + lowerCase8), OrderFieldType.PRICE, ViewUtils.isRial(getPosition().getDst())));
        TextView textView6 = binding.tvPnlCurrency;
        String upperCase3 = FormatUtilsKt.toDisplayCurrency(getPosition().getDst()).toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCase3, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        textView6.setText(upperCase3);
        // PNL as a percent of collateral: a PNL of 25 over a collateral of 200 gives 0.125 × 100 =
        // 12.5, formatted with 2 decimals. This is double division, so a zero collateral yields
        // Infinity or NaN instead of throwing.
        String pnlPercent = FormatUtilsKt.formatWithDecimals((getPosition().getPNL() / getPosition().getCollateral()) * 100.0d, 2, OrderFieldType.AMOUNT, false);
        // Only a strictly positive PNL gets a "+" and green. Zero falls to the red branch along
        // with losses. Both tvPnl and tvPnlPercent always get the same color.
        if (getPosition().getPNL() > 0.0d) {
            pnlPercent = "+" + pnlPercent;
            getBinding().tvPnl.setTextColor(ContextCompat.getColor(this, R.color.new_green));
            getBinding().tvPnlPercent.setTextColor(ContextCompat.getColor(this, R.color.new_green));
        } else {
            getBinding().tvPnl.setTextColor(ContextCompat.getColor(this, R.color.new_red));
            getBinding().tvPnlPercent.setTextColor(ContextCompat.getColor(this, R.color.new_red));
        }
        getBinding().tvPnlPercent.setText(pnlPercent + "%");
        TextView textView7 = binding.tvCollateral;
        String lowerCase9 = getPosition().getSrc().toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase9, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        String lowerCase10 = FormatUtilsKt.toDisplayCurrency(getPosition().getDst()).toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase10, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        // Collateral reuses the pair's price precision and the PRICE field type, and takes the
        // same display-currency suffix as the prices.
        textView7.setText(FormatUtilsKt.formatWithPrecision(getPosition().getCollateral(), currencyHelper.getPrecision(lowerCase9 + lowerCase10), OrderFieldType.PRICE, ViewUtils.isRial(getPosition().getDst())) + " " + FormatUtilsKt.toDisplayCurrency(getPosition().getDst()).toUpperCase(locale));
    }
}

/*
 * Shows a bottom sheet that confirms a currency conversion. onCreate reads the side, pair, amount,
 * rate, decimals, token and ttl from the arguments that Factory.create wrote, onCreateView
 * inflates the binding, and onActivityCreated fills the labels, subscribes to the ViewModel and
 * starts a countdown of ttl seconds. While the countdown runs, confirm sends a trade with the
 * current token. Once it ends, estimateValid turns false and confirm asks for a fresh estimate
 * instead; that result replaces token, rate and ttl, redraws the labels and restarts the
 * countdown. A successful trade stops the timer, closes the sheet and hands the exchange back to
 * the ViewModel, which is scoped to the host activity.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentViewModelLazyKt;

import dagger.hilt.android.AndroidEntryPoint;

import ir.dalrotor.AppUtils;
import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.binding.CreateExChangeBinding;
import ir.dalrotor.fragments.bottomsheets.Hilt_CreateExChangeSheetFragment;
import ir.dalrotor.models.Estimate;
import ir.dalrotor.models.ExChange;
import ir.dalrotor.navigation.OrderStatus;
import ir.dalrotor.result.Result;
import ir.dalrotor.utils.OneTimeEvent;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.ExchangeViewModel;

import java.util.Locale;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import market.nobitex.testnet.R;

@AndroidEntryPoint
public final class CreateExChangeSheetFragment extends Hilt_CreateExChangeSheetFragment {
    /**
     * Entry point for building the sheet with its arguments; see Factory.create.
     */
    public static final CreateExChangeSheetFragment.Factory factory = new CreateExChangeSheetFragment.Factory((DefaultConstructorMarker) null);
    /**
     * Null until onCreateView sets it; every label and button update goes through it.
     */
    public CreateExChangeBinding binding;
    /**
     * Sets only the direction of the rate line, where true shows 1 src in dest and false the
     * inverse. It starts equal to isSell and flips on each swap tap.
     */
    private boolean reversed;
    public ExChange exchange;
    /**
     * Amount in the source currency, passed unchanged to trade and multiplied by exchangeRate for
     * the other side of the labels.
     */
    private double amount;
    /**
     * Decimal settings passed to the formatting helpers; "1" stays when there are no arguments or
     * the key is absent.
     */
    private String srcDecimal = "1";
    private String destDecimal = "1";
    /**
     * Estimate token sent with trade; each new estimate replaces it, and it is "" when absent.
     */
    private String token = "";
    /**
     * Price taken from the arguments at first, then from each new estimate.
     */
    private double exchangeRate;
    /**
     * Seconds the current estimate lasts; this sets the countdown length.
     */
    private double ttlSeconds;
    /**
     * Chooses what confirm does: true sends the trade, false requests a new estimate. The timer's
     * onFinish clears it and a successful estimate sets it again.
     */
    private boolean estimateValid = true;
    /**
     * Selects the trade type sent ("sell" or "buy") and which currency appears on the pay row.
     */
    private boolean isSell = true;
    /**
     * Null until startCountdown first runs; each restart replaces it with a new timer.
     */
    public CountDownTimer timer;
    /**
     * Resolved on the first getViewModel call from the activity's ViewModelStore and default
     * factory, so the instance lives with the activity and outlives this sheet.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ExchangeViewModel.class), new OwnerStoreProvider(this), new FactoryProvider(this));

    public final ExchangeViewModel getViewModel() {
        return (ExchangeViewModel) this.viewModel.getValue();
    }

    /**
     * Handles trade results. Each event is consumed once, and a null from consume is ignored. The
     * confirm button is disabled while the result is Idle, which setLoading also treats as in
     * progress, and enabled for any other result.
     */
    private static final void onExchangeStatus(CreateExChangeSheetFragment this$0, OneTimeEvent event) {
        Result result = (Result) event.consume();
        if (result != null) {
            this$0.getBinding().confirmButton.setEnabled(!(result instanceof Result.Idle));
            if (result instanceof Result.Success) {
                // The timer is stopped before dismiss so its onTick no longer writes to the
                // button.
                this$0.getTimer().cancel();
                this$0.dismiss();
                // The exchange goes to the activity-scoped ViewModel, which outlives the dismissed
                // sheet.
                this$0.getViewModel().emitExChange(this$0.getExchange());
            } else if (result instanceof Result.Failure) {
                Toast.makeText(this$0.requireContext(), AppUtils.translate(this$0.requireContext(), ((Result.Failure) result).getMessage()), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Handles estimate results. setLoading runs first so the texts set afterwards, by the
     * countdown or the Failure branch, replace its label.
     */
    private static final void onEstimateResult(CreateExChangeSheetFragment this$0, Result result) {
        this$0.setLoading(result instanceof Result.Idle);
        if (result instanceof Result.Success) {
            String newToken = ((Estimate) ((Result.Success) result).getValue()).getToken();
            // A null token becomes "", the same value onCreate uses when no token was passed.
            this$0.setToken(newToken == null ? "" : newToken);
            Double tokenTtl = ((Estimate) ((Result.Success) result).getValue()).getTokenTtl();
            // A missing ttl is stored as 0. This value sets the length of the timer that is
            // restarted below.
            this$0.setTtlSeconds(tokenTtl == null ? 0.0 : tokenTtl.doubleValue());
            this$0.setExchangeRate(((Estimate) ((Result.Success) result).getValue()).getPrice());
            // Labels are redrawn with the new rate; for example, amount 2 at a new price of 1.5
            // shows 3 on the other row.
            this$0.updateLabels();
            // This replaces the running timer with one whose length comes from the new ttl.
            this$0.getTimer().cancel();
            this$0.startCountdown();
            // On Failure estimateValid is not changed.
            this$0.estimateValid = true;
        } else if (result instanceof Result.Failure) {
            this$0.getBinding().confirmButton.setText(this$0.getString(R.string.re_estimate));
            Toast.makeText(this$0.requireContext(), AppUtils.translate(this$0.requireContext(), ((Result.Failure) result).getMessage()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Swap tap flips only the rate line's direction; the amount rows keep their order.
     */
    private static final void handleToggleClick(CreateExChangeSheetFragment this$0, View it) {
        this$0.setReversed(!this$0.getReversed());
        this$0.updateRateText();
    }

    /**
     * Confirm tap. While the estimate is valid it sends the trade with the amount, rate and token
     * held now. After the timer has run out it asks the ViewModel for a new estimate instead.
     */
    private static final void handleConfirmClick(CreateExChangeSheetFragment this$0, View it) {
        if (this$0.estimateValid) {
            String type;
            ExchangeViewModel exchangeViewModel = this$0.getViewModel();
            if (this$0.isSell) {
                type = "sell";
            } else {
                type = "buy";
            }

            String src = this$0.getExchange().getSrc();
            String dest = this$0.getExchange().getDest();
            exchangeViewModel.trade(type, src, dest, this$0.amount, this$0.exchangeRate, this$0.getToken());
        } else {
            // The estimate has expired, so a new one is requested
            String type;
            ExchangeViewModel exchangeViewModel = this$0.getViewModel();
            if (!this$0.isSell) {
                type = "buy";
            } else {
                type = "sell";
            }

            String src = this$0.getExchange().getSrc();
            String dest = this$0.getExchange().getDest();
            exchangeViewModel.fetchEstimate(type, src, dest, OrderStatus.EXPIRED);
        }

    }

    private static final void handleCloseClick(CreateExChangeSheetFragment this$0, View it) {
        this$0.dismiss();
    }

    /**
     * Order matters here. Labels need the exchange from onCreate and the binding from
     * onCreateView, the observers are tied to the view lifecycle so they stop with the view, and
     * the countdown starts last from the ttl in the arguments.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.updateLabels();
        CreateExChangeSheetFragment fragment = this;
        this.getViewModel().getExchangeTradeResult().observe(this.getViewLifecycleOwner(), event -> onExchangeStatus(fragment, event));
        this.bindClickListeners();
        this.getViewModel().getExpiredEstimateLiveData().observe(this.getViewLifecycleOwner(), result -> onEstimateResult(fragment, result));
        this.startCountdown();

    }

    /**
     * Builds and starts a fresh timer of ttlSeconds that ticks each second. The cast applies to
     * ttlSeconds before the multiply, so 2.7 s gives 2 * 1000 = 2000 ms, and a ttl of 0 gives a
     * zero-length timer that finishes right away.
     */
    private void startCountdown() {
        long total = (long) this.ttlSeconds * 1000;
        this.setTimer(new CountDownTimer(total, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left by integer division, so 4999 ms left shows 4.
                CreateExChangeSheetFragment.this.getBinding().confirmButton.setText(getString(R.string.convert_in_seconds, String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                CreateExChangeSheetFragment.this.getBinding().confirmButton.setText(getString(R.string.re_estimate));
                // From now on, confirm requests a new estimate instead of trading.
                CreateExChangeSheetFragment.this.estimateValid = false;
            }
        });
        this.getTimer().start();

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        CreateExChangeBinding inflated = CreateExChangeBinding.inflate(inflater, container, false);
        this.setBinding(inflated);
        return this.getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        // timer is null if startCountdown never ran. Cancelling stops ticks that would otherwise
        // write to the binding after the view is gone.
        if (this.timer != null) {
            this.timer.cancel();
        }
        super.onDestroyView();
    }

    public final void setToken(@NonNull String token) {
        this.token = token;
    }

    public final boolean isSell() {
        return this.isSell;
    }

    public final void setSell(boolean isSell) {
        this.isSell = isSell;
    }

    public final boolean getReversed() {
        return this.reversed;
    }

    public final void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    public final boolean isEstimateValid() {
        return this.estimateValid;
    }

    public final void setEstimateValid(boolean estimateValid) {
        this.estimateValid = estimateValid;
    }

    public final ExChange getExchange() {
        return this.exchange;
    }

    public final void setExchange(@NonNull ExChange exchange) {
        this.exchange = exchange;
    }

    public final void setTtlSeconds(double ttlSeconds) {
        this.ttlSeconds = ttlSeconds;
    }

    /**
     * Callable only after startCountdown has run once; before that the field is still null.
     */
    @NonNull
    public final CountDownTimer getTimer() {
        return this.timer;
    }

    public final void setTimer(@NonNull CountDownTimer timer) {
        this.timer = timer;
    }

    public final void setDestDecimal(@NonNull String destDecimal) {
        this.destDecimal = destDecimal;
    }

    /**
     * Reads the arguments written by Factory.create, so the keys here must match those strings
     * exactly. Without arguments every field keeps its initial value and exchange stays null. A
     * missing "exchange" makes checkNotNull throw, missing doubles read as 0.0, and missing
     * strings fall back to the given defaults.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Bundle it = this.getArguments();
        if (it != null) {
            this.isSell = it.getBoolean("is_sell");
            // The rate line starts in the src-to-dest direction for sells and in the inverse for
            // buys.
            this.reversed = this.isSell;
            Parcelable parcelable = it.getParcelable("exchange");
            Intrinsics.checkNotNull(parcelable);
            this.setExchange((ExChange) parcelable);
            this.amount = it.getDouble("amount");
            this.setReceivedAmount(it.getDouble("recived_amount"));
            this.exchangeRate = it.getDouble("exchage_rate");
            String value = it.getString("src_decimal", "1");
            this.srcDecimal = value;
            value = it.getString("dest_decimal", "1");
            this.destDecimal = value;
            value = it.getString("token", "");
            this.setToken(value);
            this.ttlSeconds = it.getDouble("ttl");
        }

    }

    public final void setReceivedAmount(double receivedAmount) {
    }

    @NonNull
    public final String getToken() {
        return this.token;
    }

    public final double getExchangeRate() {
        return this.exchangeRate;
    }

    public final void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public final double getAmount() {
        return this.amount;
    }

    public final void setAmount(double amount) {
        this.amount = amount;
    }

    public final void setSrcDecimal(@NonNull String srcDecimal) {
        this.srcDecimal = srcDecimal;
    }

    /**
     * Returns null before onCreateView has run.
     */
    @NonNull
    public final CreateExChangeBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(@NonNull CreateExChangeBinding binding) {
        this.binding = binding;
    }

    /**
     * Fills both currency rows from amount and exchangeRate. For a sell, the pay row shows amount
     * in src and the received row shows amount * exchangeRate in dest. For a buy the rows swap, so
     * pay shows amount * exchangeRate in dest and received shows amount in src. Each side is
     * formatted with its own currency's decimals, and the rate line is redrawn at the end.
     */
    public final void updateLabels() {
        if (this.isSell) {
            ImageView sourceIcon = this.getBinding().sourceIcon;
            String srcName = ViewUtilsKt.normalizeCurrency(this.getExchange().getSrc()).toLowerCase(Locale.ROOT);
            // Icons use the lowercased normalized code, while the currency labels below use the
            // uppercased one.
            String srcUrl = "https://cdn.exchange.example/crypto/" + srcName + ".png";
            Context context = this.requireContext();
            ViewUtilsKt.loadImageUrl(sourceIcon, srcUrl, context);
            ImageView destIcon = this.getBinding().destIcon;
            String destName = ViewUtilsKt.normalizeCurrency(this.getExchange().getDest()).toLowerCase(Locale.ROOT);
            String destUrl = "https://cdn.exchange.example/crypto/" + destName + ".png";
            Context destContext = this.requireContext();
            ViewUtilsKt.loadImageUrl(destIcon, destUrl, destContext);
            this.getBinding().payAmount.setText(FormatUtilsKt.formatAmount(this.amount, this.srcDecimal, OrderFieldType.AMOUNT, ViewUtilsKt.isRialCurrency(this.getExchange().getSrc())));
            double received = this.amount * this.exchangeRate;
            this.getBinding().receivedAmount.setText(FormatUtilsKt.formatAmount(received, this.destDecimal, OrderFieldType.AMOUNT, ViewUtilsKt.isRialCurrency(this.getExchange().getDest())));
            TextView currencyText = this.getBinding().payCurrency;
            String currency = ViewUtilsKt.normalizeCurrency(this.getExchange().getSrc()).toUpperCase(Locale.ROOT);
            currencyText.setText(currency);
            currencyText = this.getBinding().receivedCurrency;
            currency = ViewUtilsKt.normalizeCurrency(this.getExchange().getDest()).toUpperCase(Locale.ROOT);
            currencyText.setText(currency);
        } else {
            ImageView icon = this.getBinding().sourceIcon;
            String name = ViewUtilsKt.normalizeCurrency(this.getExchange().getDest()).toLowerCase(Locale.ROOT);
            String url = "https://cdn.exchange.example/crypto/" + name + ".png";
            Context context = this.requireContext();
            ViewUtilsKt.loadImageUrl(icon, url, context);
            icon = this.getBinding().destIcon;
            name = ViewUtilsKt.normalizeCurrency(this.getExchange().getSrc()).toLowerCase(Locale.ROOT);
            url = "https://cdn.exchange.example/crypto/" + name + ".png";
            context = this.requireContext();
            ViewUtilsKt.loadImageUrl(icon, url, context);
            // Example: a buy with amount 0.5 at rate 4 shows 2 to pay and 0.5 received.
            double payAmount = this.amount * this.exchangeRate;
            this.getBinding().payAmount.setText(FormatUtilsKt.formatAmount(payAmount, this.destDecimal, OrderFieldType.AMOUNT, ViewUtilsKt.isRialCurrency(this.getExchange().getDest())));
            this.getBinding().receivedAmount.setText(FormatUtilsKt.formatAmount(this.amount, this.srcDecimal, OrderFieldType.AMOUNT, ViewUtilsKt.isRialCurrency(this.getExchange().getSrc())));
            TextView currencyText = this.getBinding().payCurrency;
            String currency = ViewUtilsKt.normalizeCurrency(this.getExchange().getDest()).toUpperCase(Locale.ROOT);
            currencyText.setText(currency);
            currencyText = this.getBinding().receivedCurrency;
            currency = ViewUtilsKt.normalizeCurrency(this.getExchange().getSrc()).toUpperCase(Locale.ROOT);
            currencyText.setText(currency);
        }

        this.updateRateText();
    }

    /**
     * Builds the one-line rate from exchangeRate in one of three forms, checked in order. Reversed
     * gives 1 src = rate dest; otherwise a rial dest gives 10,000 IRT = some amount of src;
     * otherwise the line reads 1 dest = 1/rate src. A rial dest is always written as IRT.
     */
    public final void updateRateText() {
        String text;
        if (this.getReversed()) {
            TextView rateText = this.getBinding().exchangeRate;
            // Example: rate 4 with src A and a non-rial dest B gives "1 A = 4 B".
            text = "1 " + this.getExchange().getSrc() + " = " + FormatUtilsKt.formatWithDecimals(this.exchangeRate, ViewUtilsKt.getAmountCaretPosition(this.destDecimal, this.getExchange().getDest()), OrderFieldType.AMOUNT, ViewUtilsKt.isRialCurrency(this.getExchange().getDest())) + ' ';
            String unit;
            if (ViewUtilsKt.isRialCurrency(this.getExchange().getDest())) {
                unit = "IRT";
            } else {
                unit = this.getExchange().getDest();
            }

            rateText.setText(text + unit);
        } else if (ViewUtilsKt.isRialCurrency(this.getExchange().getDest())) {
            // Rial rates are shown per 10,000 toman
            double rate = 10;
            // Equals 100000 / exchangeRate, so a rate of 50,000 gives 1 / 5,000 * 10,000 = 2,
            // shown as 10,000 IRT = 2 src. A rate of 0 yields Infinity in double arithmetic.
            rate = 1 / (this.exchangeRate / rate) * 10000;
            String decimal = this.srcDecimal;
            String src = this.getExchange().getSrc();
            TextView rateText = this.getBinding().exchangeRate;
            String prefix = "10,000 ";
            String unit;
            // The dest is rial in this branch, so the unit here is IRT.
            if (ViewUtilsKt.isRialCurrency(this.getExchange().getDest())) {
                unit = "IRT";
            } else {
                unit = this.getExchange().getDest();
            }

            text = " = ";
            text = prefix + unit + text + FormatUtilsKt.formatWithDecimals(rate, ViewUtilsKt.getAmountCaretPosition(decimal, src), OrderFieldType.AMOUNT, ViewUtilsKt.isRialCurrency(this.getExchange().getSrc())) + ' ' + this.getExchange().getSrc();
            rateText.setText(text);
        } else {
            TextView rateText = this.getBinding().exchangeRate;
            String prefix = "1 ";
            String separator = " = ";
            String decimal = this.srcDecimal;
            String src = this.getExchange().getSrc();
            text = ViewUtilsKt.isRialCurrency(this.getExchange().getDest()) ? "IRT" : this.getExchange().getDest();
            // Shows the inverse price, so rate 4 gives 1 dest = 0.25 src, formatted with the
            // source's decimals.
            rateText.setText(prefix + text + separator + FormatUtilsKt.formatWithDecimals(1 / this.exchangeRate, ViewUtilsKt.getAmountCaretPosition(decimal, src), OrderFieldType.AMOUNT, ViewUtilsKt.isRialCurrency(this.getExchange().getSrc())) + ' ' + this.getExchange().getSrc());
        }

    }

    /**
     * While loading, the button text is cleared and the progress bar shown; afterwards a fixed
     * label returns. Callers that need another text must set it after this call, as
     * onEstimateResult does.
     */
    public final void setLoading(boolean loading) {
        if (loading) {
            this.getBinding().confirmButton.setText("");
            ProgressBar progress = this.getBinding().progress;
            ViewUtilsKt.setVisible(progress);
        } else {
            this.getBinding().confirmButton.setText("تایید");
            ProgressBar progress = this.getBinding().progress;
            ViewUtilsKt.setGone(progress);
        }

    }

    /**
     * Must run after onCreateView, since each listener is set on the binding.
     */
    public final void bindClickListeners() {
        CreateExChangeSheetFragment fragment = this;
        this.getBinding().confirmButton.setOnClickListener(view -> handleConfirmClick(fragment, view));
        this.getBinding().swapCard.setOnClickListener(view -> handleToggleClick(fragment, view));
        this.getBinding().cancelButton.setOnClickListener(view -> handleCloseClick(fragment, view));
    }

    /**
     * Builds the sheet with every value it reads back in onCreate.
     */
    public static final class Factory {
        private Factory() {
        }

        /**
         * Packs every argument under the keys onCreate reads. ttl is in seconds, since
         * startCountdown multiplies it by 1000.
         */
        @NonNull
        public final CreateExChangeSheetFragment create(boolean isSell, @NonNull ExChange exchange, double amount, double receivedAmount, double exchangeRate, @NonNull String srcDecimal, @NonNull String destDecimal, String token, double ttl) {
            CreateExChangeSheetFragment fragment = new CreateExChangeSheetFragment();
            Bundle args = new Bundle();
            args.putBoolean("is_sell", isSell);
            args.putParcelable("exchange", exchange);
            args.putDouble("amount", amount);
            args.putDouble("recived_amount", receivedAmount);
            args.putDouble("exchage_rate", exchangeRate);
            args.putString("src_decimal", srcDecimal);
            args.putString("dest_decimal", destDecimal);
            // A null token is allowed here and reads back as "" in onCreate.
            args.putString("token", token);
            args.putDouble("ttl", ttl);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Public constructor used by the static factory field, which passes null; it only
         * delegates to the private constructor.
         */
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}

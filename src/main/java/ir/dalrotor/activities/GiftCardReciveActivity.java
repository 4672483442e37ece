/*
 * Shows a received gift card passed in the intent under "redeem" and lets the user claim it with a
 * password, an optional mobile code and a captcha. onCreate stores the Redeem, fills the card
 * views, wires the confirm and resend listeners, and subscribes to three view model LiveData
 * streams. Each handler treats Idle as loading and shows a failure snackbar on Failure. A
 * successful internal gift offers a link to history; otherwise the returned LN URL is shown as an
 * invoice fragment, after which leaving needs a double back press. A two-minute countdown controls
 * when the mobile code can be resent, through canResend.
 */
package ir.dalrotor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;

import ir.dalrotor.AppPreferences;
import ir.dalrotor.AppUtils;
import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.binding.GiftCardReceiveBinding;
import ir.dalrotor.callbacks.OnRetryListener;
import ir.dalrotor.fragments.DalrotorCaptchaFragment;
import ir.dalrotor.fragments.gift.GiftInvoiceFragment;
import ir.dalrotor.fragments.gift.viewmodel.GiftViewModel;
import ir.dalrotor.models.Captcha;
import ir.dalrotor.models.Redeem;
import ir.dalrotor.models.RedeemRecive;
import ir.dalrotor.result.Result;
import ir.dalrotor.utils.CoinInfoCache;
import ir.dalrotor.utils.SnackbarHelper;
import ir.dalrotor.utils.SnackbarStyle;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.Locale;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import market.nobitex.testnet.R;

public final class GiftCardReciveActivity extends GiftCardReceiveHiltBase<GiftCardReceiveBinding> {

    /**
     * Read only through getSessionManager, which throws if this field is still null, so it must be
     * assigned before a captcha succeeds; its login state chooses which redeem call is made.
     */
    public AppPreferences sessionManager;

    /**
     * Set by showInvoice and never cleared here; once true, onBackPressed switches to the
     * double-press rule.
     */
    private boolean invoiceShown;

    /**
     * True for the two seconds after the first back press while the invoice is shown;
     * resetBackPressedOnce clears it.
     */
    private boolean backPressedOnce;

    /**
     * The GiftViewModel is created on the first getValue from this activity's ViewModelStore and
     * default factory, so later calls return the same instance.
     */
    private final Lazy<GiftViewModel> viewModel = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(GiftViewModel.class),
            () -> {
                ViewModelStore viewModelStore = getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
                return viewModelStore;
            },
            () -> {
                ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
                return factory;
            }
    );

    /**
     * False while a countdown runs, and also before any countdown, so resend taps do nothing until
     * onFinish sets it true.
     */
    private boolean canResend;

    /**
     * Greys the resend label and counts down 120 seconds with one tick per second. It is called
     * from onCreate when a mobile number was provided, and again after each successful resend.
     */
    public final void startResendTimer() {
        canResend = false;
        getBinding().tvTimerTwoStep.setTextColor(ContextCompat.getColor(this, R.color.gray_exchange));
        CountDownTimer countDownTimer = new CountDownTimer(2 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, for example 95400 ms left gives 95 s, which is 1
                // minute and 35 seconds, shown as "01:35".
                int totalSeconds = (int) (millisUntilFinished / 1000);
                int minutes = totalSeconds / 60;
                int seconds = totalSeconds % 60;

                String formattedTime = String.format(
                        Locale.getDefault(),
                        "%02d:%02d",
                        minutes,
                        seconds
                );

                // The label joins the resend text and the remaining time through one format string
                // resource.
                getBinding().tvTimerTwoStep.setText(getString(R.string.send_two_step_again_timer, getString(R.string.send_two_step_again), formattedTime));
            }

            @Override
            public void onFinish() {
                // Resend becomes possible only here, and the primary colour marks the label as
                // tappable again.
                setCanResend(true);
                getBinding().tvTimerTwoStep.setText(getString(R.string.send_two_step_again));
                getBinding().tvTimerTwoStep.setTextColor(ContextCompat.getColor(GiftCardReciveActivity.this, R.color.colorPrimary));
            }
        }.start();

        // Kept in the field so onDestroy can cancel it.
        setCountDownTimer(countDownTimer);
    }

    /**
     * Null until startResendTimer first runs; onDestroy tests this field directly because
     * getCountDownTimer throws when it is unset.
     */
    public CountDownTimer countDownTimer;

    /**
     * Set once in onCreate from the intent extra; every getRedeem call before that throws.
     */
    public Redeem redeem;

    /**
     * Builds the internal-gift success text from the translated lower-case currency and the
     * formatted amount. The amount string is parsed with parseDouble, so a non-numeric amount
     * throws NumberFormatException.
     */
    public final String getInternalSuccessMessage() {
        return getString(R.string.internal_success_message,
                AppUtils.translate(this, getRedeem().getCurrency().toLowerCase(Locale.ROOT)),
                FormatUtilsKt.formatAmount(Double.parseDouble(getRedeem().getAmount()),
                        CoinInfoCache.INSTANCE.getAmountPrecision(getRedeem().getCurrency()),
                        OrderFieldType.AMOUNT,
                        ViewUtilsKt.isRialCurrency(getRedeem().getCurrency())
                ));
    }

    /**
     * Fills the card views from the stored Redeem, so it must run after setRedeem.
     */
    public final void showRedeemDetails() {
        ImageView ivCard = getBinding().ivCard;
        Intrinsics.checkNotNullExpressionValue(ivCard, "binding.ivCard");
        // The image address is built from the card design name with a "-front.png" suffix.
        ViewUtilsKt.loadImageUrl(ivCard, "https://cdn.exchange.example/product/gift/" + getRedeem().getCard_design() + "-front.png", this);

        getBinding().tvCardText.setText(getRedeem().getSentence());


        // The same isInternal flag later decides between the history snackbar and the invoice on
        // success.
        if (getRedeem().isInternal()) {
            getBinding().tvCardType.setText(getString(R.string.coin_gift));
        } else {
            getBinding().tvCardType.setText(getString(R.string.lightening_gift));
        }

        TextView tvAmount = getBinding().tvAmount;
        // The unit after the amount is "IRT" for rial currencies and the upper-cased code
        // otherwise, so currency "btc" gets the suffix "BTC".
        String amountText = String.format(
                "%s %s",
                FormatUtilsKt.formatAmount(Double.parseDouble(getRedeem().getAmount()),
                        CoinInfoCache.INSTANCE.getAmountPrecision(getRedeem().getCurrency()),
                        OrderFieldType.AMOUNT,
                        ViewUtilsKt.isRialCurrency(getRedeem().getCurrency())
                ),
                ViewUtilsKt.isRialCurrency(getRedeem().getCurrency()) ? "IRT" : getRedeem().getCurrency().toUpperCase(Locale.ROOT)
        );

        tvAmount.setText(amountText);

        ImageView ivCurrency = getBinding().ivCurrency;
        Intrinsics.checkNotNullExpressionValue(ivCurrency, "binding.ivCurrency");

        ViewUtilsKt.loadImageUrl(ivCurrency, "https://cdn.exchange.example/crypto/" + ViewUtilsKt.normalizeCurrency(getRedeem().getCurrency()) + ".png", this);


        // The code input group is visible only when the gift was sent to a mobile number, which
        // matches onConfirmClicked requiring a code only then.
        if (getRedeem().getMobile_provided()) {
            Group gpTwoStep = getBinding().groupTwoStep;
            Intrinsics.checkNotNullExpressionValue(gpTwoStep, "binding.gpTwoStep");
            ViewUtilsKt.setVisible(gpTwoStep);
        } else {
            Group gpTwoStep = getBinding().groupTwoStep;
            Intrinsics.checkNotNullExpressionValue(gpTwoStep, "binding.gpTwoStep");
            ViewUtilsKt.setGone(gpTwoStep);
        }

    }

    /**
     * Each click runs onConfirmClicked, which validates the inputs before any captcha is shown.
     */
    public final void setupConfirmButton() {
        getBinding().btnConfirm.setOnClickListener((view) -> onConfirmClicked(GiftCardReciveActivity.this, view));
    }

    /**
     * Both the redeem and invoice observers call this, so the result that arrives last sets the
     * spinner. While loading, the button text is empty; otherwise it is reset to the confirm
     * label.
     */
    public final void setLoading(boolean isLoading) {
        ProgressBar pbLoading = getBinding().pbLoading;
        Intrinsics.checkNotNullExpressionValue(pbLoading, "binding.pbLoading");
        ViewUtilsKt.showOrHide(pbLoading, isLoading);
        getBinding().btnConfirm.setText(isLoading ? "" : getString(R.string.confirm));
    }

    /**
     * Hiding the confirm button stops another redeem after an invoice exists. The invoice fragment
     * is added over the root layout, and invoiceShown turns on the double-press rule for back.
     */
    public final void showInvoice(String invoice) {
        Intrinsics.checkNotNullParameter(invoice, "invoice");
        this.invoiceShown = true;
        MaterialButton btnConfirm = getBinding().btnConfirm;
        Intrinsics.checkNotNullExpressionValue(btnConfirm, "binding.btnConfirm");
        ViewUtilsKt.setGone(btnConfirm);

        GiftInvoiceFragment fragment = GiftInvoiceFragment.companion.newInstance(invoice);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.root_gift_card_redeem, fragment);
        transaction.commit();
    }

    /**
     * Indefinite snackbar whose action opens the gift history screen and finishes this activity,
     * so back does not return to the redeemed card.
     */
    private void showSnackWithHistory(String message) {
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        SnackbarHelper.Builder builder = new SnackbarHelper.Builder(root, SnackbarStyle.SNACK_WITH_ACTION);
        String string = getString(R.string.go_to_history);
        Intrinsics.checkNotNullExpressionValue(string, "getString(\n             …  R.string.go_to_history)");
        builder.setActionText(string);
        builder.setDuration(Snackbar.LENGTH_INDEFINITE);
        builder.setClickListener(new OnRetryListener() {
            @Override
            public void onRetry() {
                startActivity(new Intent(GiftCardReciveActivity.this, GiftCardHistoryActivity.class));
                finish();
            }
        });
        builder.setMessage(message);
        builder.build().show();
    }

    /**
     * Despite its name, the flag means a resend request is in progress. Then the timer label is
     * made invisible, which keeps its space, and disabled so it cannot be tapped again, and the
     * OTP spinner is shown. False reverses all three steps.
     */
    public final void setTwoStepTimerVisible(boolean isLoading) {
        if (isLoading) {
            TextView tvTimerTwoStep = getBinding().tvTimerTwoStep;
            Intrinsics.checkNotNullExpressionValue(tvTimerTwoStep, "binding.tvTimerTwoStep");
            ViewUtilsKt.setInvisible(tvTimerTwoStep);

            getBinding().tvTimerTwoStep.setEnabled(false);

            ProgressBar pbLoadingOtp = getBinding().pbLoadingOtp;
            Intrinsics.checkNotNullExpressionValue(pbLoadingOtp, "binding.pbLoadingOtp");
            ViewUtilsKt.setVisible(pbLoadingOtp);
        } else {
            getBinding().tvTimerTwoStep.setEnabled(true);
            TextView tvTimerTwoStep = getBinding().tvTimerTwoStep;
            Intrinsics.checkNotNullExpressionValue(tvTimerTwoStep, "binding.tvTimerTwoStep");
            ViewUtilsKt.setVisible(tvTimerTwoStep);

            ProgressBar pbLoadingOtp = getBinding().pbLoadingOtp;
            Intrinsics.checkNotNullExpressionValue(pbLoadingOtp, "binding.pbLoadingOtp");
            ViewUtilsKt.setGone(pbLoadingOtp);
        }
    }

    @Override
    public Toolbar getToolbar() {
        // Gives the base class the toolbar from this screen's binding.
        Toolbar toolbar = getBinding().toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
        return toolbar;
    }

    // Once the invoice is shown, leaving needs a second back press within two seconds.
    @Override
    public void onBackPressed() {
        if (this.invoiceShown) {
            if (this.backPressedOnce) {
                super.onBackPressed();
            } else {
                this.backPressedOnce = true;
                Toast.makeText(this, getString(R.string.click_back_again), Toast.LENGTH_SHORT).show();
                // The reset runs 2000 ms later on the thread that created the Handler, here the UI
                // thread. A second press before then reaches super.onBackPressed.
                new Handler().postDelayed((Runnable) (new Runnable() {
                    public final void run() {
                        resetBackPressedOnce(GiftCardReciveActivity.this);
                    }
                }), 2000);
            }
        } else {
            // Before any invoice is shown, back behaves normally.
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps below run in order because showRedeemDetails, the observers and
        // startResendTimer all read getRedeem, which throws until setRedeem has run.
        super.onCreate(savedInstanceState);

        Parcelable parcelableExtra = getIntent().getParcelableExtra("redeem");
        // If the extra is missing, checkNotNull throws, so this screen must be started with a
        // Redeem parcel under "redeem".
        Intrinsics.checkNotNull(parcelableExtra);
        Intrinsics.checkNotNullExpressionValue(parcelableExtra, "intent.getParcelableExtra(\"redeem\")!!");

        setRedeem((Redeem) parcelableExtra);

        showRedeemDetails();
        setupConfirmButton();

        // All three observers follow this activity's lifecycle, so results are delivered only
        // while it is active.
        getViewModel().getRedeemReceiveLiveData().observe(this, (redeemResult) -> handleRedeemResult(GiftCardReciveActivity.this, redeemResult));
        getViewModel().getRedeemReceiveStatusLiveData().observe(this, (invoiceResult) -> handleInvoiceResult(GiftCardReciveActivity.this, invoiceResult));
        getViewModel().getRedeemReceiveHistoryLiveData().observe(this, (result) -> handleTwoStepResult(GiftCardReciveActivity.this, result));

        getBinding().tvTimerTwoStep.setOnClickListener((view) -> onResendClicked(GiftCardReciveActivity.this, view));

        // Without a mobile number no timer starts, so canResend stays false and the resend label
        // ignores taps.
        if (getRedeem().getMobile_provided()) {
            startResendTimer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is checked first because the getter throws when no timer was ever started.
        // Cancelling stops onTick from touching the binding after the screen is gone.
        if (this.countDownTimer != null) {
            getCountDownTimer().cancel();
        }
    }

    public final GiftViewModel getViewModel() {
        return viewModel.getValue();
    }

    /**
     * Ends the two-second window opened by onBackPressed.
     */
    private static void resetBackPressedOnce(GiftCardReciveActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.setBackPressedOnce(false);
    }

    private static void handleRedeemResult(GiftCardReciveActivity this$0, Result redeemResult) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Idle is treated as a request in progress. A Success value is cast to RedeemRecive, and
        // only non-internal gifts use its LN URL.
        this$0.setLoading(redeemResult instanceof Result.Idle);

        if (redeemResult instanceof Result.Success) {
            if (this$0.getRedeem().isInternal()) {
                this$0.showSnackWithHistory(this$0.getInternalSuccessMessage());
            } else {
                this$0.showInvoice(((RedeemRecive) ((Result.Success) redeemResult).getValue()).getLnUrl());
            }
        } else if (redeemResult instanceof Result.Failure) {
            String translate = AppUtils.translate(this$0, ((Result.Failure) redeemResult).getMessage());
            Intrinsics.checkNotNullExpressionValue(translate, "convertToLocale(this,it.message)");
            this$0.showSnack(translate, SnackbarStyle.FAILED);
        }
    }

    /**
     * Same flow as handleRedeemResult, except that Success always shows the invoice, whatever
     * isInternal says.
     */
    private static void handleInvoiceResult(GiftCardReciveActivity this$0, Result status) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.setLoading(status instanceof Result.Idle);
        if (status instanceof Result.Success) {
            this$0.showInvoice(((RedeemRecive) ((Result.Success) status).getValue()).getLnUrl());
        } else if (status instanceof Result.Failure) {
            String translate = AppUtils.translate(this$0, ((Result.Failure) status).getMessage());
            Intrinsics.checkNotNullExpressionValue(translate, "convertToLocale(this,it.message)");
            this$0.showSnack(translate, SnackbarStyle.FAILED);
        }
    }

    private static void handleTwoStepResult(GiftCardReciveActivity this$0, Result twoStepResult) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // While Idle, the resend label is disabled, so repeated taps cannot send overlapping
        // requests.
        this$0.setTwoStepTimerVisible(twoStepResult instanceof Result.Idle);
        if (twoStepResult instanceof Result.Success) {
            String string = this$0.getString(R.string.two_factor_sent);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.two_factor_sent)");
            this$0.showSnack(string, SnackbarStyle.SUCCESS);
            // A successful send restarts the countdown, which sets canResend back to false. A
            // failure leaves canResend true, so the user can retry at once.
            this$0.startResendTimer();
        } else if (twoStepResult instanceof Result.Failure) {
            String translate = AppUtils.translate(this$0, ((Result.Failure) twoStepResult).getMessage());
            Intrinsics.checkNotNullExpressionValue(translate, "convertToLocale(this,it.message)");
            this$0.showSnack(translate, SnackbarStyle.FAILED);
        }
    }

    private static void onResendClicked(GiftCardReciveActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Taps before the countdown finishes are ignored without any message.
        if (this$0.canResend()) {
            this$0.getViewModel().fetchRedeem(this$0.getRedeem().getRedeem_code());
        }
    }

    private static void onConfirmClicked(GiftCardReciveActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The inputs are held in Ref holders so the captcha listener below sends the values read
        // at click time.
        Ref.ObjectRef<String> password = new Ref.ObjectRef<>();
        Editable text = this$0.getBinding().etPassword.getText();
        password.element = String.valueOf(text);
        Ref.ObjectRef<String> giftID = new Ref.ObjectRef<>();
        // The code stays empty unless a mobile number was provided; in that case the condition
        // below assigns it while checking it.
        giftID.element = "";
        // A whitespace-only password is rejected, but a valid password is sent untrimmed.
        if (StringsKt.trim(password.element).toString().length() == 0) {
            String string = this$0.getString(R.string.empty_password);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.empty_password)");
            this$0.showSnack(string, SnackbarStyle.FAILED);
        } else if (this$0.getRedeem().getMobile_provided() && StringsKt.trim(giftID.element = String.valueOf(this$0.getBinding().etOtp.getText())).toString().length() == 0) {
            // The code field is only read when the gift was sent to a mobile number.
            String string2 = this$0.getString(R.string.gift_id_empty);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.gift_id_empty)");
            this$0.showSnack(string2, SnackbarStyle.FAILED);
        } else {
            // A request is made only after the captcha succeeds. Its text and key go with the
            // redeem code, password and mobile code.
            final DalrotorCaptchaFragment captchaFragment = new DalrotorCaptchaFragment();
            captchaFragment.registerCaptchaResultListener(new DalrotorCaptchaFragment.CaptchaResultListener() {
                @Override
                public void onSuccess(Captcha captchaResult) {
                    Intrinsics.checkNotNullParameter(captchaResult, "result");
                    // Logged-in users go through redeemGift and guests through redeemGiftReceive;
                    // both take the same five arguments.
                    if (this$0.getSessionManager().isLoggedIn()) {
                        this$0.getViewModel().redeemGift(
                                this$0.getRedeem().getRedeem_code(),
                                password.element,
                                giftID.element,
                                captchaResult.getCaptcha(),
                                captchaResult.getKey()
                        );
                    } else {
                        this$0.getViewModel().redeemGiftReceive(
                                this$0.getRedeem().getRedeem_code(),
                                password.element,
                                giftID.element,
                                captchaResult.getCaptcha(),
                                captchaResult.getKey()
                        );
                    }
                }

                @Override
                public void onError(String message) {
                    // A captcha error only shows a toast; no redeem call is made.
                    Intrinsics.checkNotNullParameter(message, "message");
                    Toast.makeText(this$0, message, Toast.LENGTH_LONG).show();
                }
            });

            if (this$0.getSupportFragmentManager() != null) {
                // executePendingTransactions makes the dialog appear at once instead of on a later
                // frame.
                captchaFragment.show(this$0.getSupportFragmentManager(), captchaFragment.getTag());
                this$0.getSupportFragmentManager().executePendingTransactions();
            }
            // The dialog cannot be dismissed by back or an outside touch, so it closes only
            // through the captcha flow.
            captchaFragment.setCancelable(false);
        }
    }

    /**
     * Plain snackbar on the root layout in the given style, with no action.
     */
    private void showSnack(String message, SnackbarStyle style) {
        ConstraintLayout root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        SnackbarHelper.Builder builder = new SnackbarHelper.Builder(root, style);
        builder.setMessage(message);
        builder.build().show();
    }

    /**
     * Read by onResendClicked; it is true only after a countdown has finished.
     */
    public final boolean canResend() {
        return this.canResend;
    }

    public final void setBackPressedOnce(boolean backPressedOnce) {
        this.backPressedOnce = backPressedOnce;
    }

    public final void setCanResend(boolean canResend) {
        this.canResend = canResend;
    }

    /**
     * Throws when no timer has started yet; the return null after the throw is never reached.
     */
    public final CountDownTimer getCountDownTimer() {
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("countDownTimer");
            return null;
        }
        return countDownTimer;
    }

    public final void setCountDownTimer(CountDownTimer countDownTimer) {
        Intrinsics.checkNotNullParameter(countDownTimer, "<set-?>");
        this.countDownTimer = countDownTimer;
    }

    /**
     * Throws until onCreate has stored the intent's Redeem.
     */
    public final Redeem getRedeem() {
        Redeem redeem = this.redeem;
        if (redeem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("redeem");
            return null;
        }
        return redeem;
    }

    public final void setRedeem(Redeem redeem) {
        Intrinsics.checkNotNullParameter(redeem, "<set-?>");
        this.redeem = redeem;
    }

    /**
     * Inflates this screen's layout binding for the base class.
     */
    @Override
    public GiftCardReceiveBinding createBinding() {
        GiftCardReceiveBinding inflate = GiftCardReceiveBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    /**
     * Throws if the field was never assigned, so a captcha success before that would fail here.
     */
    public final AppPreferences getSessionManager() {
        AppPreferences appPreferences = this.sessionManager;
        if (appPreferences != null) {
            return appPreferences;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
            return null;
        }
    }

}

/*
 * Displays one wallet's balances, its related markets and the first ten transactions of each
 * result, and routes to deposit, withdrawal and transaction screens. onCreate chooses the
 * currency, registers LiveData observers and builds the views. The wallet arrives through
 * onWalletLoaded, while loadMarketRates fills the market list and then requests transactions,
 * which come back through onTransactionsLoaded. A refresh request starts a countdown that keeps
 * the refresh button disabled; its remaining time is written through App per wallet id in onStop
 * and recomputed in restoreTimer. Map emissions from MainViewModel open the deposit or withdrawal
 * activity.
 */
package ir.dalrotor.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.AppUtils;
import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.activities.depositactivity.DepositActivityNew;
import ir.dalrotor.activities.depositactivity.DepositSelectNetworkSheet;
import ir.dalrotor.activities.rialdeposit.RialDepositActivity;
import ir.dalrotor.activities.withdrawalactivity.WithdrawalActivityNew;
import ir.dalrotor.activities.withdrawal_activity.WithdrawalSelectNetworkSheet;
import ir.dalrotor.adapters.MarketAdapter;
import ir.dalrotor.adapters.WalletTransactionAdapter;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.api.MarketStatsCallback;
import ir.dalrotor.binding.WalletBinding;
import ir.dalrotor.models.BaseModel;
import ir.dalrotor.models.MarketStat;
import ir.dalrotor.models.Transaction;
import ir.dalrotor.models.User;
import ir.dalrotor.models.Wallet;
import ir.dalrotor.models.WalletRefreshTimer;
import ir.dalrotor.models.WalletTransactions;
import ir.dalrotor.utils.CoinInfoCache;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.MainViewModel;
import ir.dalrotor.viewmodel.MarketViewModel;
import ir.dalrotor.viewmodel.WalletViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.collections.CollectionsKt;

import retrofit2.Response;

public final class WalletActivity extends WalletHiltBase {
    /**
     * Null until onWalletLoaded receives one or onCreate restores it from saved state;
     * requestWalletRefresh passes it to checkNotNull and throws while it is null, while most other
     * readers skip their work on null.
     */
    private Wallet wallet;
    /**
     * Set once in onCreate: the "currency" intent extra, or "rls" when the intent carries data. It
     * keys the wallet query and both market requests, and it is the value looked up in
     * allowedCurrencies.
     */
    private String currency;
    /**
     * Read from the session in onCreate; both deposit and withdrawal clicks pass it to
     * checkNotNull, so a missing profile makes them throw.
     */
    private User user;
    private WalletViewModel walletViewModel;
    private MarketViewModel marketViewModel;
    private MarketAdapter marketAdapter;
    private WalletTransactionAdapter transactionAdapter;
    private AlertDialog confirmDialog;
    /**
     * Remaining cooldown in milliseconds, or null when no cooldown is known. Updated on every
     * tick, cleared on finish or expiry, persisted by saveLastActivity, and a non-null value makes
     * restoreTimer return early.
     */
    private Long timerMillis = null;
    private CountDownTimer countDownTimer;
    public AppPreferences sessionManager;
    /**
     * Backing list handed to WalletTransactionAdapter; onTransactionsLoaded appends to it and
     * calls notifyDataSetChanged, which relies on the adapter reading this same instance.
     */
    private ArrayList<Transaction> transactions = new ArrayList();
    /**
     * Currencies for which the estimated-value row may show: active currencies, plus testing
     * currencies when beta is enabled. Filled in onCreate before initViews runs.
     */
    private HashSet<String> allowedCurrencies = new HashSet();
    /**
     * Built in the constructor but resolved only on the first getMainViewModel call, which
     * onCreate makes after super.onCreate; the instance is cached after that.
     */
    private final Lazy mainViewModel$delegate;

    /**
     * Throws UninitializedPropertyAccessException when the public field was never assigned, so it
     * must be set before onCreate reads it.
     */
    public final AppPreferences getSessionManager() {
        AppPreferences appPreferences = this.sessionManager;
        if (appPreferences != null) {
            return appPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        throw null;
    }

    public WalletActivity() {
        WalletActivity walletActivity = this;
        // ViewModelLazy takes the view-model store and factory from the two providers when
        // getValue first runs, not here, so construction does not touch the activity's store.
        this.mainViewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MainViewModel.class), new ViewModelStoreProvider(walletActivity), new ViewModelFactoryProvider(walletActivity));
    }

    public final MainViewModel getMainViewModel() {
        return (MainViewModel) this.mainViewModel$delegate.getValue();
    }

    public final AlertDialog getConfirmDialog() {
        return this.confirmDialog;
    }

    public final ArrayList<Transaction> getTransactions() {
        return this.transactions;
    }

    public final MarketAdapter getMarketAdapter() {
        return this.marketAdapter;
    }

    /**
     * The adapter is created over the transactions list before any data arrives, and nested
     * scrolling is turned off for the list.
     */
    private final void setupTransactionList() {
        this.transactionAdapter = new WalletTransactionAdapter(this, this.transactions);
        ((WalletBinding) getBinding()).rvWalletTransactions.setAdapter(this.transactionAdapter);
        ((WalletBinding) getBinding()).rvWalletTransactions.setNestedScrollingEnabled(false);
    }

    /**
     * Returns without touching views while wallet is null. All three balances use the amount
     * precision CoinInfoCache holds for the wallet's currency and the rial flag from
     * isRialCurrency; the estimated value always uses the precision for "irt" with the rial flag
     * forced true. getCurrency(true) is read once and serves icon, labels and precision.
     */
    private final void bindWalletInfo() {
        Wallet wallet = this.wallet;
        if (wallet == null) {
            return;
        }
        Intrinsics.checkNotNull(wallet);
        String currency = wallet.getCurrency(true);
        ImageView imageView = ((WalletBinding) getBinding()).walletIcon;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.walletIcon");
        ViewUtilsKt.loadImageUrl(imageView, "https://cdn.exchange.example/crypto/" + currency + ".png", this);
        TextView textView = ((WalletBinding) getBinding()).walletCurrency;
        Intrinsics.checkNotNullExpressionValue(currency, "c");
        String str = currency.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(str, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        textView.setText(FormatUtilsKt.toDisplayCurrency(str));
        TextView textView2 = ((WalletBinding) getBinding()).walletCurrencyFull;
        String lowerCase = currency.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        textView2.setText(AppUtils.translate(this, lowerCase));
        TextView textView3 = ((WalletBinding) getBinding()).walletBalance;
        Wallet wallet2 = this.wallet;
        Intrinsics.checkNotNull(wallet2);
        Number balance = wallet2.getBalance();
        Intrinsics.checkNotNullExpressionValue(balance, "wallet!!.balance");
        textView3.setText(FormatUtilsKt.formatAmount(balance.doubleValue(), CoinInfoCache.INSTANCE.getAmountPrecision(currency), OrderFieldType.AMOUNT, ViewUtilsKt.isRialCurrency(currency)));
        TextView textView4 = ((WalletBinding) getBinding()).walletAvailableBalance;
        Wallet wallet3 = this.wallet;
        Intrinsics.checkNotNull(wallet3);
        Number activeBalance = wallet3.getActiveBalance();
        Intrinsics.checkNotNullExpressionValue(activeBalance, "wallet!!.activeBalance");
        textView4.setText(FormatUtilsKt.formatAmount(activeBalance.doubleValue(), CoinInfoCache.INSTANCE.getAmountPrecision(currency), OrderFieldType.AMOUNT, ViewUtilsKt.isRialCurrency(currency)));
        TextView textView5 = ((WalletBinding) getBinding()).walletBlockedBalance;
        Wallet wallet4 = this.wallet;
        Intrinsics.checkNotNull(wallet4);
        Number blockedBalance = wallet4.getBlockedBalance();
        Intrinsics.checkNotNullExpressionValue(blockedBalance, "wallet!!.blockedBalance");
        textView5.setText(FormatUtilsKt.formatAmount(blockedBalance.doubleValue(), CoinInfoCache.INSTANCE.getAmountPrecision(currency), OrderFieldType.AMOUNT, ViewUtilsKt.isRialCurrency(currency)));
        TextView textView6 = ((WalletBinding) getBinding()).walletEstimatedValue;
        Wallet wallet5 = this.wallet;
        Intrinsics.checkNotNull(wallet5);
        textView6.setText(FormatUtilsKt.formatAmount(wallet5.getRialBalance(), CoinInfoCache.INSTANCE.getAmountPrecision("irt"), OrderFieldType.AMOUNT, true));
        Wallet wallet6 = this.wallet;
        Intrinsics.checkNotNull(wallet6);
        // Only ever makes the row visible; setupBalanceView is what hides it. The lookup uses the
        // activity's currency field, not the wallet's currency.
        if (!wallet6.isRial() && CollectionsKt.contains(this.allowedCurrencies, this.currency)) {
            ((WalletBinding) getBinding()).estimatedView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each of the four listeners forwards to a static handler with this activity as the first
     * argument.
     */
    private final void setupClickListeners() {
        ((WalletBinding) getBinding()).clTransactions.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WalletActivity.onTransactionsClick(WalletActivity.this, view);
            }
        });
        ((WalletBinding) getBinding()).depositBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WalletActivity.onDepositClick(WalletActivity.this, view);
            }
        });
        ((WalletBinding) getBinding()).withdrawalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WalletActivity.onWithdrawalClick(WalletActivity.this, view);
            }
        });
        ((WalletBinding) getBinding()).refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WalletActivity.onRefreshClick(WalletActivity.this, view);
            }
        });
    }

    private static final void onTransactionsClick(WalletActivity walletActivity, View view) {
        Intrinsics.checkNotNullParameter(walletActivity, "this$0");
        walletActivity.startActivity(new Intent(walletActivity, (Class<?>) TransactionsActivity.class));
    }

    /**
     * Requires user to be set, or checkNotNull throws. A wallet whose getCurrency(false) equals
     * "rls" opens RialDepositActivity with the wallet as JSON in the "wallet" extra; any other
     * wallet opens DepositSelectNetworkSheet for getCurrency(). Nothing happens while wallet is
     * null, unless the level is below 44, where checkNotNull throws first.
     */
    private static final void onDepositClick(WalletActivity walletActivity, View view) {
        Intrinsics.checkNotNullParameter(walletActivity, "this$0");
        User user = walletActivity.user;
        Intrinsics.checkNotNull(user);
        Number level = user.getLevel();
        Intrinsics.checkNotNullExpressionValue(level, "user!!.level");
        if (level.intValue() < 44) {
            Wallet wallet = walletActivity.wallet;
            Intrinsics.checkNotNull(wallet);
            wallet.isRial();
        }
        Wallet wallet2 = walletActivity.wallet;
        if (wallet2 != null) {
            if (wallet2.getCurrency(false).equals("rls")) {
                Intent intent = new Intent(walletActivity, (Class<?>) RialDepositActivity.class);
                intent.putExtra("wallet", AppUtils.toJson(walletActivity.wallet));
                walletActivity.startActivity(intent);
            } else {
                DepositSelectNetworkSheet.Companion companion = DepositSelectNetworkSheet.Companion;
                String currency = wallet2.getCurrency();
                Intrinsics.checkNotNullExpressionValue(currency, "it.currency");
                companion.newInstance(currency, null).show(walletActivity.getSupportFragmentManager(), null);
            }
        }
    }

    /**
     * Same routing as onDepositClick with RialWithdrawalActivity and WithdrawalSelectNetworkSheet,
     * except that a non-rial wallet with user level exactly 45 gets showTestnetDialog instead of
     * the sheet. For example, level 45 on a coin wallet shows the dialog, while level 46 opens the
     * sheet.
     */
    private static final void onWithdrawalClick(WalletActivity walletActivity, View view) {
        Intrinsics.checkNotNullParameter(walletActivity, "this$0");
        User user = walletActivity.user;
        Intrinsics.checkNotNull(user);
        Number level = user.getLevel();
        Intrinsics.checkNotNullExpressionValue(level, "user!!.level");
        if (level.intValue() < 44) {
            Wallet wallet = walletActivity.wallet;
            Intrinsics.checkNotNull(wallet);
            wallet.isRial();
        }
        Wallet wallet2 = walletActivity.wallet;
        if (wallet2 != null) {
            if (wallet2.getCurrency(false).equals("rls")) {
                Intent intent = new Intent(walletActivity, (Class<?>) RialWithdrawalActivity.class);
                intent.putExtra("wallet", AppUtils.toJson(walletActivity.wallet));
                walletActivity.startActivity(intent);
            } else {
                User user2 = walletActivity.user;
                if (user2 != null) {
                    Integer level2 = user2.getLevel();
                    if (level2 != null && level2.intValue() == 45) {
                        walletActivity.showTestnetDialog();
                        return;
                    }
                }
                WithdrawalSelectNetworkSheet.Companion companion = WithdrawalSelectNetworkSheet.companion;
                String currency = wallet2.getCurrency();
                Intrinsics.checkNotNullExpressionValue(currency, "it.currency");
                companion.newInstance(currency, null).show(walletActivity.getSupportFragmentManager(), null);
            }
        }
    }

    /**
     * Disables the button and starts the rotate animation before the request goes out;
     * requestWalletRefresh's callbacks clear the animation, and the button is enabled again only
     * when the countdown finishes or restoreTimer finds it expired.
     */
    private static final void onRefreshClick(WalletActivity walletActivity, View view) {
        Intrinsics.checkNotNullParameter(walletActivity, "this$0");
        ((WalletBinding) walletActivity.getBinding()).refreshBtn.setEnabled(false);
        Animation animationLoadAnimation = AnimationUtils.loadAnimation(walletActivity, market.nobitex.testnet.R.anim.rotate);
        ((WalletBinding) walletActivity.getBinding()).refreshBtn.startAnimation(animationLoadAnimation);
        walletActivity.requestWalletRefresh();
    }

    /**
     * Hides the estimated-value row when no wallet is loaded yet, when the wallet is rial, or when
     * the currency is not in allowedCurrencies; bindWalletInfo may show it again later. Ends by
     * building the market list.
     */
    private final void setupBalanceView() {
        Wallet wallet = this.wallet;
        if (wallet != null) {
            Intrinsics.checkNotNull(wallet);
            if (wallet.isRial() || !CollectionsKt.contains(this.allowedCurrencies, this.currency)) {
                ((WalletBinding) getBinding()).estimatedView.setVisibility(View.GONE);
            }
        } else {
            ((WalletBinding) getBinding()).estimatedView.setVisibility(View.GONE);
        }
        setupMarketList();
    }

    private final void setupMarketList() {
        // Starts with an empty list; loadMarketStats and loadMarketRates later pass results to
        // updateMarkets, and both skip that while this adapter is null.
        this.marketAdapter = new MarketAdapter(this, new ArrayList());
        ((WalletBinding) getBinding()).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((WalletBinding) getBinding()).recyclerView.setItemAnimator(new DefaultItemAnimator());
        ((WalletBinding) getBinding()).recyclerView.setAdapter(this.marketAdapter);
        ((WalletBinding) getBinding()).recyclerView.setNestedScrollingEnabled(false);
    }

    private final void prefetchRefreshTimer() {
        Wallet wallet = this.wallet;
        if ((wallet != null ? wallet.getId() : null) != null) {
            App.getWalletRefreshTimer(this.wallet.getId());
        }
    }

    /**
     * Must run before loadMarketStats and loadMarketRates in onCreate, because setupBalanceView
     * creates the market adapter they fill; otherwise their results would be dropped.
     */
    private final void initViews() {
        setupBalanceView();
        setupClickListeners();
        setupTransactionList();
        prefetchRefreshTimer();
    }

    /**
     * Inflates the message layout against the content view without attaching it, wires cancel and
     * confirm to static handlers, then shows it as an AlertDialog with a transparent window
     * background.
     */
    private final void showTestnetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View viewInflate = LayoutInflater.from(this).inflate(market.nobitex.testnet.R.layout.dialog_message, (ViewGroup) findViewById(android.R.id.content), false);
        TextView textView = (TextView) viewInflate.findViewById(market.nobitex.testnet.R.id.tv_cancel);
        TextView textView2 = (TextView) viewInflate.findViewById(market.nobitex.testnet.R.id.tv_confirm);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WalletActivity.onTestnetDialogCancel(WalletActivity.this, view);
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WalletActivity.onTestnetDialogConfirm(WalletActivity.this, view);
            }
        });
        builder.setView(viewInflate);
        AlertDialog alertDialogCreate = builder.create();
        // Kept in a field because both button handlers reach the dialog through getConfirmDialog
        // to dismiss it.
        this.confirmDialog = alertDialogCreate;
        Window window = alertDialogCreate == null ? null : alertDialogCreate.getWindow();
        Intrinsics.checkNotNull(window);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        AlertDialog alertDialog = this.confirmDialog;
        if (alertDialog != null) {
            alertDialog.show();
        }
    }

    private static final void onTestnetDialogCancel(WalletActivity walletActivity, View view) {
        Intrinsics.checkNotNullParameter(walletActivity, "this$0");
        AlertDialog alertDialog = walletActivity.getConfirmDialog();
        Intrinsics.checkNotNull(alertDialog);
        alertDialog.dismiss();
    }

    /**
     * Opens a fixed page through App's web view, then closes the dialog.
     */
    private static final void onTestnetDialogConfirm(WalletActivity walletActivity, View view) {
        Intrinsics.checkNotNullParameter(walletActivity, "this$0");
        App.getInstance().openWebView("https://testnet.exchange.example/app/profile/plans/");
        AlertDialog alertDialog = walletActivity.getConfirmDialog();
        Intrinsics.checkNotNull(alertDialog);
        alertDialog.dismiss();
    }

    /**
     * Locks the refresh button and shows the timer label, then counts down in one-second ticks.
     */
    private final void startCountdownTimer() {
        ((WalletBinding) getBinding()).refreshBtn.setEnabled(false);
        ((WalletBinding) getBinding()).timer.setVisibility(View.VISIBLE);
        Long savedMillis = this.timerMillis;
        // Resumes from timerMillis when restoreTimer left a value there; otherwise runs the full
        // 300000 ms, which is five minutes.
        final long durationMillis = savedMillis == null ? 300000L : savedMillis.longValue();
        this.countDownTimer = new CountDownTimer(durationMillis, 1000L) {
            @Override
            public void onFinish() {
                ((WalletBinding) WalletActivity.this.getBinding()).timer.setVisibility(View.GONE);
                ((WalletBinding) WalletActivity.this.getBinding()).refreshBtn.setEnabled(true);
                // Reset to null, so the next countdown runs the full 5 minutes and no remaining
                // time is persisted once the cooldown is over.
                WalletActivity.this.timerMillis = null;
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Storing the remaining time on every tick is what lets saveLastActivity persist
                // it in onStop, and it also makes restoreTimer skip while the countdown runs.
                WalletActivity.this.timerMillis = Long.valueOf(millisUntilFinished);
                WalletActivity.this.updateCountdownLabel(millisUntilFinished);
            }
        }.start();
    }

    /**
     * Ignores null results. Hides the shimmer, then, when data is present, shows the list section
     * and either the empty message or at most ten items. Items are appended to transactions
     * without clearing it first, so a later emission adds to what is already shown.
     */
    private static final void onTransactionsLoaded(WalletActivity walletActivity, BaseModel baseModel) {
        Intrinsics.checkNotNullParameter(walletActivity, "this$0");
        if (baseModel != null) {
            int i = 0;
            ((WalletBinding) walletActivity.getBinding()).shimmerWalletTransaction.setVisibility(View.GONE);
            if (baseModel.getData() != null) {
                ((WalletBinding) walletActivity.getBinding()).walletTransactions.setVisibility(View.VISIBLE);
                if (((WalletTransactions) baseModel.getData()).getTransactions().size() == 0) {
                    ((WalletBinding) walletActivity.getBinding()).tvNoWalletTransaction.setVisibility(View.VISIBLE);
                } else if (((WalletTransactions) baseModel.getData()).getTransactions().size() <= 10) {
                    walletActivity.getTransactions().addAll(((WalletTransactions) baseModel.getData()).getTransactions());
                    RecyclerView.Adapter adapter = walletActivity.transactionAdapter;
                    Intrinsics.checkNotNull(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    // Only the first 10 transactions are shown.
                    do {
                        // Trace: i goes from 0 to 9 and each pass adds get(i); at i=9 the next
                        // index i2 is 10, which passes the i2 > 9 test and breaks, so exactly
                        // indices 0 to 9 are added. This branch is reached only with more than ten
                        // items, so get never goes out of range.
                        int i2 = i + 1;
                        walletActivity.getTransactions().add(((WalletTransactions) baseModel.getData()).getTransactions().get(i));
                        if (i2 > 9) {
                            break;
                        } else {
                            i = i2;
                        }
                    } while (i <= 9);
                    RecyclerView.Adapter adapter2 = walletActivity.transactionAdapter;
                    Intrinsics.checkNotNull(adapter2);
                    adapter2.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Runs for each map MainViewModel posts to depositParams; the coin and network name are copied
     * under DepositActivityNew's own keys, and a missing key yields a null extra.
     */
    private static final void openDeposit(WalletActivity walletActivity, Map map) {
        Intrinsics.checkNotNullParameter(walletActivity, "this$0");
        Intent intent = new Intent(walletActivity, (Class<?>) DepositActivityNew.class);
        intent.putExtra(DepositActivityNew.Companion.getCOIN_KEY(), (String) map.get(DepositActivityNew.Companion.getCOIN_KEY()));
        intent.putExtra(DepositActivityNew.Companion.getNETWORK_NAME_KEY(), (String) map.get(DepositActivityNew.Companion.getNETWORK_NAME_KEY()));
        walletActivity.startActivity(intent);
    }

    /**
     * Uses DepositActivityNew's key names for WithdrawalActivityNew too, so the withdrawal screen
     * must read the same keys.
     */
    private static final void openWithdrawal(WalletActivity walletActivity, Map map) {
        Intrinsics.checkNotNullParameter(walletActivity, "this$0");
        Intent intent = new Intent(walletActivity, (Class<?>) WithdrawalActivityNew.class);
        intent.putExtra(DepositActivityNew.Companion.getCOIN_KEY(), (String) map.get(DepositActivityNew.Companion.getCOIN_KEY()));
        intent.putExtra(DepositActivityNew.Companion.getNETWORK_NAME_KEY(), (String) map.get(DepositActivityNew.Companion.getNETWORK_NAME_KEY()));
        walletActivity.startActivity(intent);
    }

    /**
     * Observes market stats for the current currency and a fixed type string, with this activity
     * as lifecycle owner, so delivery stops when it is destroyed.
     */
    private final void loadMarketStats() {
        this.marketViewModel = new ViewModelProvider(this).get(MarketViewModel.class);
        MarketViewModel marketViewModel = this.marketViewModel;
        Intrinsics.checkNotNull(marketViewModel);
        marketViewModel.getMarketsByType(this.currency, "Dalrotor").observe(this, list -> WalletActivity.onMarketStatsLoaded(this, list));
    }

    /**
     * Drops results while the adapter does not exist; otherwise passes the list to updateMarkets.
     */
    private static final void onMarketStatsLoaded(WalletActivity walletActivity, List list) {
        Intrinsics.checkNotNullParameter(walletActivity, "this$0");
        if (walletActivity.getMarketAdapter() == null) {
            return;
        }
        MarketAdapter marketAdapter = walletActivity.getMarketAdapter();
        Intrinsics.checkNotNull(marketAdapter);
        Intrinsics.checkNotNullExpressionValue(list, "marketStats");
        marketAdapter.updateMarkets(list);
    }

    /**
     * Splits milliseconds into whole minutes and seconds, dropping the fractional second. Example:
     * 125500 ms gives 125 s, so 2 min and 5 s, shown as "02:05"; 59999 ms shows "00:59".
     */
    private final void updateCountdownLabel(long timerMillis) {
        int totalSeconds = (int) (timerMillis / 1000);
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String label = String.format(Locale.getDefault(), "%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)}, 2));
        Intrinsics.checkNotNullExpressionValue(label, "format(locale, format, *args)");
        ((WalletBinding) getBinding()).timer.setText(label);
    }

    /**
     * Requires a loaded wallet; Intrinsics.checkNotNull throws when wallet is null. Whatever the
     * outcome, the spinner stops and a fresh countdown begins, so every attempt costs a cooldown.
     */
    private final void requestWalletRefresh() {
        // The request carries refresh=true and the wallet id as a string; a null id becomes the
        // text "null".
        Map<String, String> map = new HashMap<>();
        map.put("refresh", "true");
        Wallet wallet = this.wallet;
        Intrinsics.checkNotNull(wallet);
        map.put("wallet", String.valueOf(wallet.getId()));
        // Retrofit on Android delivers these callbacks on the main thread, which is why they can
        // touch the binding directly.
        App.getInstance().getSessionStore().getDeposits(map).enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                App.getInstance().showErrorMessage(WalletActivity.this.getString(market.nobitex.testnet.R.string.failed));
                ((WalletBinding) WalletActivity.this.getBinding()).refreshBtn.clearAnimation();
                WalletActivity.this.startCountdownTimer();
            }

            @Override
            public void onResponse(retrofit2.Call<JsonObject> call, Response<JsonObject> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                ApiResponse apiResponse = new ApiResponse(response);
                // A non-successful response shows the failure text and does not refresh wallets; a
                // success triggers walletViewModel.refreshWallets and shows the updated text.
                if (!apiResponse.isSuccess()) {
                    App.getInstance().showErrorMessage(WalletActivity.this.getString(market.nobitex.testnet.R.string.failed));
                } else {
                    apiResponse.getBody();
                    WalletViewModel walletViewModel = WalletActivity.this.walletViewModel;
                    Intrinsics.checkNotNull(walletViewModel);
                    walletViewModel.refreshWallets();
                    App.getInstance().showErrorMessage(WalletActivity.this.getString(market.nobitex.testnet.R.string.updated));
                }
                ((WalletBinding) WalletActivity.this.getBinding()).refreshBtn.clearAnimation();
                WalletActivity.this.startCountdownTimer();
            }
        });
    }

    /**
     * Skipped entirely for "rls", so a rial wallet never fetches transactions here. Otherwise asks
     * for this currency's stats with the "rls,usdt" string; success fills the market list and then
     * starts the transaction fetch, so transactions depend on this call succeeding. Requires
     * marketViewModel to be set, or checkNotNull throws.
     */
    private final void loadMarketRates() {
        if (Intrinsics.areEqual(this.currency, "rls")) {
            return;
        }
        MarketViewModel marketViewModel = this.marketViewModel;
        Intrinsics.checkNotNull(marketViewModel);
        marketViewModel.fetchMarketStat(this.currency, "rls,usdt", new MarketStatsCallback() {
            @Override
            public void onError(String err) {
                Intrinsics.checkNotNullParameter(err, "err");
                ((WalletBinding) WalletActivity.this.getBinding()).shimmerWalletTransaction.setVisibility(View.GONE);
            }

            @Override
            public void onStats(List<MarketStat> markets) {
                Intrinsics.checkNotNullParameter(markets, "markets");
                if (WalletActivity.this.wallet != null) {
                    if (WalletActivity.this.getMarketAdapter() != null) {
                        MarketAdapter marketAdapter = WalletActivity.this.getMarketAdapter();
                        Intrinsics.checkNotNull(marketAdapter);
                        marketAdapter.updateMarkets(markets);
                    }
                    Wallet wallet = WalletActivity.this.wallet;
                    Intrinsics.checkNotNull(wallet);
                    // A wallet with id 0 skips the fetch and shows the empty message straight
                    // away; a null id falls to the fetch branch with a null argument.
                    if (wallet.getId() != null && WalletActivity.this.wallet.getId().intValue() == 0) {
                        ((WalletBinding) WalletActivity.this.getBinding()).shimmerWalletTransaction.setVisibility(View.GONE);
                        ((WalletBinding) WalletActivity.this.getBinding()).tvNoWalletTransaction.setVisibility(View.VISIBLE);
                    } else {
                        WalletViewModel walletViewModel = WalletActivity.this.walletViewModel;
                        Intrinsics.checkNotNull(walletViewModel);
                        // The result reaches the UI through the walletViewModel.transactions
                        // observer registered in onCreate, that is onTransactionsLoaded.
                        walletViewModel.fetchTransactions(WalletActivity.this.wallet.getId());
                    }
                }
            }
        });
    }

    @Override
    public WalletBinding createBinding() {
        WalletBinding walletBindingD = WalletBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(walletBindingD, "inflate(layoutInflater)");
        return walletBindingD;
    }

    @Override
    public Toolbar getToolbar() {
        Toolbar toolbar = ((WalletBinding) getBinding()).toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
        return toolbar;
    }

    /**
     * Order matters: the view model exists before the deep-link branch uses it, allowedCurrencies
     * is filled before views read it, currency is fixed before the wallet and market queries, and
     * marketViewModel is assigned before loadMarketRates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.walletViewModel = new ViewModelProvider(this).get(WalletViewModel.class);
        this.allowedCurrencies.addAll(getSessionManager().getActiveCurrencies());
        if (getSessionManager().isBetaEnabled()) {
            this.allowedCurrencies.addAll(getSessionManager().getTestingCurrencies());
        }
        // Any intent data selects the rial flow: wallets are refreshed and currency is forced to
        // "rls".
        if (getIntent().getData() != null) {
            Uri data = getIntent().getData();
            Intrinsics.checkNotNull(data);
            try {
                Integer.valueOf(Objects.requireNonNull(data.getQueryParameter("amount")));
            } catch (NumberFormatException | NullPointerException ignored) {
            }
            WalletViewModel walletViewModel = this.walletViewModel;
            Intrinsics.checkNotNull(walletViewModel);
            walletViewModel.refreshWallets();
            this.currency = "rls";
        } else {
            this.currency = getIntent().getStringExtra("currency");
        }
        // For rial, the refresh button, trades link, divider and transaction shimmer are hidden;
        // loadMarketRates also returns early for this currency.
        if (this.currency != null && Intrinsics.areEqual(this.currency, "rls")) {
            ((WalletBinding) getBinding()).refreshBtn.setVisibility(View.GONE);
            ((WalletBinding) getBinding()).goToTradesLayout.setVisibility(View.GONE);
            ((WalletBinding) getBinding()).line.setVisibility(View.GONE);
            ((WalletBinding) getBinding()).shimmerWalletTransaction.setVisibility(View.GONE);
        }
        this.user = getSessionManager().getProfileTestnet();
        WalletViewModel walletViewModel2 = this.walletViewModel;
        Intrinsics.checkNotNull(walletViewModel2);
        // LiveData delivers to this observer only once the activity is started, so wallet is
        // normally still null when the saved-state check below and initViews run.
        walletViewModel2.getWallet(this.currency).observe(this, wallet -> WalletActivity.onWalletLoaded(this, wallet));
        // A Gson copy from onSaveInstanceState fills wallet until the observer supplies a fresh
        // one; a saved "null" string parses back to null.
        if (this.wallet == null && savedInstanceState != null && savedInstanceState.containsKey("wallet")) {
            this.wallet = new com.google.gson.Gson().fromJson(savedInstanceState.getString("wallet"), Wallet.class);
        }
        initViews();
        this.marketViewModel = new ViewModelProvider(this).get(MarketViewModel.class);
        loadMarketStats();
        loadMarketRates();
        WalletViewModel walletViewModel3 = this.walletViewModel;
        Intrinsics.checkNotNull(walletViewModel3);
        walletViewModel3.transactions.observe(this, model -> WalletActivity.onTransactionsLoaded(this, model));
        // Each posted map opens the deposit or withdrawal activity; these observers live as long
        // as the activity.
        getMainViewModel().getDepositParams().observe(this, map -> WalletActivity.openDeposit(this, map));
        getMainViewModel().getWalletParams().observe(this, map -> WalletActivity.openWithdrawal(this, map));
    }

    /**
     * Ignores null emissions. restoreTimer runs before bindWalletInfo because it needs the
     * wallet's id. Afterwards a wallet whose id is exactly 0 loses its refresh button and shimmer,
     * while any other id, null included, returns early.
     */
    private static final void onWalletLoaded(WalletActivity walletActivity, Wallet wallet) {
        Intrinsics.checkNotNullParameter(walletActivity, "this$0");
        if (wallet != null) {
            walletActivity.wallet = wallet;
            walletActivity.restoreTimer();
            walletActivity.bindWalletInfo();
            Wallet wallet2 = walletActivity.wallet;
            if (wallet2 != null) {
                Integer id = wallet2.getId();
                if (id == null || id.intValue() != 0) {
                    return;
                }
                MaterialButton materialButton = ((WalletBinding) walletActivity.getBinding()).refreshBtn;
                Intrinsics.checkNotNullExpressionValue(materialButton, "binding.refresh");
                ViewUtilsKt.setGone(materialButton);
                ShimmerFrameLayout shimmerFrameLayout = ((WalletBinding) walletActivity.getBinding()).shimmerWalletTransaction;
                Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "binding.shimerWalletTransaction");
                ViewUtilsKt.setGone(shimmerFrameLayout);
            }
        }
    }

    /**
     * Cancelling stops further ticks from writing timerMillis and touching the binding after
     * destruction; onStop has already saved the remaining time.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            Intrinsics.checkNotNull(countDownTimer);
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        outState.putString("wallet", new com.google.gson.Gson().toJson(this.wallet));
    }

    /**
     * Returns early when timerMillis is set, which includes any running countdown, and when no
     * wallet or id exists. Otherwise it reads the saved entry for this wallet id and either
     * restarts the countdown with what is left or clears the cooldown and enables refresh.
     */
    private final void restoreTimer() {
        Long remainingTime;
        if (this.timerMillis != null) {
            return;
        }
        Wallet wallet = this.wallet;
        if (wallet != null) {
            Intrinsics.checkNotNull(wallet);
            if (wallet.getId() != null) {
                Wallet wallet2 = this.wallet;
                Intrinsics.checkNotNull(wallet2);
                WalletRefreshTimer walletRefreshTimer = App.getWalletRefreshTimer(wallet2.getId());
                if (walletRefreshTimer != null && walletRefreshTimer.getTimerMillisUntilFinished() != null && walletRefreshTimer.getLastActivityTimeInMillis() != null) {
                    // Remaining time is the saved remaining time minus the time passed since it was saved.
                    long nowMillis = System.currentTimeMillis();
                    Long lastActivityTimeInMillis = walletRefreshTimer.getLastActivityTimeInMillis();
                    Intrinsics.checkNotNull(lastActivityTimeInMillis);
                    long elapsedMillis = nowMillis - lastActivityTimeInMillis.longValue();
                    Long timerMillisUntilFinished = walletRefreshTimer.getTimerMillisUntilFinished();
                    Intrinsics.checkNotNull(timerMillisUntilFinished);
                    // Example: 120000 ms left when saved and the activity stopped 45000 ms ago
                    // gives 75000 ms, so the countdown resumes at "01:15"; if 130000 ms had
                    // passed, the result is -10000 and the cooldown is cleared.
                    remainingTime = Long.valueOf(timerMillisUntilFinished.longValue() - elapsedMillis);
                } else {
                    remainingTime = null;
                }
                this.timerMillis = remainingTime;
                if (remainingTime != null) {
                    Intrinsics.checkNotNull(remainingTime);
                    // Zero or negative means the cooldown ran out while away.
                    if (remainingTime.longValue() > 0) {
                        startCountdownTimer();
                        return;
                    }
                    this.timerMillis = null;
                    ((WalletBinding) getBinding()).refreshBtn.setEnabled(true);
                    ((WalletBinding) getBinding()).timer.setVisibility(View.GONE);
                    return;
                }
                // No saved entry, or one missing either time, also counts as no cooldown.
                this.timerMillis = null;
                ((WalletBinding) getBinding()).refreshBtn.setEnabled(true);
                ((WalletBinding) getBinding()).timer.setVisibility(View.GONE);
                return;
            }
        }
    }

    /**
     * Runs on every return to the foreground, after onStop saved the timer; while a countdown is
     * still running, timerMillis is non-null and restoreTimer does nothing.
     */
    @Override
    protected void onStart() {
        super.onStart();
        restoreTimer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        saveLastActivity();
    }

    /**
     * Writes the remaining time and the current clock under the wallet id through App, storing a
     * null remaining time too, which restoreTimer treats as no cooldown. Skipped while no wallet
     * id is known.
     */
    private final void saveLastActivity() {
        Wallet wallet = this.wallet;
        if ((wallet != null ? wallet.getId() : null) != null) {
            App.putWalletRefreshTimer(this.wallet.getId(), this.timerMillis, System.currentTimeMillis());
        }
    }
}

/*
 * Shows one wallet's deposit and withdrawal history in two tabs. onCreate parses the wallet from
 * the JSON intent extra "wallet", builds the pager with deposits at index 0 and withdrawals at
 * index 1, and picks the starting tab from the language and the "type" extra. For a wallet whose
 * id is not 0 it loads history and schedules one reload; for id 0 it shows both empty views and
 * disables pull-to-refresh. loadHistory makes a single request whose JSON body holds both a
 * "deposits" and a "withdraws" array. For an IRT wallet the arrays are filtered before being
 * handed to the two fragments; for other wallets they are passed unfiltered. The shimmer
 * placeholder and the refresh spinner are cleared on every outcome.
 */
package ir.dalrotor.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.AnalyticsLogger;
import ir.dalrotor.AppUtils;
import ir.dalrotor.adapters.TabPagerAdapter;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.binding.HistoryBinding;
import ir.dalrotor.fragments.history.DepositsFragment;
import ir.dalrotor.fragments.history.WithdrawalsFragment;
import ir.dalrotor.models.Deposit;
import ir.dalrotor.models.Transaction;
import ir.dalrotor.models.Wallet;
import ir.dalrotor.models.Withdrawal;
import ir.dalrotor.result.BaseActivity;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class HistoryActivity extends BaseActivity<HistoryBinding> {
    /**
     * Created in onCreate and cleared on each successful response; parsed results go straight to
     * the fragments, not into this list.
     */
    private List<Deposit> deposits;
    /**
     * Set by startAutoRefresh; onDestroy removes its pending reload.
     */
    private Handler refreshHandler;
    /**
     * Created in setupPager, which onCreate runs before any loadHistory call, so responses can
     * rely on this being set.
     */
    private WithdrawalsFragment withdrawalsFragment;
    private List<Withdrawal> withdrawals;
    /**
     * Must be set before getWallet is called, or getWallet throws.
     */
    public Wallet wallet;
    private DepositsFragment depositsFragment;

    /**
     * With isRefresh false (first load or timed reload), the shimmer is shown. With true
     * (pull-to-refresh), the shimmer is skipped, "refresh" is sent as "true", and an "updated"
     * message follows success.
     */
    private final void loadHistory(final boolean isRefresh) {
        if (!isRefresh) {
            ShimmerFrameLayout shimmerFrameLayout = getBinding().shimmerHistory;
            Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "binding.shimmerHistory");
            ViewUtilsKt.setVisible(shimmerFrameLayout);
        }
        // The query's wallet parameter is "all" for an IRT wallet and the wallet's id otherwise.
        // For example, a BTC wallet with id 42 sends wallet=42, and an IRT wallet sends
        // wallet=all.
        Map<String, String> hashMap = new HashMap<>();
        String walletParam = "all";
        if (getWallet() != null) {
            String currency = getWallet().getCurrency(true);
            Intrinsics.checkNotNullExpressionValue(currency, "wallet.getCurrency(true)");
            String upperCase = currency.toUpperCase();
            Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
            if (!Intrinsics.areEqual(upperCase, "IRT")) {
                walletParam = String.valueOf(getWallet().getId());
            }
            hashMap.put("wallet", walletParam);
        }
        if (isRefresh) {
            hashMap.put("refresh", "true");
        }
        // Asynchronous; on Android, Retrofit delivers these callbacks on the main thread, so they
        // may touch the views directly.
        App.get().getSessionStore().getDeposits(hashMap).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable th) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(th, "t");
                HistoryActivity.this.getBinding().refreshHistory.setRefreshing(false);
                App.get().showErrorMessage(HistoryActivity.this.getString(R.string.failed));
                ShimmerFrameLayout shimmerFrameLayout = HistoryActivity.this.getBinding().shimmerHistory;
                Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "binding.shimmerHistory");
                ViewUtilsKt.setGone(shimmerFrameLayout);
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                HistoryActivity.this.getBinding().refreshHistory.setRefreshing(false);
                // Success is decided by ApiResponse; a non-success response only hides the
                // shimmer, with no message.
                ApiResponse apiResponse = new ApiResponse(response);
                if (apiResponse.isSuccess()) {
                    JsonObject responseJson = apiResponse.getBody();
                    List<Deposit> deposits = HistoryActivity.this.getDeposits();
                    Intrinsics.checkNotNull(deposits);
                    // Both lists are emptied before the new results are handled.
                    deposits.clear();
                    List<Withdrawal> withdrawals = HistoryActivity.this.getWithdrawals();
                    Intrinsics.checkNotNull(withdrawals);
                    withdrawals.clear();
                    JsonArray withdraws = responseJson.getAsJsonArray("withdraws");
                    JsonArray depositsJson = responseJson.getAsJsonArray("deposits");
                    JsonArray rialWithdrawals = new JsonArray();
                    JsonArray shetabDeposits = new JsonArray();
                    String currency = HistoryActivity.this.getWallet().getCurrency(true);
                    Intrinsics.checkNotNullExpressionValue(currency, "wallet.getCurrency(true)");
                    String upperCase = currency.toUpperCase();
                    Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
                    // The currency is upper-cased before comparing, so "irt" and "IRT" take the
                    // same branch.
                    if (Intrinsics.areEqual(upperCase, "IRT")) {
                        // Toman wallet: only rial withdrawals and Shetab deposits
                        int size = withdraws.size();
                        if (size > 0) {
                            int index = 0;
                            while (true) {
                                int next = index + 1;
                                if (Intrinsics.areEqual(withdraws.get(index).getAsJsonObject().get("currency").toString(), "\"rls\"")) {
                                    rialWithdrawals.add(withdraws.get(index));
                                }
                                if (next >= size) {
                                    break;
                                }
                                index = next;
                            }
                        }
                        int size2 = depositsJson.size();
                        if (size2 > 0) {
                            int index = 0;
                            while (true) {
                                int next = index + 1;
                                // Same scan over deposits, keeping only those whose depositType
                                // JSON text equals the quoted literal "shetabDeposit".
                                if (Intrinsics.areEqual(depositsJson.get(index).getAsJsonObject().get("depositType").toString(), "\"shetabDeposit\"")) {
                                    shetabDeposits.add(depositsJson.get(index));
                                }
                                if (next >= size2) {
                                    break;
                                }
                                index = next;
                            }
                        }
                        DepositsFragment depositsFragment = HistoryActivity.this.depositsFragment;
                        Intrinsics.checkNotNull(depositsFragment);
                        // Parses the filtered array into Deposit objects; copyOf plus asList
                        // yields a fixed-size list backed by the copied array.
                        Deposit[] depositArr = AppUtils.fromJsonElement(shetabDeposits, Deposit[].class);
                        depositsFragment.showDeposits(Arrays.asList(Arrays.copyOf(depositArr, depositArr.length)));
                        WithdrawalsFragment withdrawalsFragment = HistoryActivity.this.withdrawalsFragment;
                        Intrinsics.checkNotNull(withdrawalsFragment);
                        Withdrawal[] withdrawalArr = AppUtils.fromJsonElement(rialWithdrawals, Withdrawal[].class);
                        withdrawalsFragment.showWithdrawals(Arrays.asList(Arrays.copyOf(withdrawalArr, withdrawalArr.length)));
                    } else {
                        // Non-IRT wallets get every deposit and withdrawal from the response,
                        // unfiltered.
                        DepositsFragment depositsFragment2 = HistoryActivity.this.depositsFragment;
                        Intrinsics.checkNotNull(depositsFragment2);
                        Deposit[] depositArr2 = AppUtils.fromJsonElement(depositsJson, Deposit[].class);
                        depositsFragment2.showDeposits(Arrays.asList(Arrays.copyOf(depositArr2, depositArr2.length)));
                        WithdrawalsFragment withdrawalsFragment2 = HistoryActivity.this.withdrawalsFragment;
                        Intrinsics.checkNotNull(withdrawalsFragment2);
                        Withdrawal[] withdrawalArr2 = AppUtils.fromJsonElement(withdraws, Withdrawal[].class);
                        withdrawalsFragment2.showWithdrawals(Arrays.asList(Arrays.copyOf(withdrawalArr2, withdrawalArr2.length)));
                    }
                    if (isRefresh) {
                        App.get().showErrorMessage(HistoryActivity.this.getString(R.string.updated));
                    }
                    ShimmerFrameLayout shimmerFrameLayout = HistoryActivity.this.getBinding().shimmerHistory;
                    Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "binding.shimmerHistory");
                    ViewUtilsKt.setGone(shimmerFrameLayout);
                } else {
                    ShimmerFrameLayout shimmerFrameLayout = HistoryActivity.this.getBinding().shimmerHistory;
                    Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "binding.shimmerHistory");
                    ViewUtilsKt.setGone(shimmerFrameLayout);
                }
            }
        });
    }

    /**
     * For wallet id 0, pull-to-refresh is turned off instead of sending a request; otherwise
     * history reloads in refresh mode.
     */
    private static final void onRefreshRequested(HistoryActivity historyActivity) {
        Intrinsics.checkNotNullParameter(historyActivity, "this$0");
        if (Intrinsics.areEqual(historyActivity.getWallet().getId(), 0)) {
            historyActivity.getBinding().refreshHistory.setEnabled(false);
        } else {
            historyActivity.loadHistory(true);
        }
    }

    /**
     * The order of addFragment sets the tab positions: deposits at 0 and withdrawals at 1, which
     * is the "last page" that onCreate selects.
     */
    private final void setupPager(ViewPager viewPager) {
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        this.depositsFragment = new DepositsFragment();
        this.withdrawalsFragment = new WithdrawalsFragment();
        tabPagerAdapter.addFragment(this.depositsFragment, getString(R.string.deposit));
        tabPagerAdapter.addFragment(this.withdrawalsFragment, getString(R.string.withdrawal));
        Intrinsics.checkNotNull(viewPager);
        viewPager.setAdapter(tabPagerAdapter);
        TabLayout tabLayout = getBinding().historyTabs;
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
            @Override
            public void onPageSelected(int position) {
                // Pull-to-refresh is enabled only on the deposits page; while a refresh is
                // running, the enabled state is left as it is.
                if (!HistoryActivity.this.getBinding().refreshHistory.isRefreshing()) {
                    HistoryActivity.this.getBinding().refreshHistory.setEnabled(position == 0);
                }
            }
        });
    }

    /**
     * new Handler() binds to the calling thread's looper, here the main thread. It posts one
     * reload 60000 ms (60 seconds) later. The tick does not post again, so the reload runs once
     * per onCreate, in non-refresh mode with the shimmer shown.
     */
    private final void startAutoRefresh() {
        this.refreshHandler = new Handler();
        Handler handler = this.refreshHandler;
        Intrinsics.checkNotNull(handler);
        handler.postDelayed(() -> {
            onAutoRefreshTick(this);
        }, 60000L);
    }

    private static final void onAutoRefreshTick(HistoryActivity historyActivity) {
        Intrinsics.checkNotNullParameter(historyActivity, "this$0");
        historyActivity.loadHistory(false);
    }

    @Override
    public Toolbar getToolbar() {
        return getBinding().toolbar;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The wallet arrives as JSON text in the "wallet" extra and is parsed with the app's
        // shared Gson.
        Object parsedWallet = App.get().provideGson().fromJson(getIntent().getStringExtra("wallet"), Wallet.class);
        Intrinsics.checkNotNullExpressionValue(parsedWallet, "get().provideGson().from…et\"), Wallet::class.java)");
        setWallet((Wallet) parsedWallet);
        if (getWallet() == null) {
            getBinding().currency.setVisibility(View.GONE);
        } else {
            TextView textView = getBinding().currency;
            Wallet wallet = getWallet();
            Intrinsics.checkNotNull(wallet);
            String currency = wallet.getCurrency(true);
            Intrinsics.checkNotNullExpressionValue(currency, "wallet!!.getCurrency(true)");
            String upperCase = currency.toUpperCase();
            Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
            textView.setText(upperCase);
        }
        // The pager and its adapter must exist before setupWithViewPager, which takes the tab
        // titles from the adapter.
        setupPager(getBinding().historyViewPager);
        getBinding().historyTabs.setupWithViewPager(getBinding().historyViewPager);
        String stringExtra = getIntent().getStringExtra("type");
        AnalyticsLogger analytics = App.get().getAnalytics();
        String walletCurrency = getWallet().getCurrency(true);
        Intrinsics.checkNotNullExpressionValue(walletCurrency, "wallet.getCurrency(true)");
        // Locale.ROOT keeps the analytics key independent of the device language.
        String lowerCase = walletCurrency.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        analytics.logHistoryOfCoin(lowerCase);
        // Starting tab: with language "fa", it opens the last tab (withdrawals) only when there is
        // no "type" extra. Otherwise it opens the last tab only when type equals the withdrawal
        // type. For example, fa with no extra opens index 1, fa with the withdrawal type stays on
        // 0, and another language with the withdrawal type opens 1.
        if (Intrinsics.areEqual(App.get().getLocaleManager().getLanguage(), "fa")) {
            if (stringExtra == null) {
                ViewPager viewPager = getBinding().historyViewPager;
                PagerAdapter adapter = getBinding().historyViewPager.getAdapter();
                Intrinsics.checkNotNull(adapter);
                viewPager.setCurrentItem(adapter.getCount() - 1, false);
            }
        } else if (stringExtra != null && Intrinsics.areEqual(stringExtra, Transaction.TYPE.withdrawal)) {
            ViewPager viewPager2 = getBinding().historyViewPager;
            PagerAdapter adapter2 = getBinding().historyViewPager.getAdapter();
            Intrinsics.checkNotNull(adapter2);
            viewPager2.setCurrentItem(adapter2.getCount() - 1, false);
        }
        // Created before loadHistory, because the response handler clears them.
        this.deposits = new ArrayList<>();
        this.withdrawals = new ArrayList<>();
        getBinding().refreshHistory.setOnRefreshListener(() -> {
            onRefreshRequested(this);
        });
        // Only a wallet with id 0 skips loading; it gets delayed empty views in both tabs, no
        // shimmer, and refresh disabled.
        if (getWallet() == null || !Intrinsics.areEqual(getWallet().getId(), 0)) {
            loadHistory(false);
            startAutoRefresh();
            return;
        }
        DepositsFragment depositsFragment2 = this.depositsFragment;
        Intrinsics.checkNotNull(depositsFragment2);
        depositsFragment2.showEmptyViewDelayed();
        WithdrawalsFragment withdrawalsFragment2 = this.withdrawalsFragment;
        Intrinsics.checkNotNull(withdrawalsFragment2);
        withdrawalsFragment2.showEmptyViewDelayed();
        ShimmerFrameLayout shimmerFrameLayout = getBinding().shimmerHistory;
        Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "binding.shimmerHistory");
        ViewUtilsKt.setGone(shimmerFrameLayout);
        getBinding().refreshHistory.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Handler handler = this.refreshHandler;
        if (handler != null) {
            Intrinsics.checkNotNull(handler);
            // Passing null removes every pending callback, so the scheduled reload cannot run
            // after the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public HistoryBinding createBinding() {
        HistoryBinding inflate = HistoryBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    public final List<Deposit> getDeposits() {
        return this.deposits;
    }

    /**
     * Throws UninitializedPropertyAccessException rather than returning null when no wallet was
     * set.
     */
    public final Wallet getWallet() {
        Wallet wallet2 = this.wallet;
        if (wallet2 != null) {
            return wallet2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("wallet");
        throw null;
    }

    public final List<Withdrawal> getWithdrawals() {
        return this.withdrawals;
    }

    public final void setWallet(Wallet wallet2) {
        // Rejects null with an exception, so wallet is only ever set to a non-null value.
        Intrinsics.checkNotNullParameter(wallet2, "<set-?>");
        this.wallet = wallet2;
    }
}

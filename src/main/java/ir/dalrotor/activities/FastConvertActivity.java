package ir.dalrotor.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.AppUtils;
import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.adapters.FastConvertAdapter;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.binding.FastConvertBinding;
import ir.dalrotor.callbacks.OnIndexListener;
import ir.dalrotor.callbacks.OnQueryListener;
import ir.dalrotor.fragments.ConfirmFragment;
import ir.dalrotor.models.MarketStat;
import ir.dalrotor.models.Wallet;
import ir.dalrotor.utils.CoinInfoCache;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.WalletViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import market.nobitex.testnet.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen that lists wallets eligible for one of three bulk conversions, chosen by the "type"
 * intent extra, and submits the selected currencies in a single request.
 */
public final class FastConvertActivity extends ThemedBaseActivity implements OnIndexListener, OnQueryListener {
    private static final String TYPE_CONVERT_ALL_USDT = "type_convert_all_usdt";
    private static final String TYPE_CONVERT_ALL_IRR = "type_convert_all_irr";
    private static final String TYPE_CONVERT_SMALL = "type_convert_small";

    public FastConvertBinding binding;

    public WalletViewModel viewModel;

    public FastConvertAdapter adapter;
    private final ArrayList<Wallet> walletList = new ArrayList<>();
    private final ArrayList<Wallet> selectedWallets = new ArrayList<>();
    /**
     * Rial price of one USDT. It is -1 until market stats arrive and is only ever replaced by a
     * positive value.
     */
    private double usdtPrice = -1;
    private boolean priceLoaded;
    /**
     * True until the wallets observer first shows a list. It decides between the full-screen error
     * and the retry bar.
     */
    private boolean firstLoad = true;
    /**
     * Sum of getRialBalance over the filtered wallets. In all-USDT mode updateTotalText converts
     * it to USDT in place.
     */
    private double totalAmount;
    public String convertType;

    private Observer<List<Wallet>> walletsObserver = (Observer<List<Wallet>>) wallets -> {
        // In all-USDT mode the list waits for the price, because the total is divided by it. An
        // empty wallet list never hides the loading view in any mode.
        boolean walletsReady = getConvertType().equals(TYPE_CONVERT_ALL_USDT) && isPriceLoaded() && !wallets.isEmpty();
        boolean smallConvert = !getConvertType().equals(TYPE_CONVERT_ALL_USDT) && !wallets.isEmpty();
        if (walletsReady || smallConvert) {
            firstLoad = false;
            hideLoading();
            filterWallets(wallets);
        }
    };

    private Observer<Boolean> fetchObserver = fetchSucceeded -> {
        if (fetchSucceeded) {
            hideRequestError();
        } else {
            // Before anything was shown, a failure replaces the whole screen. Afterwards the
            // current list stays and only the retry bar appears.
            if (firstLoad)
                showRequestFailed();
            else
                showWalletsUpdateFailed();
        }

    };

    private void loadData() {
        // All-USDT mode fetches the price first. Wallets are requested only after a positive price
        // is stored.
        if (getConvertType().equals(TYPE_CONVERT_ALL_USDT)) {
            showLoading();
            fetchMarketStats();
        } else {
            refreshWallets();
        }
    }

    /**
     * get market usdt-rls stats for calculate usdt price
     */
    public void fetchMarketStats() {
        App.getInstance().getSessionStore().getMarketStats("https://api.example/market/stats", "usdt", "rls").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse res = new ApiResponse(response);
                JsonObject body = res.getBody();
                // A missing status, missing stats or a non-positive price all end in the same
                // full-screen error, so usdtPrice never holds zero or a negative number.
                if (body != null && body.w("status") != null && Objects.equals(body.w("status").m(), "ok")) {
                    JsonObject statsJson = body.y("stats");
                    if (statsJson != null) {
                        try {
                            MarketStat market = App.getInstance().createGson().g(statsJson.y("usdt-rls"), MarketStat.class);
                            if (market.getLatest() > 0) {
                                setPrice(market.getLatest());
                                setPriceLoaded(true);
                                getAdapter().setUsdtPrice(getPrice());
                                refreshAfterConvert();
                            } else
                                showStatsFailed();
                        } catch(Exception e) {
                            // Parsing errors in the usdt-rls entry are shown like a failed request
                            // instead of crashing the screen.
                            showStatsFailed();
                        }
                    } else
                        showStatsFailed();
                } else
                    showStatsFailed();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                showStatsFailed();
            }
        });
    }

    /**
     * change checkbox for all wallets
     * @param view checkbox view
     */
    public void selectAllWallets(View view) {
        // Checking copies every listed wallet into the selection; unchecking empties it.
        if (binding.checkboxSelectAll.isChecked()) {
            selectedWallets.clear();
            selectedWallets.addAll(walletList);
        } else
            selectedWallets.clear();
        getAdapter().l();
    }

    /**
     * show total approximate value of wallets for convert
     */
    private void updateTotalText() {
        String widthdrawCurrency = "rls";
        if (getConvertType().equals(TYPE_CONVERT_ALL_USDT)) {
            widthdrawCurrency = "usdt";
            // Example: 60,000,000 rial at a price of 600,000 gives 100 USDT.
            totalAmount = totalAmount / usdtPrice;
        }

        // Rial totals are formatted with the precision stored under "irt".
        String value = FormatUtilsKt.formatAmount(totalAmount, CoinInfoCache.INSTANCE.getAmountPrecision(widthdrawCurrency.equals("rls") ? "irt" : widthdrawCurrency), OrderFieldType.AMOUNT, ViewUtilsKt.isRialCurrency(widthdrawCurrency));
        String text = String.format("%s %s %s", getString(R.string.total_approx_value), value, getString(R.string.toman));

        if (getConvertType().equals(TYPE_CONVERT_ALL_USDT)) {
            text = String.format("%s %s %s", getString(R.string.total_approx_value), value, getString(R.string.usdt));
        }

        binding.txtTotalValue.setText(text);
    }

    /**
     * show wallets list, or the empty view when no non-rial wallet is left
     * @param tempWalletList wallets array list
     */
    private void showWallets(ArrayList<Wallet> tempWalletList) {
        // Rial wallets are removed from the passed list itself, whatever the convert type.
        Iterator<Wallet> iter = tempWalletList.iterator();
        while (iter.hasNext()) {
            Wallet wallet = iter.next();
            if (wallet.isRial()) {
                iter.remove();
            }
        }

        // When nothing is left, walletList keeps its previous contents and only the empty view is
        // shown.
        if (tempWalletList.size() < 1) {
            binding.recyclerWallets.setVisibility(View.GONE);
            binding.layoutListHeader.setVisibility(View.GONE);
            binding.layoutEmpty.setVisibility(View.VISIBLE);
        } else {
            walletList.clear();
            walletList.addAll(tempWalletList);
            getAdapter().updateWallets(walletList, usdtPrice);
            binding.recyclerWallets.setVisibility(View.VISIBLE);
            binding.layoutListHeader.setVisibility(View.VISIBLE);
            binding.layoutEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * initial toolbar view.
     *
     * + add arrow up button action
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(W()).s(true);
        W().t(true);
        W().u(false);
    }

    private void showRequestFailed() {
        binding.shimmerLoading.setVisibility(View.GONE);
        binding.recyclerWallets.setVisibility(View.GONE);
        binding.layoutListHeader.setVisibility(View.GONE);
        binding.layoutRequestError.container.setVisibility(View.VISIBLE);
        binding.layoutRequestError.txtMessage.setVisibility(View.VISIBLE);
        binding.layoutRequestError.txtMessage.setText(getResources().getString(R.string.request_faild));
        // Hides the update bar so that only one error view is visible at a time.
        hideRequestError();
    }

    private void showWalletsUpdateFailed() {
        binding.layoutUpdateStatus.container.setVisibility(View.VISIBLE);
        binding.layoutUpdateStatus.progressBar.setVisibility(View.GONE);
        binding.layoutUpdateStatus.txtMessage.setText(getString(R.string.wallets_update_failed));
        binding.layoutUpdateStatus.txtMessage.setVisibility(View.VISIBLE);
        binding.layoutUpdateStatus.btnRetry.setVisibility(View.VISIBLE);
    }

    private void showStatsFailed() {
        showRequestFailed();
    }

    private void showLoading() {
        binding.layoutRequestError.container.setVisibility(View.GONE);
        binding.recyclerWallets.setVisibility(View.GONE);
        binding.layoutListHeader.setVisibility(View.GONE);
        binding.shimmerLoading.c();
        binding.shimmerLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        binding.shimmerLoading.d();
        binding.shimmerLoading.setVisibility(View.GONE);
        binding.layoutRequestError.container.setVisibility(View.GONE);
        binding.recyclerWallets.setVisibility(View.VISIBLE);
        binding.layoutListHeader.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        // Reuses the update bar as a progress indicator while a retry is running.
        binding.layoutUpdateStatus.container.setVisibility(View.VISIBLE);
        binding.layoutUpdateStatus.progressBar.setVisibility(View.VISIBLE);
        binding.layoutUpdateStatus.txtMessage.setVisibility(View.GONE);
        binding.layoutUpdateStatus.btnRetry.setVisibility(View.GONE);
    }

    private void hideRequestError() {
        binding.layoutUpdateStatus.container.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FastConvertBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The "type" extra is required; a missing one throws here.
        setConvertType(Objects.requireNonNull(getIntent().getStringExtra("type")));
        binding.txtTotalValue.setText(getString(R.string.total_approx_value) + " -");
        setupToolbar();
        initAdapter();

        // Observers are attached before loadData so the first fetch result is not missed.
        setViewModel(new ViewModelProvider(FastConvertActivity.this).get(WalletViewModel.class));
        getViewModel().getWallets().observe(FastConvertActivity.this, walletsObserver);
        getViewModel().getFetchSucceeded().observe(this, fetchObserver);

        binding.btnConvert.setOnClickListener(view -> {
            // Nothing is listed yet, so the tap is ignored without a message.
            if (walletList.isEmpty()) {
                return;
            }
            if (selectedWallets.isEmpty()) {
                App.getInstance().showToast(getString(R.string.select_at_least_one));
                return;
            }
            String title = getString(R.string.fast_convert_confirm);
            String message = getString(R.string.fast_convert_confirm_text);
            ConfirmFragment confirmFragment = new ConfirmFragment(title, message, FastConvertActivity.this);
            confirmFragment.F2(true);
            confirmFragment.J2(K(), confirmFragment.x0());
        });

        binding.checkboxSelectAll.setOnClickListener(this::selectAllWallets);
        binding.layoutUpdateStatus.btnRetry.setOnClickListener(view -> {
            hideError();
            refreshWallets();
        });
        binding.layoutRequestError.btnRetry.setOnClickListener(view -> {
            loadData();
        });
        loadData();
    }

    public void initAdapter() {
        // The adapter gets the activity's own lists and the price as it is now, -1 at creation.
        // setUsdtPrice passes the loaded price later.
        setAdapter(new FastConvertAdapter(this, this, walletList, selectedWallets, usdtPrice, getConvertType()));
        binding.recyclerWallets.setAdapter(getAdapter());
    }

    @Override
    public boolean c0() {
        onBackPressed();
        return true;
    }

    @Override
    public void onItemClick(int i) {
        // The index follows walletList order. Toggling relies on Wallet equality for contains and
        // remove.
        Wallet w = walletList.get(i);
        if (selectedWallets.contains(w)) {
            selectedWallets.remove(w);
        } else {
            selectedWallets.add(w);
        }
    }

    @Override
    public void onConfirm() {
        submitConvert();
    }

    /**
     * posting the call for convert to server
     * if was success show success message and refresh wallets but if is failed show failed message
     */
    private void submitConvert() {
        // The same guards as the button, so a confirmation never posts an empty request.
        if (walletList.isEmpty()) {
            return;
        }

        if (selectedWallets.isEmpty()) {
            App.getInstance().showToast(getString(R.string.select_at_least_one));
            return;
        }

        // A set, so each currency appears once. The joined order follows the set, for example
        // "btc,eth" or "eth,btc".
        HashSet<String> currencies = new HashSet<>();
        for (Wallet wallet : selectedWallets) {
            currencies.add(wallet.getCurrency());
        }
        String srcCurrencies = TextUtils.join(",", currencies);
        String dstCurrency = "rls";
        // The destination is rial unless the screen is in all-USDT mode.
        if (getConvertType().equals(TYPE_CONVERT_ALL_USDT)) {
            dstCurrency = "usdt";
        }

        n.b0.a builder = new n.b0.a(null, 1, null);
        builder.e(n.b0.h);
        builder.a("srcCurrency", srcCurrencies);
        builder.a("dstCurrency", dstCurrency);
        n.b0 requestBody = builder.d();

        App.getInstance().getSessionStore().fastConvert(requestBody).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse res = new ApiResponse(response);
                if (!res.isSuccessful()) {
                    String message = getString(R.string.failed);
                    if (res.getBody() != null && res.getBody().z("message") != null)
                        message = res.getBody().z("message").toString();
                    // Double quotes are stripped from the server message before it is translated.
                    App.getInstance().showToast(AppUtils.translate(FastConvertActivity.this, message.replaceAll("\"", "")));
                } else {
                    App.getInstance().showToast(getString(R.string.successfull_fast_convert));
                    // Only wallets are fetched again; the stored USDT price is kept.
                    refreshAfterConvert();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                String message = getString(R.string.failed);
                App.getInstance().showToast(message);
            }
        });
    }

    private void refreshWallets() {
        // Later refreshes keep the current list on screen instead of showing the shimmer.
        if (firstLoad) showLoading();
        getViewModel().fetchWallets();
    }

    private void refreshAfterConvert() {
        refreshWallets();
    }

    /**
     * keep wallets up to the limit for small convert, or above it for converting all,
     * and sum their rial value
     * @param tempWalletList all wallets list
     */
    private void filterWallets(List<? extends Wallet> tempWalletList) {
        ArrayList<Wallet> tempWalletList2 = new ArrayList<>();
        totalAmount = 0;
        // Example: a wallet worth 2,500,000 falls in the small list, and one worth 3,500,000 falls
        // in the convert-all lists. A wallet worth exactly 3,000,000 counts as small.
        double tomanLimitConditionSmallConvert = 3000000; //300k toman above which wallets won't show in small wallet list
        // Any other type matches no case, leaving an empty list and a zero total.
        switch (getConvertType()) {
            case TYPE_CONVERT_SMALL:
                for (Wallet wallet : tempWalletList) {
                    // Zero balances are left out of the small list.
                    if (!wallet.getCurrency().toLowerCase().equals("rls") && wallet.getRialBalance() <= tomanLimitConditionSmallConvert && wallet.getRialBalance() > 0) {
                        tempWalletList2.add(wallet);
                        totalAmount += wallet.getRialBalance();
                    }
                }
                break;
            case TYPE_CONVERT_ALL_USDT:
                for (Wallet wallet : tempWalletList) {
                    // USDT itself is excluded because it is the destination. Rial wallets pass
                    // this check and are removed later by showWallets.
                    if (!wallet.getCurrency().toLowerCase().equals("usdt") && wallet.getRialBalance() > tomanLimitConditionSmallConvert) {
                        tempWalletList2.add(wallet);
                        totalAmount += wallet.getRialBalance();
                    }
                }
                break;
            case TYPE_CONVERT_ALL_IRR:
                for (Wallet wallet : tempWalletList) {
                    if (!wallet.getCurrency().toLowerCase().equals("rls") && wallet.getRialBalance() > tomanLimitConditionSmallConvert) {
                        tempWalletList2.add(wallet);
                        totalAmount += wallet.getRialBalance();
                    }
                }
                break;
        }

        showWallets(tempWalletList2);
        updateTotalText();
    }

    public double getPrice() {
        return usdtPrice;
    }

    public void setPrice(double price) {
        this.usdtPrice = price;
    }

    public boolean isPriceLoaded() {
        return priceLoaded;
    }

    public void setPriceLoaded(boolean priceLoaded) {
        this.priceLoaded = priceLoaded;
    }

    public FastConvertAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(FastConvertAdapter adapter) {
        this.adapter = adapter;
    }

    public String getConvertType() {
        return convertType;
    }

    public void setConvertType(String convertType) {
        this.convertType = convertType;
    }

    public WalletViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(WalletViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public FastConvertBinding getBinding() {
        return binding;
    }

    public void setBinding(FastConvertBinding binding) {
        this.binding = binding;
    }

    public final ArrayList<Wallet> getSelectedWallets(){
        return this.selectedWallets;
    }
    public final ArrayList<Wallet> getWalletList() {
        return this.walletList;
    }
}

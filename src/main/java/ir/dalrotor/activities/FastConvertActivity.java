/*
 * Lets the user pick non-rial wallets and convert them in one request: small balances to rials, or
 * larger balances to rials or to USDT, as chosen by the intent's "type" extra. onCreate attaches
 * the WalletViewModel observers and then calls loadData. In all-USDT mode loadData fetches the
 * USDT-rial price first, and the price success path starts the wallet fetch; other modes ask for
 * wallets at once. Each accepted list passes through filterWallets, which picks wallets by mode
 * and sums their rial value, then through showWallets and updateTotalText. walletList and
 * selectedWallets are final, are handed to the adapter, and are changed in place by the selection
 * callbacks. Confirming the dialog reaches submitConvert, which posts the selected currencies and
 * refetches wallets on success.
 */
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

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FastConvertActivity extends ThemedBaseActivity implements OnIndexListener, OnQueryListener {
    /**
     * These are the three values expected in the "type" extra. Any other value makes filterWallets
     * keep nothing, so the empty view shows.
     */
    private static final String TYPE_CONVERT_ALL_USDT = "type_convert_all_usdt";
    private static final String TYPE_CONVERT_ALL_IRR = "type_convert_all_irr";
    private static final String TYPE_CONVERT_SMALL = "type_convert_small";

    public FastConvertBinding binding;

    public WalletViewModel viewModel;

    public FastConvertAdapter adapter;
    /**
     * Holds the wallets listed after filtering. It is cleared and refilled in place by showWallets
     * because this same object is given to the adapter in initAdapter.
     */
    private final ArrayList<Wallet> walletList = new ArrayList<>();
    /**
     * Holds the ticked wallets. showWallets' retainAll keeps them a subset of the current list,
     * and their order follows the taps.
     */
    private final ArrayList<Wallet> selectedWallets = new ArrayList<>();
    /**
     * Rials per USDT. It is -1 until the market stats succeed, so it is meaningful only once
     * priceLoaded is true.
     */
    private double usdtPrice = -1;
    private boolean priceLoaded;
    /**
     * True until the first wallet list is accepted. It decides between the full-screen loading and
     * error views and the small update banner.
     */
    private boolean firstLoad = true;
    /**
     * Rial sum of the filtered wallets. In all-USDT mode updateTotalText replaces it with its USDT
     * value.
     */
    private double totalAmount;
    public String convertType;

    private Observer<List<Wallet>> walletsObserver = (Observer<List<Wallet>>) wallets -> {
        // In all-USDT mode the list waits for the price, because the total is divided by it. An
        // empty wallet list hides the loading view and shows the empty view.
        boolean walletsReady = getConvertType().equals(TYPE_CONVERT_ALL_USDT) && isPriceLoaded();
        // Small and all-IRR modes, and an unknown type, accept every update.
        boolean smallConvert = !getConvertType().equals(TYPE_CONVERT_ALL_USDT);
        if (walletsReady || smallConvert) {
            // From here on, fetches no longer show the shimmer or the full-screen error.
            firstLoad = false;
            hideLoading();
            filterWallets(wallets);
        }
    };

    /**
     * Reacts to the view model's isLoading value. True clears the update banner. False shows the
     * full-screen error before the first accepted list and the retry banner after it.
     */
    private Observer<Boolean> fetchObserver = fetchSucceeded -> {
        if (fetchSucceeded) {
            hideRequestError();
        } else {
            if (firstLoad)
                showRequestFailed();
            else
                showWalletsUpdateFailed();
        }

    };

    /**
     * In all-USDT mode wallets are fetched only after the price arrives, because fetchMarketStats
     * calls refreshAfterConvert on success.
     */
    private void loadData() {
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
                // The body must carry status "ok", a "stats" object and a "usdt-rls" entry with a
                // positive latest price. Every other outcome, including a network failure, ends in
                // the full-screen error.
                if (body != null && body.get("status") != null && Objects.equals(body.get("status").getAsString(), "ok")) {
                    JsonObject statsJson = body.getAsJsonObject("stats");
                    if (statsJson != null) {
                        // A missing or malformed "usdt-rls" entry throws inside this block and
                        // lands in the catch, giving the same error view.
                        try {
                            MarketStat market = App.getInstance().createGson().fromJson(statsJson.getAsJsonObject("usdt-rls"), MarketStat.class);
                            if (market.getLatest() > 0) {
                                setPrice(market.getLatest());
                                setPriceLoaded(true);
                                // The adapter gets the rate before the wallet fetch, so it already
                                // holds the price when the new list reaches it.
                                getAdapter().updateRate(getPrice());
                                // priceLoaded is now true, so the wallets observer accepts the
                                // list this fetch produces.
                                refreshAfterConvert();
                            } else
                                showStatsFailed();
                        } catch(Exception e) {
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
        // Ticking replaces the selection with every listed wallet, and unticking empties it. The
        // adapter is then redrawn so each row shows the new state.
        if (binding.checkboxSelectAll.isChecked()) {
            selectedWallets.clear();
            selectedWallets.addAll(walletList);
        } else
            selectedWallets.clear();
        getAdapter().notifyDataSetChanged();
    }

    /**
     * show total approximate value of wallets for convert
     */
    private void updateTotalText() {
        String widthdrawCurrency = "rls";
        // Example: a rial total of 6,000,000 with usdtPrice 600,000 becomes 10 USDT. usdtPrice is
        // positive here because the observer waits for the price in this mode. filterWallets
        // resets totalAmount before each sum, so the division happens once per list.
        if (getConvertType().equals(TYPE_CONVERT_ALL_USDT)) {
            widthdrawCurrency = "usdt";
            totalAmount = totalAmount / usdtPrice;
        }

        // Rial amounts use the precision stored under "irt", and USDT uses its own.
        String value = FormatUtilsKt.formatAmount(totalAmount, CoinInfoCache.INSTANCE.getAmountPrecision(widthdrawCurrency.equals("rls") ? "irt" : widthdrawCurrency), OrderFieldType.AMOUNT, ViewUtilsKt.isRialCurrency(widthdrawCurrency));
        String text = String.format("%s %s %s", getString(R.string.total_approx_value), value, getString(R.string.toman));

        if (getConvertType().equals(TYPE_CONVERT_ALL_USDT)) {
            text = String.format("%s %s %s", getString(R.string.total_approx_value), value, getString(R.string.usdt));
        }

        binding.approxTotalValue.setText(text);
    }

    /**
     * show wallets list, or the empty view when no non-rial wallet is left
     * @param tempWalletList wallets array list
     */
    private void showWallets(ArrayList<Wallet> tempWalletList) {
        // Iterator.remove drops rial wallets during the walk, which calling list.remove inside a
        // for-each loop would not allow.
        Iterator<Wallet> iter = tempWalletList.iterator();
        while (iter.hasNext()) {
            Wallet wallet = iter.next();
            if (wallet.isRial()) {
                iter.remove();
            }
        }

        // The previous list is dropped, and wallets no longer listed leave the selection.
        walletList.clear();
        // retainAll compares with Wallet.equals, so a ticked wallet that is equal to one still
        // listed stays ticked across refreshes.
        selectedWallets.retainAll(tempWalletList);
        // When nothing is left, only the empty view is shown.
        if (tempWalletList.size() < 1) {
            binding.walletsList.setVisibility(View.GONE);
            binding.layoutSelectAll.setVisibility(View.GONE);
            binding.noConvertibleText.setVisibility(View.VISIBLE);
        } else {
            walletList.addAll(tempWalletList);
            // The current price goes along with the list; it is -1 in modes that never fetch it.
            getAdapter().updateWallets(walletList, usdtPrice);
            binding.walletsList.setVisibility(View.VISIBLE);
            binding.layoutSelectAll.setVisibility(View.VISIBLE);
            binding.noConvertibleText.setVisibility(View.GONE);
        }
    }

    /**
     * initial toolbar view.
     *
     * + add arrow up button action
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        // requireNonNull makes a missing action bar fail right here rather than on a later call.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Full-screen failure: the shimmer, the list and the update banner are all hidden, so only
     * this error view shows.
     */
    private void showRequestFailed() {
        binding.shimmerLayout.setVisibility(View.GONE);
        binding.walletsList.setVisibility(View.GONE);
        binding.layoutSelectAll.setVisibility(View.GONE);
        binding.failedRequestLayout.getRoot().setVisibility(View.VISIBLE);
        binding.failedRequestLayout.errorText.setVisibility(View.VISIBLE);
        binding.failedRequestLayout.errorText.setText(getResources().getString(R.string.request_faild));
        hideRequestError();
    }

    /**
     * Banner-level failure used after the first list: the current list stays on screen and the
     * banner offers a retry.
     */
    private void showWalletsUpdateFailed() {
        binding.updatingLayout.getRoot().setVisibility(View.VISIBLE);
        binding.updatingLayout.updatingLay.setVisibility(View.GONE);
        binding.updatingLayout.updateFailedTv.setText(getString(R.string.wallets_update_failed));
        binding.updatingLayout.updateFailedTv.setVisibility(View.VISIBLE);
        binding.updatingLayout.retryTv.setVisibility(View.VISIBLE);
    }

    /**
     * Price failures use the full-screen view, whose retry reruns loadData and so fetches the
     * price again.
     */
    private void showStatsFailed() {
        showRequestFailed();
    }

    private void showLoading() {
        binding.failedRequestLayout.getRoot().setVisibility(View.GONE);
        binding.walletsList.setVisibility(View.GONE);
        binding.layoutSelectAll.setVisibility(View.GONE);
        binding.shimmerLayout.startShimmer();
        binding.shimmerLayout.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        binding.shimmerLayout.stopShimmer();
        binding.shimmerLayout.setVisibility(View.GONE);
        binding.failedRequestLayout.getRoot().setVisibility(View.GONE);
        binding.walletsList.setVisibility(View.VISIBLE);
        binding.layoutSelectAll.setVisibility(View.VISIBLE);
    }

    /**
     * Switches the banner from its failure text to its progress row while a retry runs.
     */
    private void hideError() {
        binding.updatingLayout.getRoot().setVisibility(View.VISIBLE);
        binding.updatingLayout.updatingLay.setVisibility(View.VISIBLE);
        binding.updatingLayout.updateFailedTv.setVisibility(View.GONE);
        binding.updatingLayout.retryTv.setVisibility(View.GONE);
    }

    private void hideRequestError() {
        binding.updatingLayout.getRoot().setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FastConvertBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The "type" extra is required; without it requireNonNull throws and onCreate does not
        // finish.
        setConvertType(Objects.requireNonNull(getIntent().getStringExtra("type")));
        binding.approxTotalValue.setText(getString(R.string.total_approx_value) + " -");
        setupToolbar();
        initAdapter();

        // The view model is scoped to this activity, so it survives configuration changes along
        // with its LiveData.
        setViewModel(new ViewModelProvider(FastConvertActivity.this).get(WalletViewModel.class));
        getViewModel().getWallets().observe(FastConvertActivity.this, walletsObserver);
        getViewModel().isLoading().observe(this, fetchObserver);

        binding.convertButton.setOnClickListener(view -> {
            // These are the same guards submitConvert applies. Nothing happens with an empty list,
            // and a toast asks for a selection when none is ticked.
            if (walletList.isEmpty()) {
                return;
            }
            if (selectedWallets.isEmpty()) {
                App.getInstance().showToast(getString(R.string.select_at_least_one));
                return;
            }
            String title = getString(R.string.fast_convert_confirm);
            String message = getString(R.string.fast_convert_confirm_text);
            // The activity is passed to the dialog as its listener; the request itself is sent
            // from onQuery.
            ConfirmFragment confirmFragment = new ConfirmFragment(title, message, FastConvertActivity.this);
            confirmFragment.setCancelable(true);
            confirmFragment.show(getSupportFragmentManager(), confirmFragment.getTag());
        });

        binding.checkboxSelectAll.setOnClickListener(this::selectAllWallets);
        // Banner retry only refetches wallets. The full-screen retry goes through loadData, which
        // also refetches the price in all-USDT mode.
        binding.updatingLayout.retryTv.setOnClickListener(view -> {
            hideError();
            refreshWallets();
        });
        binding.failedRequestLayout.retryButton.setOnClickListener(view -> {
            loadData();
        });
        loadData();
    }

    public void initAdapter() {
        // The adapter receives the live lists, the starting price of -1 and the mode. Later prices
        // reach it through updateRate and updateWallets.
        setAdapter(new FastConvertAdapter(this, this, walletList, selectedWallets, usdtPrice, getConvertType()));
        binding.walletsList.setAdapter(getAdapter());
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onIndex(int i) {
        // i indexes walletList as currently filled. The tapped wallet is toggled in the selection
        // by equality.
        Wallet w = walletList.get(i);
        if (selectedWallets.contains(w)) {
            selectedWallets.remove(w);
        } else {
            selectedWallets.add(w);
        }
    }

    @Override
    public void onQuery() {
        submitConvert();
    }

    /**
     * posting the call for convert to server
     * if was success show success message and refresh wallets but if is failed show failed message
     */
    private void submitConvert() {
        // The guards are repeated because a wallet refresh can change the lists between opening
        // the dialog and confirming it.
        if (walletList.isEmpty()) {
            return;
        }

        if (selectedWallets.isEmpty()) {
            App.getInstance().showToast(getString(R.string.select_at_least_one));
            return;
        }

        // The set drops duplicate currencies. Its order is unspecified, so two picks may be sent
        // as "btc,eth" or "eth,btc".
        HashSet<String> currencies = new HashSet<>();
        for (Wallet wallet : selectedWallets) {
            currencies.add(wallet.getCurrency());
        }
        String srcCurrencies = TextUtils.join(",", currencies);
        String dstCurrency = "rls";
        // Small and all-IRR modes convert into rials; only all-USDT mode converts into USDT.
        if (getConvertType().equals(TYPE_CONVERT_ALL_USDT)) {
            dstCurrency = "usdt";
        }

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("srcCurrency", srcCurrencies);
        builder.addFormDataPart("dstCurrency", dstCurrency);
        MultipartBody requestBody = builder.build();

        App.getInstance().getSessionStore().fastConvert(requestBody).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse res = new ApiResponse(response);
                if (!res.isSuccessful()) {
                    String message = getString(R.string.failed);
                    // toString on a JSON primitive keeps its quotes, so they are stripped before
                    // translation: a message abc arrives as "abc" and is shown as abc.
                    if (res.getBody() != null && res.getBody().getAsJsonPrimitive("message") != null)
                        message = res.getBody().getAsJsonPrimitive("message").toString();
                    App.getInstance().showToast(AppUtils.translate(FastConvertActivity.this, message.replaceAll("\"", "")));
                } else {
                    App.getInstance().showToast(getString(R.string.successfull_fast_convert));
                    // A successful convert refetches wallets so the converted balances drop off
                    // the list.
                    refreshAfterConvert();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network failure gets only the generic text, and no retry is offered.
                String message = getString(R.string.failed);
                App.getInstance().showToast(message);
            }
        });
    }

    private void refreshWallets() {
        // The shimmer shows only before the first accepted list; later refreshes leave the list on
        // screen.
        if (firstLoad) showLoading();
        getViewModel().fetchWallets();
    }

    /**
     * This is called after a successful price fetch and after a successful convert, and both cases
     * only refetch wallets.
     */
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
        double tomanLimitConditionSmallConvert = 3000000; //300k toman above which wallets won't show in small wallet list
        // With the 3,000,000 limit, a wallet worth exactly 3,000,000 or 2,500,000 rials shows only
        // in small mode, and one worth 3,500,000 shows in both all modes. Zero balances show in
        // none. Small and all-IRR modes skip rls and all-USDT skips usdt. showWallets then removes
        // rial wallets in every mode.
        switch (getConvertType()) {
            case TYPE_CONVERT_SMALL:
                for (Wallet wallet : tempWalletList) {
                    if (!wallet.getCurrency().toLowerCase().equals("rls") && wallet.getRialBalance() <= tomanLimitConditionSmallConvert && wallet.getRialBalance() > 0) {
                        tempWalletList2.add(wallet);
                        totalAmount += wallet.getRialBalance();
                    }
                }
                break;
            case TYPE_CONVERT_ALL_USDT:
                for (Wallet wallet : tempWalletList) {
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

        // updateTotalText reads the totalAmount summed above, so it must run after this pass.
        showWallets(tempWalletList2);
        updateTotalText();
    }

    /**
     * Rials per USDT, or -1 before a successful price fetch.
     */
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

    /**
     * Returns the live selection rather than a copy, so changing it changes what submitConvert
     * sends.
     */
    public final ArrayList<Wallet> getSelectedWallets(){
        return this.selectedWallets;
    }
    public final ArrayList<Wallet> getWalletList() {
        return this.walletList;
    }
}

/*
 * Keeps the local wallet, network-detail and profit tables in step with the exchange API and
 * exposes them as LiveData. Network calls for the wallet list, balances, profits and transactions
 * run through the app's ApiService. Their callbacks parse the JSON and hand database writes to
 * background threads through AsyncTask or RxJava's io scheduler. A full sync runs refreshWallets
 * or fetchWallets, then parseDeposits, createMissingWallets and saveWallets. fetchWalletBalances
 * and updatePairBalances only patch balances of wallets already stored, and fall back to
 * fetchWallets when a needed row is missing.
 */
package ir.dalrotor.repository;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.AppUtils;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.database.AppDatabase;
import ir.dalrotor.database.ProfitsDataDao;
import ir.dalrotor.database.WalletDao;
import ir.dalrotor.models.BaseModel;
import ir.dalrotor.models.NetworkDetail;
import ir.dalrotor.models.ProfitsData;
import ir.dalrotor.models.Wallet;
import ir.dalrotor.models.WalletBalance;
import ir.dalrotor.models.WalletTransactions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletRepository {
    private final AppDatabase database;
    private WalletDao walletDao;
    private ProfitsDataDao profitsDao;
    /**
     * Covers only the currencies returned by the session's top-currency list at construction.
     * allWallets below covers every stored wallet.
     */
    private LiveData<List<Wallet>> walletsData;
    private LiveData<List<Wallet>> allWallets;
    private LiveData<List<ProfitsData>> profitsLiveData;

    private MutableLiveData<BaseModel<WalletTransactions>> transactionsData = new MutableLiveData<>();
    /**
     * Read-only view of transactionsData for observers. fetchTransactions and clearTransactions
     * write through the mutable field.
     */
    public LiveData<BaseModel<WalletTransactions>> transactions = transactionsData;

    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Set true by showLoading. Only the callbacks of fetchWalletBalances, updatePairBalances and
     * fetchWallets set it back to false.
     */
    public LiveData<Boolean> isLoading = loading;

    /**
     * true only after fetchWallets parsed a wallet list. Each other outcome of fetchWallets posts
     * false.
     */
    private MutableLiveData<Boolean> walletsUpdated = new MutableLiveData<>();

    /**
     * Holds the latest profits from the network, while profitsLiveData reflects what is stored in
     * the database.
     */
    private MutableLiveData<List<ProfitsData>> profitsData = new MutableLiveData<>();


    /**
     * These three lists are loaded from the session at construction, can be replaced by
     * setCurrencies, and are combined by createMissingWallets.
     */
    List<String> mainCurrencies;
    List<String> optionalCurrencies;
    List<String> extraCurrencies;

    /**
     * A field initializer runs before the constructor body, so sessionManager is already set when
     * the constructor reads it.
     */
    AppPreferences sessionManager = App.get().getSessionManager();
    private static WalletRepository instance;


    public WalletRepository(App app) {
        database = app.getDatabase();
        walletDao = database.walletDao();
        profitsDao = database.profitsDataDao();
        sessionManager.getActiveCurrencies();
        walletsData = walletDao.getWalletsByCodes(sessionManager.getTopCurrencies());
        allWallets = walletDao.getLiveAllWallets();
        profitsLiveData = profitsDao.getAllProfits();
        mainCurrencies = sessionManager.getAllCurrencies();
        optionalCurrencies = sessionManager.getTestingCurrencies();
        extraCurrencies = sessionManager.getExchangeCurrencies();
    }

    private void saveProfits(List<ProfitsData> data) {
        // profitsDao.replaceAll runs on an io thread. The subscribe call has no error handler, so
        // a failure there is not reported back to fetchProfits.
        Completable.fromAction(() -> profitsDao.replaceAll(data))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Double-checked locking. The first null test skips the lock once an instance exists, and the
     * second stops two threads from both constructing one. Later app arguments are ignored after
     * the first call.
     */
    public static WalletRepository getInstance(App app) {
        if (instance == null) {
            synchronized (WalletRepository.class) {
                if (instance == null) {
                    instance = new WalletRepository(app);
                }
            }
        }
        return instance;
    }

    /**
     * Flattens each currency's depositInfo object into one NetworkDetail per network key, then
     * replaces the whole stored network table in one call. For example, an element with currency
     * "btc" and depositInfo {"BTC": {"address": "x", "tag": null}} yields NetworkDetail("btc",
     * "BTC", "x", null). Elements without depositInfo add nothing.
     */
    public void saveNetworkDetails(JsonArray data) {
        ArrayList<NetworkDetail> networks = new ArrayList<>();
        Set<String> keys;
        for (JsonElement element : data) {
            if (element.getAsJsonObject().getAsJsonObject("depositInfo") != null) {
                JsonObject depositInfo = element.getAsJsonObject().getAsJsonObject("depositInfo");
                keys = depositInfo.keySet();
                for (String key : keys) {
                    String address = null;
                    String tag = null;
                    // Address and tag stay null when the key is absent or holds JSON null, because
                    // getAsString would fail on JsonNull.
                    if (depositInfo.get(key).getAsJsonObject().get("address") != null && !depositInfo.get(key).getAsJsonObject().get("address").isJsonNull()) {
                        address = depositInfo.get(key).getAsJsonObject().get("address").getAsString();
                    }
                    if (depositInfo.get(key).getAsJsonObject().get("tag") != null && !depositInfo.get(key).getAsJsonObject().get("tag").isJsonNull()) {
                        tag = depositInfo.get(key).getAsJsonObject().get("tag").getAsString();
                    }
                    NetworkDetail networkDetail = new NetworkDetail(element.getAsJsonObject().get("currency").getAsString(), key, address, tag);
                    networks.add(networkDetail);
                }
            }

        }
        // This runs only after every element parsed. If an element throws earlier, the stored
        // network details are left as they were.
        walletDao.replaceNetworkDetails(networks);
    }


    /**
     * Replaces the three lists that createMissingWallets combines, so later syncs use the new
     * currency sets.
     */
    public void setCurrencies(List<String> currencies, List<String> mainCurrencies, List<String> optionalCurrencies, List<String> extraCurrencies) {
        this.mainCurrencies = mainCurrencies;
        this.optionalCurrencies = optionalCurrencies;
        this.extraCurrencies = extraCurrencies;
    }

    public void showLoading() {
        loading.postValue(true);
    }

    public void clearTransactions() {
        // Posting null lets observers treat the screen as having no transactions until the next
        // fetchTransactions result.
        transactionsData.postValue(null);
    }

    public void clearWalletDatabase(){
        // DAO writes are moved off the calling thread onto the AsyncTask executor.
        AsyncTask.execute(() -> walletDao.deleteWallets());
    }

    public void fetchWalletBalances() {
        if (!App.get().getSessionManager().isLoggedIn()) {
            return;
        }
        // An empty parameter map asks for balances without naming currencies. updatePairBalances
        // instead sends a "currencies" entry.
        HashMap<String, String> data = new HashMap<>();
        App.get().getApiService().addWallets(data).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // loading is cleared on any HTTP answer, even an unsuccessful one, so a spinner
                // started by showLoading always stops.
                loading.postValue(false);
                ApiResponse r = new ApiResponse(response);
                if (!r.isSuccess()) {
                    return;
                }
                if (response.body() != null) {
                    // The try block covers only parsing of the body. The database work below runs
                    // later on the AsyncTask executor, outside it.
                    try {
                        JsonObject json = response.body();
                        JsonObject wallets = json.getAsJsonObject("wallets");
                        AsyncTask.execute(() -> {
                            List<Wallet> allWallets = walletDao.getAllWallets();
                            if (allWallets != null && allWallets.size() > 0) {
                                for (Wallet w : allWallets) {
                                    // Server keys are upper case, so the stored currency is
                                    // upper-cased before lookup. Wallets the server does not list
                                    // keep their old balance.
                                    if (wallets.has(w.getCurrency().toUpperCase())) {
                                        WalletBalance walletBalance = AppUtils.fromJsonElement(wallets.getAsJsonObject(w.getCurrency().toUpperCase()), WalletBalance.class);
                                        // The third value is balance minus blocked. For example,
                                        // balance 10 and blocked 3 give 7.
                                        w.setNewBalance(walletBalance.getBalance(), walletBalance.getBlocked(), walletBalance.getBalance() - walletBalance.getBlocked());
                                        walletDao.updateWallet(w);
                                    }
                                }
                            } else {
                                // With no stored wallets there is nothing to patch, so a full
                                // wallet list is requested instead.
                                fetchWallets();
                            }

                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                loading.postValue(false);
            }
        });
    }

    public void fetchProfits() {
        if (!App.get().getSessionManager().isLoggedIn()) {
            return;
        }
        App.get().getApiService().getLastWeekProfit(true).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse r = new ApiResponse(response);
                if (!r.isSuccess()) {
                    return;
                }
                if (response.body() != null) {
                    try {
                        JsonObject json = response.body();
                        // The "data" array is mapped to ProfitsData objects whose numeric fields
                        // arrive as strings. They are converted to doubles below.
                        List<ProfitsData> profits = Arrays.asList(AppUtils.fromJsonElement(json.get("data"), ProfitsData[].class));
                        for (ProfitsData p : profits) {
                            try {
                                p.setTotal_profit_d(Double.parseDouble(p.getTotal_profit()));
                                p.setTotal_profit_percentage_d(Double.parseDouble(p.getTotal_profit_percentage()));
                                p.setTotal_balance_d(Double.parseDouble(p.getTotal_balance()));
                            } catch (NumberFormatException e) {
                                p.setTotal_profit_d(0D);
                                p.setTotal_profit_percentage_d(0D);
                                p.setTotal_balance_d(0D);
                            }
                        }
                        // The same list is both stored for getProfitsFromDb and posted directly.
                        // The database write is asynchronous, so the posted value can arrive
                        // first.
                        saveProfits(profits);
                        profitsData.postValue(profits);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }


    public void fetchTransactions(Integer walletId) {
        HashMap<String, Integer> data = new HashMap<>();
        data.put("wallet", walletId);
        App.get().getApiService().getWalletTransactions(data).enqueue(new Callback<WalletTransactions>() {
            @Override
            public void onResponse(Call<WalletTransactions> call, Response<WalletTransactions> response) {
                if (response.isSuccessful()) {
                    // The leading false marks that a response arrived. Only onFailure below posts
                    // true.
                    transactionsData.postValue(new BaseModel<>(false, response.code(), response.body().getStatus(), response.body()));
                } else {
                    try {
                        // If reading the error body throws IOException, nothing is posted and
                        // observers keep the previous value.
                        transactionsData.postValue(new BaseModel<>(false, response.code(), response.errorBody().string(), null));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<WalletTransactions> call, Throwable t) {
                transactionsData.postValue(new BaseModel<>(true, 0, "", null));
            }
        });
    }

    /**
     * Skips the request when the user is logged out, when the session's wallet-background flag is
     * set, or while the app is in the background. Unlike fetchWallets, it does not report to
     * walletsUpdated or loading.
     */
    public void refreshWallets() {
        if (!App.get().getSessionManager().isLoggedIn()) {
            return;
        }
        if (App.get().getSessionManager().isWalletBackground()) {
            return;
        }
        if (App.isInBackground) {
            return;
        }
        App.get().getSessionManager().isWalletNet();
        App.get().getApiService().getWalletList().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse r = new ApiResponse(response);
                if (!r.isSuccess()) {
                    if (App.get().getSessionManager().isWalletBackground()) {
                        return;
                    }
                    // Retry after the current delay and lengthen the delay for the next failure
                    long curTime = System.currentTimeMillis();
                    // walletSteps is the retry delay in seconds. Each success resets it to 2, and
                    // each failure adds 5, so consecutive failures wait 2, 7, 12 seconds and so
                    // on. It grows even when no retry is scheduled.
                    long walletSteps = App.get().getSessionManager().getWalletSteps();
                    long fetchTime = App.get().getSessionManager().getFetchWallets();
                    // A retry is posted only if no successful fetch time is stored, or the stored
                    // time is more than 60 behind the current millisecond clock.
                    if (fetchTime == 0 || (curTime - fetchTime) > 60)
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshWallets();
                            }
                        }, walletSteps * 1000);
                    App.get().getSessionManager().setWalletSteps(App.get().getSessionManager().getWalletSteps() + 5);
                } else {
                    App.get().getSessionManager().setWalletSteps(2);
                    // Recording the success time feeds the retry test above on the next failure.
                    App.get().getSessionManager().setFetchWallets(System.currentTimeMillis());
                    if (response.body() != null) {
                        JsonObject json = response.body();
                        JsonArray wallets = json.getAsJsonArray("wallets");
                        // Network details are saved on an io thread while the wallet list is saved
                        // on the AsyncTask executor, so the two writes have no fixed order.
                        parseDeposits(wallets);
                        ArrayList<Wallet> walletList = new ArrayList<>(Arrays.asList(AppUtils.fromJsonElement(wallets, Wallet[].class)));
                        // Adds zero-balance wallets for enabled currencies the server left out, so
                        // the stored list covers every enabled currency.
                        walletList.addAll(createMissingWallets(walletList));
                        saveWallets(walletList);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }


    /**
     * Fetches balances for just two currencies, sent as one comma-joined value, for example
     * "btc,usdt".
     */
    public void updatePairBalances(String currency1, String currency2) {
        if (!App.get().getSessionManager().isLoggedIn()) {
            return;
        }

        HashMap<String, String> data = new HashMap<>();
        data.put("currencies", currency1 + "," + currency2);
        App.get().getApiService().addWallets(data).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                loading.postValue(false);
                ApiResponse r = new ApiResponse(response);
                if (!r.isSuccess()) {
                    return;
                }
                if (response.body() != null) {
                    try {
                        JsonObject json = response.body();
                        JsonObject wallets = json.getAsJsonObject("wallets");
                        // Both currencies must be present in the answer. If either is missing,
                        // neither stored wallet is touched.
                        if (!wallets.has(currency1.toUpperCase()) || !wallets.has(currency2.toUpperCase())) {
                            return;
                        }
                        WalletBalance firstCurrencyBalance = AppUtils.fromJsonElement(wallets.getAsJsonObject(currency1.toUpperCase()), WalletBalance.class);
                        WalletBalance secondCurrencyBalance = AppUtils.fromJsonElement(wallets.getAsJsonObject(currency2.toUpperCase()), WalletBalance.class);
                        AsyncTask.execute(() -> {
                            Wallet wallet = walletDao.getWalletByAddress(currency1);
                            if (wallet != null) {
                                wallet.setNewBalance(firstCurrencyBalance.getBalance(), firstCurrencyBalance.getBlocked(), firstCurrencyBalance.getBalance() - firstCurrencyBalance.getBlocked());
                                walletDao.updateWallet(wallet);
                            } else {
                                // Only a missing first wallet triggers a full refresh. A missing
                                // second wallet is skipped.
                                fetchWallets();
                            }
                            Wallet wallet2 = walletDao.getWalletByAddress(currency2);
                            if (wallet2 != null) {
                                wallet2.setNewBalance(secondCurrencyBalance.getBalance(), secondCurrencyBalance.getBlocked(), secondCurrencyBalance.getBalance() - secondCurrencyBalance.getBlocked());
                                walletDao.updateWallet(wallet2);
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                loading.postValue(false);
            }
        });
    }


    public void fetchWallets() {
        if (!App.get().getSessionManager().isLoggedIn()) {
            // Observers of walletsUpdated get an answer even when no request is made.
            walletsUpdated.postValue(false);
            return;
        }
        App.get().getSessionManager().isWalletNet();
        App.get().getApiService().getWalletList().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                loading.postValue(false);
                ApiResponse r = new ApiResponse(response);
                if (!r.isSuccess()) {
                    walletsUpdated.postValue(false);
                } else {
                    App.get().getSessionManager().setWalletSteps(2);
                    App.get().getSessionManager().setFetchWallets(System.currentTimeMillis());
                    if (response.body() != null) {
                        JsonObject json = response.body();
                        JsonArray wallets = json.getAsJsonArray("wallets");

                        parseDeposits(wallets);

                        ArrayList<Wallet> walletList = new ArrayList<>(Arrays.asList(AppUtils.fromJsonElement(wallets, Wallet[].class)));
                        walletList.addAll(createMissingWallets(walletList));
                        // true is posted before saveWallets queues the write, so observers can see
                        // it before the new rows are stored.
                        walletsUpdated.postValue(true);
                        saveWallets(walletList);
                    } else {
                        walletsUpdated.postValue(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                loading.postValue(false);
                walletsUpdated.postValue(false);
            }
        });
    }

    public LiveData<List<Wallet>> getAllWallets() {
        return allWallets;
    }

    public MutableLiveData<List<ProfitsData>> getProfitsMutable(){
        return profitsData;
    }

    public LiveData<List<ProfitsData>> getProfitsFromDb(){
        return profitsLiveData;
    }

    // Builds empty wallets for enabled currencies that the server did not return
    public ArrayList<Wallet> createMissingWallets(ArrayList<Wallet> wallets) {
        ArrayList<Wallet> createdWallets = new ArrayList<>();
        List<String> currencies = new ArrayList<>();
        Set<String> sett = new HashSet<>(mainCurrencies);
        if (sessionManager.isBetaEnabled()) {
            sett.addAll(optionalCurrencies);
        }
        if (sessionManager.isXchange() || sessionManager.isXchangeAll()) {
            sett.addAll(extraCurrencies);
        }
        for (Wallet w : wallets) {
            currencies.add(w.getCurrency());
        }
        List<String> missingCurrencies = new ArrayList<>(sett);
        missingCurrencies.removeAll(currencies);
        for (String c : missingCurrencies) {
            // New wallets get 0 in every numeric field. They are only added to the list here, and
            // are stored when the caller saves the list.
            Wallet wallet = new Wallet(0, c, 0d, 0d, 0d, 0d);
            createdWallets.add(wallet);
        }
        return createdWallets;
    }


    public LiveData<Wallet> getWallet(String currency) {

        return walletDao.getLiveWallet(currency);
    }

    public LiveData<List<Wallet>> getWalletList() {
        return walletsData;
    }

    public LiveData<Boolean> getWalletsUpdated() {
        return walletsUpdated;
    }

    public void saveWallets(List<Wallet> wallets) {
        // replaceAllWallets runs on the AsyncTask executor. The whole list, including created
        // wallets, replaces what is stored.
        AsyncTask.execute(() -> walletDao.replaceAllWallets(wallets));
    }

    public void parseDeposits(JsonArray arr) {
        // Network details are parsed and saved on an io thread. The empty error consumer swallows
        // any parsing failure, leaving the previous details in place.
        Completable.fromAction(() -> saveNetworkDetails(arr))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                }, (e) -> {
                });
    }
}

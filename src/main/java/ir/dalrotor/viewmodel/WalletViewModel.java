/*
 * Gives wallet screens the WalletRepository held by App, taking its wallet, balance, transaction,
 * loading and profit LiveData once in the constructor and forwarding commands to it. transactions
 * and loading copy the repository's fields at construction, so a later reassignment of those
 * repository fields is not seen here. onCleared asks the repository to clear its transactions.
 */
package ir.dalrotor.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ir.dalrotor.App;
import ir.dalrotor.models.BaseModel;
import ir.dalrotor.models.ProfitsData;
import ir.dalrotor.models.Wallet;
import ir.dalrotor.models.WalletTransactions;
import ir.dalrotor.repository.WalletRepository;

import java.util.List;

public class WalletViewModel extends AndroidViewModel {

    public LiveData<BaseModel<WalletTransactions>> transactions;
    public LiveData<Boolean> loading;

    private WalletRepository repository;

    private LiveData<List<Wallet>> wallets;
    private LiveData<List<Wallet>> walletBalances;
    private LiveData<List<ProfitsData>> profits;

    public WalletViewModel(Application application) {
        super(application);
        this.repository = App.getInstance().getRepository();
        wallets = repository.getWalletList();
        walletBalances = repository.getAllWallets();

        transactions = repository.transactions;

        loading = repository.isLoading;
        profits = repository.getProfitsFromDb();
    }

    /**
     * Returns getWalletsUpdated, not the loading field that was copied from isLoading.
     */
    public LiveData<Boolean> isLoading() {
        return repository.getWalletsUpdated();
    }


    public void setCurrencies(List<String> currencies, List<String> iconNames, List<String> bases, List<String> quotes) {
        repository.setCurrencies(currencies, iconNames, bases, quotes);
    }

    public MutableLiveData<List<ProfitsData>> getProfitsMutable() {
        return repository.getProfitsMutable();
    }

    public LiveData<List<Wallet>> getWallets() {
        return wallets;
    }

    public LiveData<Wallet> getWallet(String currency) {
        return repository.getWallet(currency);
    }

    public void fetchWallets() {
        repository.fetchWallets();
    }

    public void refreshWallets() {
        repository.refreshWallets();
    }

    /**
     * Same call as refreshProfits: both run fetchProfits.
     */
    public void refreshBalances() {
        repository.fetchProfits();
    }

    public void updatePairBalances(String base, String quote) {
        repository.updatePairBalances(base, quote);
    }

    public void fetchTransactions(Integer page) {
        repository.fetchTransactions(page);
    }

    /**
     * Only calls showLoading and starts no fetch, so pair it with fetchTransactions to load a
     * page.
     */
    public void refreshTransactions() {
        repository.showLoading();
    }

    public void refreshProfits() {
        repository.fetchProfits();
    }

    public LiveData<List<Wallet>> getWalletBalances() {
        return walletBalances;
    }

    public LiveData<List<ProfitsData>> getProfits() {
        return profits;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The repository comes from App rather than being owned by this view model, so its
        // transaction state is cleared here when the view model goes away.
        repository.clearTransactions();
    }
}

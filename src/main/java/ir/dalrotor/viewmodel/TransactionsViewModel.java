/*
 * Pages through transaction history for the UI. page starts at 1 and only setPage changes it.
 * loadTransactions asks the repository for that page. The first getTransactions call makes the
 * same request through TransactionsSource, then hands back the repository's transactions LiveData,
 * which is cached from then on.
 */
package ir.dalrotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;

import ir.dalrotor.repository.TransactionHistoryViewModel;
import ir.dalrotor.result.Result;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TransactionsViewModel extends ViewModel {
    /**
     * Numbering starts at 1. For example, setPage(3) followed by loadTransactions requests page 3.
     */
    private int page = 1;
    private final TransactionHistoryViewModel repository;
    private final Lazy transactionsLiveData;

    public TransactionsViewModel(TransactionHistoryViewModel transactionHistoryViewModel) {
        Intrinsics.checkNotNullParameter(transactionHistoryViewModel, "repository");
        this.repository = transactionHistoryViewModel;
        this.transactionsLiveData = LazyKt.lazy(new TransactionsSource());
    }

    public final int getPage() {
        return page;
    }

    public final TransactionHistoryViewModel getRepository() {
        return repository;
    }

    public final LiveData<Result<JsonObject>> getTransactions() {
        return (LiveData) this.transactionsLiveData.getValue();
    }

    public final void loadTransactions() {
        this.repository.loadTransactions(this.page);
    }

    /**
     * Does not load by itself. A page set before the first getTransactions call is the page the
     * initial load uses.
     */
    public final void setPage(int i) {
        this.page = i;
    }

    final class TransactionsSource extends Lambda<LiveData<Result<JsonObject>>> implements Function0<LiveData<Result<JsonObject>>> {
        TransactionsSource() {
            super(0);
        }

        public final LiveData<Result<JsonObject>> invoke() {
            // The page is read at the moment of this first access, not at construction.
            TransactionsViewModel.this.getRepository().loadTransactions(TransactionsViewModel.this.getPage());
            return TransactionsViewModel.this.getRepository().getTransactions();
        }
    }
}

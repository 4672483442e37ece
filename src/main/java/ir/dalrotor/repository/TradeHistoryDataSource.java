/*
 * Supplies pages of the user's exchange trades to the Paging library, keyed by page number, and
 * reports load progress through a state LiveData. loadInitial always fetches page 1 and hands back
 * 2 as the next key. loadAfter fetches params.key and hands back key + 1. loadBefore does nothing,
 * so paging only moves forward. States go LOADING, then DONE, ERROR or EMPTYLIST.
 */
package ir.dalrotor.repository;

import androidx.lifecycle.MutableLiveData;

import androidx.paging.PageKeyedDataSource;

import ir.dalrotor.App;
import ir.dalrotor.models.ExchangeTrade;
import ir.dalrotor.models.TradeHistory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TradeHistoryDataSource
extends PageKeyedDataSource<Integer, ExchangeTrade> {
    /**
     * Written with postValue from network callbacks. TradeHistoryDataSourceFactory exposes each
     * new instance so observers can reach this.
     */
    private MutableLiveData<ExchangeHistoryState> stateLiveData;

    public final MutableLiveData<ExchangeHistoryState> getState() {
        return this.stateLiveData;
    }

    // Loads the page that follows params.key.
    @Override
    public void loadAfter(PageKeyedDataSource.LoadParams<Integer> params, PageKeyedDataSource.LoadCallback<Integer, ExchangeTrade> callback) {
        // LOADING is posted before the request, so observers can show progress while the page is
        // fetched.
        this.setState(ExchangeHistoryState.LOADING);
        App.getInstance().getApiService().getTradeHistory(params.key.intValue()).enqueue(new Callback<TradeHistory>() {

            @Override
            public void onFailure(Call<TradeHistory> call, Throwable throwable) {
                // On failure, ERROR is posted and the callback is never called, so paging does not
                // receive this page.
                TradeHistoryDataSource.postState(TradeHistoryDataSource.this, ExchangeHistoryState.ERROR);
            }

            @Override
            public void onResponse(Call<TradeHistory> call, Response<TradeHistory> response) {
                if (!response.isSuccessful()) {
                    TradeHistoryDataSource.postState(TradeHistoryDataSource.this, ExchangeHistoryState.ERROR);
                    return;
                }
                TradeHistory history = response.body();
                // With a successful response but a null body, no state is posted and the paging
                // callback is never called.
                if (history != null) {
                    TradeHistoryDataSource.postState(TradeHistoryDataSource.this, ExchangeHistoryState.DONE);
                    // The next key is the current key plus one. Loading page 3 passes 4 as the
                    // next key.
                    callback.onResult(history.getTrades(), params.key.intValue() + 1);
                }
            }
        });
    }

    // Earlier pages are never loaded.
    @Override
    public void loadBefore(PageKeyedDataSource.LoadParams<Integer> params, PageKeyedDataSource.LoadCallback<Integer, ExchangeTrade> callback) {
    }

    public TradeHistoryDataSource() {
        this.stateLiveData = new MutableLiveData<>();
    }

    /**
     * postValue is used because the network callbacks may run off the main thread.
     */
    private final void setState(ExchangeHistoryState exchangeHistoryState) {
        this.stateLiveData.postValue(exchangeHistoryState);
    }

    /**
     * Static accessor that lets the anonymous callbacks set the private state.
     */
    public static final void postState(TradeHistoryDataSource tradeHistoryDataSource, ExchangeHistoryState exchangeHistoryState) {
        tradeHistoryDataSource.setState(exchangeHistoryState);
    }

    @Override
    public void loadInitial(PageKeyedDataSource.LoadInitialParams<Integer> params, PageKeyedDataSource.LoadInitialCallback<Integer, ExchangeTrade> callback) {
        this.setState(ExchangeHistoryState.LOADING);
        // The initial load ignores params and always requests page 1.
        App.getInstance().getApiService().getTradeHistory(1).enqueue(new Callback<TradeHistory>() {

            @Override
            public void onFailure(Call<TradeHistory> call, Throwable throwable) {
                TradeHistoryDataSource.postState(TradeHistoryDataSource.this, ExchangeHistoryState.ERROR);
            }

            @Override
            public void onResponse(Call<TradeHistory> call, Response<TradeHistory> response) {
                if (!response.isSuccessful()) {
                    TradeHistoryDataSource.postState(TradeHistoryDataSource.this, ExchangeHistoryState.ERROR);
                    return;
                }
                // DONE is posted before the emptiness check. If the list is empty, EMPTYLIST
                // follows, and since postValue keeps only the latest pending value, observers may
                // see only EMPTYLIST.
                TradeHistoryDataSource.postState(TradeHistoryDataSource.this, ExchangeHistoryState.DONE);
                TradeHistory history = response.body();
                if (history != null) {
                    if (history.getTrades().isEmpty()) {
                        TradeHistoryDataSource.postState(TradeHistoryDataSource.this, ExchangeHistoryState.EMPTYLIST);
                    }
                    // A null previous key means no page exists before the first. Next key 2 is
                    // passed even when page 1 is empty, so Paging may still request page 2.
                    callback.onResult(history.getTrades(), null, 2);
                }
            }
        });
    }

}

/*
 * Builds a new TradeHistoryDataSource each time Paging asks for one and publishes it through
 * dataSourceLiveData, so callers can reach the current source and its state LiveData.
 */
package ir.dalrotor.repository;

import androidx.lifecycle.MutableLiveData;

import androidx.paging.DataSource;

import ir.dalrotor.models.ExchangeTrade;

public final class TradeHistoryDataSourceFactory
extends DataSource.Factory<Integer, ExchangeTrade> {
    private final MutableLiveData<TradeHistoryDataSource> dataSourceLiveData;

    public final MutableLiveData<TradeHistoryDataSource> getDataSourceLiveData() {
        return this.dataSourceLiveData;
    }

    @Override
    public DataSource<Integer, ExchangeTrade> create() {
        TradeHistoryDataSource tradeHistoryDataSource = new TradeHistoryDataSource();
        // The source is posted before being returned, so observers receive each new instance as it
        // is created.
        this.dataSourceLiveData.postValue(tradeHistoryDataSource);
        return tradeHistoryDataSource;
    }

    public TradeHistoryDataSourceFactory() {
        this.dataSourceLiveData = new MutableLiveData<>();
    }
}

/*
 * Keeps order and trade filter maps and uses them to load order and trade history through
 * OrderTradeRepository. The first getOrders or getTrades call sends a fetch with the params held
 * at that moment and then caches the LiveData; later calls only return it. Set params before the
 * first read, or call fetchOrders or fetchTrades afterwards to resend with the current maps.
 */
package ir.dalrotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import ir.dalrotor.result.Result;
import ir.dalrotor.models.Order;
import ir.dalrotor.models.UserTrade;
import ir.dalrotor.repository.OrderTradeRepository;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class HistoryViewModel extends ViewModel {
    // Fetches orders with the current order params before handing out the LiveData
    private final Lazy ordersLiveData$delegate = LazyKt.lazy(() -> {
        getRepository().fetchOrders(getOrderParams());
        return getRepository().getOrders();
    });
    /**
     * Starts empty, so a first read with no setter call fetches with an empty map; the getter
     * returns this same map object, so edits made through it are used by the next fetch.
     */
    private HashMap<String, String> orderParams = new HashMap<>();
    private final OrderTradeRepository repository;
    // Fetches trades with the current trade params before handing out the LiveData
    private final Lazy tradesLiveData$delegate = LazyKt.lazy(() -> {
        getRepository().fetchTrades(getTradeParams());
        return getRepository().getTrades();
    });
    private HashMap<String, String> tradeParams = new HashMap<>();

    public HistoryViewModel(OrderTradeRepository repository) {
        super();
        this.repository = repository;
    }

    public final HashMap<String, String> getOrderParams() {
        return this.orderParams;
    }

    /**
     * Replaces the map reference only; no fetch is sent until fetchOrders or the first getOrders.
     */
    public final void setOrderParams(HashMap<String, String> orderParams) {
        this.orderParams = orderParams;
    }

    public final HashMap<String, String> getTradeParams() {
        return this.tradeParams;
    }

    public final void setTradeParams(HashMap<String, String> tradeParams) {
        this.tradeParams = tradeParams;
    }

    public final OrderTradeRepository getRepository() {
        return this.repository;
    }

    public final LiveData<Result<ArrayList<Order>>> getOrders() {
        return (LiveData) this.ordersLiveData$delegate.getValue();
    }

    public final LiveData<Result<ArrayList<UserTrade>>> getTrades() {
        return (LiveData) this.tradesLiveData$delegate.getValue();
    }

    public final void fetchOrders() {
        this.repository.fetchOrders(this.orderParams);
    }

    public final void fetchTrades() {
        this.repository.fetchTrades(this.tradeParams);
    }
}

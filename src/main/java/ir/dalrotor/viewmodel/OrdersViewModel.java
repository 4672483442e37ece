/*
 * Shows the order book of one pair. setSymbols feeds a switchMap that asks the repository for that
 * pair's orders, and fetchOrders starts a network fetch that reports to its own callback.
 */
package ir.dalrotor.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import ir.dalrotor.api.OrdersCallback;
import ir.dalrotor.models.Order;
import ir.dalrotor.repository.OrderBookRepository;

import java.util.List;

public class OrdersViewModel extends AndroidViewModel {

    private OrderBookRepository repository;
    private MutableLiveData<List<String>> symbols;
    private LiveData<List<Order>> orders;

    public OrdersViewModel(Application application) {
        super(application);

        repository = OrderBookRepository.getInstance();
        symbols = new MutableLiveData<>();
        // symbols must hold at least two entries, base then quote. The mapping runs only while
        // orders is observed, and fewer entries throw IndexOutOfBoundsException there. Example:
        // ["btc", "usdt"] maps to getOrders("btc", "usdt").
        orders = Transformations.switchMap(symbols, symList -> repository.getOrders(symList.get(0), symList.get(1)));
    }

    public void fetchOrders(String base, String quote, OrdersCallback callback) {
        repository.fetchOrderBook(base, quote, callback);
    }

    public LiveData<List<Order>> getOrders() {
        return orders;
    }

    public void setSymbols(List<String> symbols) {
        // Uses setValue, so call it on the main thread. Each new list makes switchMap drop the
        // previous pair's source.
        this.symbols.setValue(symbols);
    }
}

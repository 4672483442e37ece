/*
 * Wraps the OpenOrderRepository instance. The order list LiveData is taken once at construction
 * and returned as is, and subscribe starts a fetch that reports to the listener it is given.
 */
package ir.dalrotor.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.api.ResponseListener;
import ir.dalrotor.models.OpenOrder;
import ir.dalrotor.repository.OpenOrderRepository;

import java.util.List;

public class OpenOrdersViewModel extends AndroidViewModel {
    private OpenOrderRepository repository;
    private LiveData<List<OpenOrder>> openOrders;

    public OpenOrdersViewModel(Application application) {
        super(application);

        repository = OpenOrderRepository.getInstance();
        openOrders = repository.getOpenOrders();
    }

    public void subscribe(ResponseListener callback) {
        repository.fetchOpenOrders(callback);
    }

    public LiveData<List<OpenOrder>> getOpenOrders() {
        return openOrders;
    }

    /**
     * Fetches the open orders again; the new list arrives through getOpenOrders.
     */
    public void refreshOrders() {
        // Both listener methods are empty, so this view model reports neither a failed nor a
        // successful refresh. Only the list LiveData reflects the outcome.
        subscribe(new ResponseListener() {
            @Override
            public void onResponse(ApiResponse response) {
            }

            @Override
            public void onError(String error) {
            }
        });
    }
}

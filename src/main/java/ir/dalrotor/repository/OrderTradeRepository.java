/*
 * Fetches the user's orders and trades on request and publishes each as a Result in its own
 * LiveData. Both follow the same shape: Idle when a fetch starts, then Success with the parsed
 * list or Failure with a code and message. The two fetches are independent, take caller-supplied
 * query parameters and cache nothing. Each instance owns its LiveData, so observers must use the
 * same instance that runs the fetch.
 */
package ir.dalrotor.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.api.ApiService;
import ir.dalrotor.models.Order;
import ir.dalrotor.models.UserTrade;
import ir.dalrotor.result.Result;
import ir.dalrotor.utils.ErrorMessages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import market.nobitex.testnet.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OrderTradeRepository {
    private ApiService apiService;
    private final MutableLiveData<Result<ArrayList<Order>>> orders;
    private final MutableLiveData<Result<ArrayList<UserTrade>>> trades;

    public OrderTradeRepository() {
        this.apiService = App.get().getApiService();
        this.orders = new MutableLiveData<Result<ArrayList<Order>>>();
        this.trades = new MutableLiveData<Result<ArrayList<UserTrade>>>();
    }

    public final LiveData<Result<ArrayList<Order>>> getOrders() {
        return this.orders;
    }

    public final LiveData<Result<ArrayList<UserTrade>>> getTrades() {
        return this.trades;
    }

    public final void fetchOrders(Map<String, String> params) {
        // Idle is posted first, so the previous result is replaced while the request is in flight.
        this.orders.postValue(Result.Idle.INSTANCE);
        apiService.listOrders(params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse res = new ApiResponse(response);
                if (res.isSuccess()) {
                    // The "orders" array is converted with the app's Gson and copied into a new
                    // ArrayList before posting.
                    JsonArray ordersArray = res.getBody().get("orders").getAsJsonArray();
                    ArrayList orderList = new ArrayList();
                    Order[] orderArray = App.get().createGson().fromJson(ordersArray, Order[].class);
                    orderList.addAll(Arrays.asList(Arrays.copyOf(orderArray, orderArray.length)));
                    orders.postValue(new Result.Success(orderList));
                } else {
                    int httpCode = res.getHttpCode();
                    String message = App.get().getString(R.string.request_faild);
                    // HTTP failures carry the code from ApiResponse but a generic request-failed
                    // string.
                    orders.postValue(new ir.dalrotor.result.Result.Failure(httpCode, message, null));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Code 0 marks a transport error rather than an HTTP status.
                orders.postValue(new ir.dalrotor.result.Result.Failure(0, ErrorMessages.getErrorMessage(t), null));
            }
        });
    }

    public final void fetchTrades(Map<String, String> params) {
        // Same flow as fetchOrders, but it reads the "trades" array into UserTrade objects and
        // posts to trades.
        this.trades.postValue(Result.Idle.INSTANCE);
        this.apiService.listTrades(params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse res = new ApiResponse(response);
                if (res.isSuccess()) {
                    JsonArray tradesArray = res.getBody().get("trades").getAsJsonArray();
                    ArrayList tradeList = new ArrayList();
                    UserTrade[] tradeArray = App.get().createGson().fromJson(tradesArray, UserTrade[].class);
                    tradeList.addAll(Arrays.asList(Arrays.copyOf(tradeArray, tradeArray.length)));
                    trades.postValue(new Result.Success(tradeList));
                } else {
                    int httpCode = res.getHttpCode();
                    String message = App.get().getString(R.string.request_faild);
                    // HTTP failures carry the code but the same generic request-failed string used
                    // for orders.
                    trades.postValue(new ir.dalrotor.result.Result.Failure(httpCode, message, null));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // As with orders, code 0 marks a transport error, and the message is derived from
                // the throwable.
                trades.postValue(new ir.dalrotor.result.Result.Failure(0, ErrorMessages.getErrorMessage(t), null));
            }
        });
    }
}

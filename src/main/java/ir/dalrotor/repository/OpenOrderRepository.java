/*
 * Keeps the user's open orders. fetchOpenOrders asks the order-list endpoint for open orders,
 * replaces the cached rows through OpenOrderDao, marks them cached in the user session and then
 * notifies the listener. getOpenOrders hands out one LiveData over the cached table. A single
 * lazily created instance holds the DAO and that LiveData. HTTP errors, a non-ok status and
 * transport failures all reach the listener's onError.
 */
package ir.dalrotor.repository;

import android.os.AsyncTask;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.AppUtils;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.api.ResponseListener;
import ir.dalrotor.database.OpenOrderDao;
import ir.dalrotor.models.OpenOrder;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpenOrderRepository {
    private static final String TAG = "f0";
    private OpenOrderDao openOrderDao;
    private LiveData<List<OpenOrder>> openOrders;
    public static OpenOrderRepository instance;

    OpenOrderRepository() {
        openOrderDao = App.get().getDatabase().openOrderDao();
        openOrders = openOrderDao.observeAll();

    }

    public static OpenOrderRepository getInstance() {
        if (instance == null)
            instance = new OpenOrderRepository();
        return instance;
    }

    public void fetchOpenOrders(ResponseListener responseListener) {
        // The same four filters are sent on every fetch; no caller-supplied parameters are used.
        Map<String, String> params = new HashMap<String, String>() {{
            put("details", "2");
            put("myOrdersOnly", "yes");
            put("showFill", "yes");
            put("status", "open");
        }};
        App.get().getApiService().listOrders(params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // HTTP errors are logged and reported to the listener's onError.
                if(!response.isSuccessful()) {
                    try {
                        if(response.errorBody() != null) {
                            // Reading errorBody consumes it. An IOException while reading is only
                            // printed, and onError still follows with the HTTP code.
                            Log.e(TAG, "[API][OPEN-ORDERS]: error=>" + response.errorBody().string());
                        }
                    } catch(IOException e) {
                        e.printStackTrace();
                    }
                    responseListener.onError("HTTP " + response.code());
                } else {
                    JsonObject body = response.body();
                    // With a null body, neither listener method is called.
                    if(body != null) {
                        String status = body.get("status").getAsString();
                        // A status other than "ok" is reported to the listener's onError.
                        if(status.equals("ok")) {
                            JsonArray orders = body.getAsJsonArray("orders");
                            OpenOrder[] orderss = AppUtils.fromJsonElement(orders, OpenOrder[].class);
                            // Arrays.asList gives a fixed-size view over the parsed array.
                            List<OpenOrder> openOrders = Arrays.asList(orderss);
                            // Caching is queued on the background executor, so the listener below
                            // can run before the rows are written.
                            cacheOpenOrders(openOrders);
                            App.get().getUserSession().markOpenOrdersCached();

                            ApiResponse res = new ApiResponse(response);
                            responseListener.onResponse(res);
                        } else {
                            responseListener.onError(status);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport failures also reach onError.
                responseListener.onError(t.toString());
            }
        });
    }

    public LiveData<List<OpenOrder>> getOpenOrders() {
        return openOrders;
    }

    /**
     * replaceAll runs on AsyncTask's serial executor, so the writes from two fetches happen in the
     * order their responses were handled.
     */
    public void cacheOpenOrders(List<OpenOrder> openOrders) {
        AsyncTask.execute(() -> {
            openOrderDao.replaceAll(openOrders);
        });

    }
}
